package cn.com.ralvazo.easymakelibrary.live.event;

import org.json.JSONObject;

/**
 * A user who entered or left the room.
 */
public class LiveUser {
    String name;

    public LiveUser(JSONObject json) {
        if (json != null) {
            name = json.optString("name");
        }
    }

    public String getName() {
        return name;
    }
}
