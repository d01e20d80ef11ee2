/*
 * Wraps a News record as a UINews, building the media, share, interactive, parent and live views
 * once in the constructor and passing most scalar getters straight through to the News. The inner
 * classes are non-static, so NewsParent and Share's title read the outer News on every call, and
 * NewsParent.setAttention writes back into it. Two string codes from the News become small ints:
 * the list style (with the type as fallback) becomes a list layout number, and the type becomes a
 * UI type number.
 */
package cn.com.ralvazo.ec3model.news.bean;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.news.bean.UILive;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsInteractive;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.appmodel.news.bean.UINewsParent;
import cn.com.ralvazo.appmodel.news.bean.UIShareData;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.bean.news.Tag;

import java.util.ArrayList;
import java.util.List;

public class EC3News implements UINews {

    private News news;

    private EC3Media media;
    private Share share;
    private EC3NewsInteractive interactive;
    private NewsParent newsParent;
    private Live live;
    /**
     * Stays null, not empty, when the News has no tags, so getTags can return null.
     */
    private List<EC3Tag> tags;

    public EC3News(News news) {
        this.news = news;
        media = new EC3Media(news);
        share = new Share(news.getShare());
        interactive = new EC3NewsInteractive(news);
        newsParent = new NewsParent();
        live = new Live();
        List<Tag> tags = news.getTags();
        if (tags != null) {
            this.tags = new ArrayList<>();
            for (Tag tag : tags) {
                this.tags.add(new EC3Tag(tag));
            }
        }
    }

    @Override
    public boolean allowComment() {
        return news.allowComment();
    }

    @Override
    public int getCommentCount() {
        return news.getCommentCount();
    }

    @Override
    public String getContent() {
        return news.getContent();
    }

    @Override
    public String getId() {
        return news.getId();
    }

    @Override
    public UINewsInteractive getInteractive() {
        return interactive;
    }

    @Override
    public String getListOrder() {
        return news.getListOrder();
    }

    @Override
    public UILive getLive() {
        return live;
    }

    @Override
    public UINewsMedia getMedias() {
        return media;
    }

    @Override
    public UINewsParent getParent() {
        return newsParent;
    }

    @Override
    public long getPublishDate() {
        long l;
        try {
            // The publish date is parsed as a number; a null or non-numeric value falls back to
            // the current time in milliseconds.
            l = Long.valueOf(news.getPubDate());
        } catch (Exception e) {
            l = System.currentTimeMillis();
        }
        return l;
    }

    @Override
    public UIShareData getShare() {
        return share;
    }

    @Override
    public String getSmallTag() {
        return news.getSmallTag();
    }

    @Override
    public List<? extends UITag> getTags() {
        return tags;
    }

    @Override
    public String getTargetUrl() {
        return news.getTargetUrl();
    }

    @Override
    public String getTitle() {
        return news.getTitle();
    }

    @Override
    public String getType() {
        return news.getType();
    }

    @Override
    public int getUIListType() {
        String listStyle = news.getListStyle();
        String type = news.getType();
        // A null list style is treated as "", so it reaches the type fallback below. For example,
        // "text_image" and "img" both give 1; a null style with type "230000" gives 7, the same as
        // "incident"; any unknown style gives 0.
        switch (listStyle == null ? "" : listStyle) {
            case "text_image":
            case "img":
                return 1;
            case "imgs":
                return 3;
            case "video":
                return 4;
            case "audio":
                return 5;
            case "image":
                return 2;
            case "billing":
                return 6;
            case "incident":
                return 7;
            case "":
                // no list style given: fall back to the news type
                switch (type) {
                    case "230000":
                        return 7;
                    default:
                        return 0;
                }
            default:
                return 0;
        }
    }

