/*
 * Wraps a User in data behind getData. The nested response's getUser delegates to it and returns
 * null when no result object was set.
 */
package cn.com.ralvazo.easymakelibrary.protocol.user;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;
import cn.com.ralvazo.easymakelibrary.user.User;

public class UserResult extends BaseResult {

    public static class UserResponse extends BaseResponse<UserResult>{

        UserResult result;

        @Override
        public UserResult getResult() {
            return result;
        }

        public User getUser(){
            // Also null when the result exists but holds no user.
            return result == null ? null : result.getData();
        }
    }

    User data;

    public User getData() {
        return data;
    }
}
