package cn.com.ralvazo.easymakeapp.ui.home;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.com.ralvazo.easymakeapp.AppTestRunner;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;

import static cn.com.ralvazo.easymakeapp.AppTests.closeAll;
import static cn.com.ralvazo.easymakeapp.AppTests.start;
import static cn.com.ralvazo.easymakeapp.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 4-5: the home tab's channels and hot-word hint, editing the channels. */
@RunWith(AppTestRunner.class)
public class HomeTest {

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void homeShowsMyChannelsAsPagesAndTheHotWordHint() {
        final MainActivity main = start(MainActivity.class, null);
        final ViewPager pager = main.findViewById(R.id.viewpager);
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0));
        final TextView search = main.findViewById(R.id.tv_search);
        assertTrue(waitFor(() -> search.getText().toString().contains("地铁")));
        assertEquals("首页", pager.getAdapter().getPageTitle(0).toString());
    }
}
