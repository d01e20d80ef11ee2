package cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.ralvazo.easymakeapp.view.ListVideoView;

/**
 * The video player at the top of an interactive (hudong) news screen: the list player with its controls.
 */
public class HuDongVideoView extends ListVideoView {

    public HuDongVideoView(Context context) {
        super(context);
    }

    public HuDongVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
