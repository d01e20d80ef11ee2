// Stand-in for the push popup screen PushDialogActivity of the jincloud push SDK (com.tjmntv.jincloud.ui).
package com.tjmntv.jincloud.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.ec3model.news.bean.EC3News;
import cn.com.ralvazo.jinyun.push.PushNews;

/**
 * Pops a pushed news item up over the app: its title, "open" to read it, "close" to go on.
 */
public class PushDialogActivity extends Activity {

    /**
     * Shows a pushed news item in a dialog-themed screen: startMe puts the PushNews in the intent,
     * adding FLAG_ACTIVITY_NEW_TASK when the context is not an activity, and onCreate reads it
     * back, opening its detail on "查看" before finishing.
     */
    private static final String EXTRA_NEWS = "push_news";

    public static void startMe(Context context, PushNews news) {
        Intent intent = new Intent(context, PushDialogActivity.class);
        intent.putExtra(EXTRA_NEWS, news);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_DeviceDefault_Light_Dialog);
        super.onCreate(savedInstanceState);
        final PushNews news = getIntent().getParcelableExtra(EXTRA_NEWS);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText(news == null ? null : news.getNewsTitle());
        layout.addView(title);

        Button open = new Button(this);
        open.setText("查看");
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (news != null) {
                    NewsKits.openNewsDetail(PushDialogActivity.this, new EC3News(
                            News.createWithHost(news.getNewsId(), news.getNewsType(), news.getHostType())));
                }
                finish();
            }
        });
        layout.addView(open);

        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout.addView(close);
        setContentView(layout);
    }
}
