/*
 * Exposes the activity list and total count from a nested Result. The getters fall back to null
 * and 0 when that Result is absent.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.activity;

import cn.com.ralvazo.easymakelibrary.bean.activity.ActivityItem;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

import java.util.List;

public class ActivitiesResponse extends JYBaseResponse {
    Result result;

    public List<ActivityItem> getList(){
        // Null comes back both when there is no Result and when the Result has no list.
        return result == null ? null : result.activityList;
    }

    public int getTotal(){
        return result == null ? 0 : result.count;
    }

    static class Result{
        List<ActivityItem> activityList;
        int count;
    }
}
