/*
 * Hosts a bar of up to four tab buttons that swap child fragments inside the content frame. Tabs
 * come from the page item's children, each mapped by type to a fragment class, with unmatched
 * types shown as a news list; without children, fmList's four fixed pages are used. Each tab's
 * fragment stays in the child fragment manager under the tag media_tab_ plus its id, so swapTab
 * reattaches it and detaches the other tab fragments instead of recreating them.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.extools.TypeParser;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.ui.home.HomePageFragment;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.ec3model.channel.bean.EC3Channel;

import java.util.ArrayList;
import java.util.List;

public class FusionMediaFragment extends MainTabFragment {
    int[] ids = new int[] {
            R.id.tab_tjrb, R.id.tab_jjxq, R.id.tab_tv, R.id.tab_radio
    };
    TextView[] mTabs; // 标签按钮
    /**
     * Fallback pages indexed by position; the typeless tabs built in setupLayout carry that
     * position as their id.
     */
    List<Class<? extends MainTabFragment>> fmList = new ArrayList<>();

    public FusionMediaFragment() {
        fmList.add(TianjinDailyFragment.class);
        fmList.add(JJXQPaperFragment.class);
        fmList.add(QXTvFragment.class);
        fmList.add(QXRadioFragment.class);
    }

    /**
     * type must be non-null, since a switch on a null String throws NullPointerException; swapTab
     * takes this path only for tabs with a type. An unmatched type returns null.
     */
    static Class<? extends MainTabFragment> getFragmentClass(String type) {
        Class<? extends MainTabFragment> targetClazz = null;
        switch (type) {
            case "ePaper":
                // 电子报
                targetClazz = EpaperFragment.class;
                break;
            case "mediaTV":
                // 电视台
                targetClazz = BeiChenTvFragment.class;
                break;
            case "mediaRadio":
                // 广播电台
                targetClazz = BeiChenRadioFragment.class;
                break;
            case "iptvTV":
                // IPTV 电视频道 (this build's name for the type)
                targetClazz = TelevisionFragment.class;
                break;
            case "iptvRadio":
                // IPTV 广播频道
                targetClazz = RadioFragment.class;
                break;
            case TypeParser.TYPE_QX_LIVE_DAN:
                targetClazz = LiveSingleFragment.class;
                break;
            case TypeParser.TYPE_QX_LIVE_DUO:
                targetClazz = LiveMoreFragment.class;
                break;
        }
        return targetClazz;
    }

    @Override protected int contentViewId() { return R.layout.fragment_fusion_media; }

    public Fragment createFragment(int position) {
        // An index past fmList yields null, and swapTab then returns without committing.
        return position < fmList.size() ?
                BaseFragment.newInstance(fmList.get(position), String.valueOf(position)) : null;
    }

    public Fragment createFragment(UITab tab) {
        Class<? extends MainTabFragment> fragmentClass = getFragmentClass(tab.getType());
        if (fragmentClass == null) {
            // 如果是其他的，一律当成新闻列表类别
            return HomePageFragment.createFragment(new EC3Channel(Category.createWithTab(
                    tab.getId(), tab.getName(), tab.getType())));
        }
        return MainTabFragment.newInstance(fragmentClass, tab);
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        List<UITab> tabs = getPageItem().getChildren();
        // With no children the buttons show fmList's fixed pages, by position, under their own
        // texts. Such a tab has no type, which is how swapTab tells it from a child.
        if (tabs == null || tabs.isEmpty()) {
            tabs = new ArrayList<>();
            for (int i = 0; i < fmList.size(); i++) {
                UITab tab = new UITab();
                tab.setId(String.valueOf(i));
                tab.setName(((TextView) view.findViewById(ids[i])).getText().toString());
                tabs.add(tab);
            }
        }

        // Only as many buttons as there are both ids and tabs are wired: 6 children give 4
        // buttons, 2 give 2, and the rest keep their layout text and get no listener.
        mTabs = new TextView[Math.min(ids.length, tabs.size())];
        for (int i = 0; i < ids.length && i < tabs.size(); i++) {
            UITab tab = tabs.get(i);
            mTabs[i] = (TextView) view.findViewById(ids[i]);
            mTabs[i].setText(tab.getName());
            mTabs[i].setTag(tab);
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    swapTab((UITab) v.getTag());
                }
            });
        }

        swapTab(tabs.get(0));
    }

    public void swapTab(UITab tab) {
        for (TextView btn : mTabs) {
            // Compares the button's tag to the tab by identity, so only the UITab object stored by
            // setupLayout selects its button.
            btn.setSelected(btn.getTag() == tab);
        }

        String tag = "media_tab_" + tab.getId();
        FragmentManager fragmentManager = getChildFragmentManager();
        // Taken before the transaction so the loop below can detach every other tab fragment added
        // earlier.
        List<Fragment> list = fragmentManager.getFragments();
        Fragment target = fragmentManager.findFragmentByTag(tag);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (target != null) {
            transaction.attach(target);
        } else {
            // Typeless tabs parse their id back to an fmList index; other tabs go through the type
            // mapping.
            target = tab.getType() == null ? createFragment(Integer.parseInt(tab.getId())) : createFragment(tab);
            if (target == null) return;
            transaction.add(R.id.fl_content, target, tag);
        }

        if (list != null && !list.isEmpty()) {
            for (Fragment fragment : list) {
                if (fragment == null || fragment == target || fragment.getTag() == null) continue;
                if (fragment.getTag().startsWith("media_tab_")) {
                    // Detaching keeps the fragment in the manager under its tag, so
                    // findFragmentByTag finds it on the next switch; untagged or unprefixed
                    // fragments are left alone.
                    transaction.detach(fragment);
                }
            }
        }

        transaction.commit();
        // Runs the commit at once, so the fragment list and tags are current by the next swapTab
        // call.
        fragmentManager.executePendingTransactions();
    }
}
