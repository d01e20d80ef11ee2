package cn.com.ralvazo.appmodel;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;

import java.io.Serializable;

/**
 * Turns a channel into a Serializable for intents and bundles, and back.
 */
public interface ISerializer {

    UIChannel toChannel(Serializable serializable);

    Serializable toSerialize(UIChannel channel);
}
