/*
 * Holds one member's check-in or check-out data: whether they joined, their phone, and a duration
 * kept as text.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteer;

/**
 * 签到/签退的成员信息
 */
public class CheckMember {
    boolean join;
    String phone;
    String duration;

    public boolean isJoin() {
        return join;
    }

    public String getPhone() {
        return phone;
    }

    public String getDuration() {
        return duration;
    }
}
