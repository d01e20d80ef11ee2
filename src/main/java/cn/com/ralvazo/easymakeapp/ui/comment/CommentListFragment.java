/*
 * Shows the comments of one news item as an overlay added to the activity's content view under the
 * tag CommentListFragment. A CommentLoader fetches pages and reports through a UICallback to
 * onComplete. onComplete hands the loader's own list to CommentAdapter and switches among the
 * list, the empty text and the loading image. Pull gestures never start a refresh, paging comes
 * from the PtrFrameLayout load-more footer, and commentSuccess puts a newly posted comment at the
 * top. Requests to write a comment go to the Context when it implements ICommentFragmentDelegate.
 */
package cn.com.ralvazo.easymakeapp.ui.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.callback.UICallback;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

public class CommentListFragment extends BaseFragment implements View.OnClickListener, Callback<List<Comment>> {

    CommentAdapter mAdapter;
    View mEmptyView;
    LoadingImageView mLoading;
    PtrFrameLayout mPtr;
    RecyclerView mRvComment;

    CommentLoader commentLoader;
    String newsId;

    /**
     * Does nothing when no fragment with the tag is currently added.
     */
    public static void commentSuccess(FragmentActivity activity, String id, Comment comment) {
        CommentListFragment me = findMe(activity);
        if (me != null) {
            me.commentSuccess(id, comment);
        }
    }

    public static CommentListFragment findMe(FragmentActivity activity) {
        return (CommentListFragment) activity.getSupportFragmentManager().findFragmentByTag("CommentListFragment");
    }

    /**
     * A null activity or an empty id is ignored. If the fragment already exists nothing changes,
     * even when id or doEdit differ from the first call.
     */
    public static void show(FragmentActivity activity, String id, boolean doEdit) {
        if (activity == null || TextUtils.isEmpty(id)) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment me = fm.findFragmentByTag("CommentListFragment");
        if (me == null) {
            me = newInstance(CommentListFragment.class, "CommentListFragment");
            // Fills in the arguments Bundle that comes with the new instance; setupLayout reads id
            // and the enter animation reads edit.
            Bundle bundle = me.getArguments();
            bundle.putString("id", id);
            bundle.putBoolean("edit", doEdit);
            // Adding to the back stack lets Back or hideMe pop the overlay;
            // commitAllowingStateLoss does not throw when the activity has already saved its
            // state.
            fm.beginTransaction().addToBackStack("CommentListFragment").add(android.R.id.content, me, "CommentListFragment").commitAllowingStateLoss();
        }
    }

