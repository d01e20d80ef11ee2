/*
 * Bottom dialog for picking an address in two levels, a section and then one of its streets, from
 * a list of UISingleSelectionBean. setAddress supplies the list and must run after the dialog has
 * been created by show or create, because it writes to views bound in onCreate. One ListView and
 * one AddressAdapter serve both levels: isStreet chooses which level is listed, and
 * curSectionPosition picks the section whose streets are shown. Choosing any street, or a section
 * without streets, reports the choice to the listener and dismisses; the chosen values stay in the
 * fields and shape the next setAddress call.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionBean;

import java.util.List;

public class AddressDialog extends Dialog implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_dialog_title)
    TextView mTvDialogTitle;
    @BindView(R.id.address_tv_1)
    TextView tvSection;
    @BindView(R.id.address_tv_2)
    TextView tvStreet;

    @BindView(R.id.address_listView)
    ListView listView;

    /**
     * Tab taps switch the list between sections and the current section's streets. setAddress
     * hides the street tab while no section has been chosen.
     */
    @OnClick({R.id.address_tv_1, R.id.address_tv_2})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.address_tv_1:
                isStreet = false;
                adapter.notifyDataSetChanged();
                tabChange();
                break;
            case R.id.address_tv_2:
                isStreet = true;
                adapter.notifyDataSetChanged();
                tabChange();
                break;
        }
    }

    @BindView(R.id.address_line1)
    View lineSection;
    @BindView(R.id.address_line2)
    View lineStreet;

    /**
     * False lists sections and true lists the chosen section's streets; the adapter reads it on
     * each refresh.
     */
    private boolean isStreet = false;

    private String title;

    /**
     * -1 means nothing has been chosen yet at that level.
     */
    private int curSectionPosition = -1;
    private String curSection;
    private int curStreetPosition = -1;
    private String curStreet;

    private Context context;
    private List<UISingleSelectionBean> listAddress;
    private AddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_address);
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(title)) {
            mTvDialogTitle.setText(title);
        }
        listView.setOnItemClickListener(this);
    }

    /**
     * Sizes the window to full width and content height, anchored to the bottom with no decor
     * padding, so the dialog runs along the lower edge.
     */
    public AddressDialog(@NonNull Context context, String title) {
        super(context, R.style.AddressDialog);

        this.title = title;

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);

        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isStreet) {
            // Indexes the street array of the section chosen earlier, since this branch lists only
            // that section's streets.
            curStreet = listAddress.get(curSectionPosition).getSecondLevel()[position];
            curStreetPosition = position;

            adapter.notifyDataSetChanged();

            if (listener != null)
                listener.onAddressSelected(curSection, curStreet);

            dismiss();
        } else {
            UISingleSelectionBean three = listAddress.get(position);
            curSection = three.getFirstLevel();
            // A section with no streets (a null or empty array) is final: it is reported with a
            // null street and the dialog closes. Otherwise the list switches to that section's
            // streets and the street tab shows its placeholder label.
            if (three.getSecondLevel() == null || three.getSecondLevel().length == 0) {
                curStreet = null;
                if (listener != null)
                    listener.onAddressSelected(curSection, null);

                tvStreet.setVisibility(View.GONE);
                dismiss();
            } else {
                isStreet = true;

                tvStreet.setText(R.string.ask_address_street_default);
                tvStreet.setVisibility(View.VISIBLE);
            }
            tvSection.setText(curSection);

            // These must be set before the refresh below, because the adapter reads its count and
            // items through curSectionPosition. The old street choice is cleared because it
            // belonged to another section.
            curSectionPosition = position;
            curStreetPosition = -1;
            curStreet = null;

            adapter.notifyDataSetChanged();
            tabChange();
        }
    }

    /**
     * Moves the underline and the selected state to the active tab and scrolls the list toward
     * that level's chosen row.
     */
    private void tabChange() {
        if (isStreet) {
            lineSection.setVisibility(View.GONE);
            lineStreet.setVisibility(View.VISIBLE);
            tvStreet.setSelected(true);
            tvSection.setSelected(false);
            listView.smoothScrollToPosition(curStreetPosition);
        } else {
            lineSection.setVisibility(View.VISIBLE);
            lineStreet.setVisibility(View.GONE);
            tvStreet.setSelected(false);
            tvSection.setSelected(true);
            listView.smoothScrollToPosition(curSectionPosition);
        }
    }

    public void setAddress(List<UISingleSelectionBean> threeList) {
        setAddress(threeList, null);
    }

    public void setAddress(List<UISingleSelectionBean> threeList, String defaultFirst) {
        setAddress(threeList, defaultFirst, null);
    }

    /**
     * curSection and curStreet hold an earlier choice made on this same dialog, so on the first
     * call both are empty. In that case both labels get defaults, either the given text or
     * resource strings, the street tab is hidden and the section tab is active.
     */
    public void setAddress(List<UISingleSelectionBean> threeList, String defaultFirst, String defaultSecond) {
        listAddress = threeList;

        boolean hasFirst = !TextUtils.isEmpty(curSection);
        boolean hasSecond = !TextUtils.isEmpty(curStreet);

        if (!hasFirst) {
            if (defaultFirst == null)
                tvSection.setText(context.getString(R.string.ask_address_default));
            else
                tvSection.setText(defaultFirst);
        }
        if (!hasSecond) {
            if (defaultSecond == null)
                tvStreet.setText(context.getString(R.string.ask_address_street_default));
            else
                tvStreet.setText(defaultSecond);
            if (!hasFirst)
                tvStreet.setVisibility(View.GONE);
            else
                tvStreet.setVisibility(View.VISIBLE);
        }

        if (!hasFirst && !hasSecond) { //都没有值，则都置为无效值
            chooseFirstLevel();
        } else if (hasFirst && !hasSecond) {
            // A remembered section is looked up again by its position, so the new list must keep
            // the same order. If that section has streets, the dialog reopens on the street list.
            UISingleSelectionBean three = listAddress.get(curSectionPosition);
            if (three.getSecondLevel() == null || three.getSecondLevel().length == 0) {
                chooseFirstLevel();
                tvStreet.setVisibility(View.GONE);
            } else {
                isStreet = true;
                chooseSecondLevel();
            }
        } else {
            // A street was chosen before, so only the street tab is highlighted and isStreet keeps
            // its value.
            changeSecondLevelData();
        }

        // The adapter is created on the first call and only refreshed after that.
        if (adapter == null) {
            adapter = new AddressAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void chooseFirstLevel() {
        tvSection.setSelected(true);
        lineSection.setVisibility(View.VISIBLE);
        lineStreet.setVisibility(View.GONE);
        tvStreet.setSelected(false);
    }

    private void chooseSecondLevel() {
        tvSection.setSelected(false);
        lineStreet.setVisibility(View.VISIBLE);
        lineSection.setVisibility(View.GONE);
        tvStreet.setSelected(true);
    }

    private void changeSecondLevelData() {
        lineStreet.setVisibility(View.VISIBLE);
        tvStreet.setSelected(true);
        tvSection.setSelected(false);
    }

    class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero until setAddress has run. In street mode it is the street count of the chosen
            // section, so 4 streets give 4 rows.
            return listAddress == null ? 0 : isStreet ? listAddress.get(curSectionPosition).getSecondLevel().length : listAddress.size();
        }

        @Override
        public String getItem(int position) {
            return isStreet ? listAddress.get(curSectionPosition).getSecondLevel()[position] : listAddress.get(position).getFirstLevel();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Besides drawing the row, binding the chosen row writes back to the dialog: in street
         * mode it sets the street tab label and curStreet, and in section mode it sets curSection.
         * Those values therefore follow the item text whenever that row is shown. Rows are
         * recycled through the ViewHolder kept in the view tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.address_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String address = getItem(position);
            holder.textView.setText(address);

            if (isStreet) {
                if (curStreetPosition == position) {
                    tvStreet.setText(address);
                    curStreet = address;
                    holder.imgViewCheck.setVisibility(View.VISIBLE);
                    holder.textView.setSelected(true);
                } else {
                    holder.imgViewCheck.setVisibility(View.GONE);
                    holder.textView.setSelected(false);
                }
            } else {
                if (curSectionPosition == position) {
                    curSection = address;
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

    /**
     * Optional; each call site checks it for null, so without a listener a choice only updates the
     * dialog.
     */
    private AddressDialogListener listener;

    public interface AddressDialogListener {
        /**
         * street is null when the chosen section has no streets.
         */
        void onAddressSelected(String section, String street);
    }

    public void setListener(AddressDialogListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.iv_close)
    public void close(View v) {
        this.dismiss();
    }
}
