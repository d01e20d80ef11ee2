/*
 * Bottom-sheet form that collects a contact name and phone number and sends either a grab request
 * or an order-taking request for the help item helpId, chosen by demandType. The constructor sizes
 * and places the window. onCreate inflates the layout, binds it with ButterKnife, sets the title
 * from demandType, and shows the personal/team picker only for a team volunteer doing a grab.
 * orderDemand checks its inputs in order, URL-encodes the name, shows progress and calls
 * EMVolunteerPeace. On success it tells the optional listener and closes the dialog.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPHomeActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPItoHelpActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @description 志愿和平预约需求dialog
 */
public class OrderDemandDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.et_linkman)
    EditText mEtLinkman;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.line_volunteer_type)
    LinearLayout mLineVolunteerType;
    @BindView(R.id.line_personal)
    LinearLayout mLinePersonal;
    @BindView(R.id.line_team)
    LinearLayout mLineTeam;

    private BaseActivity activity;
    private String helpId;
    private VPItoHelpActivity.EnumDemandType demandType;
    /**
     * Compared against the VPHomeActivity VOLUNTEER_TYPE_* constants; it is the default type sent
     * with a grab.
     */
    private int volunteerType;

    /**
     * 预约监听
     */
    public interface OrderDemandListener {
        void operSuccess();
    }

    /**
     * Optional; when it is null, a successful request just closes the dialog.
     */
    OrderDemandListener orderDemandListener;


    public OrderDemandDialog(@NonNull BaseActivity activity, String helpId, int volunteerType,
                             VPItoHelpActivity.EnumDemandType demandType) {
        super(activity, R.style.MultiKeyValueDialog);
        // The window is set up in the constructor, before onCreate: no decor padding, full width,
        // height that wraps its content, and bottom gravity.
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);

        this.activity = activity;
        this.helpId = helpId;
        this.volunteerType = volunteerType;
        this.demandType = demandType;
    }


    @OnClick({R.id.line_personal, R.id.line_team})
    public void chooseVolunteerType(View view) {
        // The two rows act as exclusive toggles: tapping the unselected row selects it and clears
        // the other, and tapping the selected row does nothing. Neither row starts selected, and
        // once one is chosen it cannot be cleared.
        switch (view.getId()) {
            case R.id.line_personal:
                if (!view.isSelected()) {
                    mLineTeam.setSelected(false);
                    view.setSelected(true);
                }
                break;
            case R.id.line_team:
                if (!view.isSelected()) {
                    mLinePersonal.setSelected(false);
                    view.setSelected(true);
                }
                break;
        }
    }

    @OnClick(R.id.tv_cancel)
    public void close(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order_demand);
        ButterKnife.bind(this);
        // demandType.value() is a string resource id; the same id goes through getString for the
        // success toast.
        mTvTitle.setText(demandType.value());
        // The same team-and-GRAB test gates the picker here, the selection check in orderDemand,
        // and the type override before the request.
        if ((volunteerType == VPHomeActivity.VOLUNTEER_TYPE_TEAM) && demandType == VPItoHelpActivity.EnumDemandType.GRAB) {
            mLineVolunteerType.setVisibility(View.VISIBLE);
        } else {
            mLineVolunteerType.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_sure)
    void orderDemand(View view) {
        // The checks run in order (name, phone, then volunteer type for a team grab), and the
        // first failure shows its toast and stops.
        String linkman = mEtLinkman.getText().toString();
        if (TextUtils.isEmpty(linkman)) {
            DialogKits.get(activity).showToast(R.string.no_linkman_hint);
            return;
        }
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            DialogKits.get(activity).showToast(R.string.no_phone_hint);
            return;
        }

        //抢单时，志愿者类型为团队，且未选择时
        if (demandType == VPItoHelpActivity.EnumDemandType.GRAB && volunteerType == VPHomeActivity.VOLUNTEER_TYPE_TEAM && !mLinePersonal.isSelected() && !mLineTeam.isSelected()) {
            DialogKits.get(activity).showToast(R.string.no_choose_grab_type_hint);
            return;
        }

        // When the network check fails, the method returns before any progress dialog or request.
        if (!CommonKits.checkNetWork(activity)) {
            return;
        }

        // Starts from the dialog's own type. For a team grab, picking the personal row sends
        // VOLUNTEER_TYPE_PERSONAL and picking the team row sends VOLUNTEER_TYPE_TEAM.
        int txt_volunteerType = volunteerType;

        //抢单时，志愿者类型为团队
        if (volunteerType == VPHomeActivity.VOLUNTEER_TYPE_TEAM && demandType == VPItoHelpActivity.EnumDemandType.GRAB) {
            txt_volunteerType = mLinePersonal.isSelected() ? VPHomeActivity.VOLUNTEER_TYPE_PERSONAL : VPHomeActivity.VOLUNTEER_TYPE_TEAM;
        }

        String txt_linkman = linkman;
        try {
            // Only the name is URL-encoded; the phone is sent as typed. UTF-8 is a charset every
            // Java runtime must support, so the raw-name fallback in the catch is not reached in
            // practice.
            txt_linkman = URLEncoder.encode(linkman, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The progress dialog is shown before the branch, and each callback closes it first,
        // whether the request succeeded or failed.
        DialogKits.get(activity).showProgressDialog(null);
        if (demandType == VPItoHelpActivity.EnumDemandType.GRAB) {


            // A grab sends the resolved volunteer type, while order-taking sends no type.
            EMVolunteerPeace.orderDemand(helpId, txt_volunteerType, txt_linkman, phone, activity.createCallback(new Callback<Void>() {

                @Override
                public void onComplete(Void aVoid, IError iError) {
                    DialogKits.get(activity).dismissProgress();
                    if (iError != null) {
                        // On error the dialog stays open with the entered values, so the user can
                        // retry.
                        ErrorKits.showError(activity, iError, activity.getString(R.string.oper_failed_hint));
                        return;
                    }
                    // The toast joins the type's label and the success string, for example the
                    // grab label followed by the success text.
                    DialogKits.get(activity).showToast(activity.getString(demandType.value()) + activity.getString(R.string.success));
                    if (orderDemandListener != null) {
                        orderDemandListener.operSuccess();
                    }
                    dismiss();

                }
            }));
        } else if (demandType == VPItoHelpActivity.EnumDemandType.ORDER_TAKING) {
            EMVolunteerPeace.orderTaking(helpId, txt_linkman, phone, activity.createCallback(new Callback<Void>() {

                @Override
                public void onComplete(Void aVoid, IError iError) {
                    DialogKits.get(activity).dismissProgress();
                    if (iError != null) {
                        ErrorKits.showError(activity, iError, activity.getString(R.string.oper_failed_hint));
                        return;
                    }
                    DialogKits.get(activity).showToast(activity.getString(demandType.value()) + activity.getString(R.string.success));
                    if (orderDemandListener != null) {
                        orderDemandListener.operSuccess();
                    }
                    dismiss();
                }
            }));
        }
    }

    /**
     * Must be set before a request finishes to receive operSuccess.
     */
    public void setOrderDemandListener(OrderDemandListener orderDemandListener) {
        this.orderDemandListener = orderDemandListener;
    }
}
