/*
 * Shows a full-width dialog at the bottom of the screen for picking an item from a two-level list
 * of key-value beans, where each first-level bean may hold children. Two header text views act as
 * tabs. One ListView and its adapter show either the top-level list or the children of the chosen
 * top-level item, and the isSecondLevel flag decides which. Tapping a row updates the chosen
 * positions, tab texts and selection, then either moves on to the children or reports the pick to
 * the listener and dismisses. setList writes to views that onCreate binds, so it runs after the
 * dialog is created, and it rebuilds the tab state from any earlier pick.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;

import java.util.List;

public class KeyValueDialog extends Dialog implements AdapterView.OnItemClickListener {
    private Context context;

    private List<UISingleSelectionKeyValueBean> list;

    /**
     * The beans picked at each level; null means nothing is chosen yet, and setList then shows a
     * default prompt in that tab.
     */
    private UISingleSelectionKeyValueBean curFirstLevel, curSecondLevel;

    /**
     * Decides which level the adapter lists and which tab tabChange highlights.
     */
    private boolean isSecondLevel = false;

    /**
     * Indexes of the picked rows, -1 when none; curFirstLevelPosition also selects whose children
     * the second level lists.
     */
    private int curFirstLevelPosition = -1, curSecondLevelPosition = -1;

    @BindView(R.id.address_tv_1)
    TextView tvFirstLevel;
    @BindView(R.id.address_tv_2)
    TextView tvSecondLevel;
    @BindView(R.id.address_listView)
    ListView listView;
    @BindView(R.id.address_line1)
    View lineFirstLevel;
    @BindView(R.id.address_line2)
    View lineSecondLevel;

    private AddressAdapter adapter;

    /**
     * The window is set up here: cleared padding and MATCH_PARENT width let the dialog span the
     * screen, and bottom gravity places it at the foot.
     */
    public KeyValueDialog(@NonNull Context context) {
        super(context, R.style.AddressDialog);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        getWindow().setGravity(Gravity.BOTTOM);
        this.context = context;
    }

    /**
     * Unlike chooseSecondLevel, this leaves the first-level underline as it is.
     */
    private void changeSecondLevelData() {
        lineSecondLevel.setVisibility(View.VISIBLE);
        tvSecondLevel.setSelected(true);
        tvFirstLevel.setSelected(false);
    }

    private void chooseFirstLevel() {
        tvFirstLevel.setSelected(true);
        lineFirstLevel.setVisibility(View.VISIBLE);
        lineSecondLevel.setVisibility(View.GONE);
        tvSecondLevel.setSelected(false);
    }

    private void chooseSecondLevel() {
        tvFirstLevel.setSelected(false);
        lineSecondLevel.setVisibility(View.VISIBLE);
        lineFirstLevel.setVisibility(View.GONE);
        tvSecondLevel.setSelected(true);
    }

    /**
     * Either tab sets the level flag, redraws the rows from that level's list, and then moves the
     * underline, tab selection and scroll through tabChange.
     */
    @OnClick({R.id.address_tv_1, R.id.address_tv_2})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.address_tv_1:
                isSecondLevel = false;
                adapter.notifyDataSetChanged();
                tabChange();
                break;
            case R.id.address_tv_2:
                isSecondLevel = true;
                adapter.notifyDataSetChanged();
                tabChange();
                break;
        }
    }

    public void loadData(){
        if(listener != null){
            listener.onLoadData(new DataLoadCallback() {
                @Override
                public void callback(List<UISingleSelectionKeyValueBean> kvs) {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_address);
        // Binding must follow setContentView, because the views are looked up in the decor view
        // and are only there once the layout is set.
        ButterKnife.bind(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * Reads the dialog's fields directly, so any change to list, isSecondLevel or the positions
     * shows only after notifyDataSetChanged.
     */
    class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero when no list is set. On the second level it counts the children of the bean at
            // curFirstLevelPosition, so a chosen item with 3 children gives 3 rows.
            return list == null ? 0 : (isSecondLevel ? list.get(curFirstLevelPosition).getChildren().size() : list.size());
        }

        @Override
        public UISingleSelectionKeyValueBean getItem(int position) {
            return isSecondLevel ? list.get(curFirstLevelPosition).getChildren().get(position) : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its ViewHolder in its tag, which avoids inflating the layout
            // and looking up the views again for every row.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.address_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            UISingleSelectionKeyValueBean item = getItem(position);
            holder.textView.setText(item.getName());
            // Drawing the picked row also writes back to the dialog: on the second level it sets
            // the second tab text and curSecondLevel, and on the first level it sets
            // curFirstLevel.
            if (isSecondLevel) {
                if (curSecondLevelPosition == position) {
                    tvSecondLevel.setText(item.getName());
                    curSecondLevel = item;
                    holder.imgViewCheck.setVisibility(View.VISIBLE);
                    holder.textView.setSelected(true);
                } else {
                    holder.imgViewCheck.setVisibility(View.GONE);
                    holder.textView.setSelected(false);
                }
            } else {
                if (curFirstLevelPosition == position) {
                    curFirstLevel = item;
                    holder.imgViewCheck.setVisibility(View.VISIBLE);
                    holder.textView.setSelected(true);
                } else {
                    holder.imgViewCheck.setVisibility(View.GONE);
                    holder.textView.setSelected(false);
                }
            }
            return convertView;
        }

        class ViewHolder {

            @BindView(R.id.address_item_tv)
            TextView textView;
            @BindView(R.id.address_item_check)
            ImageView imgViewCheck;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A second-level tap is always final: it records the child, redraws the list, reports both
        // beans and dismisses.
        if (isSecondLevel) {
            curSecondLevel = list.get(curFirstLevelPosition).getChildren().get(position);
            curSecondLevelPosition = position;
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onKeyValueSelected(curFirstLevel, curSecondLevel);
            }
            dismiss();
        } else {
            curFirstLevel = list.get(position);
            List<UISingleSelectionKeyValueBean> children = curFirstLevel.getChildren();
            // A first-level item without children is a final pick. The listener gets null for the
            // second level, the second tab is hidden and the dialog dismisses, while the steps
            // below still update the tab text and the positions.
            if (children == null || children.size() == 0) {
                curSecondLevel = null;
                if (listener != null) {
                    listener.onKeyValueSelected(curFirstLevel, null);
                }
                tvSecondLevel.setVisibility(View.GONE);
                dismiss();
            } else {
                // Otherwise the dialog moves on to the children, and the second tab shows the
                // default prompt until a child is chosen.
                isSecondLevel = true;
                tvSecondLevel.setText(R.string.ask_address_street_default);
                tvSecondLevel.setVisibility(View.VISIBLE);
            }
            tvFirstLevel.setText(curFirstLevel.getName());
            curFirstLevelPosition = position;
            // A new first-level pick drops any earlier child pick. For example, tapping row 2
            // after a child at row 5 was chosen resets curSecondLevelPosition to -1.
            curSecondLevelPosition = -1;
            curSecondLevel = null;
            adapter.notifyDataSetChanged();
            tabChange();
        }

    }

    public void setList(List<UISingleSelectionKeyValueBean> list) {
        setList(list, null);
    }

    /**
     * The shorter overloads pass null for the missing defaults, which makes the tabs fall back to
     * string resources.
     */
    public void setList(List<UISingleSelectionKeyValueBean> list, String default1) {
        setList(list, default1, null);
    }

    public void setList(List<UISingleSelectionKeyValueBean> list, String default1, String default2) {
        this.list = list;
        // These flags come from the picks made before this call. They decide which default texts
        // are shown and which tab becomes active.
        boolean isFirstEmpty = curFirstLevel == null;
        boolean isSecondEmpty = curSecondLevel == null;
        if (isFirstEmpty) {
            if (default1 == null) {
                tvFirstLevel.setText(context.getString(R.string.ask_address_default));
            } else {
                tvFirstLevel.setText(default1);
            }
        }
        if (isSecondEmpty) {
            if (default2 == null) {
                tvSecondLevel.setText(context.getString(R.string.ask_address_street_default));
            } else {
                tvSecondLevel.setText(default2);
            }
            // The second tab is shown only once a first-level item has been picked.
            if (isFirstEmpty) {
                tvSecondLevel.setVisibility(View.GONE);
            } else {
                tvSecondLevel.setVisibility(View.VISIBLE);
            }
        }
        if (isFirstEmpty && isSecondEmpty) {
            chooseFirstLevel();
        } else if (!isFirstEmpty && isSecondEmpty) {
            // With only a first-level pick, the stored index is applied to the new list. If that
            // item has no children, the dialog stays on the first tab and hides the second;
            // otherwise it goes to the second level.
            List<UISingleSelectionKeyValueBean> children = list.get(curFirstLevelPosition).getChildren();
            if(children == null || children.size() == 0){
                chooseFirstLevel();
                tvSecondLevel.setVisibility(View.GONE);
            }else{
                isSecondLevel = true;
                chooseSecondLevel();
            }
        } else {
            // Both levels are picked, so the second tab becomes active and the first underline is
            // left unchanged.
            changeSecondLevelData();
        }
        // The adapter is created and attached on the first call only; later calls just refresh it.
        if (adapter == null) {
            adapter = new AddressAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the underlines and tab selection for the current level, then scrolls to that level's
     * picked row.
     */
    private void tabChange() {
        if (isSecondLevel) {
            lineFirstLevel.setVisibility(View.GONE);
            lineSecondLevel.setVisibility(View.VISIBLE);
            tvSecondLevel.setSelected(true);
            tvFirstLevel.setSelected(false);
            //scroll to selected position
            listView.smoothScrollToPosition(curSecondLevelPosition);
        } else {
            lineFirstLevel.setVisibility(View.VISIBLE);
            lineSecondLevel.setVisibility(View.GONE);
            tvSecondLevel.setSelected(false);
            tvFirstLevel.setSelected(true);
            //scroll to first level selected position
            listView.smoothScrollToPosition(curFirstLevelPosition);
        }
    }

    public void setListener(KeyValueDialogListener listener) {
        this.listener = listener;
    }

    private KeyValueDialogListener listener;

    /**
     * onKeyValueSelected receives the first-level bean and either its chosen child or null when
     * that bean has no children.
     */
    public interface KeyValueDialogListener {
        void onKeyValueSelected(UISingleSelectionKeyValueBean firstLevel, UISingleSelectionKeyValueBean secondLevel);

        void onLoadData(DataLoadCallback loadData);
    }

    public interface DataLoadCallback {
        void callback(List<UISingleSelectionKeyValueBean> kvs);
    }
}
