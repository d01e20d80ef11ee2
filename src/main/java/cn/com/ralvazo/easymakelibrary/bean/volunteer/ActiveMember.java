/*
 * Holds one member of an activity or team: a photo, a real name and a state kept as text.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteer;

/**
 * 活动或团队成员
 */
public class ActiveMember {
    String photo;
    String trueName;
    String state;

    public String getPhoto() {
        return photo;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getState() {
        return state;
    }
}
