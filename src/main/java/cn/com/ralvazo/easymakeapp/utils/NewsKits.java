/*
 * Maps a news item's UI type to the detail screen that shows it and starts that screen with the
 * item. It also holds list-type and small-tag string constants, which openNewsDetail does not
 * read.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.content.Context;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.AudioNewsActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.ImagesNewsActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.NormalNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.TopicNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.UrlNewsActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.VideoNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong.HudongNewsActivity;
import cn.com.ralvazo.easymakeapp.zhibo.LandscapeLiveActivity;
import cn.com.ralvazo.easymakeapp.zhibo.PortraitLiveActivity;

public class NewsKits {

    /**
     * These pair list-type values with small-tag values; "live" serves as both kinds.
     */
    public final static String LIST_TYPE_ACTIVITY = "incident";          //活动类型
    public final static String SMALL_TAG_TOPIC = "special";             //专题类型

    public final static String SMALL_TAG_LIVE = "live";
    public final static String LIST_TYPE_LIVE = "live";                 //直播类型

    public final static String LIST_TYPE_AD = "billing";
    public final static String SMALL_TAG_AD = "advertise";

    public final static String SMALL_TAG_TOP = "top";                   //顶部广告(自定义)

    /**
     * A null item opens nothing. Type 6 and any number not listed fall to the normal detail
     * screen; for example type 3 opens the image screen and type 0 the normal one.
     */
    public static void openNewsDetail(Context context, UINews news) {
        if (news == null)
            return;
        switch (news.getUIType()) {
            case 1:
                TopicNewsDetailActivity.startMe(context, news);
                break;
            case 2:
                UrlNewsActivity.startMe(context, news);
                break;
            case 3:
                ImagesNewsActivity.startMe(context, news);
                break;
            case 4:
                VideoNewsDetailActivity.startMe(context, news);
                break;
            case 5:
                AudioNewsActivity.startMe(context, news);
                break;
            case 7:
                HudongNewsActivity.startMe(context, news);
                break;
            // Live items need non-null live data: orientation 1 picks the portrait player, and
            // every other value, such as 0 or 2, picks the landscape one.
            case 8:
                if (news.getLive().getOrientation() == 1) {
                    PortraitLiveActivity.startMe(context, news);
                } else {
                    LandscapeLiveActivity.startMe(context, news);
                }
                break;
            default:
                NormalNewsDetailActivity.startMe(context, news);
                break;
        }
    }
}
