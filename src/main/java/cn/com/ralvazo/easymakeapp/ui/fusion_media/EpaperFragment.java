/*
 * Supplies PaperFragment with the page tab's URL, or an empty string when there is no tab or its
 * URL is empty.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.maintab.UITab;

public class EpaperFragment extends PaperFragment {


    @Override protected String getHtmlUrl() {
        UITab pageItem = getPageItem();
        if (pageItem != null && !TextUtils.isEmpty(pageItem.getUrl())) {
            return pageItem.getUrl();
        }
        return "";
    }
}
