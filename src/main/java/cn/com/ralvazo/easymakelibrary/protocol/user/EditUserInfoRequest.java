/*
 * Builds the signed request that edits the nickname, the avatar or both. A Builder collects the
 * optional values, build hands the Builder itself to the constructor, and initParams reads the
 * Builder only when the params are made.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.Consts;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 修改用户信息：昵称和/或头像（base64 图片及其类型），未设置的项不发送
 */
@CheckSumKeys({"nickname", "icon", "imgType"})
public class EditUserInfoRequest extends NeedCheckRequest<EditUserInfoRequest, EmptyResponse> {
    // The Builder is kept, not copied, so changing it after build still changes what initParams
    // sends.
    final Builder b;

    EditUserInfoRequest(Builder builder) {
        b = builder;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!editUserInfo.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        if (b.nickname != null) {
            params.put(Consts.KEY_NICKNAME, b.nickname);
        }
        // imgType is sent only with icon. If icon is null, imgType is skipped even when set, and
        // with neither value set the params stay empty.
        if (b.icon != null) {
            params.put(Consts.KEY_ICON, b.icon);
            params.put(Consts.KEY_IMG_TYPE, b.imgType);
        }
    }

    public static class Builder {
        String nickname;
        String icon;
        String imgType;

        public Builder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        /**
         * Sets the image data and its type in one call, so a caller using this method always
         * supplies both.
         */
        public Builder avatar(String base64, String imgType) {
            this.icon = base64;
            this.imgType = imgType;
            return this;
        }

        public EditUserInfoRequest build() {
            return new EditUserInfoRequest(this);
        }
    }
}
