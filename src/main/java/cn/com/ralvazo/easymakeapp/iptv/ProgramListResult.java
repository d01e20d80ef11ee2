/*
 * Extends the shared result parsing to read the schedule list from programslist.data, building one
 * ProgramDate for each array element.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgramListResult extends IPTVResult{
    List<ProgramDate> list;

    public ProgramListResult(String json) throws JSONException {
        super(json);
    }

    public List<ProgramDate> getList() {
        return list;
    }

    @Override
    public void setJson(JSONObject json) {
        super.setJson(json);
        // The list stays null when programslist or its data array is missing, while an empty array
        // gives an empty list. Callers must tell null from empty.
        JSONObject data = json.optJSONObject("programslist");
        if (data != null) {
            JSONArray array = data.optJSONArray("data");
            if (array != null) {
                list = new ArrayList<>();
                for (int i = 0, n = array.length(); i < n; i++) {
                    // optJSONObject returns null for an element that is not an object, and that
                    // null is passed on to ProgramDate.
                    list.add(new ProgramDate(array.optJSONObject(i)));
                }
            }
        }
    }
}
