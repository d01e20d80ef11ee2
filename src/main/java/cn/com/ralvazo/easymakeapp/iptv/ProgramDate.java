/*
 * Parses one day of programmes: systemDate is read as given, and each object in programs becomes a
 * Program in the same order; entries that are not objects are skipped.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One day of a channel's programme: {"systemDate":"yyyy-MM-dd","programs":[program, ...]}.
 */
public class ProgramDate {
    String systemDate;
    /**
     * Initialized here so it is empty, not null, when json is null or has no programs array.
     */
    List<Program> programs = new ArrayList<>();

    public ProgramDate(JSONObject json) {
        if (json != null) {
            systemDate = json.optString("systemDate");
            JSONArray array = json.optJSONArray("programs");
            if (array != null) {
                for (int i = 0, n = array.length(); i < n; i++) {
                    JSONObject program = array.optJSONObject(i);
                    if (program != null) {
                        programs.add(new Program(program));
                    }
                }
            }
        }
    }

    public String getSystemDate() {
        return systemDate;
    }

    public List<Program> getPrograms() {
        return programs;
    }
}
