/*
 * Listens for list rows leaving the window. When a detached row holds a video player whose url is
 * the one JCMediaManager is playing, it releases all videos. findPlayer walks the row's view tree
 * and returns the first player it finds, so a row with two players is judged by the first one
 * only.
 */
package cn.com.ralvazo.easymakeapp.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.widget.vedioview.JCMediaManager;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;

/**
 * Stops the playing list video when its row scrolls out of the list.
 */
public class JinYunOnChildAttachStateChangeListener implements RecyclerView.OnChildAttachStateChangeListener {

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        JCVideoPlayer player = findPlayer(view);
        if (player != null && !TextUtils.isEmpty(player.url)
                && player.url.equals(JCMediaManager.CURRENT_PLAYING_URL)) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    private JCVideoPlayer findPlayer(View view) {
        // Depth-first: children are searched in index order, and a nested group is searched fully
        // before its next sibling.
        if (view instanceof JCVideoPlayer) {
            return (JCVideoPlayer) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                JCVideoPlayer player = findPlayer(group.getChildAt(i));
                if (player != null) {
                    return player;
                }
            }
        }
        return null;
    }
}
