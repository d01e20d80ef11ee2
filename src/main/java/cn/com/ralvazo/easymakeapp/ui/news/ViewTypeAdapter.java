/*
 * Maps cards and news items to RecyclerView view type constants. viewTypeWithCard handles card
 * types and returns 0 when a card leaves typing to its items, and viewType handles single items.
 * Four shared instances, NORMAL, VIDEO, SEARCH and TOUTIAO, are kept, and getViewTypeAdapter picks
 * one from a channel type string.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;

public abstract class ViewTypeAdapter {
    public static final String CHANNEL_TYPE_SEARCH = "app_local_search_page";

    public static final int VIEW_TYPE_TEXT = 1; // 纯文本
    public static final int VIEW_TYPE_IMAGE_TEXT = 2; // 图文
    public static final int VIEW_TYPE_IMAGES = 3; // 图集
    public static final int VIEW_TYPE_IMAGE_BIG = 4; // 大图
    public static final int VIEW_TYPE_VIDEO_BIG = 5; // 视频大图
    public static final int VIEW_TYPE_AUDIO = 6; // 语音
    public static final int VIEW_TYPE_ACTIVITY = 7; // 活动
    public static final int VIEW_TYPE_VIDEO_SMALL = 10; // 视频小图

    public static final int VIEW_TYPE_BANNER = 100; // banner
    public static final int VIEW_TYPE_SERVICES = 101; // service

    public static final int VIEW_TYPE_ACTIVITY_TITLE = 1000; // 活动标题

    /**
     * Example: card type 480 gives VIEW_TYPE_BANNER, 450 or 470 give VIEW_TYPE_VIDEO_BIG, and any
     * other value, 500 included, gives 0.
     */
    public int viewTypeWithCard(int cardType) {
        int viewType = 0;
        switch (cardType) {
            case 480:
                viewType = VIEW_TYPE_BANNER;
                break;
            case 450:
            case 470:
                viewType = VIEW_TYPE_VIDEO_BIG;
                break;
        }

        return viewType;
    }


    abstract int viewType(UINews news);


    private static class Normal extends ViewTypeAdapter {
        private Normal() {
        }

        @Override
        public int viewType(UINews news) {
            // List types 1 and 7 keep this default of VIEW_TYPE_IMAGE_TEXT, and any list type not
            // named below falls back to VIEW_TYPE_TEXT. Example: list type 3 gives
            // VIEW_TYPE_IMAGES, and list type 9 gives VIEW_TYPE_TEXT.
            int viewType = VIEW_TYPE_IMAGE_TEXT;
            switch (news.getUIListType()) {
                case 1:
                case 7:
                    break;
                case 2:
                    viewType = VIEW_TYPE_IMAGE_BIG;
                    break;
                case 3:
                    viewType = VIEW_TYPE_IMAGES;
                    break;
                case 4:
                    viewType = VIEW_TYPE_VIDEO_SMALL;
                    break;
                case 5:
                    viewType = VIEW_TYPE_AUDIO;
                    break;
                default:
                    viewType = VIEW_TYPE_TEXT;
                    break;
            }

            return viewType;
        }
    }

    private static class Video extends Normal {
        private Video() {
        }

        @Override
        public int viewType(UINews news) {
            int viewType = super.viewType(news);
            // Same as Normal, except that small-video rows become big-video rows.
            return VIEW_TYPE_VIDEO_SMALL == viewType ? VIEW_TYPE_VIDEO_BIG : viewType;
        }
    }

    private static class Search extends Normal {
        @Override
        public int viewType(UINews news) {
            int viewType = super.viewType(news);
            // Rewrites any activity type to plain text, so Cell adds no activity title for these
            // rows.
            return VIEW_TYPE_ACTIVITY == viewType ? VIEW_TYPE_TEXT : viewType;
        }
    }

    private static class TouTiao extends Normal {
        private TouTiao() {
        }

        @Override
        public int viewTypeWithCard(int cardType) {
            // Same as the base mapping plus card type 500, which makes Cell lay out the whole card
            // as an activity block with its own title.
            int viewType = 0;
            switch (cardType) {
                case 480:
                    viewType = VIEW_TYPE_BANNER;
                    break;
                case 450:
                case 470:
                    viewType = VIEW_TYPE_VIDEO_BIG;
                    break;
                case 500:
                    viewType = VIEW_TYPE_ACTIVITY;
                    break;
            }
            return viewType;
        }
    }

    public static final ViewTypeAdapter NORMAL = new Normal();
    public static final ViewTypeAdapter VIDEO = new Video();
    public static final ViewTypeAdapter SEARCH = new Search();
    public static final ViewTypeAdapter TOUTIAO = new TouTiao();

    /**
     * The TOUTIAO check, which asks the channel model, comes first. After it, "video" and the
     * search page constant select their adapters, and any other string gets NORMAL.
     */
    public static ViewTypeAdapter getViewTypeAdapter(String channelType) {
        // 头条频道特殊处理
        return ChannelModel.get().getChannelType().isToutiao(channelType)
                ? TOUTIAO : TextUtils.equals("video", channelType) ? VIDEO
                : TextUtils.equals(CHANNEL_TYPE_SEARCH, channelType) ? SEARCH : NORMAL;

    }
}
