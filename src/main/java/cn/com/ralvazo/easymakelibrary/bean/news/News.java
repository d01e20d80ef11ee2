/*
 * Models a news item whose type codes, list styles and flags all travel as strings. The
 * numeric-string constants name newsType codes, the LIST_STYLE_ constants name listStyle values,
 * and "1"/"0" fields become booleans by exact match with "1". Counts parse to int, with 0 on any
 * failure. setPraise and setCollect write only when the requested state differs from the current
 * one, and setPraise also keeps praiseCount in step. Nested classes hold media attachments and
 * share data, and getAudio() and getVideo() expose just the first entry of each list.
 */
package cn.com.ralvazo.easymakelibrary.bean.news;

import android.text.TextUtils;

import java.util.List;

public class News
{

    //正文图片: 60000
    public static final String IMAGES = "60000";
    //文字链接 :50000
    public static final String URL = "50000";
    // 普通新闻: 10000
    public static final String NORMAL = "10000";
    public static final String TICTOP = "20000";
    //主持人：210000
    public static final String HOST = "210000";
    // 广告：220000
    public static final String AD = "220000";
    // 活动：230000
    public static final String ACTIVITY = "230000";
    // VR：190000
    public static final String VR = "190000";
    // 音频：180000
    public static final String AUDIO = "180000";
    // 视频：170000
    public static final String VIDEO = "170000";
    // 直播：170100
    public static final String LIVE = "170100";

    String newsId;
    String cloudId; // 云端ID

    String channelId;
    String channelName;

    String categoryId;
    String categoryName;
    String categoryIcon;
    String hasAttention; // 是否已关注，0-未关注，1-已关注

    String title;
    String subTitle;

    String sourceType;
    String sourceName;

    String newsType;
    String hostType;
    String detailUrl; // 新闻详情URL
    String targetUrl;

    String newsBadge;
    String guideImage;
    String guideImage2;
    String guideImage3;
    String guideImage4;
    String liveState; // 直播状态
    String allowComment; // 是否允许评论, 0-不允许，1-允许
    String pubDate;
    String commentCount;
    String hasFavorite; // 是否已收藏, 0-未收藏，1-已收藏
    String hasPraise;
    String praiseCount;
    String listOrder;
    String listStyle; // 卡片形式
    List<Tag> tags;

    List<Image> images;
    List<Audio> audios;
    List<Video> videos;
    List<ListImage> listImages; //三图模式列表中的图片列表
    ShareData share;

    public static final String LIST_STYLE_TEXT = "text"; // 纯标题
    public static final String LIST_STYLE_TEXT_IMAGE = "text_image"; // 左侧缩略图
    public static final String LIST_STYLE_IMAGE = "image"; // 右侧大图
    public static final String LIST_STYLE_VIDEO = "video"; // 视频
    public static final String LIST_STYLE_AD = "billing"; // 广告
    public static final String LIST_STYLE_IMGS = "imgs"; // 三图
    public static final String LIST_STYLE_IMG_RIGHT = "img"; // 右侧小图
    public static final String LIST_STYLE_AUDIO = "audio"; // 音频
    public static final String LIST_STYLE_ACTIVITY = "incident"; // 活动

    /**
     * Sets only id, type and title. All other fields stay null, so the count getters return 0 and
     * the flag getters return false until the fields are filled.
     */
    public News(String id, String type, String title)
    {
        this.newsId = id;
        this.newsType = type;
        this.title = title;
    }

    /**
     * 创建主持人
     *
     * @param id 新闻ID
     * @param type 新闻类型，HOST
     * @param hostType 主持人类型
     * @return 主持人
     */
    public static News createWithHost(String id, String type, String hostType)
    {
        // The title is left null; a host entry gets only id, type and hostType.
        News news = new News(id, type, null);
        news.hostType = hostType;
        return news;
    }

    public boolean allowComment()
    {
        return TextUtils.equals("1", allowComment);
    }

    public Audio getAudio()
    {
        // Null when audios is null or empty; entries after the first are not reachable through
        // this method.
        return audios != null && !audios.isEmpty() ? audios.get(0) : null;
    }

    public String getCategoryIcon()
    {
        return categoryIcon;
    }

    public String getCategoryId()
    {
        return categoryId;
    }

    public String getCategoryName()
    {
        return categoryName;
    }

    public String getChannelId()
    {
        return channelId;
    }

    public String getChannelName()
    {
        return channelName;
    }

    public String getCloudId()
    {
        return cloudId;
    }

    public int getCommentCount()
    {
        int result = 0;
        try
        {
            // Null, empty or non-numeric commentCount yields 0, as does a value beyond int range.
            result = Integer.valueOf(commentCount);
        }
        catch (Exception ignored)
        {}
        return result;
    }

    public String getContent()
    {
        return "";
    }

    /**
     * This accessor is numbered 1 but reads guideImage, the field without a digit.
     */
    public String getGuideImage1()
    {
        return guideImage;
    }

