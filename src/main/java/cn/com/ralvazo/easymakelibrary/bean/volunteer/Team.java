/*
 * Holds a volunteer team's id together with its cname field.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteer;

/**
 * 志愿者团队
 */
public class Team {
    String teamId;
    String cname;

    public String getTeamId() {
        return teamId;
    }

    public String getCname() {
        return cname;
    }
}
