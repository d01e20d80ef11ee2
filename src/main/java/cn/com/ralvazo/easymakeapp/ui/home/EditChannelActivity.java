/*
 * Shows channels in a grid with a "my" section and an "others" section, lets the user pick one,
 * and returns the chosen id to the caller. The editor from ChannelModel owns both lists. The
 * adapter reads them live for every count, type and bind call and changes them in place, so each
 * list edit must be matched by a notify call. The isEdit flag turns taps from selecting into
 * moving channels between sections, and it allows drag reordering through the ItemTouchHelper. On
 * finish, changed lists are committed only when the network is reachable, and the selected id is
 * returned as the result.
 */
package cn.com.ralvazo.easymakeapp.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.loader.IMyChannelEditor;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.recyclerview.itemtouchhelper.ItemTouchHelperAdapter;
import cn.com.ralvazo.easymakeapp.view.recyclerview.itemtouchhelper.SimpleItemTouchHelperCallback;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.List;

public class EditChannelActivity extends BaseActivity {

    /**
     * The same key carries the current selection in the starting intent and in the result intent.
     */
    public static final String EXTRA_SELECTED_ID = "selected_id";
    static final String EXTRA_CHANNEL_ID = "channel_id";

    /**
     * View types 0 to 2 are single grid cells; 101 and 102 are the full-width section titles, as
     * MyLayoutManager assigns spans.
     */
    static final int VIEW_TYPE_FIXED_CHANNEL = 0;
    static final int VIEW_TYPE_MY_CHANNEL = 1;
    static final int VIEW_TYPE_ALL_CHANNEL = 2;
    static final int VIEW_TYPE_MY_TITLE = 101;
    static final int VIEW_TYPE_ALL_TITLE = 102;

    @BindView(R.id.rv_channel)
    RecyclerView mRvChannels;

    private ChannelAdapter mAdapter;
    private GridLayoutManager mLayoutManager;
    private IMyChannelEditor myChannelEditor;
    private String channelId;
    /**
     * isEdit is shared by every holder and by the drag callback; isChange marks that the lists
     * were altered and need a commit on finish.
     */
    boolean isEdit;
    boolean isChange;

    /**
     * Pixel width given to each channel label, set once in setupLayout before any holder is
     * created.
     */
    int channelWidth;
    String curChannelId;

    static Intent createIntent(Context context, String channelId, String selectId) {
        Intent intent = new Intent(context, EditChannelActivity.class);
        intent.putExtra(EXTRA_SELECTED_ID, selectId);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        return intent;
    }

    public static void startMe(Activity activity, String channelId, String selectId, int requestCode) {
        activity.startActivityForResult(createIntent(activity, channelId, selectId), requestCode);

    }

