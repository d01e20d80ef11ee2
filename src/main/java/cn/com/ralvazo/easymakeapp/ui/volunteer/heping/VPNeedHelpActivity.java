/*
 * Collects a help request through a form: the click handlers open pickers for age range,
 * department, duration, gender and start time, and each picker stores its choice on the data
 * binding. clickSubmit reads those bound values plus four text fields, checks them in a fixed
 * order and publishes the request. The binding is the state the pickers and submit share, and
 * nothing is sent until every required value is set. The department and duration dialogs are
 * created once and keep cached option lists, while the age and start-time popups are rebuilt on
 * every click.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.ActivityVpNeedHelpBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.BottomPopup;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.IDialog;
import cn.com.ralvazo.easymakeapp.view.dialog.IDialogCancelCallback;
import cn.com.ralvazo.easymakeapp.view.dialog.KeyValueMultiLevelDialog;
import cn.com.ralvazo.easymakeapp.view.dialog.MenuItem;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDept;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.PublishDemandRequest;
import cn.com.ralvazo.widget.tools.ViewKits;
import cn.com.ralvazo.widget.wheelloop.DatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交求助信息
 */
public class VPNeedHelpActivity extends BaseActivity {

    /**
     * Step between duration options in milliseconds: 1800 * 1000 = 1,800,000 ms, which is 30
     * minutes.
     */
    static final long DURATION_STEP = 1800 * 1000;

