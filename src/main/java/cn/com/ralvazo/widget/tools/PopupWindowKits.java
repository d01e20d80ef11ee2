/*
 * Builds and shows a list popup with a pointing arrow. Builder collects the adapter, context,
 * anchor view, arrow side, show mode, gravity and offsets, and build() wraps the builder in a
 * PopupWindowKits. initPopupWindow() inflates the layout, gives the RecyclerView a vertical linear
 * layout and the adapter, and aligns the arrow. It then shows the window at once and returns it.
 * Nothing is cached, so each initPopupWindow() call inflates and shows a new window.
 */
package cn.com.ralvazo.widget.tools;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.com.ralvazo.widget.R;

/**
 * 带指向箭头的列表弹窗：列表内容由 adapter 提供，箭头在列表上方或下方。
 */
public class PopupWindowKits {

    /**
     * 箭头的位置。
     */
    public enum PopupNavLocation {
        NAV_UP, NAV_DOWN
    }

    /**
     * 弹窗的显示方式：按 gravity 放在窗口中，或作为 view 的下拉。
     */
    public enum PopupWindowShowType {
        POPUP_WINDOW_SHOW_TYPE_AT_LOCATION, POPUP_WINDOW_SHOW_TYPE_AS_DROP_DOWN
    }

    /**
     * Holds the builder object itself, so setter calls made on it after build() still affect later
     * initPopupWindow() calls.
     */
    final Builder builder;

    PopupWindowKits(Builder builder) {
        this.builder = builder;
    }

    /**
     * 创建并显示弹窗。
     */
    public PopupWindow initPopupWindow() {
        Context context = builder.context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_contain_nav, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_popup_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(builder.adapter);

        // Only the arrow matching navLocation is made visible; NAV_DOWN is the only other value,
        // so anything that is not NAV_UP uses the down arrow.
        ImageView nav = contentView.findViewById(builder.navLocation == PopupNavLocation.NAV_UP ? R.id.iv_nav_up : R.id.iv_nav_down);
        nav.setVisibility(View.VISIBLE);
        // 箭头靠向弹窗对齐的一侧
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nav.getLayoutParams();
        // Keeps only the horizontal bits of gravity. Example: Gravity.END | Gravity.TOP masks to
        // Gravity.END, so the arrow sits at the end; NO_GRAVITY (0) masks to 0 and falls back to
        // START.
        int horizontal = builder.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        params.gravity = horizontal == 0 ? Gravity.START : horizontal;
        nav.setLayoutParams(params);

        // Focusable popup (last argument true) sized to its content. Together with a background
        // drawable and outside-touch enabled, a tap outside dismisses it.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent color, so only the inflated layout is visible while the window still
        // has a background drawable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // AS_DROP_DOWN, the default, anchors the popup below builder.view, shifted by x and y. The
        // other mode positions it in the window of builder.view by gravity and the same offsets,
        // so builder.view is needed in both modes.
        if (builder.popupWindowShowType == PopupWindowShowType.POPUP_WINDOW_SHOW_TYPE_AS_DROP_DOWN) {
            popupWindow.showAsDropDown(builder.view, builder.x, builder.y);
        } else {
            popupWindow.showAtLocation(builder.view, builder.gravity, builder.x, builder.y);
        }
        return popupWindow;
    }

    public static class Builder {
        RecyclerView.Adapter adapter;
        Context context;
        /**
         * Defaults: arrow on top and drop-down display.
         */
        PopupNavLocation navLocation = PopupNavLocation.NAV_UP;
        View view;
        PopupWindowShowType popupWindowShowType = PopupWindowShowType.POPUP_WINDOW_SHOW_TYPE_AS_DROP_DOWN;
        /**
         * Gravity feeds both the arrow alignment and showAtLocation; in drop-down mode it only
         * affects the arrow.
         */
        int gravity = Gravity.NO_GRAVITY;
        /**
         * Offsets in pixels, passed unchanged to showAsDropDown or showAtLocation.
         */
        int x;
        int y;

        public Builder adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder navLocation(PopupNavLocation navLocation) {
            this.navLocation = navLocation;
            return this;
        }

        /**
         * 弹窗依附的 view。
         */
        public Builder view(View view) {
            this.view = view;
            return this;
        }

        public Builder popupWindowShowType(PopupWindowShowType popupWindowShowType) {
            this.popupWindowShowType = popupWindowShowType;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder y(int y) {
            this.y = y;
            return this;
        }

        /**
         * Validates nothing; a missing context only fails when initPopupWindow() inflates the
         * layout.
         */
        public PopupWindowKits build() {
            return new PopupWindowKits(this);
        }
    }
}
