package cn.com.ralvazo.easymakeapp.view.recyclerview.itemtouchhelper;

/**
 * An adapter whose rows can be dragged (and swiped) by SimpleItemTouchHelperCallback.
 */
public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    /**
     * The view type whose rows may be dragged.
     */
    int supportDragType();
}
