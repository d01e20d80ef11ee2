/*
 * Holds a team's detail: an integer state, the allowJoin value and the activity count, the
 * department names, registration and last-activity dates kept as text, and address, linkman and
 * phone. The creator and the team users share the ActiveMember type, so each of them carries a
 * photo, a name and a state.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteer;

import java.util.List;

/**
 * 团队详情
 */
public class TeamDetail {
    int state;
    int allowJoin;
    int actCount;
    List<String> deptNames;
    String regDate;
    String lastActDate;
    String address;
    String linkman;
    String phone;
    ActiveMember createUser;
    List<ActiveMember> teamUser;

    public int getState() {
        return state;
    }

    public int getAllowJoin() {
        return allowJoin;
    }

    public int getActCount() {
        return actCount;
    }

    public List<String> getDeptNames() {
        return deptNames;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getLastActDate() {
        return lastActDate;
    }

    public String getAddress() {
        return address;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPhone() {
        return phone;
    }

    public ActiveMember getCreateUser() {
        return createUser;
    }

    public List<ActiveMember> getTeamUser() {
        return teamUser;
    }
}
