package cn.com.ralvazo.easymakeapp.chatrobot;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of the chat list, showing one ViewItem.
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void update(ViewItem<T> item);

    /**
     * One entry of the chat list: its data, the view type that shows it, and release() for what
     * it still waits on.
     */
    public interface ViewItem<T> {

        T item();

        void release();

        int viewType();
    }
}
