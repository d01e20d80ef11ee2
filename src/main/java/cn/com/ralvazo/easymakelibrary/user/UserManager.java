/*
 * Holds the library's current user as one shared instance: it loads the stored user from
 * SharedPreferences, refreshes it by token or auto-registers it over the network, and persists
 * every change. mUser is the user set during this process, while mCacheUser mirrors the stored
 * JSON, so readers fall back to the stored user until a load succeeds. loadUserRequest marks the
 * single load in flight; refreshToken, autoRegister and syncRequestToken start only while it is
 * null, and each completion clears it. init must run first, because without a context the
 * preference helpers return null and skip writes. Successful loads go through resetUser and then
 * notify the OnUserChangeListener; the remaining methods wrap profile, binding, SMS and
 * invite-code requests.
 */
package cn.com.ralvazo.easymakelibrary.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.Invicode;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.common.CollectUserInfoRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.AutoRegisterRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.BinDingInviCodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.BindThirdPlatformRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.CheckImgSendSmsCodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.CheckSmsCodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.EditUserInfoRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.MyInvicodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.MyInvicodeResult;
import cn.com.ralvazo.easymakelibrary.protocol.user.SendSmsCodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.UserResult;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;
import cn.com.ralvazo.widget.tools.SPUtils;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public class UserManager {
    /**
     * Preference file and keys: "user" holds the user as JSON, "uid" the id sent to
     * auto-registration, and "uuidStr" the id handed out by getUUIDStr.
     */
    static final String SP_NAME = "em_user_sp";
    static final String SP_KEY_USER = "user";
    static final String SP_KEY_UID = "uid";
    static final String SP_KEY_UUID_STR = "uuidStr";
    /**
     * Cleared on the first resetUser call, so CollectUserInfoRequest is queued at most once for
     * this instance.
     */
    boolean collectUser = true;

    private enum Instance {
        /**
         * The enum constant is built once, when the JVM first initialises the enum on a call to
         * instance(), so the singleton needs no explicit locking.
         */
        INSTANCE(new UserManager());
        UserManager static_instance;
        Instance(UserManager static_instance) {
            this.static_instance = static_instance;
        }
    }
    public static UserManager instance() {
        return UserManager.Instance.INSTANCE.static_instance;
    }


    /**
     * Null means no load is running; it may also hold the blocking AutoRegisterRequest claimed by
     * syncRequestToken.
     */
    private ENCancelable loadUserRequest;
    private OnUserChangeListener userChangeCallback;

    private SharedPreferences mSp;
    private Context mContext;

    /**
     * Volatile so a thread that sees a non-null loader also sees it fully constructed.
     */
    private volatile UserLoader mUserLoader;

    /**
     * Null until a load, login or edit in this process sets it; readers then fall back to
     * mCacheUser.
     */
    private User mUser;
    private User mCacheUser;  // 内存中缓存的用户




    void setUserChangeCallback(OnUserChangeListener userChange) {
        this.userChangeCallback = userChange;
    }


    /**
     * Keeps the application context rather than the caller's, because the singleton outlives any
     * activity; the listener is set before the first load so that load's notification is
     * delivered.
     */
    public void init(Context context, OnUserChangeListener listener) {
        userChangeCallback = listener;
        mContext = context.getApplicationContext();
        getLoader();
        requestDefaultUser();
    }

    /**
     * Returns the live user or else the stored one; unlike getUser, it never starts a load.
     */
    public User user() {
        return mUser == null ? getCacheUser() : mUser;
    }




    UserLoader getLoader() {
        synchronized (this) {
            if (mUserLoader == null) {
                synchronized (this) {
                    if (mUserLoader == null) {
                        mUserLoader = new UserLoader();
                    }
                }
            }
        }

        return mUserLoader;
    }



    /**
     * The stored JSON is parsed only while mCacheUser is null, so a missing or unparsable entry is
     * read again on the next call.
     */
    private User getCacheUser() {
        if (mCacheUser == null) {
            String userJson = getSpCache(SP_KEY_USER);
            mCacheUser = getLoader().instanceUser(userJson);
        }

        return mCacheUser;
    }

    /**
     * The preferences are opened lazily on first use; before init this returns null.
     */
    private String getSpCache(String key) {
        if (mSp == null) {
            if (mContext == null) {
                return null;
            }

            mSp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }

        return mSp.getString(key, null);
    }

    private void saveToSp(String key, String value) {
        if (mSp == null) {
            if (mContext == null) {
                return;
            }

            mSp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }

        // commit writes synchronously, so the value is on disk when the caller continues; a null
        // value removes the key, which is how logout and checkSMSCode clear the uid.
        mSp.edit().putString(key, value).commit();
    }



    protected void refreshUser(boolean forceLogin) {
        // Cancelling is required for a forced reload, since refreshToken and autoRegister do
        // nothing while another load is held.
        if (forceLogin && loadUserRequest != null) {
            loadUserRequest.cancel();
            loadUserRequest = null;
        }

        if (mUser == null) {
            requestDefaultUser();
        } else {
            refreshToken(mUser.getApiToken());
        }
    }

    /**
     * Clears the uid so the next registration creates a new one, drops the user, reports null to
     * the listener, then starts a fresh default load.
     */
    protected void logout() {
        if (loadUserRequest != null) {
            loadUserRequest.cancel();
            loadUserRequest = null;
        }
        saveToSp(SP_KEY_UID, null);
        resetUser(null);

        if (userChangeCallback != null) {
            userChangeCallback.onChangeUser(null);
        }

        requestDefaultUser();
    }

    /**
     * Keeps the current user until a new registration succeeds; on failure state is untouched and
     * only the callback sees the error. The callback must be non-null, and mUserLoader is read
     * directly, so init must have run.
     */
    protected void logout(final Callback<Void> callback) {
        if (loadUserRequest != null) {
            loadUserRequest.cancel();
            loadUserRequest = null;
        }

        // A new random uid is used instead of createUid, so the stored uid is replaced only after
        // registration succeeds.
        final String uid = UUID.randomUUID().toString();
        loadUserRequest = mUserLoader.autoRegister(uid, new UserLoader.OnLoadUserCallback() {
            @Override
            public void onLoad(User user, IError error) {
                loadUserRequest = null;
                if (error == null) {
                    saveToSp(SP_KEY_UID, uid);
                    // Removes the one-time token that requestDefaultUser would otherwise send
                    // again.
                    mContext.getSharedPreferences("JYUserSP", Context.MODE_PRIVATE).edit().remove("token").apply();
                    resetUser(user);
                    if (userChangeCallback != null) {
                        userChangeCallback.onChangeUser(mUser);
                    }
                }
                callback.onComplete(null, error);
            }
        });
    }

    /**
     * Returns the stored uid or creates and stores one: the first call makes a random UUID, and
     * later calls return that same value until logout or checkSMSCode clears it.
     */
    private String createUid() {
        String cacheUid = getSpCache(SP_KEY_UID);
        if (TextUtils.isEmpty(cacheUid)) {
            cacheUid = UUID.randomUUID().toString();
        }
        saveToSp(SP_KEY_UID, cacheUid);
        return cacheUid;
    }

    /**
     * 重置用户。只应在临界条件下调用：1. 更新用户；2. 登录注册
     */
    protected void resetUser(User newUser) {
        // Setting both fields and the stored JSON under the lock keeps them in step with other
        // synchronized sections such as syncRequestToken.
        synchronized (this) {
            mUser = newUser;
            mCacheUser = newUser;
            saveToSp(SP_KEY_USER, JsonKits.toJson(mUser));
        }
        if (collectUser) {
            collectUser = false;
            new CollectUserInfoRequest().queue(null);
        }
    }

    /**
     * Lookup order: mUser's token, then the stored user's token. With no stored user on a worker
     * thread it blocks in syncRequestToken; on the main thread, or if that throws, it starts an
     * async load and returns null.
     */
    protected String checkApiToken() {
        if (mUser == null) {
            User cacheUser = getCacheUser();
            if (cacheUser == null) {
                try {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        return syncRequestToken();
                    }
                } catch (Exception e) {
                }
            }

            if (loadUserRequest == null) {
                requestDefaultUser();
            }

            return cacheUser == null ? null : cacheUser.getApiToken();
        }

        return mUser.getApiToken();
    }

    /**
     * Starts a background load when nothing is running, yet still returns at once with the stored
     * user, which may be null.
     */
    protected User getUser() {
        if (mUser == null) {
            if (loadUserRequest == null) {
                requestDefaultUser();
            }
            return getCacheUser();
        }

        return mUser;
    }

    /**
     * Choice of path: no stored user and no token in "JYUserSP" registers; no stored user with a
     * token refreshes by that token; a stored user with an empty token registers; otherwise it
     * refreshes by the stored token.
     */
    protected void requestDefaultUser() {
        User cacheUser = getCacheUser();
        if (cacheUser == null) {
            // 首次登录
            String token = SPUtils.getString(mContext, "JYUserSP", "token", null);
            if (TextUtils.isEmpty(token)) {
                autoRegister();
            } else {
                refreshToken(token);
            }
        } else {
            if (TextUtils.isEmpty(cacheUser.getApiToken())) {
                // 注册失败过
                autoRegister();
            } else {
                // 刷新用户信息
                refreshToken(cacheUser.getApiToken());
            }
        }
    }

    /**
     * Does nothing while another load is in flight, so overlapping calls collapse into one
     * request.
     */
    private void refreshToken(final String token) {
        if (loadUserRequest == null) {
            loadUserRequest = getLoader().refreshToken(token, new UserLoader.OnLoadUserCallback() {
                @Override public void onLoad(User user, IError error) {
                    loadUserRequest = null;

                    // Only this type and code pair falls back to registration; any other error
                    // leaves the current user unchanged.
                    if (error != null && error.errorType() == 3 && error.errorCode() == -2) {  // 用户未注册
                        autoRegister();
                    } else if (error == null) {
                        mContext.getSharedPreferences("JYUserSP", Context.MODE_PRIVATE).edit().remove("token").apply();
                        resetUser(user);
                        if (userChangeCallback != null) {
                            // A refresh reports onUserRefresh, whereas registration and login
                            // report onChangeUser.
                            userChangeCallback.onUserRefresh(mUser);
                        }
                    }
               }
            });
        }
    }

    private void autoRegister() {
        if (loadUserRequest == null) {
            loadUserRequest = getLoader().autoRegister(createUid(), new UserLoader.OnLoadUserCallback() {
                @Override public void onLoad(User user, IError error) {
                    loadUserRequest = null;
                    if (error == null) {
                        mContext.getSharedPreferences("JYUserSP", Context.MODE_PRIVATE).edit().remove("token").apply();
                        resetUser(user);
                        if (userChangeCallback != null) {
                            userChangeCallback.onChangeUser(mUser);
                        }
                    }
                 }
            });
        }
    }

    /**
     * Blocking registration for worker threads. It claims loadUserRequest under the lock, and if
     * another load already holds it, returns null without waiting.
     */
    private String syncRequestToken() {
        AutoRegisterRequest request = null;
        synchronized (this) {
            if (loadUserRequest == null) {
                request = new AutoRegisterRequest(createUid());
                loadUserRequest = request;
            }
        }
        if (request != null) {
            UserResult.UserResponse response = request.request();
            // The identity check discards the result if the claim was cancelled or replaced while
            // blocking; a response code of 1 counts as success.
            if (loadUserRequest == request && response != null && response.getCode() == 1) {
                loadUserRequest = null;
                User user = response.getUser();
                resetUser(user);
                return user.getApiToken();
            } else {
                synchronized (this) {
                    loadUserRequest = null;
                }
                // On failure it falls back to getUser, which may start an async load and returns
                // the stored user's token or null.
                User user = getUser();

                return user == null ? null : user.getApiToken();
            }
        }

        return null;
    }


    /**
     * When the startup refresh failed, the bind is recorded on the stored user. The callback must
     * not be null.
     */
    ENCancelable bindThird(final int type, final String thirdId, final Callback<User> callback) {
        // On success the binding is added to the current user, saved and reported; the callback
        // receives mUser whether or not the request failed.
        BindThirdPlatformRequest request = new BindThirdPlatformRequest(thirdId, type);
        request.queue(new RequestDoneCallback<BindThirdPlatformRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(final BindThirdPlatformRequest request, final EmptyResponse response, final IError error) {
                if (error == null) {
                    User user = user();
                    user.setThird(type, thirdId);
                    resetUser(user);
                    if (userChangeCallback != null) {
                        userChangeCallback.onChangeUser(mUser);
                    }
                }
                callback.onComplete(mUser, error);
            }
        });
        return request;
    }


    ENCancelable checkSMSCode(String phone, String verificationCode, final Callback<User> callback) {
        CheckSmsCodeRequest request = new CheckSmsCodeRequest(phone, verificationCode);
        request.queue(new RequestDoneCallback<CheckSmsCodeRequest, UserResult.UserResponse>() {
            @Override public void onRequestDone(CheckSmsCodeRequest request, UserResult.UserResponse response, IError error) {
                if (error == null) {
                    // The uid is cleared before the logged-in user is stored, so a later logout or
                    // registration generates a new one.
                    saveToSp(SP_KEY_UID, null);
                    User newUser = response.getUser();
                    if (newUser != null) {
                        resetUser(newUser);
                        if (userChangeCallback != null) {
                            userChangeCallback.onChangeUser(newUser);
                        }
                    }
                }

                if (callback != null) {
                    // The callback gets the response's user even when it was null and so not
                    // stored.
                    callback.onComplete(response == null ? null : response.getUser(), error);
                }
            }
        });
        return request;
    }

    ENCancelable loadMyInvicode(final Callback<Invicode> callback) {
        MyInvicodeRequest request = new MyInvicodeRequest();
        request.queue(new RequestDoneCallback<MyInvicodeRequest, MyInvicodeResult.MyInvicodeResponse>() {
            @Override
            public void onRequestDone(MyInvicodeRequest request, MyInvicodeResult.MyInvicodeResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getInvicode(), error);
                }
            }
        });
        return request;
    }


    ENCancelable bindDingInvicode(String invicode, final Callback<Void> callback) {
        BinDingInviCodeRequest request = new BinDingInviCodeRequest(invicode);
        request.queue(new RequestDoneCallback<BinDingInviCodeRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(BinDingInviCodeRequest request, EmptyResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }

    ENCancelable sendSMSCode(String phone, final Callback<Void> callback) {
        SendSmsCodeRequest request = new SendSmsCodeRequest(phone);
        request.queue(new RequestDoneCallback<SendSmsCodeRequest, EmptyResponse>() {
            @Override public void onRequestDone(SendSmsCodeRequest request, EmptyResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }

    /**
     * Variant that also sends an image code and its id; the returned handle is whatever queue
     * returns.
     */
    ENCancelable sendSMSCode(final String phone, final String picCode, final String picCodeId, final Callback<Void> callback) {
        return new CheckImgSendSmsCodeRequest(phone, picCode, picCodeId).queue(new RequestDoneCallback<CheckImgSendSmsCodeRequest, EmptyResponse>() {
            @Override public void onRequestDone(CheckImgSendSmsCodeRequest request, EmptyResponse response, IError error) {
                if (callback!= null) callback.onComplete(null, error);
           }
        });
    }



    /**
     * Creates a random id on first use and keeps it under its own key, so logout, which clears
     * only the uid, leaves it unchanged; it returns null before init.
     */
    public String getUUIDStr() {
        if (mSp == null) {
                if (mContext == null) {
                    return null;
                }

            mSp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        String uuidStr = mSp.getString(SP_KEY_UUID_STR, null);
        if (uuidStr == null) {
            uuidStr = UUID.randomUUID().toString();
            mSp.edit().putString(SP_KEY_UUID_STR, uuidStr).apply();
        }
        return uuidStr;

    }


    /**
     * 更新昵称
     */
    ENCancelable editNickname(final String nickname, final Callback<User> callback) {
        EditUserInfoRequest.Builder builder = new EditUserInfoRequest.Builder();
        builder.nickname(nickname);
        return editUserInfo(builder, new Callback<User>() {
            @Override
            public void onComplete(User result, IError error) {
                // editUserInfo has already queued refreshUser(false) by now, so this local name
                // stands until that refresh stores the server's copy.
                if (error == null && mUser!= null) {
                    mUser.setName(nickname);
                    resetUser(mUser);
                }
                if (callback != null) callback.onComplete(getUser(), error);
            }
        });
    }

    /**
     * 更新头像
     */
    ENCancelable updateAvatar(String path, final Callback<User> callback) {
        // The whole file is decoded, re-encoded as JPEG at quality 100, and Base64-encoded with
        // NO_WRAP so the string holds no line breaks.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            EditUserInfoRequest.Builder builder = new EditUserInfoRequest.Builder();
            builder.avatar(Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP),"jpg");
            return editUserInfo(builder, new Callback<User>() {
                @Override
                public void onComplete(User result, IError error) {
                    if (error == null && mUser!= null) {
                        // The local file path is stored as the icon until the refresh replaces it.
                        mUser.setIcon(path);
                        resetUser(mUser);
                    }
                    if (callback != null) callback.onComplete(getUser(), error);
                }
            });

        } else {
            // An undecodable file reports an error with type and code 0 and no message, and
            // returns null rather than a cancelable handle.
            if (callback != null) {
                callback.onComplete(null, new IError() {
                    @Override
                    public int errorType() {
                        return 0;
                    }

                    @Override
                    public int errorCode() {
                        return 0;
                    }

                    @Override
                    public String errorMessage() {
                        return null;
                    }

                    @Override
                    public Throwable throwable() {
                        return null;
                    }
                });
            }
            return null;
        }
    }

    /**
     * Whether the edit succeeded or not, it first calls refreshUser(false) to reload the user and
     * then passes mUser and the error on; the callback must be non-null.
     */
    private ENCancelable editUserInfo(EditUserInfoRequest.Builder builder, final Callback<User> callback) {
        EditUserInfoRequest request = builder.build();
        request.queue(new RequestDoneCallback<EditUserInfoRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(EditUserInfoRequest request, EmptyResponse response, IError error) {
                refreshUser(false);
                callback.onComplete(mUser, error);
            }
        });

        return request;
    }


}
