/*
 * Reserves and paints one divider per row of a linear RecyclerView. getItemOffsets adds space
 * after each row that hasLine accepts, sized by the drawable's intrinsic height when vertical and
 * its intrinsic width otherwise. onDraw then paints the drawable into exactly that space for each
 * attached child. Both steps read the same drawable and orientation, so setDrawable should be
 * called before the list lays out; with no drawable every row gets zero offset and nothing is
 * drawn.
 */
package cn.com.ralvazo.easymakeapp.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider decoration: a line drawable under each row (or right of it when horizontal); a row whose
 * holder called BaseItemViewHolder.removeLine() gets none.
 */
public class BaseItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    /**
     * Compared only with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
     */
    private int orientation;
    private Drawable drawable;

    public BaseItemDecoration(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * A row gets a divider only when a drawable is set and its holder is not a BaseItemViewHolder
     * with noLine set; holders of any other class always get one.
     */
    boolean hasLine(RecyclerView parent, View child) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
        return drawable != null && !(holder instanceof BaseItemViewHolder && ((BaseItemViewHolder) holder).noLine);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLine(parent, view)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // Example: a drawable 2px high pushes the next row 2px down, which leaves the gap that
            // draw() fills.
            outRect.set(0, 0, 0, drawable.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, drawable.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            draw(c, parent, i);
        }
    }

    /**
     * Draws the line of the index-th attached child.
     */
    public void draw(Canvas c, RecyclerView parent, int index) {
        View child = parent.getChildAt(index);
        if (child == null || !hasLine(parent, child)) {
            return;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Starts below the child's bottom margin, so the line lands in the gap from
            // getItemOffsets and not over the row.
            int top = child.getBottom() + params.bottomMargin;
            drawable.setBounds(child.getLeft(), top, child.getRight(), top + drawable.getIntrinsicHeight());
        } else {
            int left = child.getRight() + params.rightMargin;
            drawable.setBounds(left, child.getTop(), left + drawable.getIntrinsicWidth(), child.getBottom());
        }
        drawable.draw(c);
    }

    /**
     * Holder whose row can opt out of the divider.
     */
    public static class BaseItemViewHolder extends RecyclerView.ViewHolder {

        boolean noLine;

        public BaseItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * There is no call to undo this; the flag stays with the holder object through recycling.
         */
        public void removeLine() {
            noLine = true;
        }
    }
}
