package cn.com.ralvazo.easymakelibrary.live.event;

import org.json.JSONObject;

/**
 * A text or gift message. For a gift, content is the gift id and count the number given; at is
 * the message replied to, if any.
 */
public class ChatMsg extends ChatBaseMsg {
    String kind; // text 或 gift
    String contentId;
    int count;
    ChatMsg at;

    public ChatMsg(JSONObject json) {
        if (json != null) {
            name = json.optString("name");
            icon = json.optString("icon");
            level = json.optString("level");
            roleKind = json.optString("roleKind");
            content = json.optString("content");
            kind = json.optString("kind");
            contentId = json.optString("contentId");
            count = json.optInt("count");
            JSONObject atJson = json.optJSONObject("at");
            if (atJson != null) {
                at = new ChatMsg(atJson);
            }
        }
    }

    public String getKind() {
        return kind;
    }

    public String getContentId() {
        return contentId;
    }

    public int getCount() {
        return count;
    }

    public ChatMsg getAt() {
        return at;
    }
}
