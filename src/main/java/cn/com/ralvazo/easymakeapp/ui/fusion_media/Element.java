/*
 * One grid row: either a channel title (VT_TITLE) or a news item (VT_NEWS), tagged with its view
 * type.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.bean.UINews;

public class Element {
    public static final int VT_TITLE = 1;
    public static final int VT_NEWS = 2;

    public int viewType;
    public UIChannel channel;
    public UINews news;
    public boolean isLeft;

    public Element(UIChannel channel) {
        this.channel = channel;
        this.viewType = VT_TITLE;
    }

    public Element(UINews news, int position) {
        this.news = news;
        this.viewType = VT_NEWS;
        // Even positions mark the left column: 0 left, 1 right, 2 left.
        this.isLeft = position % 2 == 0;
    }
}
