package cn.com.ralvazo.appmodel.channel;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;

/**
 * Told when the user's default cloud changes; null means there is none.
 */
public interface DefaultCloudListener {

    void onDefaultCouldChange(UIChannel cloud);
}
