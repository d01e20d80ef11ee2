/*
 * Read-only team member record holding a user id, real name and image, with getters only.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

/**
 * 团队成员
 */
public class VPTeamMember {
    String userId;
    String trueName;
    String image;

    public String getUserId() {
        return userId;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getImage() {
        return image;
    }
}
