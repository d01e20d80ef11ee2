/*
 * Draws a thin divider above list rows: getItemOffsets reserves the gap and onDraw paints into it,
 * both applying the same rules to the adapter's view types. No line goes above the first row,
 * above a banner, or directly under a banner. Otherwise only view types from 1 to 2000 get one.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.HashMap;
import java.util.Map;

public class NewsListItemDecoration extends RecyclerView.ItemDecoration {

    Context context;
    Map<Integer, Integer> types = new HashMap<>();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    int lineHeight = 1;


    public NewsListItemDecoration(Context ctx) {
        this.context = ctx;
        paint.setColor(ContextCompat.getColor(ctx, R.color.base_line));
        // Half a density-independent pixel converted to pixels, so the divider scales with screen
        // density.
        lineHeight = ViewKits.dip2Px(ctx, 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Position 0 has no row above it, and NO_POSITION, which is negative, is skipped as well.
        if (position <= 0) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int currentViewType = adapter.getItemViewType(position);
        if (currentViewType == ViewTypeAdapter.VIEW_TYPE_BANNER) {
            return;
        }

        int prevViewType = adapter.getItemViewType(position - 1);
        if (prevViewType == ViewTypeAdapter.VIEW_TYPE_BANNER) {
            return;
        }

        // Example: a text row (1) or an activity title (1000) below a text row gets the line,
        // while a row of type 0 or above 2000 does not.
        if (currentViewType > 0 && currentViewType <= 2000) {
            outRect.top = lineHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(childView);
            if (position <= 0) {
                continue;
            }

            int currentViewType = adapter.getItemViewType(position);
            if (currentViewType == ViewTypeAdapter.VIEW_TYPE_BANNER) {
                continue;
            }

            int prevViewType = adapter.getItemViewType(position - 1);
            if (prevViewType == ViewTypeAdapter.VIEW_TYPE_BANNER) {
                continue;
            }

            if (currentViewType > 0 && currentViewType <= 2000) {
                // Fills the gap that getItemOffsets left just above the child's top edge, across
                // the width inside the padding.
                c.drawRect(parent.getPaddingLeft(), childView.getTop() - lineHeight,
                        parent.getWidth() - parent.getPaddingRight(), childView.getTop(), paint);
            }
        }
    }
}
