/*
 * Carries one activity's data, with status and type kept as raw strings. The STATUS_ and TYPE_
 * constants are meant to be compared with them, for example
 * TextUtils.equals(ActivityItem.STATUS_DOING, item.getStatus()). Only ifStick() turns a field into
 * a boolean.
 */
package cn.com.ralvazo.easymakelibrary.bean.activity;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming this class and its members in shrunk builds.
 */
@Keep
public class ActivityItem
{
	public static final String STATUS_NOT_START = "0";	//状态：未开始
	public static final String STATUS_DOING = "1";		//状态：进行中
	public static final String STATUS_ENDED = "2";		//状态：已结束

	public static final String TYPE_APPLY = "apply";	//活动，报名
	public static final String TYPE_INSPECT = "inspect";
	public static final String TYPE_PAIKE = "paike";
	public static final String TYPE_VOTE = "vote";      //投票

    String cloudId;
    String activityId;
    String title;
    String typeName;
    String type;
    String status; // 0-未开始，1-进行中，2-已结束
    List<String> imgs;
    String external;
    String ifStick;

    public String getActivityId()
    {
        return activityId;
    }

    public String getCloudId()
    {
        return cloudId;
    }

    public String getExternal()
    {
        return external;
    }

    public String getFirstImage() {
        // Returns null both when imgs is null and when it is empty, so callers need only one null
        // check.
        return imgs != null && !imgs.isEmpty() ? imgs.get(0) : null;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getStatus()
    {
        return status;
    }

    public String getTitle()
    {
        return title;
    }

    public String getType()
    {
        return type;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public boolean ifStick()
    {
        // Only the exact string "1" counts; null, "0" or any other text gives false.
        return TextUtils.equals("1", ifStick);
    }
}
