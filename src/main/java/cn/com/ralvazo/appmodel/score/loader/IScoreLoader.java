package cn.com.ralvazo.appmodel.score.loader;

import cn.com.ralvazo.appmodel.score.bean.UIScore;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

/**
 * Source of points rewards, created by AppModel's loader factory.
 */
public interface IScoreLoader {

    ENCancelable readNewsAddScore(String channelID, String newsID, Callback<UIScore> callback);

    ENCancelable shareNews(Callback<UIScore> callback);
}
