/*
 * Tells which special page a channel style string names by comparing it with fixed constants;
 * TextUtils.equals makes a null style match none of them.
 */
package cn.com.ralvazo.ec3model.channel.laoder;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.channel.loader.IChannelType;

/**
 * The EC3 page styles (Category displayType) of the special channels.
 */
public class EC3ChannelType implements IChannelType {

    /**
     * Visible within this package; a style matches only if it equals one of these strings exactly,
     * case included.
     */
    static final String STYLE_TOUTIAO = "toutiao"; // 头条
    static final String STYLE_TUIJIAN = "suggest"; // 推荐
    static final String STYLE_GONGZUOSHI = "studio"; // 工作室
    static final String STYLE_JY_HOME = "jinyun"; // 掌上金云

    @Override
    public boolean isToutiao(String style) {
        return TextUtils.equals(STYLE_TOUTIAO, style);
    }

    @Override
    public boolean isTuijian(String style) {
        return TextUtils.equals(STYLE_TUIJIAN, style);
    }

    @Override
    public boolean isGongzuoshi(String style) {
        return TextUtils.equals(STYLE_GONGZUOSHI, style);
    }

    @Override
    public boolean isJYHome(String style) {
        return TextUtils.equals(STYLE_JY_HOME, style);
    }
}
