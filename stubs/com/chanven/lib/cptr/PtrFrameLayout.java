// Stand-in for the CommonPullToRefresh library's PtrFrameLayout (com.chanven.lib.cptr).
package com.chanven.lib.cptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.chanven.lib.cptr.indicator.PtrIndicator;
import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh layout around one content view (a RecyclerView or ListView). Pulling the content
 * down from its top shows the header; released past getOffsetToRefresh it starts a refresh
 * (PtrHandler.onRefreshBegin) that refreshComplete ends. With load-more enabled, reaching the end
 * of the list calls OnLoadMoreListener.loadMore, ended by loadMoreComplete or loadMoreError.
 */
public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * These values are fixed and the constructor's attrs are not read for them, unlike the
     * library, which takes resistance, refresh ratio and closing duration from XML attributes and
     * uses these numbers only as defaults.
     */
    private static final float RESISTANCE = 1.7f;
    private static final float RATIO_OF_HEADER_HEIGHT_TO_REFRESH = 1.2f;
    private static final int DURATION_TO_CLOSE = 200;

    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mPtrUIHandlers = new ArrayList<>();
    private final PtrIndicator mPtrIndicator = new PtrIndicator();
    private byte mStatus = PTR_STATUS_INIT;
    private int mHeaderHeight;
    private final int mTouchSlop;

    private float mPos;
    private float mDownY;
    private float mLastY;
    private boolean mUnderTouch;
    private boolean mPulling;
    private ValueAnimator mAnimator;

    private ILoadMoreViewFactory mLoadMoreViewFactory;
    private ILoadMoreViewFactory.ILoadMoreView mLoadMoreView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoadingMore;
    private boolean mLoadMoreInited;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // No check of the child count is made here, unlike the library, which throws an
        // IllegalStateException when more than two children are inflated.
        if (mHeaderView == null && getChildCount() >= 2) {
            mHeaderView = getChildAt(0);
        }
        for (int i = 0; i < getChildCount() && mContent == null; i++) {
            if (getChildAt(i) != mHeaderView) {
                mContent = getChildAt(i);
            }
        }
        if (mHeaderView != null) {
            mHeaderView.bringToFront();
        }
    }

    /** Puts the view above the content as the header, in place of the one before. */
    public void setHeaderView(View header) {
        if (mHeaderView != null && header != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mHeaderView = header;
        addView(header);
    }

    public View getContentView() {
        return mContent;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !mPtrUIHandlers.contains(handler)) {
            mPtrUIHandlers.add(handler);
        }
    }

    /** How far the content must be pulled for a release to start a refresh. */
    public int getOffsetToRefresh() {
        return (int) (mHeaderHeight * RATIO_OF_HEADER_HEIGHT_TO_REFRESH);
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    /** Starts a refresh as if the user had pulled: the handler's onRefreshBegin is called now. */
    public void autoRefresh() {
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIRefreshPrepare(this);
        }
        startRefresh();
        animateTo(mHeaderHeight);
    }

    /** Ends the running refresh and scrolls the header away; does nothing when none runs. */
    public void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIRefreshComplete(this);
        }
        if (!mUnderTouch) {
            animateTo(0);
        }
    }

    private void startRefresh() {
        mStatus = PTR_STATUS_LOADING;
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    /** Back at the top after a pull or a refresh: the layout waits for the next pull. */
    private void tryToReset() {
        if ((mStatus == PTR_STATUS_PREPARE || mStatus == PTR_STATUS_COMPLETE) && mPtrIndicator.getCurrentPosY() == 0) {
            mStatus = PTR_STATUS_INIT;
            for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
                handler.onUIReset(this);
            }
        }
    }

    private void moveTo(float pos) {
        mPos = Math.max(0, pos);
        int newPos = (int) mPos;
        int delta = newPos - mPtrIndicator.getCurrentPosY();
        if (delta == 0) {
            return;
        }
        mPtrIndicator.setCurrentPos(newPos);
        if (mStatus == PTR_STATUS_INIT && newPos > 0) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
                handler.onUIRefreshPrepare(this);
            }
        }
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(delta);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(delta);
        }
        invalidate();
        for (PtrUIHandler handler : new ArrayList<>(mPtrUIHandlers)) {
            handler.onUIPositionChange(this, mUnderTouch, mStatus, mPtrIndicator);
        }
        if (newPos == 0) {
            tryToReset();
        }
    }

    private void animateTo(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (getHeight() == 0 || (int) mPos == target) {
            moveTo(target);
            tryToReset();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mPos, target).setDuration(DURATION_TO_CLOSE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tryToReset();
            }
        });
        mAnimator.start();
    }

    /** A release past the refresh offset starts a refresh; otherwise the header goes away. */
    private void onRelease() {
        if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.getCurrentPosY() >= getOffsetToRefresh()) {
            startRefresh();
        }
        animateTo(mStatus == PTR_STATUS_LOADING ? mHeaderHeight : 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = e.getY();
                mUnderTouch = true;
                mPulling = false;
                if (mAnimator != null) {
                    mAnimator.cancel();
                    mAnimator = null;
                }
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mLastY;
                if (!mPulling && Math.abs(e.getY() - mDownY) < mTouchSlop) {
                    return super.dispatchTouchEvent(e);
                }
                mLastY = e.getY();
                boolean atTop = mPtrIndicator.getCurrentPosY() == 0;
                if (atTop && (dy <= 0 || mContent.canScrollVertically(-1)
                        || (mPtrHandler != null && !mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)))) {
                    return super.dispatchTouchEvent(e);
                }
                moveTo(mPos + dy / RESISTANCE);
                if (!mPulling) {
                    mPulling = true;
                    sendCancelEvent(e);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mUnderTouch = false;
                if (mPtrIndicator.getCurrentPosY() > 0 || mStatus == PTR_STATUS_COMPLETE) {
                    onRelease();
                }
                if (mPulling) {
                    mPulling = false;
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private void sendCancelEvent(MotionEvent e) {
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        mHeaderHeight = mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = mPtrIndicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            mHeaderView.layout(left, top + offset - mHeaderHeight, left + mHeaderView.getMeasuredWidth(), top + offset);
        }
        if (mContent != null) {
            mContent.layout(left, top + offset, left + mContent.getMeasuredWidth(),
                    top + offset + mContent.getMeasuredHeight());
        }
    }

    // ---- load more ----

    /** The factory of the footer shown under the list while loading more. */
    public void setFooterView(ILoadMoreViewFactory factory) {
        mLoadMoreViewFactory = factory;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /** Whether reaching the end of the list loads more; shows or hides the footer. */
    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        if (enable && !mLoadMoreInited) {
            initLoadMore();
        }
        if (mLoadMoreView != null) {
            mLoadMoreView.setFooterVisibility(enable);
            if (enable && !mLoadingMore) {
                mLoadMoreView.showNormal();
            }
        }
    }

    /** Ends the running load; with hasMore false the footer tells there is no more and loading stops. */
    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        if (!hasMore) {
            mLoadMoreEnable = false;
        }
        if (mLoadMoreView != null) {
            if (hasMore) {
                mLoadMoreView.showNormal();
            } else {
                mLoadMoreView.showNoMore();
            }
        }
    }

    /** Ends the running load as failed; a tap on the footer tries again. */
    public void loadMoreError(Exception e) {
        mLoadingMore = false;
        if (mLoadMoreView != null) {
            mLoadMoreView.showFail(e);
        }
    }

    private void tryLoadMore() {
        if (!mLoadMoreEnable || mLoadingMore || isRefreshing() || mOnLoadMoreListener == null) {
            return;
        }
        mLoadingMore = true;
        if (mLoadMoreView != null) {
            mLoadMoreView.showLoading();
        }
        mOnLoadMoreListener.loadMore();
    }

    /** Hooks the end-of-list check and the footer on the content once it is a list with an adapter. */
    private void initLoadMore() {
        ILoadMoreViewFactory.FootViewAdder adder;
        if (mContent instanceof RecyclerView) {
            final RecyclerView rv = (RecyclerView) mContent;
            if (!(rv.getAdapter() instanceof RecyclerAdapterWithHF)) {
                return;
            }
            final RecyclerAdapterWithHF adapter = (RecyclerAdapterWithHF) rv.getAdapter();
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
                    if (dy >= 0 && count > 0 && lm instanceof LinearLayoutManager
                            && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= count - 1) {
                        tryLoadMore();
                    }
                }
            });
            adder = new ILoadMoreViewFactory.FootViewAdder() {
                @Override
                public View addFootView(int layoutId) {
                    return addFootView(LayoutInflater.from(getContext()).inflate(layoutId, rv, false));
                }

                @Override
                public View addFootView(View view) {
                    adapter.addFooter(view);
                    return view;
                }
            };
        } else if (mContent instanceof AbsListView) {
            final AbsListView list = (AbsListView) mContent;
            list.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        tryLoadMore();
                    }
                }
            });
            adder = new ILoadMoreViewFactory.FootViewAdder() {
                @Override
                public View addFootView(int layoutId) {
                    return addFootView(LayoutInflater.from(getContext()).inflate(layoutId, list, false));
                }

                @Override
                public View addFootView(View view) {
                    if (list instanceof ListView) {
                        ((ListView) list).addFooterView(view);
                    }
                    return view;
                }
            };
        } else {
            return;
        }
        mLoadMoreInited = true;
        if (mLoadMoreViewFactory != null) {
            mLoadMoreView = mLoadMoreViewFactory.madeLoadMoreView();
            mLoadMoreView.init(adder, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tryLoadMore();
                }
            });
        }
    }
}
