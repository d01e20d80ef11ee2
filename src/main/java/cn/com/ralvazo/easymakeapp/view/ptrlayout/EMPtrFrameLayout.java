/*
 * Pull-to-refresh frame that installs its own header and load-more footer from every constructor.
 * When load-more is turned on it also scrolls RecyclerView content by one pixel.
 */
package cn.com.ralvazo.easymakeapp.view.ptrlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * EM PtrFrameLayout
 */

public class EMPtrFrameLayout extends PtrFrameLayout {

    private EMPtrLayoutHeader ptrLayoutHeader;


    public EMPtrFrameLayout(Context context) {
        super(context);
        initViews(context);
    }

    public EMPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EMPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * The null check stops the header and footer from being added twice. The header is also
     * registered as a UI handler, so it receives the frame's state callbacks.
     */
    private void initViews(Context context) {
        if (ptrLayoutHeader == null) {
            ptrLayoutHeader = new EMPtrLayoutHeader(context);
            setHeaderView(ptrLayoutHeader);
            addPtrUIHandler(ptrLayoutHeader);

            EMLoadMoreViewFooter loadMoreViewFooter = new EMLoadMoreViewFooter();
            setFooterView(loadMoreViewFooter);
        }
    }

    /**
     * Only when enabling, and only for RecyclerView content, the content is scrolled by one pixel
     * straight after the base call. Disabling, or any other content type, causes no scroll.
     */
    @Override
    public void setLoadMoreEnable(boolean enable) {
        super.setLoadMoreEnable(enable);
        if (enable) {
            View contentView = getContentView();
            if (contentView instanceof RecyclerView) {
                contentView.scrollBy(0, 1);
            }
        }
    }

}
