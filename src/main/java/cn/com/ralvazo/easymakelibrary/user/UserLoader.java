/*
 * Loads a User either from stored JSON text or from the server, by auto-registering a device id or
 * by refreshing an api token. Both network methods queue their request and return the request
 * itself as the cancel handle. They report through OnLoadUserCallback: a user on success, or null
 * and the error on failure.
 */
package cn.com.ralvazo.easymakelibrary.user;

import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.user.AutoRegisterRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.RefreshTokenRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.UserResult;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;

public class UserLoader {

    public interface OnLoadUserCallback{
        void onLoad(User user,IError fail);
    }
    public User instanceUser(String data){
        // Malformed JSON yields null rather than an exception, because formJson catches parse
        // errors.
        return JsonKits.formJson(data,User.class);
    }

    public ENCancelable autoRegister(String deviceId, final OnLoadUserCallback callback){
        final AutoRegisterRequest autoRegisterRequest = new AutoRegisterRequest(deviceId);
        autoRegisterRequest.queue(new RequestDoneCallback<AutoRegisterRequest,UserResult.UserResponse>() {
            @Override
            public void onRequestDone(AutoRegisterRequest request, UserResult.UserResponse response, IError fail) {
                if(callback != null){
                    // On this path fail is null, so the callback receives the parsed user and a
                    // null error.
                    if(fail == null){
                        callback.onLoad(response.getUser(),fail);
                    }else {
                        callback.onLoad(null,fail);
                    }
                }
            }
        });
        // The queued request doubles as the ENCancelable, so cancelling it stops this
        // registration.
        return autoRegisterRequest;
    }

    /**
     * Exchanges the stored api token for a fresh user record. A null callback discards the
     * result.
     */
    public ENCancelable refreshToken(String token, final OnLoadUserCallback callback){
        final RefreshTokenRequest request = new RefreshTokenRequest(token);
        request.queue(new RequestDoneCallback<RefreshTokenRequest,UserResult.UserResponse>() {
            @Override
            public void onRequestDone(RefreshTokenRequest request, UserResult.UserResponse response, IError fail) {
                // Reports the same way as autoRegister. The user is null whenever fail is set, so
                // callers should test fail before using the user.
                if(callback != null){
                    if(fail == null){
                        callback.onLoad(response.getUser(),fail);
                    }else {
                        callback.onLoad(null,fail);
                    }
                }
            }
        });
        return request;
    }
}
