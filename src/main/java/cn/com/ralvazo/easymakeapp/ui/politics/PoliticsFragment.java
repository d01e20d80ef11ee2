/*
 * Shows the politics tab: it sets the tab's name as the title and puts a MinShengFragment into
 * frame_politics, opened on the tab's channel id with isRecent set to true.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.widget.tools.ChangeFragmentStateAdapter;

public class PoliticsFragment extends MainTabFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    UITab pageItem;
    private ChangeFragmentStateAdapter changeFragmentStateAdapter;

    private void initData() {
        initTitleData();
    }

    private void initFrame() {
        if (changeFragmentStateAdapter == null) {
            changeFragmentStateAdapter = new ChangeFragmentStateAdapter();
        }

        Bundle args = new Bundle();
        // pageItem is set by initTitleData, so initData must run before initView or this line
        // fails on null.
        args.putSerializable("channel_id",pageItem.getId());
        args.putBoolean("isRecent",true);
        changeFragmentStateAdapter.changeFragment(0, R.id.frame_politics, MinShengFragment.class, this, args);
    }

    private void initTitleData() {
        // getPageItem supplies the tab whose name fills the title and whose id is passed to the
        // child fragment.
        pageItem = getPageItem();
        mTvTitle.setText(pageItem.getName());
    }

    private void initView(Bundle savedInstanceState) {
        initFrame();
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_politics;
    }

    @Override
    protected void setupLayout(View contentView, Bundle savedInstanceState) {
        // Without page children the layout is left unfilled, with no title and no child fragment.
        if (pageChildren() == null) {
            return;
        }
        initData();
        initView(savedInstanceState);
    }

}
