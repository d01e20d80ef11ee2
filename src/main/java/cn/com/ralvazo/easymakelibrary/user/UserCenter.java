/*
 * Offers one static entry point for account work. User state, login, SMS and profile calls pass
 * straight to the UserManager singleton and return its cancel handles. The QR-code login and SMS
 * image methods instead build their own request, queue it, and turn the RequestDoneCallback result
 * into the caller's Callback. Those methods accept a null callback: the request is still sent and
 * its result dropped.
 */
package cn.com.ralvazo.easymakelibrary.user;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.Invicode;
import cn.com.ralvazo.easymakelibrary.bean.qrcode.LoginQRCode;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.network.ServiceError;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.user.GetSendSmsImageVerifyRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.GetSendSmsImageVerifyResult;
import cn.com.ralvazo.easymakelibrary.protocol.usercenter.QRCodeLoginCancelRequest;
import cn.com.ralvazo.easymakelibrary.protocol.usercenter.QRCodeLoginConfirmRequest;
import cn.com.ralvazo.easymakelibrary.protocol.usercenter.QRCodeLoginInfoRequest;
import cn.com.ralvazo.easymakelibrary.protocol.usercenter.QRCodeLoginInfoResult;
import cn.com.ralvazo.widget.tools.MediaUtils;

public class UserCenter {

    public static User getUser(){
        return UserManager.instance().getUser();
    }

    public static void refreshUser(boolean forceLoad){
        UserManager.instance().refreshUser(forceLoad);
    }

    /**
     * Counts as real only when a user is loaded and has a non-empty phone number. A loaded user
     * without a phone gives false.
     */
    public static boolean isRealUser(){
        User user = UserManager.instance().getUser();
        return user != null && !TextUtils.isEmpty(user.getPhone());
    }

    public static void logout(){
        UserManager.instance().logout();
    }

    public static void logout(Callback<Void> callback){
        UserManager.instance().logout(callback);
    }

    public static String checkApiToken() {
        return UserManager.instance().checkApiToken();
    }

    /**
     * Reads the token from the cached user without sending a request, and returns null when no
     * user is loaded. checkApiToken above leaves the work to UserManager instead.
     */
    public static String getApiToken() {
        User user = UserManager.instance().getUser();
        return user == null ? null : user.getApiToken();
    }

    public static String getLoginSeed(){
        User user = UserManager.instance().getUser();
        return user == null ? null : user.getLoginSeed();
    }

    /**
     * Returns UserManager's handle, which the caller can use to cancel the send.
     */
    public static ENCancelable sendSMSCode(String phoneNumber, Callback<Void> callback) {
        return UserManager.instance().sendSMSCode(phoneNumber, callback);
    }

    /**
     * The picture code and its id are passed to UserManager unchanged, next to the phone number.
     */
    public static ENCancelable sendSMSCode(String phone, String picCode, String picCodeId, Callback<Void> callback) {
        return UserManager.instance().sendSMSCode(phone, picCode, picCodeId, callback);
    }

    public static ENCancelable checkSMSCode(String phoneNumber, String smsCode, Callback<User> callback) {
        return UserManager.instance().checkSMSCode(phoneNumber, smsCode, callback);
    }

    public static ENCancelable bindThird(int loginPlatform, String token, Callback<User> callback){
        return UserManager.instance().bindThird(loginPlatform, token, callback);
    }

    //编辑用户姓名
    public static ENCancelable editNickname(String newName, final Callback<User> callback) {
        return UserManager.instance().editNickname(newName, callback);
    }

    //更新头像
    public static ENCancelable updateAvatar(String avatar, Callback<User> callback) {
        return UserManager.instance().updateAvatar(avatar, callback);
    }

    //加载邀请码
    public static ENCancelable loadMyInvicode(Callback<Invicode> callback){
        return UserManager.instance().loadMyInvicode(callback);
    }


    public static ENCancelable bindDingInvicode(String invicode, Callback<Void> callback) {
        return UserManager.instance().bindDingInvicode(invicode,callback);
    }

    public static ENCancelable loadLoginQRCode(String businessSign, final Callback<LoginQRCode> callback){
        // The returned handle is whatever queue() gives for this request. A null response reaches
        // the callback as a null QR code alongside fail.
        return new QRCodeLoginInfoRequest(businessSign).queue(new RequestDoneCallback<QRCodeLoginInfoRequest, QRCodeLoginInfoResult.QRCodeLoginResponse>() {
            @Override
            public void onRequestDone(QRCodeLoginInfoRequest request, QRCodeLoginInfoResult.QRCodeLoginResponse response, IError fail) {
                if(callback != null)
                    callback.onComplete(response == null ? null : response.getQRCode(),fail);
            }
        });
    }

    public static ENCancelable confirmQRCodeLogin(String businessSign, final Callback<Void> callback){
        // Only the outcome matters here. The callback always receives a null value, with fail null
        // on success.
        return new QRCodeLoginConfirmRequest(businessSign).queue(new RequestDoneCallback<QRCodeLoginConfirmRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(QRCodeLoginConfirmRequest request, EmptyResponse response, IError fail) {
                if(callback != null)
                    callback.onComplete(null,fail);
            }
        });
    }

    public static ENCancelable cancelQRCodeLogin(String businessSign, final Callback<Void> callback){
        // Reports the same way as confirmQRCodeLogin: a null value, with fail set only when the
        // request failed.
        return new QRCodeLoginCancelRequest(businessSign).queue(new RequestDoneCallback<QRCodeLoginCancelRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(QRCodeLoginCancelRequest request, EmptyResponse response, IError fail) {
                if(callback != null)
                    callback.onComplete(null,fail);
            }
        });
    }

    public static ENCancelable getSendSMSImageVerify(String model,final Callback<Bitmap> callback){
        return new GetSendSmsImageVerifyRequest(model).queue(new RequestDoneCallback<GetSendSmsImageVerifyRequest, GetSendSmsImageVerifyResult.GetSendSmsImageVerifyResponse>() {
            @Override
            public void onRequestDone(GetSendSmsImageVerifyRequest request, GetSendSmsImageVerifyResult.GetSendSmsImageVerifyResponse response, IError fail) {
                Bitmap bitmap = null;
                // Three outcomes reach the callback. A request failure passes through with a null
                // bitmap. A missing response becomes ServiceError(200, ""). A decode exception is
                // printed and leaves both the bitmap and fail null, so callers must check the
                // bitmap even when fail is null.
                if(fail == null){
                    if(response == null){
                        fail = new ServiceError(200,"");
                    }else{
                        try {
                            bitmap = MediaUtils.base64ToBitmap(response.getBase64());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                if(callback != null){
                    callback.onComplete(bitmap,fail);
                }
            }
        });
    }
}
