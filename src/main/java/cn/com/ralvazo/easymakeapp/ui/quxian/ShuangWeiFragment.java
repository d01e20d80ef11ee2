/*
 * Main-tab page that shows the tab's name as a title and embeds a news list for that tab's channel
 * as a child fragment.
 */
package cn.com.ralvazo.easymakeapp.ui.quxian;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.ui.home.NewsListFragment;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.ec3model.channel.bean.EC3Channel;

public class ShuangWeiFragment extends MainTabFragment {
  @Override
  protected int contentViewId() {
    return R.layout.quxian_fragment_shuang_wei;
  }
  
  @Override
  protected void setupLayout(View view, Bundle savedInstanceState) {
    UITab pageItem = getPageItem();
    // Without a page item there is no title or channel to build, so the layout is left empty.
    if (pageItem == null) {
      return;
    }
    TextView tvTitle = (TextView) view.findViewById(R.id.tv_sw_title);
    tvTitle.setText(getPageItem().getName());
    
    // The channel is built from the tab's id and name plus the fixed "jinyun" value.
    Fragment fragment = NewsListFragment
        .createFragment(new EC3Channel(Category.createWithTab(pageItem.getId(), pageItem.getName(), "jinyun")));
    // commitAllowingStateLoss lets the replace run even after state has been saved; the
    // transaction may then be lost if the activity is restored.
    getChildFragmentManager().beginTransaction()
        .replace(R.id.fl_quxian_jc_content, fragment, "jinyun_content")
        .commitAllowingStateLoss();
    // Marks the child as visible to the user right away.
    fragment.setUserVisibleHint(true);
  }
}
