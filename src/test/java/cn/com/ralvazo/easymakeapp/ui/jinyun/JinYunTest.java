/*
 * Drives the JinYun and studio screens end to end, starting from the home tab. linkOf selects a
 * channel page in MainActivity's ViewPager, taps that page's mine or all link and returns the
 * Intent the tap started. The helpers and tests then open it with start, as MyJCloudsActivity,
 * JCloudListActivity or MyGzsActivity. Every check polls through waitFor, because lists, details
 * and follow states fill in after server calls. The follow test compares myJinYuns snapshots taken
 * before and after, so a follow followed by an unfollow must leave the followed list exactly as it
 * began.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.ui.gongzuoshi.GzsListActivity;
import cn.com.ralvazo.easymakeapp.ui.gongzuoshi.MyGzsActivity;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static cn.com.ralvazo.easymakeapp.ui.home.NewsListTest.findList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 25: JinYun accounts (mine, list, detail, follow) and studios (mine, list), from the home tab's JinYun and studio channels. */
@RunWith(AppTestRunner.class)
public class JinYunTest {

    /**
     * Runs after every test, so screens left open by one test do not carry into the next.
     */
    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Casts each adapter row to UIChannel and keeps the names in adapter order; an empty adapter
     * gives an empty list.
     */
    static List<String> names(ListView lv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            names.add(((UIChannel) lv.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** What the home tab's channel of that name opens from its link with that id: the user's own accounts or all. */
    public static Intent linkOf(String channel, int link) {
        // Starts the home screen with no Intent, as a fresh launch.
        final MainActivity main = start(MainActivity.class, null);
        final ViewPager pager = main.findViewById(R.id.viewpager);
        // Channel pages arrive after a load, so it waits until the pager has at least one page
        // before matching titles.
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0));
        // The loop does not break: if two titles match, the later page is selected, and if none
        // matches the current page stays selected.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (channel.equals(pager.getAdapter().getPageTitle(i).toString())) {
                pager.setCurrentItem(i);
            }
        }
        // findList locates the news list of the selected page; the mine and all links are looked
        // up three parents above it.
        assertTrue(waitFor(() -> findList(main) != null));
        ((View) findList(main).getParent().getParent().getParent()).findViewById(link).performClick();
        // Returns only the Intent the tap started; the caller still has to start the activity it
        // names.
        return nextStarted(main);
    }

    /** The accounts "my JinYun" lists on a fresh open. */
    static List<String> myJinYuns() {
        // The tv_mine link of the 金云 channel opens the user's followed accounts.
        MyJCloudsActivity mine = start(MyJCloudsActivity.class, linkOf("金云", R.id.tv_mine));
        ListView lv = mine.findViewById(R.id.lv_jcloud);
        // Waits for either rows or the empty view, so a user who follows nothing yields an empty
        // list instead of a timeout.
        assertTrue(waitFor(() -> lv.getAdapter().getCount() > 0
                || mine.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE));
        List<String> names = names(lv);
        // Closes everything before returning, so the caller's next screen starts from a fresh
        // home.
        closeAll();
        return names;
    }

    /** The accounts under the home tab's JinYun channel. */
    static JCloudListActivity jinYunList() {
        // The tv_all link opens every account of the channel.
        JCloudListActivity list = start(JCloudListActivity.class, linkOf("金云", R.id.tv_all));
        ListView all = list.findViewById(R.id.lv_jcloud);
        // Waits for exactly two rows, the two accounts the later asserts name in order: 和平金云
        // first, 南开金云 second.
        assertTrue(waitFor(() -> all.getAdapter().getCount() == 2));
        return list;
    }

    @Test
    public void myJinYunsAddOneFromTheListAndOpenItsDetail() {
        MyJCloudsActivity mine = start(MyJCloudsActivity.class, linkOf("金云", R.id.tv_mine));
        ListView lv = mine.findViewById(R.id.lv_jcloud);
        assertTrue(waitFor(() -> lv.getAdapter().getCount() > 0));
        // At the start, the user already follows 和平金云.
        assertEquals("和平金云", names(lv).get(0));
        mine.findViewById(R.id.fl_add_attention).performClick();
        // the add button names no parent: all JinYun accounts, as under the home's channel
        ListView added = start(JCloudListActivity.class, nextStarted(mine)).findViewById(R.id.lv_jcloud);
        assertTrue(waitFor(() -> added.getAdapter().getCount() > 0));
        // The add button's list shows the same two accounts, in the same order, as the channel's
        // all list.
        assertEquals(Arrays.asList("和平金云", "南开金云"), names(added));
        closeAll();

        JCloudListActivity list = jinYunList();
        ListView all = list.findViewById(R.id.lv_jcloud);
        // getView with a null convertView builds a new row from the adapter, so its click runs the
        // listener the adapter binds to row 0.
        View row = all.getAdapter().getView(0, null, all);
        assertEquals("和平金云", ((TextView) row.findViewById(R.id.tv_jinyun_name)).getText().toString());
        row.performClick();
        JinYunDetailActivity detail = start(JinYunDetailActivity.class, nextStarted(list));
        TextView name = detail.findViewById(R.id.tv_jy_name);
        assertTrue(waitFor(() -> "和平金云".equals(name.getText().toString())));
        // The detail shows 已关注 because 和平金云 is already followed.
        assertEquals("已关注", ((TextView) detail.findViewById(R.id.tv_attention)).getText().toString());
        RecyclerView news = detail.findViewById(R.id.rv_news);
        // Waits for the detail's news list to draw its first item and checks that item's title.
        assertTrue(waitFor(() -> news.getChildCount() > 0 && "金云动态：和平区新闻".equals(
                ((TextView) news.getChildAt(0).findViewById(R.id.tv_news_list_title)).getText().toString())));
    }

    @Test
    public void followingFromTheDetailThenUnfollowingLeavesMyJinYunsAsTheyWere() {
        List<String> before = myJinYuns();
        JCloudListActivity list = jinYunList();
        ListView accounts = list.findViewById(R.id.lv_jcloud);
        // Row 1 is 南开金云, which starts out not followed.
        accounts.getAdapter().getView(1, null, accounts).performClick();
        JinYunDetailActivity detail = start(JinYunDetailActivity.class, nextStarted(list));
        TextView state = detail.findViewById(R.id.tv_attention);
        // the layout already reads 关注, and a tap before the detail loads does nothing
        TextView name = detail.findViewById(R.id.tv_jy_name);
        assertTrue(waitFor(() -> "南开金云".equals(name.getText().toString())));
        assertEquals("关注", state.getText().toString());
        detail.findViewById(R.id.proBtn_attention).performClick();
        assertTrue(waitFor(() -> "已关注".equals(state.getText().toString())));
        closeAll();
        List<String> following = myJinYuns();
        assertTrue(following.contains("南开金云"));
        // Exactly one account is added to the followed list.
        assertEquals(before.size() + 1, following.size());

        ListView all = jinYunList().findViewById(R.id.lv_jcloud);
        // The list row carries its own follow toggle, and it shows the state set from the detail.
        TextView button = all.getAdapter().getView(1, null, all).findViewById(R.id.iv_attention_operation);
        assertEquals("已关注", button.getText().toString());
        button.performClick();
        // Waits on the row item's follow flag, not on the button text, to know the unfollow has
        // applied.
        assertTrue(waitFor(() -> !((UIChannel) all.getAdapter().getItem(1)).getInteractive().isFollowed()));
        closeAll();
        // The list equals the first snapshot in both content and order.
        assertEquals(before, myJinYuns());
    }

    @Test
    public void myStudiosAndTheStudioList() {
        // The 工作室 channel uses the same linkOf path, with its own tv_mine link.
        MyGzsActivity mine = start(MyGzsActivity.class, linkOf("工作室", R.id.tv_mine));
        ListView lv = mine.findViewById(R.id.lv_jcloud);
        assertTrue(waitFor(() -> lv.getAdapter().getCount() > 0));
        assertEquals("记者工作室", names(lv).get(0));
        mine.findViewById(R.id.fl_add_attention).performClick();
        Intent next = nextStarted(mine);
        // Checks only the target class before starting the list.
        assertEquals(GzsListActivity.class.getName(), next.getComponent().getClassName());

        GzsListActivity list = start(GzsListActivity.class, next);
        ListView all = list.findViewById(R.id.lv_jcloud);
        // The studio list has two entries, and 摄影工作室 is second.
        assertTrue(waitFor(() -> all.getAdapter().getCount() == 2));
        assertEquals("摄影工作室", names(all).get(1));
    }
}
