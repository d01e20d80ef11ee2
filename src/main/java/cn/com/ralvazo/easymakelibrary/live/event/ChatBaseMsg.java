package cn.com.ralvazo.easymakelibrary.live.event;

/**
 * The sender and text shared by every chat-room message.
 */
public class ChatBaseMsg {
    String name;
    String icon;
    String level;
    String roleKind; // 110 主播 900 管理员 100 普通用户
    String content;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getLevel() {
        return level;
    }

    public String getRoleKind() {
        return roleKind;
    }

    public String getContent() {
        return content;
    }
}
