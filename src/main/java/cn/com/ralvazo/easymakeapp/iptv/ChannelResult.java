/*
 * Parses an IPTV channel-list reply: the base class reads code and message, then setJson builds a
 * TvChannel for each object in the data array, skipping entries that are not objects.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The TV or radio channel list: {"code":200,"data":[channel, ...]}.
 */
public class ChannelResult extends IPTVResult {
    List<TvChannel> data;

    public ChannelResult(String json) throws JSONException {
        super(json);
    }

    /**
     * Null when the reply has no data array.
     */
    public List<TvChannel> getData() {
        return data;
    }

    @Override
    public void setJson(JSONObject json) {
        super.setJson(json);
        // optJSONArray gives null for a missing or non-array "data", leaving data null rather than
        // empty.
        JSONArray array = json.optJSONArray("data");
        if (array != null) {
            data = new ArrayList<>();
            for (int i = 0, n = array.length(); i < n; i++) {
                JSONObject channel = array.optJSONObject(i);
                if (channel != null) {
                    data.add(new TvChannel(channel));
                }
            }
        }
    }
}
