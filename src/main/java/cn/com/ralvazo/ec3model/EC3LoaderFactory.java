/*
 * Maps each ILoaderFactory method to its EC3 implementation, creating a new loader or serializer
 * on every call with no caching and no shared state. Only the user loader takes arguments: the
 * Context and UIUserChangeListener go straight into the EC3UserLoader constructor. A caller that
 * wants one instance shared across screens must keep the returned object itself.
 */
package cn.com.ralvazo.ec3model;

import android.content.Context;

import cn.com.ralvazo.appmodel.ILoaderFactory;
import cn.com.ralvazo.appmodel.ISerializer;
import cn.com.ralvazo.appmodel.channel.loader.IChannelLoader;
import cn.com.ralvazo.appmodel.comment.loader.ICommentLoader;
import cn.com.ralvazo.appmodel.common.loader.ICommonLoader;
import cn.com.ralvazo.appmodel.news.loader.INewsListLoader;
import cn.com.ralvazo.appmodel.news.loader.INewsLoader;
import cn.com.ralvazo.appmodel.score.loader.IScoreLoader;
import cn.com.ralvazo.appmodel.search.loader.ISearchLoader;
import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.loader.IUserLoader;
import cn.com.ralvazo.ec3model.channel.laoder.EC3ChannelLoader;
import cn.com.ralvazo.ec3model.comment.loader.EC3CommentLoader;
import cn.com.ralvazo.ec3model.common.loader.EC3CommonLoader;
import cn.com.ralvazo.ec3model.news.loader.EC3NewsListLoader;
import cn.com.ralvazo.ec3model.news.loader.EC3NewsLoader;
import cn.com.ralvazo.ec3model.score.loader.EC3ScoreLoader;
import cn.com.ralvazo.ec3model.search.loader.EC3SearchLoader;
import cn.com.ralvazo.ec3model.user.loader.EC3UserLoader;

/**
 * Loader factory of the EC3 backend: every loader goes through the easymakelibrary facades.
 */
public class EC3LoaderFactory implements ILoaderFactory {

    @Override
    public IChannelLoader createChannelLoader() {
        return new EC3ChannelLoader();
    }

    @Override
    public INewsLoader createNewsLoader() {
        return new EC3NewsLoader();
    }

    @Override
    public INewsListLoader createNewsListLoader() {
        return new EC3NewsListLoader();
    }

    @Override
    public ISearchLoader createSearchLoader() {
        return new EC3SearchLoader();
    }

    @Override
    public IUserLoader createUserLoader(Context context, UIUserChangeListener changeListener) {
        // The only factory method with inputs; both are passed to EC3UserLoader unchanged, so the
        // caller decides which context and listener it holds.
        return new EC3UserLoader(context, changeListener);
    }

    @Override
    public ICommentLoader createCommentLoader() {
        return new EC3CommentLoader();
    }

    @Override
    public ICommonLoader createCommonLoader() {
        return new EC3CommonLoader();
    }

    @Override
    public IScoreLoader createScoreLoader() {
        return new EC3ScoreLoader();
    }

    @Override
    public ISerializer createSerializer() {
        // A new EC3Serializer per call, like the loaders above.
        return new EC3Serializer();
    }
}
