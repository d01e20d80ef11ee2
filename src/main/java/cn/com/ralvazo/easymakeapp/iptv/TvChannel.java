/*
 * Holds one channel parsed from a JSON object: its id, image fields, name and an optional list of
 * Program objects. getTitle gives the first program's text, or an empty string when there is none.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TvChannel {

    public TvChannel(JSONObject json) {
        setJson(json);
    }

    public String getChannelName() {
        return channelName;
    }

    public String getId() {
        return id;
    }

    public String getPics() {
        return pics;
    }

    public String getPoster() {
        return poster;
    }

    public List<Program> getProgramsList() {
        return programslist;
    }

    public String getTitle(){
        return programslist != null && !programslist.isEmpty() ? programslist.get(0).text : "";
    }

    String id, pics, poster, channelName;
    List<Program> programslist;

    /**
     * optString yields an empty string for absent keys, so these fields do not end up null after
     * parsing.
     */
    public void setJson(JSONObject json) {
        id = json.optString("id");
        pics = json.optString("pics");
        poster = json.optString("poster");
        channelName = json.optString("channelName");

        JSONArray programsArr = json.optJSONArray("programslist");
        // Without a programslist array the list stays null rather than empty. A later setJson call
        // without the array keeps the previous list.
        if (programsArr != null) {

            programslist = new ArrayList<>();

            for (int i = 0, size = programsArr.length(); i < size; i++) {
                // optJSONObject returns null for entries that are not objects, and that null is
                // still passed to Program.
                JSONObject programJson = programsArr.optJSONObject(i);
                Program program = new Program(programJson);
                programslist.add(program);
            }
        }
    }
}
