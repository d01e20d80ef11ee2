/*
 * Bottom-sheet dialog that guides a caller through a tree of key/value choices one level at a
 * time, with a row of level tabs above a list. Each level's items come from the listener's
 * onLoadData, keyed by the value chosen one level up, or null for the first level. Choosing a row
 * records it in curChooseBeanList at index curLevel-1. It then either loads the next level or, at
 * maxLevel or when a level loads empty, reports the whole chain through onKeyValueSelected. Tabs
 * in allLevelViewHolder and the children of mLineTitle stay index-aligned with levels, and tapping
 * a tab reloads that level. dismiss either keeps a confirmed chain as the saved selection or
 * restores the last saved one.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 键值对多级Dialog
 */
public class KeyValueMultiLevelDialog extends Dialog {

    @BindView(R.id.tv_dialog_title)
    TextView mTvDialogTitle;
    @BindView(R.id.line_title)
    LinearLayout mLineTitle;
    @BindView(R.id.address_listView)
    ListView listView;

    private Context context;
    private String title;

    private AddressAdapter adapter;
    private List<UISingleSelectionKeyValueBean> list;
    /**
     * Key handed to onLoadData for the current level: null at level 1, otherwise the value of the
     * bean chosen at level curLevel-1.
     */
    private String curKey;
    private KeyValueDialogListener listener;
    /**
     * 1-based level being shown; the choice for level n sits at curChooseBeanList index n-1 and
     * its tab at allLevelViewHolder index n-1.
     */
    private int curLevel = 1;
    /**
     * One tab holder per opened level, kept in the same order as the child views of mLineTitle so
     * removeTitle can drop both by the same index.
     */
    private List<TitleViewHolder> allLevelViewHolder;
    /**
     * Chosen bean per level, in order; beans dropped from it get curPosition -1 so their rows stop
     * showing as checked.
     */
    private List<UISingleSelectionKeyValueBean> curChooseBeanList;
    /**
     * Beans of the last chain confirmed through sendData, with copyCurSavedChooseBeanList holding
     * a copy of each made at that time; closing without confirming uses both to put that chain
     * back.
     */
    private List<UISingleSelectionKeyValueBean> curSavedChooseBeanList;
    private List<UISingleSelectionKeyValueBean> copyCurSavedChooseBeanList;

    /**
     * curLevel starts at 1, so a negative value never matches it and selection then ends only when
     * a level loads empty.
     */
    private int maxLevel = -1;//最大级别，小于0时表示无限级
    /**
     * 是否需要清空已选中的列表：点击确定时不需要清空，弹窗消失时需要清空
     */
    private boolean needCleanChooseList = true;

    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;

    /**
     * Stretches the window to full width with wrap-content height, pinned to the bottom with no
     * decor padding; views are bound later in onCreate, so nothing here touches them.
     */
    public KeyValueMultiLevelDialog(@NonNull Context context, String title) {
        super(context, R.style.MultiKeyValueDialog);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        getWindow().setGravity(Gravity.BOTTOM);

        this.context = context;
        this.title = title;
    }

