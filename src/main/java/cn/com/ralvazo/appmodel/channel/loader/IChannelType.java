package cn.com.ralvazo.appmodel.channel.loader;

/**
 * Tells the special channel styles (UIChannel.getStyle) apart.
 */
public interface IChannelType {

    /**
     * 头条频道
     */
    boolean isToutiao(String style);

    /**
     * 推荐频道
     */
    boolean isTuijian(String style);

    /**
     * 工作室频道
     */
    boolean isGongzuoshi(String style);

    /**
     * 掌上金云频道
     */
    boolean isJYHome(String style);
}
