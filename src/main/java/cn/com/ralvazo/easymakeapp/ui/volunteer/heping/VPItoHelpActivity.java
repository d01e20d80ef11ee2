/*
 * Hosts two lists and switches between them in one frame: position 0 shows VpItoHelpListFragment,
 * and any other position shows VpSuperiorUnitDispatchListFragment. The volunteer type from the
 * "type" extra decides whether the two-button switch bar is built. A personal volunteer gets no
 * bar and so only ever sees the first list. Every switch passes the type on to the fragment in a
 * Bundle.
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

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 和平志者我要帮助
 */
public class VPItoHelpActivity extends BaseActivity {
    /**
     * Missing extra defaults to personal, which hides the switch bar.
     */
    int volunteerType;
    ChangeFragmentStateAdapter adapter;

    /**
     * Shared by the switch bar and changeFrag; it is set before each switch so changeFrag picks
     * the right class.
     */
    int curPosition = 0;
    @BindView(R.id.line_btn_group)
    LinearLayout mLineBtnGroup;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_vp_ito_help;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        volunteerType = getIntent().getIntExtra("type", VPHomeActivity.VOLUNTEER_TYPE_PERSONAL);
        adapter = new ChangeFragmentStateAdapter();
        initHorizontalBtns();
        // Runs even with no bar, so a personal volunteer still gets list 0.
        changeFrag();
    }

    /**
     * 切换Fragment
     */
    private void changeFrag() {
        Class cls = null;
        switch (curPosition) {
            case 0:
                cls = VpItoHelpListFragment.class;
                break;
            default:
                cls = VpSuperiorUnitDispatchListFragment.class;
                break;
        }
        Bundle data = new Bundle();
        data.putInt("type", volunteerType);
        adapter.changeFragment(curPosition, R.id.frame_list, cls, VPItoHelpActivity.this, data);
    }

    /**
     * 设置上方两选项Button
     */
    private void initHorizontalBtns() {
        if (volunteerType == VPHomeActivity.VOLUNTEER_TYPE_PERSONAL) {
            //单人志愿者不显示按钮
            return;
        }
        // LinkedHashMap hands the entries to ViewKits in insertion order, keys 0 then 1, and each
        // key is the position passed back to clickCallback.
        Map<Object, String> btns = new LinkedHashMap<>();
        btns.put(0, getString(R.string.need_help_info));
        btns.put(1, getString(R.string.superior_unit_dispatch));
        // 14sp, 42dp and 2dp below are converted to pixels for the current display density.
        new ViewKits.Builder().
                layout(mLineBtnGroup).
                checkedColorId(R.color.base_color).
                unCheckColorId(R.color.minsheng_channel_normal_color).
                dataMap(btns).
                textSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())).
                itemHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, getResources().getDisplayMetrics())).
                underlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics())).
                checkedPos(curPosition).
                callback(new ViewKits.HorizontalBtnsCallback() {
                    @Override
                    public void clickCallback(Object value, int position) {
                        curPosition = position;
                        changeFrag();
                    }
                }).
                build(VPItoHelpActivity.this);
    }

    /**
     * 帮助需求类型
     */
    public enum EnumDemandType implements Serializable {
        /**
         * Each value is a string resource for the detail screen's action button; NULL carries 0,
         * and the detail screen hides the button area for it.
         */
        GRAB(R.string.grab),//抢单
        ORDER_TAKING(R.string.order_taking),//接单
        NULL(0);//无需要执行的操作

        private int value;

        EnumDemandType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

}
