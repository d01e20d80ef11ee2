/*
 * Singleton facade for news comments: loading a page, praising and sending. Every method forwards
 * to the loader and returns its ENCancelable. The loader comes from AppModel's factory while the
 * instance is built, so the factory must be installed before get() is first called.
 */
package cn.com.ralvazo.appmodel.comment;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.comment.bean.UIComment;
import cn.com.ralvazo.appmodel.comment.loader.ICommentLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * 评论相关的数据操作. Each method hands its arguments, in order, to the comment loader.
 */
public class CommentModel {

    /**
     * Holding the instance in an enum constant makes the JVM build it once, thread-safely, the
     * first time Model is touched, which get() does.
     */
    enum Model {
        INSTANCE(new CommentModel());

        CommentModel instance;

        Model(CommentModel instance) {
            this.instance = instance;
        }
    }

    public static CommentModel get() {
        return Model.INSTANCE.instance;
    }

    /**
     * Runs during construction; if no factory is installed, getLoaderFactory() returns null and
     * this throws, failing the enum's initialization.
     */
    ICommentLoader commentLoader = AppModel.getLoaderFactory().createCommentLoader();

    private CommentModel() {
    }

    /**
     * @param lastId 上一页最后一条评论的id, 第一页为null
     */
    public ENCancelable loadCommentList(String newsId, String lastId, int pageSize, Callback<List<UIComment>> callback) {
        return commentLoader.loadCommentList(newsId, lastId, pageSize, callback);
    }

    /**
     * @param praised 点赞前的状态: false 点赞, true 取消点赞
     */
    public ENCancelable praiseComment(String commentId, boolean praised, Callback<Void> callback) {
        return commentLoader.praiseComment(commentId, praised, callback);
    }

    /**
     * @param atCommentId 回复的评论id, 没有为null
     */
    public ENCancelable sendComment(String newsId, String atCommentId, String content, Callback<Void> callback) {
        return commentLoader.sendComment(newsId, atCommentId, content, callback);
    }
}
