/*
 * Wraps another RecyclerView adapter and adds header rows before its items and footer rows after
 * them. Positions split into headers [0, h), wrapped items [h, h+n) and footers after that. Header
 * and footer rows get negative view types that encode their index. onCreateViewHolder and
 * onBindViewHolder decode these types and send them to the subclass hooks. Every other type goes
 * to the wrapped adapter, with the position shifted back by h. A data observer re-issues the
 * wrapped adapter's change notifications, shifted forward by the header count.
 */
package cn.com.ralvazo.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class HeaderAdapter extends RecyclerView.Adapter {

    /**
     * Header index i gets view type -(i + 0x1000) and footer index i gets -(i + 0x2000). Only
     * negative types are treated as header or footer, and the decoding bit test holds while an
     * index stays below 0x1000.
     */
    private static final int VIEW_TYPE_HEADER = 0x1000;
    private static final int VIEW_TYPE_FOOTER = 0x2000;

    protected RecyclerView.Adapter adapter;

    public HeaderAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Every change in the wrapped adapter is forwarded with its positions offset by
        // getHeaderCount(), so header rows keep their positions.
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                HeaderAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                HeaderAdapter.this.notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                HeaderAdapter.this.notifyItemRangeInserted(getHeaderCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                // notifyItemMoved moves one item. itemCount is not passed on.
                HeaderAdapter.this.notifyItemMoved(getHeaderCount() + fromPosition, getHeaderCount() + toPosition);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                HeaderAdapter.this.notifyItemRangeRemoved(getHeaderCount() + positionStart, itemCount);
            }
        });
    }

    /**
     * 头部View个数
     *
     * @return 头部View个数
     */
    public abstract int getHeaderCount();

    /**
     * 尾部View个数
     *
     * @return 尾部View个数
     */
    public int getFooterCount() {
        return 0;
    }

    /**
     * Index within the footer section. It is negative while the position still falls among headers
     * or wrapped items.
     */
    private int getFooterPosition(int position) {
        return position - getHeaderCount() - adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            // Example: header index 2 gives type -4098.
            return -position - VIEW_TYPE_HEADER;
        }

        // Example: with 1 header and 5 wrapped items, position 6 gives footerPosition 0, so the
        // type is -0x2000.
        int footerPosition = getFooterPosition(position);
        if (footerPosition >= 0 && footerPosition < getFooterCount()) {
            return -footerPosition - VIEW_TYPE_FOOTER;
        }

        return adapter.getItemViewType(position - getHeaderCount());
    }

    /**
     * 创建头部
     *
     * @param parent   parent
     * @param position 头部索引
     * @return 头部
     */
    public abstract RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent, int position);

    /**
     * 创建尾部
     *
     * @param parent   parent
     * @param position 尾部索引
     * @return 尾部
     */
    public RecyclerView.ViewHolder onCreateFooterHolder(ViewGroup parent, int position) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < 0) {
            // Decoding example: type -4098 negates to 4098, and 4098 & 0x1000 is set, so this is a
            // header with index 4098 - 4096 = 2. For a footer type, -viewType is i + 0x2000, whose
            // 0x1000 bit is clear, so it falls through to the footer test.
            if ((-viewType & VIEW_TYPE_HEADER) == VIEW_TYPE_HEADER) {
                return onCreateHeaderHolder(parent, -viewType - VIEW_TYPE_HEADER);
            } else if ((-viewType & VIEW_TYPE_FOOTER) == VIEW_TYPE_FOOTER) {
                return onCreateFooterHolder(parent, -viewType - VIEW_TYPE_FOOTER);
            }
        }

        return adapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * 绑定头部
     *
     * @param holder   holder
     * @param position 头部索引
     */
    public abstract void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * 绑定尾部
     *
     * @param holder   holder
     * @param position 尾部索引
     */
    public void onBindFooterHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType < 0) {
            if ((-viewType & VIEW_TYPE_HEADER) == VIEW_TYPE_HEADER) {
                onBindHeaderHolder(holder, -viewType - VIEW_TYPE_HEADER);
                return;
            }
            if ((-viewType & VIEW_TYPE_FOOTER) == VIEW_TYPE_FOOTER) {
                onBindFooterHolder(holder, -viewType - VIEW_TYPE_FOOTER);
                return;
            }
        }
        // Wrapped items are bound at their own index, which is the position minus the header
        // count.
        adapter.onBindViewHolder(holder, position - getHeaderCount());
    }
}
