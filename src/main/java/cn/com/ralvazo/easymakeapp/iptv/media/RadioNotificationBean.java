/*
 * Unchanging pair of title and subtitle for the radio notification, set once in the constructor
 * with no null check.
 */
package cn.com.ralvazo.easymakeapp.iptv.media;

/**
 * The texts of the playing notification of PlayRadioService.
 */
public class RadioNotificationBean {

    private String title;
    private String subTitle;

    public RadioNotificationBean(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
