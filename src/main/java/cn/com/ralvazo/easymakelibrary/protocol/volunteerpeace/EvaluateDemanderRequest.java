/*
 * Sends a rating for the publisher tied to actId, with a star count and text, and expects an
 * EmptyResponse. initParams writes the constructor values into the parameter map.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 评价需求发布者
 */
@CheckSumKeys({"actId", "star", "content"})
public class EvaluateDemanderRequest extends VolunteerPeaceRequest<EvaluateDemanderRequest, EmptyResponse> {
    String actId;
    int star;
    String content;

    public EvaluateDemanderRequest(String actId, int star, String content) {
        this.actId = actId;
        this.star = star;
        this.content = content;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!evaluateDemander.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("actId", actId);
        // star goes out as its decimal text, so 4 becomes "4". No range is checked here.
        params.put("star", String.valueOf(star));
        params.put("content", content);
    }
}
