/*
 * Routes service links and runs the volunteer entry flow. originJump pulls an action and a data
 * payload from a link's query, and jumpActivity records analytics and opens the screen for that
 * action. The volunteer flow chains two server checks: checkVolunteer shows a progress dialog and
 * asks whether the user is a volunteer, then loadVolunteerInfo asks whether the profile needs
 * completing, dismisses the dialog and opens either the profile form or the caller's callback.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.app.AppStyle;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.cloudtop.CloudChannelsActivity;
import cn.com.ralvazo.easymakeapp.ui.service.IllegalFundRaisingActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.PerfectInformationActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.RegistVolunteerActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.VolunteerHomeActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPHomeActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMStatistics;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import java.net.URLDecoder;

import org.json.JSONObject;

public class ServiceKits {
    public static final String KEY_ONLY_CLOSE_ACTIVITY_AFTER_REGIST = "onlyCloseActivityAfterRegist";

    /**
     * Passes false for onlyCloseActivityAfterRegist and a callback that opens the volunteer home
     * screen.
     */
    public static void checkVolunteer(final BaseActivity activity, boolean closeSelf) {
        checkVolunteer(activity, closeSelf, false, new ServiceCallback() {
            @Override
            public void callback() {
                    VolunteerHomeActivity.startMe(activity);
            }
        });
    }
    public static void checkVolunteer(final BaseActivity activity, boolean closeSelf,boolean onlyCloseActivityAfterRegist) {
        checkVolunteer(activity, closeSelf, onlyCloseActivityAfterRegist, new ServiceCallback() {
            @Override
            public void callback() {
                    VolunteerHomeActivity.startMe(activity);
            }
        });
    }
    /**
     * The progress dialog opened here is dismissed on every path: in the non-volunteer and error
     * branches below, or by loadVolunteerInfo for a volunteer.
     */
    public static void checkVolunteer(final BaseActivity activity, final boolean closeMe, final boolean onlyCloseActivityAfterRegist, final ServiceCallback callback) {
        DialogKits.get(activity).showProgressDialog(null);
        EMVolunteer.checkIsVolunteer(activity.<Boolean>createCallback(new Callback<Boolean>() {

            @Override
            public void onComplete(Boolean isV, IError e) {
                if (e==null){
                    if (isV) {
                        loadVolunteerInfo(activity,closeMe,onlyCloseActivityAfterRegist,callback);
                    }else {
                        DialogKits.get(activity).dismissProgress();
                        // A non-volunteer goes to registration with the logged-in user's phone
                        // number, and the flag is passed on to that screen.
                        RegistVolunteerActivity.startMe(activity, UserCenter.getUser().getPhone(), onlyCloseActivityAfterRegist);
                    }
                    // A volunteer's screen stays until loadVolunteerInfo answers, which finishes it.
                    if (closeMe && !isV)
                        activity.finish();
                }else {
                    // On failure the current screen is kept even when closeMe is set, and the
                    // error is shown with a no-network message as fallback text.
                    DialogKits.get(activity).dismissProgress();
                    ErrorKits.showError(activity,e,activity.getString(R.string.err_not_network));
                }
            }
        }));
    }

    public interface ServiceCallback {
        void callback();
    }

    /**
     * closeMe finishes the activity only after a successful answer, whichever screen or callback
     * followed; on error the activity stays and a registration-failed hint is shown. A null
     * callback is skipped.
     */
    public static void loadVolunteerInfo(final BaseActivity activity, final boolean closeMe, final boolean onlyCloseActivityAfterRegist, final ServiceCallback callback) {
        EMVolunteer.checkNeedPerfectInformation(activity.<Boolean>createCallback(new Callback<Boolean>() {
            @Override
            public void onComplete(Boolean needPerfect, IError error) {
                DialogKits.get(activity).dismissProgress();
                if (error==null){
                    if (needPerfect){
                        PerfectInformationActivity.startMe(activity,onlyCloseActivityAfterRegist);
                    }else {
                        if (callback!=null)
                            callback.callback();
                    }
                    if (closeMe)
                        activity.finish();
                }else{
                    ErrorKits.showError(activity,error,activity.getString(R.string.regist_failed_hint));
                }
            }
        }));
    }

    /**
     * originData is URL-decoded, then Base64-decoded, then parsed as JSON; any failure before
     * parsing completes, including a null payload, is caught and leaves obj null. A missing
     * serviceId throws only after obj is set, so obj is kept.
     */
    private static void jumpActivity(BaseActivity activity, String action, String originData) {
        JSONObject obj = null;
        try {
            String data = URLDecoder.decode(originData, "UTF-8");
            String jsonStr = new String(Base64.decode(data, Base64.DEFAULT));
            obj = new JSONObject(jsonStr);
            obj.getString("serviceId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (action) {
            case "zytj.main":
                // Analytics and the read statistic are recorded before the support check, so taps
                // are counted even when volunteer features are off.
                AnalyticsKits.onEvent(activity,"click_volunteerTianjin");
                EMStatistics.readNews("036952113");
                if(!AppStyle.supportVolunteer()){
                    break;
                }
                // With no parsed payload this action opens nothing. An empty categoryId starts the
                // volunteer check only when the network is up and the user is logged in; any other
                // value opens that category's channel list with an empty title.
                if (obj != null) {
                    String categoryId = obj.optString("categoryId");
                    if (TextUtils.isEmpty(categoryId)) {
                        if (CommonKits.checkNetWork(activity)) {
                            if (activity.checkLogin()) {
                                checkVolunteer(activity, false);
                            }
                        }
                    } else {                                                        //进入服务中心列表
                        String title = "";
                        CloudChannelsActivity.startMe(activity, categoryId, title);
                    }
                }
                break;
            case "zyhp.main":
                AnalyticsKits.onEvent(activity,"click_volunteerHeping");
                EMStatistics.readNews("036952114");
                if(!AppStyle.supportVolunteer()){
                    break;
                }
                VPHomeActivity.startMe(activity);
                break;
            case "politics.ffjz":                                           //非法集资
                AnalyticsKits.onEvent(activity,"click_raiseReport");
                EMStatistics.readNews("036952089");
                IllegalFundRaisingActivity.startMe(activity);
                break;
            // Any action not listed shows a one-button dialog with the update hint, which the
            // button dismisses.
            default:
                DialogKits.get(activity).showConfirmDialog(activity.getString(R.string.app_update_hint), activity.getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        }
    }


    /**
     * Returns true whenever the link has a non-empty action parameter, even an unknown one,
     * because jumpActivity then shows the update hint; an empty link or missing action returns
     * false so the caller can handle the link itself.
     */
    public static boolean originJump(BaseActivity activity,String url){
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String action = uri.getQueryParameter("action");
            if (!TextUtils.isEmpty(action)) {
                jumpActivity(activity, action, uri.getQueryParameter("data"));
                return true;
            }
        }
        return false;
    }

}
