/*
 * Sends text content plus optional media as a checked request. Each UpdateFile's path and type
 * name are joined into two parallel comma-separated strings. It overrides asyncRequest to call
 * ENHttp.asyncRequest with itself and the value 60*60*24 = 86400.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.UpdateFile;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.List;
import java.util.Map;

@CheckSumKeys({"content", "medias", "mediaTypes"})
public class DosubmitContentRequest extends NeedCheckRequest<DosubmitContentRequest, EmptyResponse> {
    String content;
    List<UpdateFile> attrs;

    public DosubmitContentRequest(String message, List<UpdateFile> list) {
        this.content = message;
        this.attrs = list;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!dosubmitContent.do";
    }

    @Override
    protected ENCancelable asyncRequest() {
        return ENHttp.get().asyncRequest(this, 60*60*24L, this);
    }

    @Override
    protected void initParams(Map<String, String> map) {
        map.put("content", content);
        // With a null or empty list only content is put, and the medias and mediaTypes keys are
        // left out of the map.
        if (null != attrs && !attrs.isEmpty()) {
            StringBuilder medias = new StringBuilder();
            StringBuilder mediaTypes = new StringBuilder();
            for (UpdateFile attachment : attrs) {
                medias.append(attachment.getFilePath()).append(",");
                mediaTypes.append(attachment.getType().name()).append(",");
            }

            // Each append leaves a trailing comma, which substring drops: paths a.jpg and b.mp4
            // build "a.jpg,b.mp4," and send "a.jpg,b.mp4". The list is non-empty here, so the
            // length is at least 1.
            map.put("medias", medias.substring(0, medias.length() - 1));
            map.put("mediaTypes", mediaTypes.substring(0, mediaTypes.length() - 1));
        }
    }
}
