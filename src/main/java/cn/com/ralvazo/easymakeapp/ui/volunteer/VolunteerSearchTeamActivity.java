/*
 * Search screen for volunteer teams that finds its views by id instead of using bindings. Typing
 * toggles the clear button. The keyboard's search action hands the team list a loader bound to the
 * trimmed keywords and reloads it, so each new search replaces the previous query.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.Team;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.List;

public class VolunteerSearchTeamActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * Assigned in setupLayout; any use before that sees null.
     */
    EditText mEtKeywords;

    VolunteerTeamListView mLvResult;

    View mBtnClear;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_search_team;
    }

    @Override
    public boolean sbIsLight() {
        return true;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mEtKeywords = ((EditText) findViewById(R.id.et_keywords));
        mBtnClear = findViewById(R.id.iv_clean_edit);
        mLvResult = ((VolunteerTeamListView) findViewById(R.id.lv_result));
        mEtKeywords.addTextChangedListener(this);
        mEtKeywords.setOnEditorActionListener(this);
        // Emptying the text fires onTextChanged, which then hides the clear button.
        mBtnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtKeywords.setText("");
            }
        });
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String key = mEtKeywords.getText().toString();
        // The button is visible for any non-empty text, even spaces only.
        mBtnClear.setVisibility(TextUtils.isEmpty(key) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String text = mEtKeywords.getText().toString().trim();
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            trySearchKeyword(text);
        }
        // Returns true for every editor action, search or not.
        return true;
    }

    void trySearchKeyword(final String keywords) {
        // Blank input such as "  " has been trimmed to "" and only produces a toast.
        if (TextUtils.isEmpty(keywords)) {
            DialogKits.get(this).showToast("请输入内容");
        } else {
            ViewKits.hideSoftInput(this);

            // The anonymous loader captures these keywords, so later page loads keep using this
            // query until another search installs a new loader.
            mLvResult.setLoader(new VolunteerTeamListView.TeamListLoader() {
                @Override
                public ENCancelable load(int page, Callback<List<Team>> callback) {
                    // Requests the given page with 10 teams per page, passing the list's callback
                    // through createCallback.
                    return EMVolunteer.searchTeamList(keywords, page, 10, createCallback(callback));
                }

                @Override
                public boolean supportMore() {
                    // Always true, so the list may ask for further pages after the first.
                    return true;
                }
            });
            // Reloads the list from the start with the newly installed loader.
            mLvResult.reload();
        }
    }
}
