/*
 * Posts a message with a contact phone, a receiver and the text to the leaveMessage endpoint, and
 * expects an EmptyResponse. initParams copies the three constructor values into the parameter map
 * exactly as given.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 留言，receiver 为接收机构 id
 */
@CheckSumKeys({"phone", "receiver", "content"})
public class LiveMessageRequest extends VolunteerPeaceRequest<LiveMessageRequest, EmptyResponse> {
    String phone;
    String receiver;
    String content;

    public LiveMessageRequest(String phone, String receiver, String content) {
        this.phone = phone;
        this.receiver = receiver;
        this.content = content;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!leaveMessage.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("phone", phone);
        params.put("receiver", receiver);
        params.put("content", content);
    }
}
