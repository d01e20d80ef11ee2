/*
 * Holds one left message's id and content, with the send date kept as a long number.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

/**
 * 留言
 */
public class VPMessage {
    String msgId;
    String content;
    long sendDate;

    public String getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }

    public long getSendDate() {
        return sendDate;
    }
}
