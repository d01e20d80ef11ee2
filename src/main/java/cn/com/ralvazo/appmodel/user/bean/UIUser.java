/*
 * Read-only view of the user's phone, linked accounts, email, avatar and nickname.
 */
package cn.com.ralvazo.appmodel.user.bean;

/**
 * app 上的用户信息
 */

public interface UIUser {
    String getPhone();

    String getQQ();

    String getWechat();

    String getSinaWb();

    String getEMail();

    String getAvatar();

    String getNickname();
}
