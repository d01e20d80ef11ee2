/*
 * Lets rows be reordered by dragging, with the work done by the ItemTouchHelperAdapter given at
 * construction. ItemTouchHelper asks getMovementFlags which directions are allowed, then calls
 * onMove for each row the dragged one passes. A move is allowed only between two rows of the
 * adapter's supportDragType. Swipe flags are zero and swiping is disabled, so swipes do not reach
 * onSwiped.
 */
package cn.com.ralvazo.easymakeapp.view.recyclerview.itemtouchhelper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper callback that hands drags to an ItemTouchHelperAdapter. Drags start from
 * ItemTouchHelper.startDrag (not by long press); rows of other types than supportDragType stay put.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // Grid rows can move sideways to their neighbours, so all four directions apply; a linear
        // list moves only up and down.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Both rows must have the draggable type; returning false keeps the dragged row from
        // swapping with, for example, a header of another type.
        if (source.getItemViewType() != target.getItemViewType()
                || target.getItemViewType() != mAdapter.supportDragType()) {
            return false;
        }
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
