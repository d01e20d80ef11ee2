/*
 * Search screen for volunteer activities. Typing toggles a clear button, and pressing the
 * keyboard's search action runs trySearchKeyword. The first non-empty search puts an activity-list
 * fragment into frame_list with the keywords as an argument. Later searches pass the new keywords
 * to that fragment. The adapter must be created in setupLayout before any search can run.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;
import cn.com.ralvazo.widget.tools.ViewKits;

public class VolunteerSearchActiveActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.et_keywords)
    EditText mEtKeywords;

    @BindView(R.id.iv_clean_edit)
    View mBtnClear;

    /**
     * Convenience launcher; the caller's activity is used both as context and to start the screen.
     */
    public static final void startMe(Activity activity) {
        activity.startActivity(new Intent(activity, VolunteerSearchActiveActivity.class));
    }

    @OnClick(R.id.iv_clean_edit)
    public void delTest(View view) {
        // Emptying the text fires onTextChanged, which then hides this clear button.
        mEtKeywords.setText("");
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_search_active;
    }

    @Override
    public boolean sbIsLight() {
        return true;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {

        // Created here because trySearchKeyword uses it; a search before setupLayout would hit a
        // null adapter.
        adapter = new ChangeFragmentStateAdapter();

        mEtKeywords.addTextChangedListener(this);
        mEtKeywords.setOnEditorActionListener(this);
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
        // The clear button is shown only while the field contains any text, whitespace included.
        mBtnClear.setVisibility(TextUtils.isEmpty(key) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String text = mEtKeywords.getText().toString().trim();
        // Only the search action triggers a query, but true is returned for every action, so all
        // editor actions are consumed here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            trySearchKeyword(text);
        }
        return true;
    }

    ChangeFragmentStateAdapter adapter;
    void trySearchKeyword(String keywords) {
        // The text arrives already trimmed, so input such as "   " becomes "" and only shows the
        // hint toast.
        if (TextUtils.isEmpty(keywords)) {
            DialogKits.get(this).showToast(R.string.please_type_search_text_hint);
        } else {
            ViewKits.hideSoftInput(this);

            FragmentManager fm = getSupportFragmentManager();
            // Looks for an already shown list fragment under its simple class name followed by 0.
            VolunteerAllActiveListFragment fgActive = (VolunteerAllActiveListFragment) fm.findFragmentByTag(VolunteerAllActiveListFragment.class.getSimpleName() + 0);
            // No fragment yet: a new one gets the keywords in its arguments under "keywords" and
            // is placed in frame_list at index 0; otherwise the existing fragment is told the new
            // keywords directly.
            if (fgActive == null) {
                fgActive = new VolunteerAllActiveListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("keywords", keywords);
                adapter.changeFragment(0, R.id.frame_list, fgActive, getSupportFragmentManager(), VolunteerAllActiveListFragment.class.getSimpleName(), bundle);
            } else {
                fgActive.setKeywords(keywords);
            }
        }
    }
}
