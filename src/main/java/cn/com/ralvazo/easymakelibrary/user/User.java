package cn.com.ralvazo.easymakelibrary.user;

import android.support.annotation.Keep;

/**
 * The app user as the server returns it and as it is cached in "em_user_sp"; a user without a
 * phone is an anonymous registered device.
 */
@Keep
public class User {
    String userId;
    String name;
    String phone;
    String email;
    String icon;
    String apiToken;
    String loginSeed;
    String wechat;
    String qq;
    String sinaWb;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getLoginSeed() {
        return loginSeed;
    }

    /**
     * Records a bound account: 0 e-mail, 1 WeChat, 2 Weibo, 3 QQ.
     */
    public void setThird(int type, String thirdId) {
        switch (type) {
            case 0:
                email = thirdId;
                break;
            case 1:
                wechat = thirdId;
                break;
            case 2:
                sinaWb = thirdId;
                break;
            case 3:
                qq = thirdId;
                break;
        }
    }
}