    public static void startMe(Fragment fragment, String channelId, String selectId, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.getActivity(), channelId, selectId), requestCode);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_edit_channel;
    }

    @Override
    public boolean sbIsLight() {
        return true;
    }

    @Override
    protected void setupLayout(Bundle bundle) {
        // Screen width minus ViewKits.dip2Px of 60, split over the four grid columns: with a
        // 1080-pixel screen and a dip2Px result of 180, each label is 225 pixels wide.
        int dpw = getResources().getDisplayMetrics().widthPixels;
        channelWidth = (dpw - ViewKits.dip2Px(this, 60.0F)) / 4;
        channelId = getIntent().getStringExtra(EXTRA_CHANNEL_ID);
        curChannelId = getIntent().getStringExtra(EXTRA_SELECTED_ID);

        mAdapter = new ChannelAdapter(this);
        // The layout manager asks the adapter for view types to size its spans, so the adapter
        // must exist first.
        mRvChannels.setLayoutManager(mLayoutManager = new MyLayoutManager(this, mAdapter));
        mRvChannels.setAdapter(mAdapter);

        mItemTouchHelper = new ItemTouchHelper(new SameToutiao(mAdapter));
        mItemTouchHelper.attachToRecyclerView(mRvChannels);

        myChannelEditor = ChannelModel.get().createMyChannelEditor();
        // Loading is chained: when the "my" list finishes, MyChannelCallback starts loading the
        // other list.
        myChannelEditor.loadMyChannels(createCallback(new MyChannelCallback()));
        // Cancelled is the default result until a selection or a committed change replaces it.
        setResult(RESULT_CANCELED);
    }

    /**
     * A null channel leaves both the selection and the result unchanged; otherwise the new id is
     * returned with RESULT_OK.
     */
    void selectChannel(UIChannel column) {
        if (column != null) {
            curChannelId = column.getId();
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SELECTED_ID, curChannelId);
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal, so an item with a null id counts as selected
     * when nothing is selected.
     */
    boolean isSelected(String id) {
        return TextUtils.equals(curChannelId, id);
    }

    /**
     * The list argument is not read; any call only marks the lists as changed.
     */
    void editMyChannels(List<? extends UIChannel> channels) {
        isChange = true;
    }

    void enterEdit() {
        // The guard avoids a full refresh when edit mode is already on, for example on a second
        // long press.
        if (!isEdit) {
            isEdit = true;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike enterEdit, this always refreshes so every holder drops its delete icon and the title
     * switches back.
     */
    void exitEdit() {
        isEdit = false;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        // Without changes, any result already set by selectChannel or setupLayout is kept.
        if (isChange) {
            if (DeviceUtils.isNetworkConnection(this)) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_SELECTED_ID, curChannelId);
                setResult(RESULT_OK, intent);
                // The result intent is set before commit, so the caller gets the current selection
                // even though the lists are only saved here.
                myChannelEditor.commit();
            } else {
                DialogKits.get(this).showToast(R.string.err_not_network);
                // Offline, the result is forced to cancelled, which replaces any selection made
                // earlier, and the edits are not committed.
                setResult(RESULT_CANCELED);
            }
        }
        super.finish();
    }

    private ItemTouchHelper mItemTouchHelper;


    /**
     * The outcome of the first load is ignored; the second load always follows and does the only
     * refresh.
     */
    class MyChannelCallback implements Callback<List<UIChannel>> {

        @Override
        public void onComplete(List<UIChannel> uiChannels, IError error) {
            myChannelEditor.loadAllChannels(channelId, createCallback(new AllChannelCallback()));
        }
    }

    class AllChannelCallback implements Callback<List<UIChannel>> {

        @Override
        public void onComplete(List<UIChannel> uiChannels, IError error) {
            // On success, a full refresh redraws the grid, because both lists may have changed
            // size.
            if (error == null) {
                mAdapter.notifyDataSetChanged();
            } else {
                ErrorKits.showError(EditChannelActivity.this, error);
            }
        }
    }

    class AllHolder extends RecyclerView.ViewHolder {

        public AllHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_edit_channel_all_title, null));
        }
    }

    /**
     * Heads the "my" section; its button flips edit mode and its text and tip follow isEdit each
     * time the row is bound.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_edit_tip)
        View mTip;
        @BindView(R.id.btn_channel_edit)
        Button mBtnEdit;

        public MyHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_edit_channel_my_title, null));
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.iv_close)
        public void close(View v) {
            // Closing goes through the back path, so finish still runs its commit logic.
            onBackPressed();
        }

        @OnClick(R.id.btn_channel_edit)
        public void edit(View v) {
            if (isEdit) {
                exitEdit();
            } else {
                enterEdit();
            }
        }

        public void update() {
            if (isEdit) {
                mBtnEdit.setText(R.string.btn_complete);
                mTip.setVisibility(View.VISIBLE);
            } else {
                mBtnEdit.setText(R.string.btn_edit);
                mTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One cell type for both sections; isMy is set from the view type, but clicks decide by the
     * holder's current item view type.
     */
    class ChannelHolder extends RecyclerView.ViewHolder {
        View mDelete;
        TextView mTvChannel;
        boolean isMy;
        UIChannel channel;

        public ChannelHolder(Context context, boolean isMy) {
            super(View.inflate(context, R.layout.list_item_edit_channel, null));
            this.isMy = isMy;
            mTvChannel = (TextView) itemView.findViewById(R.id.tv_channel);
            mDelete = itemView.findViewById(R.id.iv_delete);
            // These layout params are changed in place, which sets the label's width before the
            // view is first laid out.
            ViewGroup.LayoutParams params = mTvChannel.getLayoutParams();
            params.width = channelWidth;
        }

        /**
         * The channel is kept on the holder so the drag callback can check whether it still
         * belongs to the "my" list.
         */
        public void update(final UIChannel channel) {
            this.channel = channel;
            mTvChannel.setText(channel.getName());
            if (isSelected(channel.getId())) {
                mTvChannel.setSelected(true);
                mDelete.setVisibility(View.VISIBLE);
            } else {
                mTvChannel.setSelected(false);
                mDelete.setVisibility(View.GONE);
            }
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // In the "my" section a tap removes the channel in edit mode, or selects it and closes
            // otherwise; in the others section a tap always adds it to "my".
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItemViewType() == VIEW_TYPE_MY_CHANNEL) {
                        if (isEdit) {
                            mAdapter.removeChannel(channel);
                        } else {
                            selectChannel(channel);
                            finish();
                        }
                    } else {
                        mAdapter.addChannel(channel);
                    }
                }
            });
            // Outside edit mode a long press enters edit mode and consumes the event; inside it
            // starts a drag and returns false.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    boolean result;
                    if (!isEdit) {
                        enterEdit();
                        result = true;
                    } else {
                        mItemTouchHelper.startDrag(ChannelHolder.this);
                        result = false;
                    }
                    return result;
                }
            });
            // Called last, so its result decides the delete icon, replacing the selection-based
            // visibility set above.
            updateEditState();
        }

        public void updateEditState() {
            // The delete icon shows only in edit mode and only for channels now in the "my" list;
            // addChannel and removeChannel call this on a visible cell after moving its channel
            // between lists.
            List<UIChannel> myChannels = myChannelEditor.getCanEditMyList();
            mDelete.setVisibility(isEdit && myChannels.contains(channel) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fixed channels sit in the "my" list but cannot be dragged or removed; they can only be
     * selected, and only outside edit mode.
     */
    class FixedChannelHolder extends RecyclerView.ViewHolder {

        TextView mTvChannel;

        public FixedChannelHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_edit_channel_fixed, null));
            mTvChannel = (TextView) itemView.findViewById(R.id.tv_channel);
            ViewGroup.LayoutParams params = mTvChannel.getLayoutParams();
            params.width = channelWidth;
        }

        public void update(final UIChannel channel) {
            mTvChannel.setText(channel.getName());
            mTvChannel.setSelected(isSelected(channel.getId()));
            mTvChannel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEdit) {
                        selectChannel(channel);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Positions map onto the editor's lists: 0 is the "my" title, the next my.size() positions are
     * "my" entries, then the "others" title, then the other entries.
     */
    class ChannelAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {

        Context context;

        public ChannelAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case VIEW_TYPE_FIXED_CHANNEL:
                    holder = new FixedChannelHolder(context);
                    break;
                case VIEW_TYPE_MY_CHANNEL:
                    holder = new ChannelHolder(context, true);
                    break;
                case VIEW_TYPE_ALL_CHANNEL:
                    holder = new ChannelHolder(context, false);
                    break;
                case VIEW_TYPE_MY_TITLE:
                    holder = new MyHolder(context);
                    break;
                case VIEW_TYPE_ALL_TITLE:
                    holder = new AllHolder(context);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // MyHolder is checked before the channel holders; AllHolder needs no binding and falls
            // through.
            if (holder instanceof MyHolder) {
                ((MyHolder) holder).update();
            } else if (holder instanceof FixedChannelHolder) {
                ((FixedChannelHolder) holder).update(getChannel(position));
            } else if (holder instanceof ChannelHolder) {
                ((ChannelHolder) holder).update(getChannel(position));
            }
        }

        @Override
        public int getItemViewType(int position) {
            int type;
            if (position == 0) {
                type = VIEW_TYPE_MY_TITLE;
            } else {
                // With 3 "my" channels: positions 1 to 3 are "my" entries (fixed or not by
                // isFixed), position 4 gives column 3, which minus 3 is 0, so it is the "others"
                // title, and positions from 5 are other channels.
                int column = position - 1;
                List<UIChannel> myChannels = myChannelEditor.getCanEditMyList();
                if (column < myChannels.size()) {
                    type = myChannels.get(column).isFixed() ? VIEW_TYPE_FIXED_CHANNEL : VIEW_TYPE_MY_CHANNEL;
                } else {
                    type = column - myChannels.size() == 0 ? VIEW_TYPE_ALL_TITLE : VIEW_TYPE_ALL_CHANNEL;
                }
            }
            return type;
        }

        @Override
        public int getItemCount() {
            int count = 0;
            List<UIChannel> myChannels = myChannelEditor.getCanEditMyList();
            // The +2 counts the two title rows, so the count is 2 even when both lists are null or
            // empty.
            count += (myChannels == null ? 0 : myChannels.size()) + 2;
            List<UIChannel> allChannels = myChannelEditor.getCanEditOtherList();
            count += allChannels == null ? 0 : allChannels.size();
            return count;
        }

        /**
         * Returns null for both titles and for positions past the end of the lists, so callers
         * must handle null.
         */
        UIChannel getChannel(int position) {
            UIChannel channel = null;
            if (position != 0) {
                int col = position - 1;
                List<UIChannel> myChannels = myChannelEditor.getCanEditMyList();
                if (col < myChannels.size()) {
                    channel = myChannels.get(col);
                } else {
                    col -= myChannels.size();
                    // Column 0 past the "my" entries is the "others" title; after that, the
                    // decrement turns the column into an index in the other list.
                    if (col != 0) {
                        col--;
                        List<UIChannel> allChannels = myChannelEditor.getCanEditOtherList();
                        if (col < allChannels.size()) {
                            channel = allChannels.get(col);
                        }
                    }
                }
            }
            return channel;
        }

        /**
         * Reverses getChannel: "my" index 2 maps to position 3, and with 3 "my" channels, other
         * index 0 maps to 0 + 3 + 2 = 5; -1 means the channel is in neither list.
         */
        int indexOf(UIChannel target) {
            List<UIChannel> myChannels = myChannelEditor.getCanEditMyList();
            List<UIChannel> allChannels = myChannelEditor.getCanEditOtherList();
            int index = myChannels.indexOf(target);
            if (index >= 0) {
                index += 1;
            } else {
                index = allChannels.indexOf(target);
                if (index >= 0) {
                    index += myChannels.size() + 2;
                } else {
                    index = -1;
                }
            }
            return index;
        }

        @Override
        public void onItemDismiss(int position) {

        }

        /**
         * Moves only happen between two non-fixed "my" cells; all other drops leave the lists as
         * they are but still return true.
         */
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            List<UIChannel> myChannels = myChannelEditor.getCanEditMyList();
            List<UIChannel> allChannels = myChannelEditor.getCanEditOtherList();
            int type = getItemViewType(toPosition);
            UIChannel fromChannel = getChannel(fromPosition);
            UIChannel toChannel = getChannel(toPosition);
            if (VIEW_TYPE_MY_CHANNEL == type) {
                if (myChannels.contains(fromChannel)
                        && myChannels.contains(toChannel)) {
                    // The target index is read before removing, so with "my" list A, B, C, moving
                    // A onto C gives index 2, then B, C, and then B, C, A.
                    int index = myChannels.indexOf(toChannel);
                    myChannels.remove(fromChannel);
                    myChannels.add(index, fromChannel);
                    notifyItemMoved(fromPosition, toPosition);
                }
            }
            editMyChannels(myChannels);
            return true;
        }

        /**
         * The drag callback compares each holder's view type with this, so only non-fixed "my"
         * cells can be dragged.
         */
        @Override
        public int supportDragType() {
            return VIEW_TYPE_MY_CHANNEL;
        }

        /**
         * The channel is appended to "my" and removed from the others; channels not in the others
         * list are ignored.
         */
        void addChannel(UIChannel channel) {
            List<UIChannel> myChannels = myChannelEditor.getCanEditMyList();
            List<UIChannel> otherChannels = myChannelEditor.getCanEditOtherList();
            if (otherChannels.contains(channel)) {
                int fromPosition = indexOf(channel);
                // This is computed before the add, so it is the position the appended channel
                // takes: with 3 "my" channels, a channel at other index 2 moves from 3 + 2 + 2 = 7
                // to 4.
                int toPosition = myChannels.size() + 1;
                // The cell is found before the lists change, because after the change its position
                // no longer matches.
                View view = mLayoutManager.findViewByPosition(fromPosition);
                myChannels.add(channel);
                otherChannels.remove(channel);
                if (view != null) {
                    RecyclerView.ViewHolder holder = mRvChannels.getChildViewHolder(view);
                    if (holder instanceof ChannelHolder) {
                        ((ChannelHolder) holder).updateEditState();
                    }
                }
                // A move notification is enough because the total count stays the same when a
                // channel changes sections.
                notifyItemMoved(fromPosition, toPosition);
                editMyChannels(myChannels);
            }
        }

        /**
         * A removed channel goes to the front of the others list; channels not in "my" are
         * ignored.
         */
        void removeChannel(UIChannel channel) {
            List<UIChannel> myChannels = myChannelEditor.getCanEditMyList();
            List<UIChannel> otherChannels = myChannelEditor.getCanEditOtherList();
            if (myChannels.contains(channel)) {
                int fromPosition = indexOf(channel);
                View view = mLayoutManager.findViewByPosition(fromPosition);
                myChannels.remove(channel);
                otherChannels.add(0, channel);
                // This is computed after the removal, so it is the first "others" position: with 4
                // "my" channels, removing one leaves 3, and it lands at 3 + 2 = 5.
                int toPosition = myChannels.size() + 2 + 0;
                if (view != null) {
                    RecyclerView.ViewHolder holder = mRvChannels.getChildViewHolder(view);
                    if (holder instanceof ChannelHolder) {
                        ((ChannelHolder) holder).updateEditState();
                    }
                }
                notifyItemMoved(fromPosition, toPosition);
                editMyChannels(myChannels);
                // Removing the selected channel moves the selection to the first remaining "my"
                // channel, or to none when "my" is empty.
                if (TextUtils.equals(channel.getId(), curChannelId)) {
                    UIChannel selChannel = myChannels.isEmpty() ? null : myChannels.get(0);
                    selectChannel(selChannel);
                    view.setSelected(false);
                    fromPosition = indexOf(selChannel);
                    view = mLayoutManager.findViewByPosition(fromPosition);
                    if (view != null) {
                        view.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * Four columns: channel cells take one span and title rows take all four, so each title fills
     * its own row.
     */
    static class MyLayoutManager extends GridLayoutManager {

        public MyLayoutManager(Context context, final RecyclerView.Adapter adapter) {
            super(context, 4);
            setSpanSizeLookup(new SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = adapter.getItemViewType(position);
                    if (type == VIEW_TYPE_FIXED_CHANNEL
                            || VIEW_TYPE_MY_CHANNEL == type
                            || VIEW_TYPE_ALL_CHANNEL == type) {
                        return 1;
                    }
                    return 4;
                }
            });
        }
    }

    class SameToutiao extends SimpleItemTouchHelperCallback {
        public SameToutiao(ItemTouchHelperAdapter adapter) {
            super(adapter);
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int result;
            // Dragging is off outside edit mode, for any view type other than the adapter's drag
            // type, and for a cell whose channel is no longer in the "my" list.
            if (!isEdit) {
                result = makeMovementFlags(0, 0);
            } else {
                if (viewHolder.getItemViewType() != mAdapter.supportDragType()) {
                    result = makeMovementFlags(0, 0);
                } else {
                    if (viewHolder instanceof ChannelHolder) {
                        ChannelHolder holder = (ChannelHolder) viewHolder;
                        // The check uses the holder's stored channel, so a cell whose channel just
                        // moved to the others list cannot be dragged before it is bound again.
                        if (!myChannelEditor.getCanEditMyList().contains(holder.channel)) {
                            result = makeMovementFlags(0, 0);
                        } else {
                            result = super.getMovementFlags(recyclerView, viewHolder);
                        }
                    } else {
                        result = super.getMovementFlags(recyclerView, viewHolder);
                    }
                }
            }
            return result;
        }
    }
}
