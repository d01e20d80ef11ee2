package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;

/**
 * Base of the app's video players (list, live, IPTV, Xiqing TV): the JCVideoPlayer, each kind
 * giving its own control layout.
 */
public abstract class JYVideoView extends JCVideoPlayer {

    public JYVideoView(Context context) {
        super(context);
    }

    public JYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
