/*
 * Static entry points that build an activity-list request, queue it at once, and pass the
 * ActivitiesResponse and any IError to the caller's Callback. Each method returns the request
 * itself as an ENCancelable handle so the caller can cancel it later. A null Callback is allowed,
 * and the result is then dropped.
 */
package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.activity.ActivitiesResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.activity.CloudActivitiesRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.activity.MyActivitiesRequest;

public class EMActivity {

    /**
     * The whole response object is forwarded as is rather than unwrapped to a nested result,
     * unlike most wrappers in this library.
     */
    public static ENCancelable loadCloudActivities(String keyword, String areaId, int pageIndex, final Callback<ActivitiesResponse> callback) {
        CloudActivitiesRequest request = new CloudActivitiesRequest(keyword, areaId, pageIndex);
        request.queue(new RequestDoneCallback<CloudActivitiesRequest, ActivitiesResponse>() {
            @Override
            public void onRequestDone(CloudActivitiesRequest requestCancelable, ActivitiesResponse response, IError error) {
                if(callback != null) {
                    callback.onComplete(response, error);
                }
            }
        });
        return request;
    }

    /**
     * Same flow as loadCloudActivities, but the list is narrowed by state instead of keyword and
     * area.
     */
    public static ENCancelable loadMyActivities(String state, int pageIndex, final Callback<ActivitiesResponse> callback) {
        MyActivitiesRequest request = new MyActivitiesRequest(state, pageIndex);
        request.queue(new RequestDoneCallback<MyActivitiesRequest, ActivitiesResponse>() {
            @Override
            public void onRequestDone(MyActivitiesRequest requestCancelable, ActivitiesResponse response, IError error) {
                if(callback != null) {
                    callback.onComplete(response, error);
                }
            }
        });
        return request;
    }

}
