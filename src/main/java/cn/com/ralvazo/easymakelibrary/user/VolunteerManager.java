/*
 * Caches the current volunteer info in memory and as JSON in the "volunteer" preference file,
 * behind one shared instance. init must supply a context first; before that, stored data cannot be
 * read and saves update only memory. isTeamLeader reads through this cache and returns false when
 * nothing is stored.
 */
package cn.com.ralvazo.easymakelibrary.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerInfoResponse;
import cn.com.ralvazo.widget.tools.JsonKits;

public class VolunteerManager {
    private static final String CACHE_VOLUNTEER = "volunteer";
    private static final String CACHE_VOLUNTEER_INFO = "volunteerInfo";

    private enum Instance {
        INSTANCE(new VolunteerManager());
        VolunteerManager static_instance;
        Instance(VolunteerManager static_instance) {
            this.static_instance = static_instance;
        }
    }

    public static VolunteerManager instance() {
        return VolunteerManager.Instance.INSTANCE.static_instance;
    }

    private Context mContext;
    private SharedPreferences mSp;

    private VolunteerInfoResponse.VolunteerInfoResult cacheVolunteerInfo;

    private String getSpCache(String key) {
        if (mSp == null) {
            if (mContext == null) {
                return null;
            }

            mSp = mContext.getSharedPreferences(CACHE_VOLUNTEER, Context.MODE_PRIVATE);
        }

        return mSp.getString(key, null);
    }

    private void saveToSp(String key, String value) {
        if (mSp == null) {
            if (mContext == null) {
                return;
            }

            mSp = mContext.getSharedPreferences(CACHE_VOLUNTEER, Context.MODE_PRIVATE);
        }

        mSp.edit().putString(key, value).apply();
    }

    /**
     * Parses the stored JSON only while the memory copy is null; an absent or empty entry returns
     * null and is read again next time.
     */
    public VolunteerInfoResponse.VolunteerInfoResult getVolunteerInfoCache() {
        if (cacheVolunteerInfo == null) {
            String volunteerInfoJson = getSpCache(CACHE_VOLUNTEER_INFO);
            if (!TextUtils.isEmpty(volunteerInfoJson)) {
                cacheVolunteerInfo = JsonKits.fromJson(volunteerInfoJson, VolunteerInfoResponse.VolunteerInfoResult.class);
            }
        }
        return cacheVolunteerInfo;
    }


    public void init(Context context) {
        mContext = context.getApplicationContext();
    }


    public boolean isTeamLeader() {
        VolunteerInfoResponse.VolunteerInfoResult volunteerInfo = getVolunteerInfoCache();
        return volunteerInfo == null ? false : volunteerInfo.isTeamLeader();
    }

    /**
     * Memory and disk are updated under one lock; apply writes to disk asynchronously.
     */
    public void saveVolunteerInfo(VolunteerInfoResponse.VolunteerInfoResult volunteerInfo) {
        synchronized (this) {
            cacheVolunteerInfo = volunteerInfo;
            saveToSp(CACHE_VOLUNTEER_INFO, JsonKits.toJson(volunteerInfo));
        }
    }

}
