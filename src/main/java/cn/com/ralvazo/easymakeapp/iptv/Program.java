/*
 * Holds one schedule entry read from JSON and classifies it, against a given moment, as past, live
 * or upcoming by parsing its start and end strings.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class Program {
    String endTime;
    String id;
    String startTime;
    String text;

    public Program(JSONObject object) {
        setJson(object);
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getText() {
        return text;
    }

    /**
     * @param calendar 比较的时间
     * @return -1为回看(已播出)  0为直播  1为预告(未播出)
     */
    public int getTimeFlag(Calendar calendar) {
        // The -1 default survives a parse failure, so an entry with missing or malformed times
        // counts as already played.
        int timeFlag = -1;
        Calendar startC = Calendar.getInstance();
        Calendar endC = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            startC.setTime(dateFormat.parse(startTime));
            endC.setTime(dateFormat.parse(endTime));
            // Both bounds are inclusive for live. Example: with start 10:00:00 and end 11:00:00, a
            // moment of 11:00:00 gives 0 and 11:00:01 gives -1.
            if (calendar.getTimeInMillis() > endC.getTimeInMillis()) {   //回看
                timeFlag = -1;
            } else if (calendar.getTimeInMillis() < startC.getTimeInMillis()) {   //预告
                timeFlag = 1;
            } else {    //直播
                timeFlag = 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeFlag;
    }

    public boolean isLive() {
        return getTimeFlag(Calendar.getInstance())==0;
    }

    public void setJson(JSONObject object) {
        // optString turns missing keys into empty strings, and empty times then fail to parse in
        // getTimeFlag.
        id = object.optString("id");
        text = object.optString("text");
        startTime = object.optString("startTime");
        endTime = object.optString("endTime");
    }
}
