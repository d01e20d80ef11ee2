/*
 * Sends scanned QR content to the server for parsing. The single content string is both parameter
 * and @CheckSumKeys entry, and the reply type is nested in ParseQRCodeResult.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 解析二维码内容
 */
@CheckSumKeys({"content"})
public class ParseQRCodeRequest extends NeedCheckRequest<ParseQRCodeRequest, ParseQRCodeResult.ParseQRCodeResponse> {
    String content;

    public ParseQRCodeRequest(String content) {
        this.content = content;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!parseQRCode.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // content is forwarded as given, with no trimming or validation.
        params.put("content", content);
    }
}
