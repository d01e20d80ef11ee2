package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.gongzuoshi.GzsListActivity;
import cn.com.ralvazo.easymakeapp.ui.gongzuoshi.MyGzsActivity;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.nextStarted;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 25: JinYun accounts (mine, list, detail, follow) and studios (mine, list). Nothing in the app starts the "mine" screens: they open from their intents. */
@RunWith(AppTestRunner.class)
public class JinYunTest {

    @After
    public void tearDown() {
        closeAll();
    }

    static List<String> names(ListView lv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            names.add(((UIChannel) lv.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** The accounts "my JinYun" lists on a fresh open. */
    static List<String> myJinYuns() {
        MyJCloudsActivity mine = start(MyJCloudsActivity.class, null);
        ListView lv = mine.findViewById(R.id.lv_jcloud);
        assertTrue(waitFor(() -> lv.getAdapter().getCount() > 0
                || mine.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE));
        List<String> names = names(lv);
        closeAll();
        return names;
    }

    /** The accounts under the home tab's JinYun channel (104): no screen starts the list with a parent id. */
    static JCloudListActivity jinYunList() {
        JCloudListActivity list = start(JCloudListActivity.class, new Intent().putExtra("parent_id", "104"));
        ListView all = list.findViewById(R.id.lv_jcloud);
        assertTrue(waitFor(() -> all.getAdapter().getCount() == 2));
        return list;
    }

    @Test
    public void myJinYunsAddOneFromTheListAndOpenItsDetail() {
        MyJCloudsActivity mine = start(MyJCloudsActivity.class, null);
        ListView lv = mine.findViewById(R.id.lv_jcloud);
        assertTrue(waitFor(() -> lv.getAdapter().getCount() > 0));
        assertEquals("和平金云", names(lv).get(0));
        mine.findViewById(R.id.fl_add_attention).performClick();
        assertEquals(JCloudListActivity.class.getName(), nextStarted(mine).getComponent().getClassName());

        JCloudListActivity list = jinYunList();
        ListView all = list.findViewById(R.id.lv_jcloud);
        View row = all.getAdapter().getView(0, null, all);
        assertEquals("和平金云", ((TextView) row.findViewById(R.id.tv_jinyun_name)).getText().toString());
        row.performClick();
        JinYunDetailActivity detail = start(JinYunDetailActivity.class, nextStarted(list));
        TextView name = detail.findViewById(R.id.tv_jy_name);
        assertTrue(waitFor(() -> "和平金云".equals(name.getText().toString())));
        assertEquals("已关注", ((TextView) detail.findViewById(R.id.tv_attention)).getText().toString());
        RecyclerView news = detail.findViewById(R.id.rv_news);
        assertTrue(waitFor(() -> news.getChildCount() > 0 && "金云动态：和平区新闻".equals(
                ((TextView) news.getChildAt(0).findViewById(R.id.tv_news_list_title)).getText().toString())));
    }

    @Test
    public void followingFromTheDetailThenUnfollowingLeavesMyJinYunsAsTheyWere() {
        List<String> before = myJinYuns();
        JCloudListActivity list = jinYunList();
        ListView accounts = list.findViewById(R.id.lv_jcloud);
        accounts.getAdapter().getView(1, null, accounts).performClick();
        JinYunDetailActivity detail = start(JinYunDetailActivity.class, nextStarted(list));
        TextView state = detail.findViewById(R.id.tv_attention);
        assertTrue(waitFor(() -> "关注".equals(state.getText().toString())));
        detail.findViewById(R.id.proBtn_attention).performClick();
        assertTrue(waitFor(() -> "已关注".equals(state.getText().toString())));
        closeAll();
        List<String> following = myJinYuns();
        assertTrue(following.contains("南开金云"));
        assertEquals(before.size() + 1, following.size());

        ListView all = jinYunList().findViewById(R.id.lv_jcloud);
        TextView button = all.getAdapter().getView(1, null, all).findViewById(R.id.iv_attention_operation);
        assertEquals("已关注", button.getText().toString());
        button.performClick();
        assertTrue(waitFor(() -> !((UIChannel) all.getAdapter().getItem(1)).getInteractive().isFollowed()));
        closeAll();
        assertEquals(before, myJinYuns());
    }

    @Test
    public void myStudiosAndTheStudioList() {
        MyGzsActivity mine = start(MyGzsActivity.class, null);
        ListView lv = mine.findViewById(R.id.lv_jcloud);
        assertTrue(waitFor(() -> lv.getAdapter().getCount() > 0));
        assertEquals("记者工作室", names(lv).get(0));
        mine.findViewById(R.id.fl_add_attention).performClick();
        Intent next = nextStarted(mine);
        assertEquals(GzsListActivity.class.getName(), next.getComponent().getClassName());

        GzsListActivity list = start(GzsListActivity.class, next);
        ListView all = list.findViewById(R.id.lv_jcloud);
        assertTrue(waitFor(() -> all.getAdapter().getCount() == 2));
        assertEquals("摄影工作室", names(all).get(1));
    }
}
