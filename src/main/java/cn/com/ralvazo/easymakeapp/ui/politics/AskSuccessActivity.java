package cn.com.ralvazo.easymakeapp.ui.politics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

/**
 * Shown after a question was sent: it gives the query code the reply can later be looked up with.
 * Leaving it, by "done" or back, returns RESULT_OK so the ask form starts empty again.
 */
public class AskSuccessActivity extends BaseActivity {

    static final String KEY_CODE = "code";

    /**
     * code: the query code the server gave the question (may be empty).
     */
    public static void startMe(String code, Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AskSuccessActivity.class);
        intent.putExtra(KEY_CODE, code);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_ask_success;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        String code = getIntent().getStringExtra(KEY_CODE);
        TextView tvCode = (TextView) findViewById(R.id.tv_query_code);
        if (TextUtils.isEmpty(code)) {
            tvCode.setVisibility(View.GONE);
        } else {
            tvCode.setText(getString(R.string.ask_success_query_code, code));
        }
        setResult(RESULT_OK);
    }

    public void clickDone(View view) {
        finish();
    }
}
