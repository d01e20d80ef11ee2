/*
 * Maps a tab type string to the fragment class that shows that tab, and defines two type strings
 * used for live-stream entries.
 */
package cn.com.ralvazo.easymakeapp.extools;

import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.ui.HomeTabNewsListFragment;
import cn.com.ralvazo.easymakeapp.ui.MainTabFragment;
import cn.com.ralvazo.easymakeapp.ui.UrlTabFragment;
import cn.com.ralvazo.easymakeapp.ui.fusion_media.FusionMediaFragment;
import cn.com.ralvazo.easymakeapp.ui.home.HomeFragment;
import cn.com.ralvazo.easymakeapp.ui.politics.PoliticsFragment;
import cn.com.ralvazo.easymakeapp.ui.quxian.ShuangWeiFragment;

public class TypeParser {

    public static final String TYPE_QX_LIVE_DAN = "liveSingle"; // 单个的直播
    public static final String TYPE_QX_LIVE_DUO = "liveList"; // 多个直播

    /**
     * Compares the string against each tab type in turn and returns the first match.
     * TextUtils.equals tolerates null, so a null or unknown type yields null instead of throwing,
     * and callers must handle that null.
     */
    public static Class<? extends MainTabFragment> getFragmentClass(String type){
        return TextUtils.equals("tabHome",type) ? HomeFragment.class :
                TextUtils.equals("tabPolitics",type) ? PoliticsFragment.class :
                        TextUtils.equals("tabMedia",type) ? FusionMediaFragment.class :
                                TextUtils.equals("tabCloud",type) ? ShuangWeiFragment.class :
                                        TextUtils.equals("tabUrl",type) ? UrlTabFragment.class:
                                                TextUtils.equals("tabList",type) ? HomeTabNewsListFragment.class :null;
    }
}
