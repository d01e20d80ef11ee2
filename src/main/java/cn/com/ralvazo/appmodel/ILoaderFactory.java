/*
 * Declares one creation method per loader kind plus the serializer. Each model singleton
 * (CommentModel, CommonModel, ScoreModel and others) calls its method from a field initializer
 * while it is built, so the factory passed to AppModel.setLoaderFactory must be installed before
 * any model is first used.
 */
package cn.com.ralvazo.appmodel;

import android.content.Context;

import cn.com.ralvazo.appmodel.channel.loader.IChannelLoader;
import cn.com.ralvazo.appmodel.comment.loader.ICommentLoader;
import cn.com.ralvazo.appmodel.common.loader.ICommonLoader;
import cn.com.ralvazo.appmodel.news.loader.INewsListLoader;
import cn.com.ralvazo.appmodel.news.loader.INewsLoader;
import cn.com.ralvazo.appmodel.score.loader.IScoreLoader;
import cn.com.ralvazo.appmodel.search.loader.ISearchLoader;
import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.loader.IUserLoader;

/**
 * Creates the data loaders of one backend; installed with AppModel.setLoaderFactory.
 */
public interface ILoaderFactory {

    IChannelLoader createChannelLoader();

    INewsLoader createNewsLoader();

    INewsListLoader createNewsListLoader();

    ISearchLoader createSearchLoader();

    /**
     * The only creator that takes arguments: a Context and the listener that is told of user
     * changes and refreshes.
     */
    IUserLoader createUserLoader(Context context, UIUserChangeListener changeListener);

    ICommentLoader createCommentLoader();

    ICommonLoader createCommonLoader();

    IScoreLoader createScoreLoader();

    /**
     * AppModel.getSerializer calls this lazily on first use and caches the result, and
     * setLoaderFactory clears that cache so a new factory builds its own serializer.
     */
    ISerializer createSerializer();
}
