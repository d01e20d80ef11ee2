/*
 * Shows the Q&A topic list through a VPBbbListLoader that is built over the layout's
 * pull-to-refresh frame, list and loading view, and it starts with the "all" search type. The
 * radio group switches the loader's search type and then refreshes the list. Tapping a row opens
 * that topic's detail by its id. The ask button starts the question screen for a result, and only
 * a RESULT_OK reply to REQUEST_ASK reloads the list, so a newly posted question appears.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicListResponse;

/**
 * The Q&A board (帮帮帮): all topics, my questions or my replies; a topic opens with its replies,
 * "ask" posts a new question.
 */
public class VPBbbActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Request code for the ask screen; onActivityResult checks for it together with RESULT_OK
     * before it refreshes the list.
     */
    static final int REQUEST_ASK = 1;

    VPBbbListLoader listLoader;

    @Override
    protected int contentLayoutId() {
        return R.layout.vp_activity_bbb;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        listLoader = new VPBbbListLoader(this, (EMPtrFrameLayout) findViewById(R.id.ptr), (RecyclerView) findViewById(R.id.rv_list),
                (LoadingImageView) findViewById(R.id.iv_loading), VPBbbListLoader.SEARCH_TYPE_ALL);
        listLoader.setDataEmptyDefault(true);
        listLoader.setRvListItemClickListener(new BaseRvListKits.RvListItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRvListKits.AdapterItem adapterItem) {
                // The cast holds because this loader fills its rows with TopicListResult items; an
                // item of another type would throw ClassCastException here.
                TopicListResponse.TopicListResult topic = (TopicListResponse.TopicListResult) adapterItem.item();
                VPTopicDetailActivity.startMe(VPBbbActivity.this, topic.getTopicId());
            }
        });
        ((RadioGroup) findViewById(R.id.rg_search_type)).setOnCheckedChangeListener(this);
        // Called last, once the item click listener and the radio group listener are already in
        // place.
        listLoader.init();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the two "my" buttons falls through to the default case and
        // selects all topics, including the -1 that RadioGroup reports when its check is cleared.
        switch (checkedId) {
            case R.id.rb_my_question:
                listLoader.setSearchType(VPBbbListLoader.SEARCH_TYPE_MY_QUESTION);
                break;
            case R.id.rb_my_reply:
                listLoader.setSearchType(VPBbbListLoader.SEARCH_TYPE_MY_REPLY);
                break;
            default:
                listLoader.setSearchType(VPBbbListLoader.SEARCH_TYPE_ALL);
                break;
        }
        // Refreshes after every change, so the list shown always matches the search type just set.
        listLoader.refresh();
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    public void clickAsk(View view) {
        VPIWantAskActivity.startMe(this, REQUEST_ASK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ASK && resultCode == RESULT_OK) {
            listLoader.refresh();
        }
    }
}
