/*
 * Fills the chat fields it inherits (name, icon, level, roleKind, content) from a JSON object;
 * with a null object they all stay unset.
 */
package cn.com.ralvazo.easymakelibrary.live.event;

import org.json.JSONObject;

public class PickRedMsg extends ChatBaseMsg {

    public PickRedMsg(JSONObject json) {
        if (json != null) {
            name = json.optString("name");
            icon = json.optString("icon");
            level = json.optString("level");
            roleKind = json.optString("roleKind");
            content = json.optString("content");
        }
    }
}
