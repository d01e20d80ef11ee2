/*
 * Footer view for the ILoadMoreView interface that inflates layout_load_more into itself. It
 * reacts to state changes only by setting or clearing its own click listener. After showFail, a
 * tap calls the LoadMoreDelegate to retry, while showNormal, showLoading and showNoMore remove
 * that listener. The remaining interface and scroll callbacks do nothing.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import cn.com.ralvazo.easymakeapp.R;

import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;

public class LoadMoreView extends LinearLayout implements ILoadMoreViewFactory.ILoadMoreView, AbsListView.OnScrollListener {

    /**
     * This is a different type from LoadMoreHolder.LoadMoreDelegate and only has loadMore. It may
     * be null, in which case a tap after failure does nothing.
     */
    LoadMoreDelegate loadMoreDelegate;

    public LoadMoreView(Context context) {
        super(context);
        init(context, null);
    }

    public LoadMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    void init(Context context, AttributeSet attrs) {
        // Every constructor calls init, and the child-count check keeps the layout from being
        // inflated twice into the same view.
        if (getChildCount() <= 0) {
            inflate(context, R.layout.layout_load_more, this);
        }
    }

    @Override
    public void init(ILoadMoreViewFactory.FootViewAdder footViewAdder, View.OnClickListener onClickLoadMoreListener) {
    }

    public void setLoadMoreDelegate(LoadMoreDelegate loadMoreDelegate) {
        this.loadMoreDelegate = loadMoreDelegate;
    }

    @Override
    public void setFooterVisibility(boolean visibility) {
    }

    @Override
    public void showNormal() {
        setOnClickListener(null);
    }

    @Override
    public void showLoading() {
        setOnClickListener(null);
    }

    @Override
    public void showFail(Exception exception) {
        // loadMoreDelegate is read at click time, so a delegate set after showFail is still used.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreDelegate != null) {
                    loadMoreDelegate.loadMore();
                }
            }
        });
    }

    @Override
    public void showNoMore() {
        setOnClickListener(null);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface LoadMoreDelegate {
        void loadMore();
    }
}
