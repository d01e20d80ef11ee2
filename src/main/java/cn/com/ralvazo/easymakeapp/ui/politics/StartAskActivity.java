/*
 * Hosts a two-tab screen in which a button group switches one frame between StartAskFragment
 * (position 0) and NewestCommentFragment (position 1). Each fragment is given a bundle with the
 * channel and section ids read from the launching intent. The click callback records the tab in
 * curPosition and calls initFrame, which swaps the frame through a lazily created
 * ChangeFragmentStateAdapter. When a submission comes back with
 * StartAskFragment.REQUEST_CODE_COMMIT, the ask fragment is removed and the current tab is shown
 * again.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.widget.EnableSimpleChangeBtnGroup;
import cn.com.ralvazo.widget.callback.BtnGroupClickCallback;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;

public class StartAskActivity extends BaseActivity {

    @BindView(R.id.escbg_start_ask)
    EnableSimpleChangeBtnGroup mEscbgStartAsk;
    private  String[] btnId;
    private String sectionId;
    private  String[] btnText;
    private  String channelId;
    private Bundle bundle;
    /**
     * Index of the selected tab. It stays 0 until the button group reports a click, and initFrame
     * reads it to pick the fragment.
     */
    private int curPosition;
    private ChangeFragmentStateAdapter changeFragmentStateAdapter;
    @Override
    protected int contentLayoutId() {
        return R.layout.activity_start_ask;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        // initBasicData runs on every creation, so the bundle and the button group callback exist
        // again after recreation. initFrame runs only on a fresh start, which leaves any restored
        // frame in place.
        initBasicData();
        if(savedInstanceState == null)
            initFrame();
    }

    private void initBasicData()
    {
        Intent intent = getIntent();
        channelId = intent.getStringExtra("channel_id");
        sectionId = intent.getStringExtra("section_id");
            bundle= new Bundle();
        bundle.putString("channel_id",channelId);
        bundle.putString("section_id",sectionId);
        // btnId and btnText are parallel two-entry arrays, and the label indexes 0 (ask) and 1
        // (all questions) match the cases in initFrame.
        btnId = new String[]{"",""};
        btnText = new String[]{this.getString(R.string.ask_question),this.getString(R.string.all_questions)};
        EnableSimpleChangeBtnGroup.Builder builder = new EnableSimpleChangeBtnGroup.Builder(this,btnText,btnId);
        mEscbgStartAsk.initBtnGroupLayout(builder,new BtnGroupClickCallback(){

            @Override
            public void afterClick(int position) {
                curPosition = position;
                initFrame();

            }
        });

    }
    private void initFrame()
    {
        // The adapter is created lazily both here and in onActivityResult, because after
        // recreation initFrame is skipped and the result callback may be the first code to need
        // it.
        if(changeFragmentStateAdapter == null)
            changeFragmentStateAdapter = new ChangeFragmentStateAdapter();
        switch(curPosition) {
            case 0:
                changeFragmentStateAdapter.changeFragment(this.curPosition, R.id.frame_start_ask, StartAskFragment.class, StartAskActivity.this, bundle);
                break;

            case 1:
                changeFragmentStateAdapter.changeFragment(this.curPosition, R.id.frame_start_ask, NewestCommentFragment.class, StartAskActivity.this, bundle);
                break;
            default:break;

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            // Any result code for this request starts the reset: the ask fragment is removed, then
            // initFrame shows the fragment for curPosition again.
            case StartAskFragment.REQUEST_CODE_COMMIT:
                if(changeFragmentStateAdapter == null)
                    changeFragmentStateAdapter = new ChangeFragmentStateAdapter();
                changeFragmentStateAdapter.removeFragment(StartAskFragment.class,StartAskActivity.this);
                initFrame();
                break;
        }
    }
    @OnClick({R.id.iv_ab_back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_ab_back:
                onBackPressed();
                break;
        }

    }
}
