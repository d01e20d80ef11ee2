/*
 * Lists the user's help records: a row of state buttons sits above a fragment area, and each
 * choice swaps in a VpMyHelpListFragment for that state. The volunteer type from the intent and
 * the chosen state go to the fragment as the "type" and "state" arguments. curPosition tells the
 * adapter which slot to use, so it must be updated before each swap.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.LinkedHashMap;
import java.util.Map;

public class VPMyHelpActivity extends BaseActivity{

    /**
     * These values serve both as button keys and as the "state" argument.
     */
    private static final int STATE_ALL = 0 ;               //全部
    private static final int STATE_PENDING = 1 ;           //待审核
    private static final int STATE_RECEIVED_ORDER = 2 ;    //已接单
    private static final int STATE_COMPLETED = 3 ;         //已结束

    @BindView(R.id.line_btn_group) LinearLayout mLineBtnGroup;
    ChangeFragmentStateAdapter adapter;
    /**
     * curPosition is the index of the checked button; volunteerType falls back to the personal
     * type when the intent has no "type".
     */
    int curPosition = 0, volunteerType;

    @Override protected int contentLayoutId() {
        return R.layout.activity_vp_my_help;
    }

    @Override protected void setupLayout(Bundle savedInstanceState) {
        adapter = new ChangeFragmentStateAdapter();
        volunteerType = getIntent().getIntExtra("type", VPHomeActivity.VOLUNTEER_TYPE_PERSONAL);
        initHorizontalBtns();
        // Matches checkedPos(0), so the first button and the all-state list start in step.
        changeFrag(STATE_ALL);
    }

    private void initHorizontalBtns() {
        // LinkedHashMap keeps insertion order, so the buttons appear as all, pending, received and
        // completed.
        Map<Object, String> dataMap = new LinkedHashMap<>();
        dataMap.put(STATE_ALL, getString(R.string.all));
        dataMap.put(STATE_PENDING, getString(R.string.pending));
        dataMap.put(STATE_RECEIVED_ORDER, getString(R.string.received_order));
        dataMap.put(STATE_COMPLETED, getString(R.string.completed));
        // Text size is passed in pixels, and the item and underline heights are cut to whole
        // pixels; for example, 42dp at density 2.0 gives 84.
        new ViewKits.Builder().layout(mLineBtnGroup)
                .checkedColorId(R.color.base_color)
                .unCheckColorId(R.color.minsheng_channel_normal_color)
                .dataMap(dataMap)
                .textSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()))
                .itemHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics()))
                .underlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()))
                .checkedPos(curPosition)
                .callback(new ViewKits.HorizontalBtnsCallback() {
                    // value is the map key, that is, the state int, and pos is its button index;
                    // curPosition is set first because changeFrag reads it.
                    @Override public void clickCallback(Object value, int pos) {
                        curPosition = pos;
                        changeFrag((int) value);
                    }
                }).build(this);
    }

    /**
     * 切换Fragment
     * @param state 不同的状态
     */
    private void changeFrag(int state) {
        // A new Bundle on each call gives each fragment its own arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("type", volunteerType);
        bundle.putInt("state", state);
        adapter.changeFragment(curPosition, R.id.frame_list, VpMyHelpListFragment.class, this, bundle);
    }
}
