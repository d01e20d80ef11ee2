/*
 * Drives the bottom operation bar on a news detail screen: it binds the bar's views inside the
 * activity's layout, shows like, collect and comment state for the current article, and sends like
 * and collect requests. setNews stores the article and refreshes both the interaction views and
 * the comment area. Request callbacks change the article's UINewsInteractive and then call update,
 * so that object is the state both sides read. Comment taps go to an EditCommentDelegate set by
 * the owner. The comment input appears only after showComment is called.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsInteractive;
import cn.com.ralvazo.appmodel.news.bean.UIShareData;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.share.OnShareCallback;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.NewsShareDialog;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

public class OperationBar {
    @BindView(R.id.iv_collection)
    View mCollection;
    @BindView(R.id.iv_like)
    View mLike;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.iv_comment)
    View mComment;
    @BindView(R.id.tv_edit_comment)
    TextView  mEditComment;
    @Nullable
    @BindView(R.id.iv_back)
    View mBack;

    /**
     * Supplies the request callbacks through createCallback and handles the back action.
     */
    BaseActivity activity;
    /**
     * Non-null while a like request is pending; it guards against duplicate requests and is
     * cleared in the callback.
     */
    ENCancelable likeRequest;
    /**
     * The same in-flight guard for collect requests.
     */
    ENCancelable collectRequest;

    View rootView;
    EditCommentDelegate editCommentDelegate;
    private UINews mNews;
    OnShareCallback shareCallback;

    /**
     * Set by showComment; comment views stay hidden until this is true and the article allows
     * comments.
     */
    boolean showComment;

    public OperationBar(BaseActivity activity) {
        this.activity = activity;
        // Must be constructed after the activity's content view is set, because binding fails if
        // this container or a required view inside it is absent.
        rootView = activity.findViewById(R.id.layout_news_detail_operation);
        ButterKnife.bind(this, rootView);
    }

    @OnClick(R.id.iv_back)
    public void back(View v) {
        activity.onBackPressed();
    }

    @OnClick(R.id.iv_collection)
    public void collection(View v) {
        // Works only online and after setNews; a tap while a collect request is pending is
        // dropped.
        if (CommonKits.checkNetWork(rootView.getContext()) && mNews != null) {
            if (collectRequest != null) {
                return;
            }
            final UINewsInteractive interactive = mNews.getInteractive();
            // The current state chooses the action. For example, isCollect true gives isCancel
            // true, which sends a cancel, shows cancel_collect_success and calls
            // changeCollect(false).
            final boolean isCancel = interactive.isCollect();
            collectRequest = NewsModel.get().collectionNews(mNews.getId(), isCancel, activity.createCallback(new Callback<Void>() {
                @Override
                public void onComplete(Void aVoid, IError error) {
                    // Cleared first so later taps work whether this request succeeded or failed.
                    collectRequest = null;
                    if (error == null) {
                        DialogKits.get(activity).showToast(isCancel ? R.string.cancel_collect_success : R.string.collect_success);
                        interactive.changeCollect(!isCancel);
                        update();
                    } else {
                        // On failure the local state stays unchanged, and the message matches the
                        // action that was attempted.
                        ErrorKits.showError(rootView.getContext(), error, rootView.getContext().getString(isCancel ? R.string.toast_bad_network_cancel_collect : R.string.toast_bad_network_collect));
                    }

                }
            }));
        }
    }

    @OnClick(R.id.tv_edit_comment)
    public void comment(View v) {
        // Editing needs a loaded article, while openComment below does not check mNews.
        if (mNews != null && editCommentDelegate != null) {
            editCommentDelegate.editComment();
        }
    }

    @OnClick(R.id.iv_comment)
    public void lickComment(View v) {
        if (editCommentDelegate != null) editCommentDelegate.openComment();
    }

    @OnClick(R.id.iv_like)
    public void like(View v) {
        if (CommonKits.checkNetWork(rootView.getContext()) && mNews != null) {
            final UINewsInteractive interactive = mNews.getInteractive();
            // Liking is one-way: once praised, taps are ignored, and praiseNews is always sent
            // with false.
            if (!interactive.isPraise() && likeRequest == null) {
                likeRequest = NewsModel.get().praiseNews(mNews.getId(), false, activity.createCallback(new Callback<Void>() {
                    @Override
                    public void onComplete(Void result, IError error) {
                        likeRequest = null;
                        if (error == null) {
                            // The local praise state changes only after the server answers without
                            // error; update then disables the like button.
                            interactive.changePraise(true);
                            update();
                        } else {
                            DialogKits.get(activity).showToast(R.string.toast_bad_network_like);
                        }
                    }
                }));
            }
        }
    }

    public void setEditCommentDelegate(EditCommentDelegate delegate) {
        editCommentDelegate = delegate;
    }

    public void setLikeCount(int likeCount) {
        // Zero or negative counts hide the label instead of showing 0.
        if (likeCount > 0) {
            mTvLikeCount.setVisibility(View.VISIBLE);
            mTvLikeCount.setText(TextKits.formatCommentCount(likeCount));
        } else {
            mTvLikeCount.setVisibility(View.GONE);
        }
    }

    /**
     * Until this is called, like, collect, comment editing and both refresh methods do nothing.
     */
    public void setNews(UINews news) {
        mNews = news;
        update();
        updateComment();
    }

    public void setShareCallback(OnShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    @OnClick(R.id.iv_share)
    public void share(View v) {
        if (CommonKits.checkNetWork(activity)) {
            // Without an article, the dialog still opens with share data whose icon, text, title
            // and URL are empty.
            NewsShareDialog.show(activity, mNews == null ? new UIShareData() {
                @Override
                public String getIcon() {
                    return "";
                }

                @Override
                public String getText() {
                    return "";
                }

                @Override
                public String getTitle() {
                    return "";
                }

                @Override
                public String getUrl() {
                    return "";
                }
            } : mNews.getShare(), shareCallback);
        }
    }

    public void showComment() {
        showComment = true;
        updateComment();
    }

    /**
     * Same as showComment() but sets the input's hint first.
     */
    public void showComment(String hint) {
        showComment = true;
        mEditComment.setHint(hint);
        updateComment();
    }

    public void update() {
        if (mNews != null) {
            UINewsInteractive interactive = mNews.getInteractive();
            // Disabling the like button once praised mirrors the one-way rule in like; collect
            // state is shown through the selected state.
            mLike.setEnabled(!interactive.isPraise());
            setLikeCount(interactive.getPraiseCount());
            mCollection.setSelected(interactive.isCollect());
        }
    }

    public void updateComment() {
        if (mNews != null) {
            // For UI type 7 the input extends to the like button and the comment icon and count
            // are hidden; otherwise the input ends at the comment icon, which is shown with its
            // count.
            if (showComment && mNews.allowComment()) {
                mEditComment.setVisibility(View.VISIBLE);
                if (mNews.getUIType() == 7) {
                    ((RelativeLayout.LayoutParams) mEditComment.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.iv_like);
                    mComment.setVisibility(View.GONE);
                    mTvCommentCount.setVisibility(View.GONE);
                } else {
                    ((RelativeLayout.LayoutParams) mEditComment.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.iv_comment);
                    mComment.setVisibility(View.VISIBLE);
                    mTvCommentCount.setVisibility(View.VISIBLE);
                    int commentCount = mNews.getCommentCount();
                    // The count is shown only when positive, which overrides the visibility set
                    // just above.
                    if (commentCount > 0) {
                        mTvCommentCount.setVisibility(View.VISIBLE);
                        mTvCommentCount.setText(TextKits.formatCommentCount(commentCount));
                    } else {
                        mTvCommentCount.setVisibility(View.GONE);
                    }
                }
            } else {
                // When comments are not enabled or not allowed, all three comment views are
                // hidden.
                mEditComment.setVisibility(View.GONE);
                mComment.setVisibility(View.GONE);
                mTvCommentCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the owning screen; this class calls editComment and openComment but never
     * goDiscusstop.
     */
    public interface EditCommentDelegate {
        void editComment();
        void goDiscusstop();
        void openComment();
    }
}
