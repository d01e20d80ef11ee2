/*
 * Presents a library User as a UIUser by reading avatar (from getIcon), e-mail, nickname (from
 * getName) and phone from the wrapped object on each call rather than copying them.
 */
package cn.com.ralvazo.ec3model.user.bean;

import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakelibrary.user.User;

public class EC3User implements UIUser {
    /**
     * Must be non-null, since each of the four delegating getters dereferences it.
     */
    User user;

    public EC3User(User user) {
        this.user = user;
    }

    @Override
    public String getAvatar() {
        return user.getIcon();
    }

    @Override
    public String getEMail() {
        return user.getEmail();
    }

    @Override
    public String getNickname() {
        return user.getName();
    }

    @Override
    public String getPhone() {
        return user.getPhone();
    }

    @Override
    public String getQQ() {
        return null;
    }

    @Override
    public String getSinaWb() {
        return null;
    }

    @Override
    public String getWechat() {
        return null;
    }
}