    ActivityVpNeedHelpBinding binding;
    KeyValueMultiLevelDialog deptDialog;
    KeyValueMultiLevelDialog durationDialog;
    /**
     * Duration options, built on the first load and reused by every later showing of
     * durationDialog.
     */
    List<UISingleSelectionKeyValueBean> durationList;
    /**
     * Department options keyed by parent id; once a level loads successfully it is served from
     * here and not fetched again.
     */
    Map<String, List<UISingleSelectionKeyValueBean>> deptValueListMap = new HashMap<>();

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_vp_need_help;
    }

    @Override
    protected void setMyContentView() {
        binding = DataBindingUtil.setContentView(this, contentLayoutId());
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {

    }

    /**
     * Shows a bottom popup for the age range, prefilled from the bound Age. Confirming checks the
     * input and writes it into that Age, and creates and binds a new Age if none exists.
     */
    public void clickAge(View view) {
        ViewKits.hideSoftInput(this);
        View dv = View.inflate(this, R.layout.vp_dialog_select_age, null);
        final BottomPopup popup = new BottomPopup(this);
        popup.setContentView(dv);
        popup.show();

        final EditText etMin = (EditText) dv.findViewById(R.id.et_min);
        final EditText etMax = (EditText) dv.findViewById(R.id.et_max);

        final CheckBox cb = (CheckBox) dv.findViewById(R.id.cb);

        // With no Age bound yet, the checkbox and fields keep their layout defaults.
        Age age = binding.getAge();
        if (age != null) {
            if (age.noLimit.get()) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
                etMin.setText(String.valueOf(age.minAge.get()));
                etMax.setText(String.valueOf(age.maxAge.get()));
            }
        }

        dv.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        dv.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Age age = binding.getAge();

                // No limit is stored as noLimit true with both bounds 0, so submit sends age(0,
                // 0).
                if (cb.isChecked()) {
                    if (age == null) {
                        age = new Age();
                        binding.setAge(age);
                    }
                    age.noLimit.set(true);
                    age.minAge.set(0);
                    age.maxAge.set(0);
                } else {

                    String minAgeStr = etMin.getText().toString().trim();
                    String maxAgeStr = etMax.getText().toString().trim();

                    int minAge, maxAge;

                    // Empty or non-numeric text throws NumberFormatException, so the toast appears
                    // and the popup stays open.
                    try {
                        minAge = Integer.valueOf(minAgeStr);
                    } catch (NumberFormatException e) {
                        DialogKits.get(VPNeedHelpActivity.this).showToast("请输入最小年龄");
                        return;
                    }

                    try {
                        maxAge = Integer.valueOf(maxAgeStr);
                    } catch (NumberFormatException e) {
                        DialogKits.get(VPNeedHelpActivity.this).showToast("请输入最大年龄");
                        return;
                    }

                    // The checks run in this order and the first failure picks the message: "0"
                    // hits the non-zero check, "5" hits the 10-99 range check, and min 40 with max
                    // 30 passes both but fails the last check.
                    if (minAge <= 0 || maxAge <= 0) {
                        DialogKits.get(VPNeedHelpActivity.this).showToast("请输入非0正整数");
                        return;
                    }
                    if (minAge < 10 || minAge > 99 || maxAge < 10 || maxAge > 99) {
                        DialogKits.get(VPNeedHelpActivity.this).showToast("请输入10-99");
                        return;
                    }
                    if (maxAge < minAge) {
                        DialogKits.get(VPNeedHelpActivity.this).showToast("年龄段不合法");
                        return;
                    }

                    if (age == null) {
                        age = new Age();
                        binding.setAge(age);
                    }
                    age.maxAge.set(maxAge);
                    age.minAge.set(minAge);
                    age.noLimit.set(false);

                }

                // Reached only when the input was accepted; every rejection returns early and
                // leaves the popup open.
                popup.dismiss();
            }
        });
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    /**
     * Opens the two-level department picker. Reusing deptDialog keeps its listener and cached
     * lists, and the early return keeps an open dialog from being shown again.
     */
    public void clickDept(View view) {
        ViewKits.hideSoftInput(this);
        if (deptDialog == null) {
            deptDialog = new KeyValueMultiLevelDialog(this, "求助所属地");
            deptDialog.setMaxLevel(2);
            deptDialog.setListener(new KeyValueMultiLevelDialog.KeyValueDialogListener() {
                @Override
                public void onKeyValueSelected(List<UISingleSelectionKeyValueBean> list) {
                    // The first entry is the upper level and is bound as jie, the second is bound
                    // as qu. The casts rely on every item coming from onLoadData as a DeptValue,
                    // and a list with fewer than two entries changes nothing.
                    if (list.size() >= 2) {
                        binding.setJie(((DeptValue) list.get(0)).dept);
                        binding.setQu(((DeptValue) list.get(1)).dept);
                    }
                }

                @Override
                public void onLoadData(String s, final KeyValueMultiLevelDialog.DataLoadCallback callback) {
                    // a null parent means the top-level department
                    final String deptId = s == null ? "1001000000000000" : s;
                    // A parent that was loaded before is answered from the cache without a
                    // request.
                    if (deptValueListMap.containsKey(deptId)) {
                        callback.callback(deptValueListMap.get(deptId));
                    } else {
                        String parentId = "1001000000000000";
                        if (s != null) {
                            parentId = s;
                        }
                        EMVolunteerPeace.loadDeptList(parentId, "1", createCallback(new Callback<List<VPDept>>() {
                            @Override
                            public void onComplete(List<VPDept> result, IError error) {
                                if (callback != null) {
                                    // Only successful loads are cached, and a null result is
                                    // stored as an empty list. On error nothing is stored, so the
                                    // next request for this parent goes to the server again.
                                    if (error == null) {
                                        List<UISingleSelectionKeyValueBean> list = new ArrayList<UISingleSelectionKeyValueBean>();
                                        if (result != null) {
                                            for (VPDept dept : result) {
                                                list.add(new DeptValue(dept));
                                            }
                                        }
                                        deptValueListMap.put(deptId, list);
                                        callback.callback(list);
                                    } else {
                                        callback.error(error);
                                    }
                                }
                            }
                        }));
                    }
                }
            });
        } else if (deptDialog.isShowing()) {
            return;
        }
        deptDialog.show();
    }

    /**
     * Opens the single-level duration picker, which is reused after the first call in the same way
     * as the department dialog.
     */
    public void clickDuration(View view) {
        ViewKits.hideSoftInput(this);
        if (durationDialog == null) {
            durationDialog = new KeyValueMultiLevelDialog(this, "求助时长");
            durationDialog.setMaxLevel(1);
            durationDialog.setListener(new KeyValueMultiLevelDialog.KeyValueDialogListener() {
                @Override
                public void onKeyValueSelected(List<UISingleSelectionKeyValueBean> list) {
                    if (!list.isEmpty()) {
                        // The option value is the duration in milliseconds as text, so it parses
                        // straight back. For example, the third option stores 5,400,000 (90
                        // minutes).
                        long s = Long.valueOf(list.get(0).getValue());
                        binding.setDuration(s);
                    }
                }

                @Override
                public void onLoadData(String s, KeyValueMultiLevelDialog.DataLoadCallback callback) {
                    if (durationList != null) {
                        callback.callback(durationList);
                    } else {
                        if (callback != null) {
                            ArrayList<UISingleSelectionKeyValueBean> list = new ArrayList<UISingleSelectionKeyValueBean>();
                            // Builds twelve options from one to twelve steps: 30 minutes up to 12
                            // * 1,800,000 = 21,600,000 ms, which is 6 hours. Each label is
                            // formatted by VolunteerKits and each value is the raw millisecond
                            // count.
                            for (int i = 0; i < 12; i++) {
                                long duration = DURATION_STEP * (i + 1);
                                list.add(new UISingleSelectionKeyValueBean(VolunteerKits.formatDuration(duration), String.valueOf(duration)));
                            }
                            durationList = list;
                            callback.callback(list);
                        }
                    }
                }
            });
        } else if (durationDialog.isShowing()) {
            return;
        }
        durationDialog.show();
    }

    /**
     * Bound sex codes are 1 for "男", 2 for "女" and 0 for "不限". Cancelling keeps any earlier
     * choice, or null if there was none, and submit only sends sex when it is non-null.
     */
    public void clickGender(View view) {
        ViewKits.hideSoftInput(this);
        DialogKits.get(this).showMenu(null, new MenuItem("男", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.setSex(1);
            }
        }), new MenuItem("女", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.setSex(2);
            }
        }), new MenuItem("不限", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.setSex(0);
            }
        })).setCancelCallback(new IDialogCancelCallback() {
            @Override
            public void onCancel(IDialog iDialog) {

            }
        });
    }

    /**
     * Shows a date-time picker in a bottom popup. Edits go to a local Calendar copied from the
     * bound start time, so cancelling leaves the bound value untouched, and confirming binds that
     * copy.
     */
    public void clickStartTime(View view) {
        ViewKits.hideSoftInput(this);
        View dv = View.inflate(this, R.layout.layout_vol_select_date, null);
        final BottomPopup popup = new BottomPopup(this);
        popup.setContentView(dv);
        popup.show();
        if (popup != null) {
            final TextView tvDate = (TextView) dv.findViewById(R.id.tv_date);
            final DatePicker picker = (DatePicker) dv.findViewById(R.id.datepicker);

            final Calendar now = Calendar.getInstance();
            final Calendar calendar = Calendar.getInstance();

            Calendar cal = binding.getStartTime();

            // Without a previous choice the picker starts 30 minutes from now, for example 14:40
            // when opened at 14:10.
            if (cal != null) {
                calendar.setTimeInMillis(cal.getTimeInMillis());
            } else {
                calendar.setTimeInMillis(now.getTimeInMillis());
                calendar.add(Calendar.MINUTE, 30);
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            tvDate.setText(format.format(calendar.getTime()));

            // The trailing five arguments set the initially selected date and time from calendar.
            picker.setStartDate(
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH),
                    now.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    100,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE));
            tvDate.setText(UIActiveDetail.formatSelectDate(calendar));
            // Each wheel change rewrites all five fields of calendar and refreshes the label, so
            // calendar matches what is shown.
            picker.setOnDateChangeListener(new DatePicker.OnDateChangeListener() {
                @Override
                public void onDateChange(DatePicker picker, int year, int month, int day, int hour, int minute) {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    tvDate.setText(UIActiveDetail.formatSelectDate(calendar));
                }
            });
            dv.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            dv.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup.dismiss();
                    binding.setStartTime(calendar);
                }
            });
        }
    }

    /**
     * Checks the fields in a fixed order and shows only the first problem: phone, title, address,
     * description, start time, duration, then department. Only qu is checked because the
     * department listener sets jie and qu together.
     */
    public void clickSubmit(View view) {
        String phone = binding.etPhone.getText().toString().trim();
        String title = binding.etTitle.getText().toString().trim();
        String address = binding.etAddress.getText().toString().trim();
        String des = binding.etDes.getText().toString();

        if (!CommonKits.checkPhone(phone)) {
            DialogKits.get(this).showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(title)) {
            DialogKits.get(this).showToast("请填写求助标题");
        } else if (TextUtils.isEmpty(address)) {
            DialogKits.get(this).showToast("请填写求助地点");
        } else if (TextUtils.isEmpty(des)) {
            DialogKits.get(this).showToast("请填写求助描述");
        } else if (binding.getStartTime() == null) {
            DialogKits.get(this).showToast("请选择求助开始");
        } else if (binding.getDuration() == null) {
            DialogKits.get(this).showToast("请选择求助时长");
        } else if (binding.getQu() == null) {
            DialogKits.get(this).showToast("请选择求助所属地");
        } else {
            // Without network nothing is sent here and the button stays enabled.
            if (CommonKits.checkNetWork(this)) {
                // The button is disabled while the request runs so repeated taps can't publish
                // twice. It is enabled again only on failure, because success finishes the
                // activity.
                binding.tvSubmit.setEnabled(false);
                ViewKits.hideSoftInput(this);

                PublishDemandRequest.Builder builder = new PublishDemandRequest.Builder();
                builder.phone(phone)
                        .title(title)
                        .address(address)
                        .des(des)
                        .dept(binding.getQu().getDeptId())
                        .startTime(binding.getStartTime().getTimeInMillis())
                        .duration(binding.getDuration());

                // Age and sex are optional; when they are absent they are left off the request.
                Age age = binding.getAge();
                if (age != null) {
                    builder.age(age.minAge.get(), age.maxAge.get());
                }

                if (binding.getSex() != null) {
                    builder.sex(binding.getSex());
                }

                DialogKits.get(this).showProgressDialog(null);
                EMVolunteerPeace.publishDemand(builder, createCallback(new Callback<Void>() {
                    @Override
                    public void onComplete(Void result, IError error) {
                        DialogKits.get(VPNeedHelpActivity.this).dismissProgress();
                        if (error == null) {
                            DialogKits.get(VPNeedHelpActivity.this).showToast("提交成功");
                            finish();
                        } else {
                            binding.tvSubmit.setEnabled(true);
                            ErrorKits.showResultError(VPNeedHelpActivity.this, error, "操作失败，请稍后重试");
                        }
                    }
                }));
            }
        }
    }

    /**
     * Observable fields let the layout bindings update when the age popup changes them in place.
     * minAge and maxAge are 0 whenever noLimit is set to true.
     */
    public static class Age {
        public ObservableInt minAge = new ObservableInt();
        public ObservableInt maxAge = new ObservableInt();
        public ObservableBoolean noLimit = new ObservableBoolean();
    }

    /**
     * Wraps a VPDept as a picker item with its name as the label and its department id as the
     * value. It keeps the VPDept so the selection listener can bind it directly.
     */
    class DeptValue extends UISingleSelectionKeyValueBean {
        VPDept dept;

        public DeptValue(VPDept dept) {
            super(dept.getName(), dept.getDeptId());
            this.dept = dept;
        }
    }
}