    @Override
    public int getUIType() {
        int i = -1;
        String type = news.getType();
        // A null or empty type, and any code not listed, leave -1; "10000" is the only code mapped
        // to 0, and "230000" gives 10.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "20000":
                    i = 1;
                    break;
                case "50000":
                    i = 2;
                    break;
                case "60000":
                    i = 3;
                    break;
                case "170000":
                    i = 4;
                    break;
                case "180000":
                    i = 5;
                    break;
                case "190000":
                    i = 6;
                    break;
                case "170100":
                    i = 7;
                    break;
                case "210000":
                    i = 8;
                    break;
                case "220000":
                    i = 9;
                    break;
                case "230000":
                    i = 10;
                    break;
                case "10000":
                    i = 0;
                    break;
                default:
                    break;
            }
        }
        return i;
    }

    @Override
    public String getUrl() {
        return news.getUrl();
    }

    @Override
    public void setShare(UIShareData share) {
        // The parameter shadows the field, so the anonymous getters read the caller's UIShareData.
        // Its icon becomes the image, and the description is always null, so the new Share's
        // getText returns null.
        this.share = new Share(new News.ShareData() {
            @Override
            public String getDesc() {
                return null;
            }

            @Override
            public String getImage() {
                return share.getIcon();
            }

            @Override
            public String getTitle() {
                return share.getTitle();
            }

            @Override
            public String getUrl() {
                return share.getUrl();
            }
        });
    }

    /**
     * Icon, text and URL come from the wrapped ShareData, but the title always comes from the
     * outer News.
     */
    class Share implements UIShareData {

        News.ShareData share;

        public Share(News.ShareData share) {
            this.share = share;
        }

        @Override
        public String getIcon() {
            return share.getImage();
        }

        @Override
        public String getText() {
            return share.getDesc();
        }

        @Override
        public String getTitle() {
            return news.getTitle();
        }

        @Override
        public String getUrl() {
            return share.getUrl();
        }

    }

    /**
     * Holds no state of its own; every getter reads the outer News, so it reflects later changes
     * to it.
     */
    class NewsParent implements UINewsParent {

        @Override
        public String getChannelIcon() {
            return news.getCategoryIcon();
        }

        @Override
        public String getChannelId() {
            return news.getCategoryId();
        }

        @Override
        public String getChannelName() {
            return news.getCategoryName();
        }

        @Override
        public String getCloudId() {
            // The cloud id is exposed only when the source type is exactly "cloud"; otherwise it
            // is null.
            return TextUtils.equals("cloud", news.getSourceType()) ? news.getCloudId() : null;
        }

        @Override
        public String getSource() {
            return news.getSource();
        }

        @Override
        public boolean isAttention() {
            return news.isAttention();
        }

        @Override
        public boolean isJinYun() {
            return TextUtils.equals("jinyun", news.getSourceType());
        }

        /**
         * Writes through to the shared News, so a later isAttention call on any view of the same
         * News sees the new value.
         */
        @Override
        public void setAttention(boolean attention) {
            news.setAttention(attention);
        }
    }

    class Live implements UILive {

        int status;
        int orientation;

        /**
         * Computed once at construction; later changes to the News's live or host fields are not
         * reflected.
         */
        public Live() {
            if (TextUtils.equals("1", news.getLiveState())) {
                status = 1;
            } else if (TextUtils.equals("2", news.getLiveState())) {
                status = 2;
            } else {
                status = 0;
            }

            // the host type overrides the status derived from the live state
            if (TextUtils.equals("1200", news.getHostType())) {
                // For example, host type "1200" gives orientation 1 and status 1, and "2000" gives
                // orientation 0 and status 2. Any other host type gives status 0 and leaves
                // orientation at its default of 0.
                orientation = 1;
                status = 1;
            } else if (TextUtils.equals("1000", news.getHostType())) {
                orientation = 0;
                status = 1;
            } else if (TextUtils.equals("2000", news.getHostType())) {
                orientation = 0;
                status = 2;
            } else {
                status = 0;
            }
        }

        @Override
        public int getLiveStatus() {
            return status;
        }

        @Override
        public int getOrientation() {
            return orientation;
        }
    }
}
