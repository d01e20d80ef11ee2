/*
 * Holds one volunteer activity: its id and cname, the team logo, begin and end dates kept as text,
 * and the address and description. It also has three boolean flags, end, creator and join, which
 * read false unless set.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteer;

/**
 * 志愿者活动
 */
public class VolunteerActive {
    String actId;
    String cname;
    String teamLogo;
    String beginDate;
    String endDate;
    String address;
    String description;
    boolean end;
    boolean creator;
    boolean join;

    public String getActId() {
        return actId;
    }

    public String getCname() {
        return cname;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnd() {
        return end;
    }

    public boolean isCreator() {
        return creator;
    }

    public boolean isJoin() {
        return join;
    }
}
