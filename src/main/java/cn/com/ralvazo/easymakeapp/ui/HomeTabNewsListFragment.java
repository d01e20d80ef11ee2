/*
 * Shows one main tab's news. The tab's name goes into the title view, and a NewsListFragment for a
 * channel built from the tab's id and name fills the content frame.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.home.NewsListFragment;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.ec3model.channel.bean.EC3Channel;

public class HomeTabNewsListFragment extends MainTabFragment {

    @BindView(R.id.tv_c_name)
    TextView tvTitle;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_home_tab_news_list;
    }

    @Override
    protected void setupLayout(View v, Bundle savedInstanceState) {
        UITab pageItem = getPageItem();
        tvTitle.setText(pageItem.getName());
        Fragment fragment = NewsListFragment.createFragmentWithActivity(new EC3Channel(Category.createWithTab(pageItem.getId(),pageItem.getName(),"normal")));
        // The tag is unique per tab, e.g. id 5 gives "home_tab_5". commitAllowingStateLoss avoids
        // an exception if the state has already been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_home_tab_content,fragment,"home_tab_"+pageItem.getId()).commitAllowingStateLoss();
        fragment.setUserVisibleHint(true);

    }
}
