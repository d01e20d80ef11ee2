/*
 * Pairs a message with its reply using two nested types. Message holds the sender, receiver,
 * content and send date. Reply holds the replier, content and reply date. Both dates are long
 * numbers. getReply returns null when no reply was set, so callers must check it before reading
 * the reply.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

/**
 * 留言详情：留言与回复
 */
public class VPMessageDetail {
    Message message;
    Reply reply;

    public Message getMessage() {
        return message;
    }

    public Reply getReply() {
        return reply;
    }

    public static class Message {
        String sender;
        String receiver;
        String content;
        long sendDate;

        public String getSender() {
            return sender;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getContent() {
            return content;
        }

        public long getSendDate() {
            return sendDate;
        }
    }

    public static class Reply {
        String replier;
        String content;
        long replyDate;

        public String getReplier() {
            return replier;
        }

        public String getContent() {
            return content;
        }

        public long getReplyDate() {
            return replyDate;
        }
    }
}
