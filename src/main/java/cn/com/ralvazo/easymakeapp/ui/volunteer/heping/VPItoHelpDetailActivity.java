/*
 * Shows one help demand loaded by its id and offers an action button to grab it or take it.
 * startMe rejects an empty id, then opens this screen from a fragment for a result. The layout is
 * set through data binding in setMyContentView, which is why contentLayoutId returns 0. initData
 * must run before the load, because it sets the helpId the load uses. A success in
 * OrderDemandDialog returns RESULT_OK to the fragment.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.ActivityVpItoHelpDetailBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.OrderDemandDialog;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandDetailRespose.DemandDetailResult;

/**
 * 需求详情
 */
public class VPItoHelpDetailActivity extends BaseActivity {
    /**
     * Extra key for the EnumDemandType, sent as a Serializable.
     */
    public static final String KEY_DEMAND_TYPE = "demandType";
    public static final int REQUEST_ORDER = 1;

    private ActivityVpItoHelpDetailBinding binding;

    private String helpId;
    private VPItoHelpActivity.EnumDemandType demandType;
    private int volunteerType;

    private RelativeLayout mRelaSubmit;
    private Button mBtnSubmit;

    public static final void startMe(BaseFragment fragment, String helpId, VPItoHelpActivity.EnumDemandType type, int volunteerType) {
        // Fails at once on a null or empty id instead of opening a screen that would load nothing.
        if (TextUtils.isEmpty(helpId)) {
            throw new RuntimeException("helpId不能为空");
        }
        Intent intent = new Intent(fragment.getActivity(), VPItoHelpDetailActivity.class);
        intent.putExtra("helpId", helpId);
        intent.putExtra(KEY_DEMAND_TYPE, type);
        intent.putExtra("type", volunteerType);
        // The fragment, not its activity, starts this screen, so the result comes back to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, REQUEST_ORDER);
    }

    @Override
    protected int contentLayoutId() {
        // 0 here because setMyContentView sets the layout through DataBindingUtil.
        return 0;
    }

    @Override
    protected void setMyContentView() {
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_vp_ito_help_detail);
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        initData();
        DialogKits.get(this).showProgressDialog(null);
        EMVolunteerPeace.loadDemandDetail(helpId, createCallback(new Callback<DemandDetailResult>() {
            @Override
            public void onComplete(DemandDetailResult result, IError error) {
                DialogKits.get(VPItoHelpDetailActivity.this).dismissProgress();
                if (error != null) {
                    ErrorKits.showError(VPItoHelpDetailActivity.this, error, getString(R.string.err_not_network));
                } else {
                    // The loaded result is handed to the binding, and the layout fills its views
                    // from it.
                    binding.setDetail(result);
                }
            }
        }));
    }

    private void initData() {
        Intent intent = getIntent();
        helpId = intent.getStringExtra("helpId");
        volunteerType = intent.getIntExtra("type", VPHomeActivity.VOLUNTEER_TYPE_PERSONAL);
        // If the extra is missing, demandType is null, none of the branches below match and the
        // button keeps its layout text.
        demandType = (VPItoHelpActivity.EnumDemandType) intent.getSerializableExtra(KEY_DEMAND_TYPE);

        mRelaSubmit = (RelativeLayout) findViewById(R.id.rela_submit);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        if (demandType == VPItoHelpActivity.EnumDemandType.GRAB) {
            mBtnSubmit.setText(R.string.grab);
        } else if (demandType == VPItoHelpActivity.EnumDemandType.ORDER_TAKING) {
            mBtnSubmit.setText(R.string.order_taking);
        } else if (demandType == VPItoHelpActivity.EnumDemandType.NULL) {
            // NULL means no action is available, so the whole submit area is hidden.
            mRelaSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * 设置接单或抢单
     */
    public void submit(View view) {
        // The dialog receives the id, the volunteer type and the demand type and performs the grab
        // or take itself.
        OrderDemandDialog dialog = new OrderDemandDialog(this, helpId, volunteerType, demandType);
        dialog.setOrderDemandListener(new OrderDemandDialog.OrderDemandListener() {
            @Override
            public void operSuccess() {
                // Signals the fragment that the demand changed before this screen closes.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        dialog.show();
    }
}
