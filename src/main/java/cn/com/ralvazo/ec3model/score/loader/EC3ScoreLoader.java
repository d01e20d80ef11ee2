/*
 * Adapts the score requests of EMNews to the app's IScoreLoader contract. Each method starts an
 * EMNews.readNewsAddScore request and returns its ENCancelable as-is. On completion, the returned
 * string is wrapped in an anonymous UIScore whose getResultUrl yields that string, and the error
 * is passed on unchanged.
 */
package cn.com.ralvazo.ec3model.score.loader;

import cn.com.ralvazo.appmodel.score.bean.UIScore;
import cn.com.ralvazo.appmodel.score.loader.IScoreLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

public class EC3ScoreLoader implements IScoreLoader{
    @Override
    public ENCancelable readNewsAddScore(String channelID, String newsID, final Callback<UIScore> callback) {
        return EMNews.readNewsAddScore(newsID, new Callback<String>() {
            @Override
            public void onComplete(final String s, IError iError) {
                // A null callback only drops the result; the request has already been started and
                // can still be cancelled through the returned handle.
                if (callback != null) {
                    callback.onComplete(new UIScore() {
                        @Override
                        public String getResultUrl() {
                            return s;
                        }
                    }, iError);
                }
            }
        });
    }

    @Override
    public ENCancelable shareNews(final Callback<UIScore> callback) {
        // Sends the fixed id "shared" in place of a news id, so sharing is reported through the
        // same score request.
        return EMNews.readNewsAddScore("shared", new Callback<String>() {
            @Override
            public void onComplete(final String s, IError iError) {
                if (callback != null) {
                    callback.onComplete(new UIScore() {
                        @Override
                        public String getResultUrl() {
                            return s;
                        }
                    }, iError);
                }
            }
        });
    }
}