    public String getGuideImage2()
    {
        return guideImage2;
    }

    public String getGuideImage3()
    {
        return guideImage3;
    }

    public String getGuideImage4()
    {
        return guideImage4;
    }

    public String getHostType()
    {
        return hostType;
    }

    public String getId()
    {
        return newsId;
    }

    public List<Image> getImages()
    {
        return images;
    }

    public List<ListImage> getListImages() {
        return listImages;
    }

    public String getListOrder()
    {
        return listOrder;
    }

    public String getListStyle()
    {
        return listStyle;
    }

    public String getLiveState()
    {
        return liveState;
    }

    public int getNumPraises()
    {
        int result = 0;
        try
        {
            result = Integer.valueOf(praiseCount);
        }
        catch (Exception ignored)
        {}
        return result;
    }

    public String getPubDate()
    {
        return pubDate;
    }

    public ShareData getShare()
    {
        return share;
    }

    /**
     * The small tag is the newsBadge field.
     */
    public String getSmallTag()
    {
        return newsBadge;
    }

    public String getSource()
    {
        return sourceName;
    }

    /**
     * The source id is taken from channelId, the same field getChannelId() returns.
     */
    public String getSourceId()
    {
        return channelId;
    }

    public String getSourceIcon()
    {
        // The source icon is the category icon, the same value getCategoryIcon() returns.
        return categoryIcon;
    }

    public String getSourceType()
    {
        return sourceType;
    }

    public List<Tag> getTags()
    {
        return tags;
    }

    public String getTargetUrl()
    {
        return targetUrl;
    }

    public String getTitle()
    {
        return title;
    }

    public String getType()
    {
        return newsType;
    }

    public String getUrl()
    {
        // Returns detailUrl; targetUrl is a separate field, read through getTargetUrl().
        return detailUrl;
    }

    public Video getVideo()
    {
        // Null when videos is null or empty.
        return videos != null && !videos.isEmpty() ? videos.get(0) : null;
    }

    public boolean isAttention()
    {
        return TextUtils.equals("1", hasAttention);
    }

    public boolean isCollect()
    {
        return TextUtils.equals("1", hasFavorite);
    }

    public boolean isPraises()
    {
        return TextUtils.equals("1", hasPraise);
    }

    public void setAttention(boolean isAttention)
    {
        // Writes the flag every time and has no counter to adjust, unlike setPraise.
        if (isAttention)
            hasAttention = "1";
        else
            hasAttention = "0";
    }

    public void setCollect(boolean isCollect)
    {
        // XOR is true only when the current and requested states differ, so an unchanged state
        // leaves hasFavorite untouched.
        if (isCollect() ^ isCollect)
        {
            if (isCollect)
                hasFavorite = "1";
            else
                hasFavorite = "0";
        }
    }

    public void setPraise(boolean isPraise)
    {
        // The same XOR guard means repeated calls never change praiseCount twice. With praiseCount
        // "5" and no praise yet, setPraise(true) stores "6", and a second call does nothing.
        if (isPraises() ^ isPraise)
        {
            int numPraises = getNumPraises();
            if (isPraise)
            {
                hasPraise = "1";
                numPraises++;
            }
            else
            {
                hasPraise = "0";
                numPraises--;
                // Clamps at zero, so unpraising with a missing or "0" count stores "0".
                numPraises = Math.max(0, numPraises);
            }
            praiseCount = String.valueOf(numPraises);
        }
    }

    /**
     * Only duration and url are readable. Duration stays the raw string here, whereas
     * Video.getDuration() parses it to long.
     */
    public static class Audio
    {
        String attId;
        String description; // 音频描述
        String duration;
        String size;
        String title; // 音频标题
        String url;

        public String getDuration()
        {
            return duration;
        }

        public String getUrl()
        {
            return url;
        }
    }

    public static class Image
    {
        String description;
        String duration;
        String size;
        String attId;
        String title;
        String url;

        public String getText()
        {
            // The caption text comes from description; title has no getter.
            return description;
        }

        public String getUrl()
        {
            return url;
        }
    }

    public static class ListImage
    {
        /**
         * The only non-constant public field in this file, read directly rather than through a
         * getter.
         */
        public String url;
    }

    public static class ShareData
    {
        String image;
        String desc;
        String title;
        String url;

        public String getDesc()
        {
            return desc;
        }

        public String getImage()
        {
            return image;
        }

        public String getTitle()
        {
            return title;
        }

        public String getUrl()
        {
            return url;
        }
    }

    public static class Video
    {
        String duration;
        String size;
        String title;
        String attId;
        String description;
        String url;

        public long getDuration()
        {
            long result = 0;
            try
            {
                // Null or non-numeric duration text gives 0.
                result = Long.valueOf(duration);
            }
            catch (Exception ignored)
            {}
            return result;
        }

        public String getUrl()
        {
            return url;
        }
    }
}
