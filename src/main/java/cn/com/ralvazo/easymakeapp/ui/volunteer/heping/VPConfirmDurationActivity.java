/*
 * Lets the user confirm service duration for one activity by picking start and end times, a star
 * rating and, when opened from team management, a set of members, then passes these to the
 * sign-confirmation screen. setupLayout reads the activity id and the team flag from the intent
 * and loads the activity detail. onLoad stores that detail in the data binding and seeds both
 * times from the activity's own range. The binding is the state that the date popups, member
 * selection and clickNext read and write, and each click handler returns early until the detail
 * has loaded. When the sign screen returns OK, this screen finishes with OK as well.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.VpActivityConfirmDurationBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.BottomPopup;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPActive;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.wheelloop.DatePicker;

import java.util.ArrayList;
import java.util.Calendar;

public class VPConfirmDurationActivity extends BaseActivity {
    /**
     * Holds the loaded detail, the start and end Calendars, the selected member ids and the team
     * flag; it is set in setMyContentView.
     */
    VpActivityConfirmDurationBinding binding;

    String mActId;
    boolean mFormTeamManager;//是否从团队管理页面确认服务时长

    /**
     * Both overloads put the same two extras that setupLayout reads back, and the caller receives
     * the result under reqCode.
     */
    public static void startMe(Activity activity, String actId, boolean fromTeamManager, int reqCode) {
        Intent intent = new Intent(activity, VPConfirmDurationActivity.class);
        intent.putExtra("actId", actId);
        intent.putExtra("ftm", fromTeamManager);
        activity.startActivityForResult(intent, reqCode);
    }

    public static void startMe(Fragment fragment, String actId, boolean fromTeamManager, int reqCode) {
        Intent intent = new Intent(fragment.getContext(), VPConfirmDurationActivity.class);
        intent.putExtra("actId", actId);
        intent.putExtra("ftm", fromTeamManager);
        fragment.startActivityForResult(intent, reqCode);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: detail loaded, members
     * chosen (team mode only), a star above zero, start inside the activity range, end after
     * start, then network. For an activity from 09:00 to 17:00, a start of 08:30 is rejected and a
     * start of 17:00 passes because both bounds are inclusive. A start of 10:00 with an end of
     * 10:00 is rejected because the end must be strictly later.
     */
    public void clickNext(View btnNext) {
        if (binding.getActive() == null)
            return;

        if (mFormTeamManager) {
            if (binding.getMemberList().isEmpty()) {
                DialogKits.get(this).showToast("请选择成员");
                return;
            }
        }

        if (binding.rbConfirmDurationRate.getStar() <= 0) {
            DialogKits.get(this).showToast("请选择星级");
            return;
        }

        long startTime = binding.getStartTime().getTimeInMillis();
        if (startTime < binding.getActive().getActive().getStartTime() || startTime > binding.getActive().getActive().getEndTime()) {
            DialogKits.get(this).showToast("开始时间需在活动内");
            return;
        }

        if (binding.getEndTime().getTimeInMillis() <= startTime) {
            DialogKits.get(this).showToast("需求结束时间必须大于开始时间");
            return;
        }

        if (!CommonKits.checkNetWork(this))
            return;

        // Members are sent only in team mode and null otherwise; request code 1 is the one
        // onActivityResult waits for before closing this screen.
        VPActiveConfirmSignActivity.startMe(this, mFormTeamManager, mActId, binding.getStartTime().getTimeInMillis(), binding.getEndTime().getTimeInMillis(),
                mFormTeamManager ? binding.getMemberList() : null, binding.rbConfirmDurationRate.getStar(), 1);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.vp_activity_confirm_duration;
    }

    /**
     * The in-flight detail request, kept so onDestroy can cancel it; the callback clears it once
     * the request finishes.
     */
    ENCancelable request;

    void loadDetail() {
        DialogKits.get(this).showProgressDialog(null);
        request = EMVolunteerPeace.loadActionDetail(mActId, createCallback(new Callback<VPActive>() {
            @Override
            public void onComplete(VPActive vpActive, IError error) {
                request = null;
                DialogKits.get(VPConfirmDurationActivity.this).dismissProgress();
                // On an error or a null detail no active is set, so every click handler keeps
                // returning early.
                if (error == null && vpActive != null) {
                    onLoad(vpActive);
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 1 is the sign-confirmation screen, and its success is passed on to this
            // screen's own caller.
            if (requestCode == 1) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 2) {
                // Code 2 is member selection; a missing ids extra becomes an empty list, so
                // clickNext's isEmpty check still works.
                ArrayList<String> ids = data.getStringArrayListExtra("ids");
                if (ids == null)
                    ids = new ArrayList<>();
                binding.setMemberList(ids);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        super.onDestroy();
    }

    void onLoad(VPActive vpActive) {
        UIActiveDetail activeDetail = new UIActiveDetail(vpActive);
        binding.setActive(activeDetail);

        // Two separate Calendar instances, so that setting one time later does not move the other.
        Calendar currStart = Calendar.getInstance();
        Calendar currEnd = Calendar.getInstance();

        currStart.setTimeInMillis(vpActive.getStartTime());
        currEnd.setTimeInMillis(vpActive.getEndTime());
        binding.setStartTime(currStart);
        binding.setEndTime(currEnd);

        // Starts with no members; in team mode clickNext refuses to continue until selectMember
        // fills this list.
        binding.setMemberList(new ArrayList<String>());
    }

    void selectDate(final boolean startTime) {
        View vChoose = View.inflate(this, R.layout.layout_vol_select_date, null);
        final BottomPopup popup = new BottomPopup(this);
        popup.setContentView(vChoose);
        popup.show();
        if (popup != null) {
            final TextView tvDate = (TextView) vChoose.findViewById(R.id.tv_date);
            final DatePicker datePicker = (DatePicker) vChoose.findViewById(R.id.datepicker);
            TextView tvTitle = (TextView) vChoose.findViewById(R.id.tv_pupop_title);

            // The picker's days begin one month before the current value of the chosen field, and
            // the initial selection is the current value. For example, a current start of 15 March
            // 10:00 lists days from 15 February and opens at 15 March 10:00.
            Calendar limitStart = Calendar.getInstance();
            if (startTime) {
                tvTitle.setText("选择开始时间");
                limitStart.setTimeInMillis(binding.getStartTime().getTimeInMillis());
            } else {
                tvTitle.setText("选择结束时间");
                limitStart.setTimeInMillis(binding.getEndTime().getTimeInMillis());
            }

            // A separate Calendar copied from the field's value and edited by the picker; the
            // binding changes only on confirm, so cancel leaves the time as it was.
            final Calendar currSelect = Calendar.getInstance();
            currSelect.setTimeInMillis(limitStart.getTimeInMillis());
            limitStart.add(Calendar.MONTH, -1);

            datePicker.setStartDate(limitStart.get(Calendar.YEAR), limitStart.get(Calendar.MONTH) + 0, limitStart.get(Calendar.DAY_OF_MONTH),
                    limitStart.get(Calendar.HOUR_OF_DAY), currSelect.get(Calendar.MINUTE), 60,
                    currSelect.get(Calendar.YEAR), currSelect.get(Calendar.MONTH), currSelect.get(Calendar.DATE),
                    currSelect.get(Calendar.HOUR_OF_DAY), currSelect.get(Calendar.MINUTE));
            tvDate.setText(UIActiveDetail.formatSelectDate(currSelect));
            datePicker.setOnDateChangeListener(new DatePicker.OnDateChangeListener() {
                @Override
                public void onDateChange(DatePicker view, int year, int month, int dayOfMonth, int hour, int minute) {
                    // The month is stored exactly as the picker reports it, matching how
                    // currSelect's Calendar.MONTH value was passed in.
                    currSelect.set(Calendar.YEAR, year);
                    currSelect.set(Calendar.MONTH, month);
                    currSelect.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    currSelect.set(Calendar.HOUR_OF_DAY, hour);
                    currSelect.set(Calendar.MINUTE, minute);
                    tvDate.setText(UIActiveDetail.formatSelectDate(currSelect));
                }
            });
            vChoose.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            vChoose.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The binding receives currSelect itself, which is a fresh Calendar for each
                    // popup, so the next popup opens at the confirmed value.
                    popup.dismiss();
                    if (startTime)
                        binding.setStartTime(currSelect);
                    else
                        binding.setEndTime(currSelect);
                }
            });
        }
    }

    public void selectEndTime(View sender) {
        if (binding.getActive() == null)
            return;

        selectDate(false);
    }

    public void selectMember(View sender) {
        if (binding.getActive() == null)
            return;

        // Passes the current ids so the selection screen can show them; its result comes back
        // under code 2.
        VPSelectMemberActivity.startMe(this, mActId, binding.getMemberList(), 2);
    }

    public void selectStartTime(View sender) {
        if (binding.getActive() == null)
            return;

        selectDate(true);
    }

    @Override
    protected void setMyContentView() {
        // setupLayout and the click handlers all use binding, so it must be created here from the
        // same layout id.
        binding = DataBindingUtil.setContentView(this, contentLayoutId());
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mActId = getIntent().getStringExtra("actId");
        // Defaults to false, so without the extra the screen hides member selection and clickNext
        // sends null members.
        mFormTeamManager = getIntent().getBooleanExtra("ftm", false);
        binding.setIsTeam(mFormTeamManager);

        loadDetail();
        // On first creation the result defaults to cancelled, so leaving without a successful sign
        // reports RESULT_CANCELED.
        if (savedInstanceState == null) {
            setResult(RESULT_CANCELED);
        }
    }
}
