/*
 * Shows one channel's news on its own screen. startMe serializes a UIChannel into the launching
 * Intent. setupLayout turns it back into a channel, uses its name as the action bar title, and
 * places a NewsListFragment for it in the content frame.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.home.NewsListFragment;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;

public class CategoryNewsActivity extends BaseActivity {

    public static void startMe(Context context, UIChannel channel) {
        // A null channel starts nothing, so launching through here always supplies the extra that
        // setupLayout reads.
        if (null != channel) {
            Intent intent = new Intent(context, CategoryNewsActivity.class);
            intent.putExtra("channel", AppModel.getSerializer().toSerialize(channel));
            context.startActivity(intent);
        }
    }

    @BindView(R.id.actionBar)
    EMActionBar actionBar;

    UIChannel mChannel;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_category_news;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mChannel = AppModel.getSerializer().toChannel(getIntent().getSerializableExtra("channel"));

        actionBar.setAbTitle(mChannel.getName());

        NewsListFragment fragment = NewsListFragment.createFragmentWithActivity(mChannel);
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
        fragment.setUserVisibleHint(true);
    }
}