    /**
     * list and adapter are only ever set together in initData, so a non-empty list means an
     * adapter exists to notify.
     */
    private void clearList() {
        if (list == null || list.size() == 0) {
            return;
        }
        list.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps only beans that are not hidden, installs a fresh adapter over them, and scrolls to the
     * row stored in curPosition of the bean already chosen at this level, if there is one.
     */
    private void initData(List<UISingleSelectionKeyValueBean> list) {
        List<UISingleSelectionKeyValueBean> listTemp = new ArrayList<>();
        for (UISingleSelectionKeyValueBean bean : list) {
            if (!bean.isHidden()) {
                listTemp.add(bean);
            }
        }
        this.list = listTemp;
        adapter = new AddressAdapter();
        listView.setAdapter(adapter);

        if (curChooseBeanList != null && curChooseBeanList.size() >= curLevel) {
            UISingleSelectionKeyValueBean bean = curChooseBeanList.get(curLevel - 1);
            int pos = bean.getCurPosition();
            listView.smoothScrollToPosition(pos);
        }
    }

    /**
     * Makes sure a tab exists for curLevel. When tabs already reach that level (going back to it),
     * deeper tabs are removed; otherwise a new tab is appended, landing at index curLevel-1
     * because levels are entered one at a time.
     */
    private void initTitle() {
        if (allLevelViewHolder != null && allLevelViewHolder.size() >= curLevel) {
            removeTitle();
            resetCurSelectTitle();
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.item_key_value_title, null);
        TitleViewHolder viewHolder = new TitleViewHolder(view);
        view.setTag(viewHolder);
        // The tag carries the tab's level so the click handler below knows which level to reload.
        viewHolder.mRelaTitle.setTag(curLevel);
        mLineTitle.addView(viewHolder.mRelaTitle);

        viewHolder.mRelaTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                int level = (int) tag;
                curLevel = level;
                // A level reloads only when every level up to it has a choice; curLevel is already
                // set to the tapped level before this check.
                if (curChooseBeanList == null || curChooseBeanList.size() < level) {
                    return;
                }
                // The key comes from the level above: tapping tab 3 uses curChooseBeanList.get(1),
                // the level-2 choice, while tab 1 gives index -1 and a null key.
                int index = level - 1 - 1;
                if (index < 0) {
                    curKey = null;
                } else {
                    UISingleSelectionKeyValueBean bean = curChooseBeanList.get(index);
                    curKey = bean.getValue();
                }
                loadData();
            }
        });
        if (allLevelViewHolder == null) {
            allLevelViewHolder = new ArrayList<>();
        }
        allLevelViewHolder.add(viewHolder);
        resetCurSelectTitle();
    }

    /**
     * Needs a listener. Adds or trims tabs for curLevel, shows the progress bar and asks for items
     * under curKey. A null or empty result means the previous level was the last one, so the chain
     * chosen so far is reported; an error only empties the list.
     */
    private void loadData() {//用于加在标题下的数据
        if (listener == null) {
            return;
        }
        initTitle();
        mPbLoading.setVisibility(View.VISIBLE);
        listener.onLoadData(curKey, new DataLoadCallback() {
            @Override
            public void callback(List<UISingleSelectionKeyValueBean> list) {
                mPbLoading.setVisibility(View.GONE);
                if (list == null || list.size() == 0) {
                    clearList();
                    sendData();
                    return;
                }
                initData(list);
            }

            @Override
            public void error(IError error) {
                clearList();
                mPbLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Drops tabs past curLevel from allLevelViewHolder and mLineTitle at the same index: with 4
     * tabs and curLevel 2, index 2 is removed twice, leaving tabs 1 and 2.
     */
    private void removeTitle() {
        if (allLevelViewHolder.size() <= curLevel) {
            return;
        }
        while (allLevelViewHolder.size() > curLevel) {
            allLevelViewHolder.remove(curLevel);
            mLineTitle.removeViewAt(curLevel);
        }
    }

    /**
     * Only the tab at index curLevel-1 is highlighted and underlined; each tab whose level has a
     * choice shows the shortened chosen name, and a tab without one keeps its current text.
     */
    private void resetCurSelectTitle() {
        int len = allLevelViewHolder.size();
        for (int i = 0; i < len; i++) {
            TitleViewHolder viewHolder = allLevelViewHolder.get(i);
            if (i == curLevel - 1) {
                viewHolder.mTvTitle.setSelected(true);
                viewHolder.mViewLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTvTitle.setSelected(false);
                viewHolder.mViewLine.setVisibility(View.GONE);
            }
            if (curChooseBeanList != null && curChooseBeanList.size() > i) {
                UISingleSelectionKeyValueBean bean = curChooseBeanList.get(i);
                String name = bean.getName();
                name = showSubstringName(name);
                viewHolder.mTvTitle.setText(name);
            }
        }
    }

    /**
     * Reached at maxLevel or when a level loads empty. In the empty case that level is undone:
     * after picks at levels 1 and 2 with level 3 empty, curLevel drops to 2, curKey becomes the
     * level-1 value and the level-3 tab is removed. Clearing needCleanChooseList makes dismiss
     * save the chain instead of restoring the old one.
     */
    private void sendData() {
        if (maxLevel != curLevel) {
            curLevel--;
            if (curLevel <= 1) {
                curKey = null;
            } else {
                UISingleSelectionKeyValueBean bean = curChooseBeanList.get(curLevel - 2);
                curKey = bean.getValue();
            }
            removeTitle();
        }
        if (listener != null) {
            listener.onKeyValueSelected(curChooseBeanList);
        }
        needCleanChooseList = false;
        dismiss();
    }

    /**
     * Names over 7 characters become their first 7 plus "...", so a 10-character name shows 7
     * characters and the dots; name must not be null.
     */
    private String showSubstringName(String name) {
        if (name.length() > 7) {
            name = (name.substring(0, 7)) + "...";
        }
        return name;
    }

    @OnClick(R.id.iv_close)
    public void close(View view) {
        dismiss();
    }

    /**
     * When needCleanChooseList is true (closed without finishing), current choices lose their
     * checked position. If a saved chain and its copies exist, curChooseBeanList is rebuilt from
     * the saved beans, each passed with its copy to copyData. Otherwise, after a confirmed pick,
     * the chain becomes the new saved one.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (needCleanChooseList) {
            if (curChooseBeanList == null || curChooseBeanList.size() == 0) {
                return;
            }
            for (UISingleSelectionKeyValueBean bean : curChooseBeanList) {
                bean.setCurPosition(-1);
            }
            if (curSavedChooseBeanList == null || curSavedChooseBeanList.size() == 0) {
                return;
            }
            if (copyCurSavedChooseBeanList == null || copyCurSavedChooseBeanList.size() == 0) {
                return;
            }
            curChooseBeanList.clear();
            int len = curSavedChooseBeanList.size();
            for (int i = 0; i < len; i++) {
                UISingleSelectionKeyValueBean bean = curSavedChooseBeanList.get(i);
                UISingleSelectionKeyValueBean copyBean = copyCurSavedChooseBeanList.get(i);
                UISingleSelectionKeyValueBean.copyData(bean, copyBean);
                curChooseBeanList.add(bean);
            }
            // With a saved chain of 3 levels, curLevel becomes 3 and curKey the level-2 value at
            // index 1, so the next show reloads the last level's list.
            curLevel = len;
            int index = len - 2;
            if (index < 0) {
                curKey = null;
            } else {
                UISingleSelectionKeyValueBean bean = curSavedChooseBeanList.get(index);
                curKey = bean.getValue();
            }
        } else {
            if (curSavedChooseBeanList == null) {
                curSavedChooseBeanList = new ArrayList<>();
            } else {
                curSavedChooseBeanList.clear();
            }

            if (copyCurSavedChooseBeanList == null) {
                copyCurSavedChooseBeanList = new ArrayList<>();
            } else {
                copyCurSavedChooseBeanList.clear();
            }
            if (curChooseBeanList == null) {
                return;
            }
            // Choices deeper than curLevel are dropped and unchecked before saving: with curLevel
            // 2 and 3 choices, the third is removed.
            while (curLevel < curChooseBeanList.size()) {
                UISingleSelectionKeyValueBean remove = curChooseBeanList.remove(curLevel);
                remove.setCurPosition(-1);
            }
            for (UISingleSelectionKeyValueBean bean : curChooseBeanList) {
                curSavedChooseBeanList.add(bean);
                UISingleSelectionKeyValueBean copyBean = UISingleSelectionKeyValueBean.copy(bean);
                copyCurSavedChooseBeanList.add(copyBean);
            }
        }
    }


    /**
     * Views and the close click are bound here, so they exist only after the dialog is first
     * created; the choice list is created only if absent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_key_value);
        butterknife.ButterKnife.bind(this);
        if (title != null) {
            mTvDialogTitle.setText(title);
        }
        if (curChooseBeanList == null) {
            curChooseBeanList = new ArrayList<>();
        }
    }

    public void setListener(KeyValueDialogListener listener) {
        this.listener = listener;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public UISingleSelectionKeyValueBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.address_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final UISingleSelectionKeyValueBean item = getItem(position);
            holder.textView.setText(item.getName());
            initCheckState(item, position, holder);
            // The listener is set on every bind because a recycled row must act on the item it now
            // shows.
            convertView.setOnClickListener(new View.OnClickListener() {// 点击条目时回调

                @Override
                public void onClick(View v) {
                    // The choice at this level is replaced only when none exists yet or the tapped
                    // value differs; all choices at this level and deeper are removed and
                    // unchecked first, then the item goes in at index curLevel-1. Tapping the
                    // already chosen item skips this but still moves on.
                    if (curChooseBeanList.size() < curLevel || !curChooseBeanList.get(curLevel - 1).getValue().equals(item.getValue())) {
                        item.setCurPosition(position);
                        initCheckState(item, position, holder);
                        String name = showSubstringName(item.getName());
                        TitleViewHolder viewHolder = allLevelViewHolder.get(curLevel - 1);
                        viewHolder.mTvTitle.setText(name);
                        while (curChooseBeanList.size() >= curLevel) {
                            UISingleSelectionKeyValueBean bean = curChooseBeanList.remove(curLevel - 1);
                            bean.setCurPosition(-1);
                        }
                        curChooseBeanList.add(curLevel - 1, item);
                    }

                    // At maxLevel the chain is reported; otherwise deeper tabs go, the level
                    // advances and its items load under the tapped value.
                    if (maxLevel == curLevel) {
                        sendData();
                    } else {
                        removeTitle();
                        curLevel++;
                        curKey = item.getValue();
                        loadData();
                    }
                }
            });
            return convertView;
        }

        private void initCheckState(UISingleSelectionKeyValueBean item, int position, ViewHolder holder) {
            // A row shows as checked when its bean's stored position equals the row index; -1
            // marks an unchosen bean.
            if (item.getCurPosition() == position) {
                holder.textView.setSelected(true);
                holder.imgViewCheck.setVisibility(View.VISIBLE);
            } else {
                holder.textView.setSelected(false);
                holder.imgViewCheck.setVisibility(View.GONE);
            }
        }

        class ViewHolder {
            @BindView(R.id.address_item_tv)
            TextView textView;
            @BindView(R.id.address_item_check)
            ImageView imgViewCheck;

            public ViewHolder(View itemView) {
                butterknife.ButterKnife.bind(this, itemView);
            }
        }
    }

    class TitleViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.view_line)
        View mViewLine;
        /**
         * The tab layout's root must be a RelativeLayout; that root is what mLineTitle receives
         * and what carries the level tag.
         */
        RelativeLayout mRelaTitle;

        public TitleViewHolder(View view) {
            ButterKnife.bind(this, view);
            mRelaTitle = (RelativeLayout) view;
        }
    }

    /**
     * super.show runs first so the views are created and bound on the first show; resetting
     * needCleanChooseList means a close without finishing restores the saved chain.
     */
    @Override
    public void show() {
        super.show();
        needCleanChooseList = true;
        loadData();
    }

    /**
     * onLoadData receives a null key for the first level; its callback must deliver items or an
     * error, and a null or empty list ends selection.
     */
    public interface KeyValueDialogListener {
        void onLoadData(String key, DataLoadCallback callback);

        void onKeyValueSelected(List<UISingleSelectionKeyValueBean> curChooseBeanList);
    }

    public interface DataLoadCallback {
        void callback(List<UISingleSelectionKeyValueBean> list);

        void error(IError error);
    }

}
