/*
 * Holds the type strings that mark kinds of channels, columns and main tabs, and maps the four tab
 * types to the fragment class that shows each one.
 */
package cn.com.ralvazo.easymakeapp.model.channelpage;

import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudUpFragment;
import cn.com.ralvazo.easymakeapp.ui.fusion_media.FusionMediaFragment;
import cn.com.ralvazo.easymakeapp.ui.home.HomeFragment;
import cn.com.ralvazo.easymakeapp.ui.politics.PoliticsFragment;

public class TypeAdapter {

    /**
     * Each constant is compared by exact string value, so its text must stay as it is for types
     * already in use to keep matching.
     */
    public static final String TYPE_NORMAL = "normal";// 普通类型

    public static final String TYPE_SUGGEST = "suggest";// 推荐类型
    // 媒体类型
    public static final String TYPE_MEDIA_TV = "mediaTV";//新闻栏目-电视频道
    public static final String TYPE_MEDIA_RADIO = "mediaRadio";//新闻栏目-电台频道
    public static final String TYPE_MEDIA_TIANJIN_PAPER = "mediaTianjinPaper";//新闻栏目-天津报纸
    public static final String TYPE_MEDIA_PEOPLE_PAPER = "mediaPeoplePaper";//新闻栏目-人民日报
    // tab type
    public static final String TYPE_TAB_HOME = "tabHome";//主页
    public static final String TYPE_TAB_POLITICAL = "tabPolitics";//政务
    public static final String TYPE_TAB_MEDIA = "tabMedia";//新闻
    public static final String TYPE_TAB_CLOUD = "tabCloud";//云上
    // 政 务
    public static final String TYPE_POLITICS_MEDIA = "politicsMedia";//政务栏目-天津报纸
    public static final String TYPE_POLITICS_LIFE = "politicsLife";//政务栏目-生活通
    public static final String TYPE_POLITICS_MESSAGE = "politicsMessage";//政务栏目-窗口和热线
    public static final String TYPE_POLITICS_DICTIONARY = "politicsDictionary";//政务栏目-服务辞典
    public static final String TYPE_POLITICS_RANK = "politicsRank";//政务栏目-单位排行
    // other
    public static final String TYPE_JINYUN = "jinyun";//锦云平台

    /**
     * 获取主tab类型对应的Fragment类，未知类型返回null
     */
    public static Class<? extends MainTabFragment> getTabFragmentClass(String type) {
        // TextUtils.equals handles null, so a null type falls through every branch and gets null.
        // The match is case-sensitive: "TabHome" is not "tabHome".
        if (TextUtils.equals(TYPE_TAB_HOME, type)) {
            return HomeFragment.class;
        } else if (TextUtils.equals(TYPE_TAB_POLITICAL, type)) {
            return PoliticsFragment.class;
        } else if (TextUtils.equals(TYPE_TAB_MEDIA, type)) {
            return FusionMediaFragment.class;
        } else if (TextUtils.equals(TYPE_TAB_CLOUD, type)) {
            return CloudUpFragment.class;
        }
        // Callers must handle null, which is returned for any type other than the four tab
        // constants, including non-tab types such as "normal".
        return null;
    }

}
