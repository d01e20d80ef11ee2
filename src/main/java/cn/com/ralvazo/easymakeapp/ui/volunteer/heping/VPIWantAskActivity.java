/*
 * A form for posting a question with a title, a category and a body. On the first tap, the
 * category list is loaded through EMVolunteerPeace, turned into selection beans and cached in
 * curResultList, which is then handed to MultiChooseDataActivity. The chosen result comes back
 * through onActivityResult: it replaces the cache and is written into mTvCategory. submit
 * validates the form, URL-encodes the text and sends it with addTopic. On success it returns
 * RESULT_OK to the caller that opened the screen through startMe.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.MultiChooseDataActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.CategoryListResponse.CategoryListResult;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 和平志者我要问
 */
public class VPIWantAskActivity extends BaseActivity {
    public static final int REQUEST_CHOOSE_CATEGORY = 1;//请求码，跳转分类选择列表

    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.et_ask_info)
    EditText mEtAskInfo;

    /**
     * Null until the first successful load; after a selection it holds the returned list, so the
     * earlier checks are shown again when the chooser reopens.
     */
    private List<UISingleSelectionKeyValueBean> curResultList;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_i_want_ask;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
    }

    /**
     * 点击按钮_返回
     */
    @OnClick(R.id.iv_back)
    public void back(View view) {
        onBackPressed();
    }

    /**
     * 点击按钮_选择分类
     */
    @OnClick(R.id.line_category)
    public void chooseCategory(View view) {
        // After a failed load the cache stays null, so the next tap retries the request.
        if (curResultList == null) {
            DialogKits.get(this).showProgressDialog(null);
            EMVolunteerPeace.loadCategoryList(createCallback(new Callback<List<CategoryListResult>>() {
                @Override
                public void onComplete(List<CategoryListResult> result, IError error) {
                    DialogKits.get(VPIWantAskActivity.this).dismissProgress();
                    if (error != null) {
                        ErrorKits.showError(VPIWantAskActivity.this, error, getString(R.string.err_not_network));
                    } else {
                        // Each category maps to a bean holding its name as the label and its id as
                        // the value.
                        curResultList = new ArrayList<>();//用于保存选择数据
                        for (CategoryListResult r : result) {
                            UISingleSelectionKeyValueBean bean =
                                    new UISingleSelectionKeyValueBean(r.getCategoryName(), r.getCategoryId());
                            curResultList.add(bean);
                        }
                        MultiChooseDataActivity.startMe(VPIWantAskActivity.this, curResultList, 1, REQUEST_CHOOSE_CATEGORY);
                    }
                }
            }));
        } else {
            MultiChooseDataActivity.startMe(this, curResultList, 1, REQUEST_CHOOSE_CATEGORY);
        }
    }

    /**
     * 点击按钮_提交
     */
    @OnClick(R.id.btn_submit)
    public void submit(View view) {
        // Checks run in this order, and the first that fails shows its toast and stops the submit:
        // title, body, category, then network.
        String title = mEtTitle.getText().toString().trim();//标题
        if (TextUtils.isEmpty(title)) {
            DialogKits.get(this).showToast(R.string.no_ask_title_hint);
            return;
        }

        String info = mEtAskInfo.getText().toString().trim();//询问的具体内容
        if (TextUtils.isEmpty(info)) {
            DialogKits.get(this).showToast(R.string.no_ask_info_hint);
            return;
        }

        // The category is checked by the text of mTvCategory, which stays empty until a selection
        // has been made.
        if (TextUtils.isEmpty(mTvCategory.getText().toString())) {
            DialogKits.get(this).showToast(R.string.no_category_hint);
            return;
        }

        if (!CommonKits.checkNetWork(this)) {//无网络情况
            return;
        }

        String ip = DeviceUtils.getIP(this);

        // Both fields are encoded as UTF-8 before sending, so "a b" becomes "a+b"; if encoding
        // throws, the raw text is sent instead.
        try {
            //标题和询问信息使用URLEncoder编码
            title = URLEncoder.encode(title, "utf-8");
            info = URLEncoder.encode(info, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        DialogKits.get(this).showProgressDialog(null);
        // The category id is read from the tag of mTvCategory, not from its shown text.
        EMVolunteerPeace.addTopic(title, mTvCategory.getTag().toString(), info, ip,
                createCallback(new Callback<Void>() {
                    @Override
                    public void onComplete(Void result, IError error) {
                        DialogKits.get(VPIWantAskActivity.this).dismissProgress();
                        if (error != null) {
                            ErrorKits.showError(VPIWantAskActivity.this, error, getString(R.string.err_not_network));
                        } else {
                            DialogKits.get(VPIWantAskActivity.this).showToast(R.string.submit_form_success_hint);
                            // RESULT_OK tells the screen that opened this one that a topic was
                            // added.
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                }));
    }

    /**
     * 跳转Activity回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHOOSE_CATEGORY:
                // Intent data is read only on RESULT_OK; other result codes leave the cache and
                // the category view unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    String json = data.getStringExtra("resultList");
                    curResultList = UISingleSelectionKeyValueBean.jsonConvertToList(json);
                    MultiChooseDataActivity.setCheckedMultiData(curResultList, mTvCategory);
                }
                break;
        }
    }

    /**
     * 启动页面方法
     */
    public static final void startMe(Activity ac, int requestCode) {
        Intent intent = new Intent(ac, VPIWantAskActivity.class);
        // Opened for a result, so the caller gets RESULT_OK after a successful submit.
        ac.startActivityForResult(intent, requestCode);
    }
}
