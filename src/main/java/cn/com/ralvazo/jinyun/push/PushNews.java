/*
 * Holds one pushed news item. createNews builds it from a JSON message, and it is passed between
 * components as a Parcelable. "_id" and "title" are required keys, while "ifLink", "prop" and
 * "liveType" are optional. prop2Type turns prop into a numeric type string.
 */
package cn.com.ralvazo.jinyun.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.ralvazo.widget.tools.LogUtils;

import org.json.JSONObject;

public class PushNews implements Parcelable {

    String newsId;
    String newsType;
    String newsTitle;
    String hostType;


    public static final String NEWS_PROP_COMMON = "external";
    public static final String NEWS_PROP_TOPIC = "topic";
    public static final String NEWS_PROP_ACTIVITY = "incident";
    public static final String NEWS_PROP_AD = "billing";
    public static final String NEWS_PROP_VIDEO = "video";
    public static final String NEWS_PROP_LIVE = "live";
    public static final String NEWS_PROP_VR = "vrVideo";
    public static final String NEWS_PROP_IMAGES = "images";
    public static final String NEWS_PROP_AUDIO = "audio";
    public static final String NEWS_PROP_HOST = "host";

    public PushNews() {
    }

    public PushNews(Parcel in) {
        // Read order must match writeToParcel exactly: id, then type, then title, then host type.
        newsId = in.readString();
        newsType = in.readString();
        newsTitle = in.readString();
        hostType = in.readString();
    }

    /**
     * Lets Android rebuild instances from a parcel through the Parcel constructor.
     */
    public static final Creator<PushNews> CREATOR = new Creator<PushNews>() {

        @Override
        public PushNews createFromParcel(Parcel source) {
            return new PushNews(source);
        }

        @Override
        public PushNews[] newArray(int size) {
            return new PushNews[size];
        }
    };

    public String getNewsId() {
        return newsId;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getHostType() {
        return hostType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsId);
        dest.writeString(newsType);
        dest.writeString(newsTitle);
        dest.writeString(hostType);
    }

    // 生成新闻数据
    public static PushNews createNews(String content) {
        LogUtils.d("PushNews", "createNews=>" + content);
        PushNews mPushNews = null;
        JSONObject json;
        try {
            json = new JSONObject(content);
            mPushNews = new PushNews();
            // getString throws when "_id" or "title" is missing, so such messages yield null and
            // popupPushNews skips them.
            mPushNews.newsId = json.getString("_id");
            mPushNews.newsTitle = json.getString("title");
            // Only the exact string "1" counts as a link; a missing key gives an empty string and
            // therefore false.
            boolean link = TextUtils.equals("1", json.optString("ifLink"));
            mPushNews.newsType = prop2Type(json.optString("prop"), link);
            // optString returns an empty string for a missing key, so hostType is empty rather
            // than null in that case.
            mPushNews.hostType = json.optString("liveType");

        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, such as content that is not a JSON object, returns null rather
            // than a partly filled object.
            mPushNews = null;
        }
        return mPushNews;
    }

    /**
     * Example: prop "external" gives "50000" when ifLink is "1" and "10000" otherwise, and "live"
     * gives "170100". NEWS_PROP_ACTIVITY, NEWS_PROP_AD, NEWS_PROP_VR and unknown values have no
     * case and fall through to "10000".
     */
    public static String prop2Type(String prop, boolean isLink) {
        // A switch on a null String throws NullPointerException, so null is mapped to the default
        // first.
        if(prop == null){
            return "10000";
        }
        switch (prop) {
            case NEWS_PROP_COMMON:
                return isLink ? "50000" : "10000";
            case NEWS_PROP_IMAGES:
                return "60000";
            case NEWS_PROP_TOPIC:
                return "20000";
            case NEWS_PROP_VIDEO:
                return "170000";
            case NEWS_PROP_HOST:
                return "210000";
            case NEWS_PROP_LIVE:
                return "170100";
            case NEWS_PROP_AUDIO:
                return "180000";
        }
        return "10000";
    }
}
