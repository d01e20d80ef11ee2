/*
 * Confirms service duration for a demand by sending seven parameters. The numeric fields are
 * turned into decimal strings, and the uid list becomes one comma-joined string.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.ArrayList;
import java.util.Map;

/**
 * 核对志愿者服务时长，uids 以逗号连接发送
 */
@CheckSumKeys({"demandId", "scope", "uids", "startTime", "endTime", "time", "content"})
public class ConfirmDurationRequest extends VolunteerPeaceRequest<ConfirmDurationRequest, EmptyResponse> {
    String demandId;
    int scope;
    // The caller's list reference is kept, so changes made to the list before initParams runs are
    // what gets sent.
    ArrayList<String> uids;
    long startTime;
    long endTime;
    int time;
    String content;

    public ConfirmDurationRequest(String demandId, int scope, ArrayList<String> uids, long startTime, long endTime,
                                  int time, String content) {
        this.demandId = demandId;
        this.scope = scope;
        this.uids = uids;
        this.startTime = startTime;
        this.endTime = endTime;
        this.time = time;
        this.content = content;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!confirmDuration.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("demandId", demandId);
        params.put("scope", String.valueOf(scope));
        // A null list leaves the uids key out of the map entirely.
        if (uids != null) {
            // For example, ["12", "34"] becomes "12,34", and an empty list gives an empty string.
            params.put("uids", TextUtils.join(",", uids));
        }
        // Longs and ints go through String.valueOf, so for example a startTime of 1500 becomes
        // "1500"; no unit conversion happens here.
        params.put("startTime", String.valueOf(startTime));
        params.put("endTime", String.valueOf(endTime));
        params.put("time", String.valueOf(time));
        params.put("content", content);
    }
}
