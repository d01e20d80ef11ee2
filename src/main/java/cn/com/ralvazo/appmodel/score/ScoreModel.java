/*
 * Singleton that forwards the two points rewards to the score loader taken from AppModel's
 * factory; the factory must be installed before get() first runs, since the loader field is set
 * while the instance is built.
 */
package cn.com.ralvazo.appmodel.score;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.score.bean.UIScore;
import cn.com.ralvazo.appmodel.score.loader.IScoreLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

/**
 * 积分奖励: 阅读新闻和分享后加分.
 */
public class ScoreModel {

    enum Model {
        INSTANCE(new ScoreModel());

        ScoreModel instance;

        Model(ScoreModel instance) {
            this.instance = instance;
        }
    }

    public static ScoreModel get() {
        return Model.INSTANCE.instance;
    }

    IScoreLoader scoreLoader = AppModel.getLoaderFactory().createScoreLoader();

    private ScoreModel() {
    }

    public ENCancelable readNewsAddScore(String newsId, String channelId, Callback<UIScore> callback) {
        // The model takes newsId first but the loader takes channelId first, so the order is
        // swapped here: readNewsAddScore("n1", "c1", cb) calls the loader with ("c1", "n1", cb).
        return scoreLoader.readNewsAddScore(channelId, newsId, callback);
    }

    public ENCancelable shareNews(Callback<UIScore> callback) {
        return scoreLoader.shareNews(callback);
    }
}