    public void commentSuccess(String id, Comment comment) {
        // The loader inserts the comment at index 0 of the same list the adapter holds, so
        // notifying and scrolling to 0 show it at the top, and a first comment replaces the empty
        // text.
        commentLoader.addLocalComment(id, comment);
        mAdapter.notifyDataSetChanged();
        mRvComment.scrollToPosition(0);
        if (mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
            mPtr.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_comment_list;
    }

    void editComment(View view) {
        ICommentFragmentDelegate delegate = getCommentDelegate();
        if (delegate != null) {
            delegate.editComment(null);
        }
    }

    /**
     * If the fragment's Context does not implement ICommentFragmentDelegate, null is returned and
     * edit requests are dropped.
     */
    ICommentFragmentDelegate getCommentDelegate() {
        return getContext() instanceof ICommentFragmentDelegate ? (ICommentFragmentDelegate) getContext() : null;
    }

    void hideMe() {
        getFragmentManager().popBackStack();
    }

    /**
     * Without a network, the footer is told that loading failed so it leaves the loading state;
     * otherwise the loader fetches the page after the last comment.
     */
    void loadMore() {
        if (!CommonKits.checkNetWork(getContext())) {
            if (mPtr.isLoadingMore()) {
                mPtr.loadMoreError(null);
            }
        } else {
            commentLoader.loadMore();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit_comment:
                editComment(v);
                break;
            case R.id.v_close:
            case R.id.iv_close:
                hideMe();
                break;
        }
    }

    @Override
    public void onComplete(List<Comment> data, IError error) {
        // Both indicators stop first whatever the outcome, then a pending load-more footer is
        // settled as complete or failed.
        mLoading.loadComplete();
        mPtr.refreshComplete();
        if (mPtr.isLoadingMore()) {
            if (error == null) {
                mPtr.loadMoreComplete(true);
            } else {
                mPtr.loadMoreError(null);
            }
        }
        if (error == null) {
            // Passes the loader's live list, so the adapter shows every page loaded so far plus
            // local comments.
            mAdapter.setData(commentLoader.getCommentList());
            if (mAdapter.getItemCount() > 0) {
                mEmptyView.setVisibility(View.GONE);
                mPtr.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
            }
            // Load-more stays on only while the last page was non-empty; onRefreshBegin turns it
            // off until this point.
            mPtr.setLoadMoreEnable(commentLoader.haveMore());
        } else {
            // A failed request keeps rows already shown; only an empty list shows the error image,
            // which reloads on click.
            if (mAdapter.getItemCount() == 0) {
                mLoading.loadError();
            }
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation;
        if (enter) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_comment_enter);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When opened with edit set, the editor is requested only after the enter
                    // animation ends.
                    if (getArguments().getBoolean("edit", false)) {
                        ICommentFragmentDelegate delegate = getCommentDelegate();
                        if (delegate != null) {
                            delegate.editComment(null);
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            AnimationSet set = new AnimationSet(false);
            animation = set;
            AlphaAnimation alpha = new AlphaAnimation(1, 0);
            set.addAnimation(alpha);
            // The exit fades out while moving down a quarter of the screen height over 300 ms; on
            // a 1920-pixel-tall screen that is 480 pixels.
            TranslateAnimation translate = new TranslateAnimation(0, 0, 0, getResources().getDisplayMetrics().heightPixels / 4);
            set.addAnimation(translate);
            set.setDuration(300);
        }
        return animation;
    }

    void reloadList() {
        // With no network and no rows, the list and the empty text are hidden so the loading image
        // shows its error state; rows already shown stay.
        if (!CommonKits.checkNetWork(getContext())) {
            mPtr.refreshComplete();
            if (mAdapter.getItemCount() == 0) {
                mPtr.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mLoading.loadError();
            }
        } else {
            mEmptyView.setVisibility(View.GONE);
            // The spinner shows only for a first load. With rows present, the reload runs behind
            // them, and the loader clears the list when the response arrives.
            if (commentLoader.getCommentList().isEmpty()) {
                mLoading.startLoading();
            }
            commentLoader.reload();
        }
    }

    @Override
    protected void setupLayout(View parent, Bundle savedInstanceState) {
        newsId = getArguments().getString("id");
        mLoading = (LoadingImageView) parent.findViewById(R.id.iv_cl_loading);
        mPtr = (PtrFrameLayout) parent.findViewById(R.id.ptr_cl);
        mRvComment = (RecyclerView) parent.findViewById(R.id.rv_comment);
        mEmptyView = parent.findViewById(R.id.tv_comment_empty);

        parent.findViewById(R.id.tv_edit_comment).setOnClickListener(this);
        parent.findViewById(R.id.v_close).setOnClickListener(this);
        parent.findViewById(R.id.iv_close).setOnClickListener(this);

        mAdapter = new CommentAdapter(getContext());

        mRvComment.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        mRvComment.setLayoutManager(new FullLinearLayoutManager(getContext()));

        MyPtrHandler ptrHandler = new MyPtrHandler() {
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                //禁用下拉刷新
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Any load-more in progress is finished and load-more is switched off so the two
                // do not overlap; onComplete turns it back on from haveMore.
                if (ptrFrameLayout.isLoadingMore()) {
                    ptrFrameLayout.loadMoreComplete(true);
                }
                ptrFrameLayout.setLoadMoreEnable(false);
                reloadList();
            }
        };

        mPtr.setPtrHandler(ptrHandler);
        mPtr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                CommentListFragment.this.loadMore();
            }
        });

        // The loader must exist before the reloadList call at the end, which uses it.
        commentLoader = new CommentLoader(newsId, new UICallback<List<Comment>>(this));

        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadList();
            }
        });

        reloadList();
    }
}
