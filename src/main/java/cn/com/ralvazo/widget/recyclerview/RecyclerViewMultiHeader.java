/*
 * Declares a FrameLayout subclass that adds nothing beyond its two constructors, both passing
 * straight to FrameLayout, so it behaves exactly like FrameLayout.
 */
package cn.com.ralvazo.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 列表顶部的头部容器，可在大、小播放器两种状态间切换，状态变化由 OnVideoSmallCallBack 收到。
 */
public class RecyclerViewMultiHeader extends FrameLayout {

    public RecyclerViewMultiHeader(Context context) {
        super(context);
    }

    public RecyclerViewMultiHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
