/*
 * Submits a complaint form with an optional set of image files to a separate host, using gbk
 * encoding. The caller fills the fields through a constructor, then the network layer reads host,
 * path, charset, headers, params and files to build the request, and parseBody turns the reply
 * into a CommitFFJZResponse. A reply with a non-zero error code is turned into a ResultError and
 * the response is dropped, so callers see either a valid response or an error.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ffjz;

import cn.com.ralvazo.easymakelibrary.network.BasicRequest;
import cn.com.ralvazo.easymakelibrary.network.ENResponse;
import cn.com.ralvazo.easymakelibrary.protocol.ResultError;
import cn.com.ralvazo.easymakelibrary.tools.Config;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CommitFFJZRequest extends BasicRequest<CommitFFJZRequest, CommitFFJZResponse> {
    String trueName;//真实姓名
    String phoneNumber;//手机号
    String idNumber;//证件号码
    String targetName;//被举报人（单位）
    String content;//举报内容
    /**
     * District and street fields, set only by the first constructor.
     */
    String qu;
    String jiedao;
    String address;
    String verifyCode;//验证码
    List<String> images;//图片

    public CommitFFJZRequest(String trueName, String phoneNumber, String idNumber, String targetName, String qu, String jiedao, String address, String content, String verifyCode, List<String> images) {
        this.trueName = trueName;
        this.phoneNumber = phoneNumber;
        this.idNumber = idNumber;
        this.targetName = targetName;
        this.qu = qu;
        this.jiedao = jiedao;
        this.address = address;
        this.content = content;
        this.verifyCode = verifyCode;
        this.images = images;
    }

    /**
     * Leaves qu, jiedao and address null, so params puts null values under "qu", "jiedao" and
     * "addr".
     */
    public CommitFFJZRequest(String trueName, String phoneNumber, String idNumber, String targetName, String content, String verifyCode, List<String> images) {
        this.trueName = trueName;
        this.phoneNumber = phoneNumber;
        this.idNumber = idNumber;
        this.targetName = targetName;
        this.content = content;
        this.verifyCode = verifyCode;
        this.images = images;
    }

    @Override
    public String host() {
        // The base host passes through Config.host, so the host actually used depends on that
        // helper.
        return Config.host("https://reports.example");
    }

    @Override
    public String charset() {
        return "gbk";
    }

    @Override
    public String path() {
        return "/gov_open/question/jrj.do";
    }

    @Override
    public int method() {
        return 2;
    }

    @Override
    public Map<String, String> headers() {
        return null;
    }

    @Override
    public Map<String, String> files() {
        Map<String, String> file = null;
        // A null or empty image list gives null rather than an empty map.
        if (images != null && !images.isEmpty()) {
            // TreeMap orders keys as strings: three images give file1, file2, file3, but eleven
            // give file1, file10, file11, file2 and so on.
            file = new TreeMap<>();
            for (int i = 0; i < images.size(); i++) {
                file.put("file" + (i + 1), images.get(i));
            }
        }
        return file;
    }

    @Override
    public Map<String, String> params() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "addq");
        params.put("truename", trueName);
        params.put("state", "2");
        params.put("tel", phoneNumber);
        // The ID number is sent under two keys, and email is always an empty string.
        params.put("ext_personid_label", idNumber);
        params.put("ext_personid", idNumber);
        params.put("email", "");
        params.put("ext_target", targetName);
        // The title joins the target and the reporter's name, so a null field appears as the text
        // "null" in it.
        params.put("title", "被举报人/企业：" + targetName + "-举报人姓名：" + trueName);
        params.put("content", content);
        params.put("qu", qu);
        params.put("jiedao", jiedao);
        params.put("addr", address);
        params.put("imgcodevalue", verifyCode);
        params.put("keyword", "投诉");
        params.put("deptId", "1000000000000000");
        params.put("qtype", "投诉");
        params.put("ext_target_label", "被举报人/企业");
        return params;
    }

    @Override
    protected CommitFFJZResponse parseBody(ENResponse response) {
        CommitFFJZResponse result = null;
        try {
            // The body is read once here and logged in full before parsing.
            String json = response.body().string();
            ENLog.d(LOG_TAG, "response=>" + json);
            result = JsonKits.formJson(json, CommitFFJZResponse.class);
            // A non-numeric or missing error_num reads as -1, so it also counts as an error.
            if (result != null && result.getErrorCode() != 0) {
                setError(new ResultError(result.getErrorCode(), result.getErrorMsg()));
                result = null;
            }
        } catch (IOException e) {
            // On a read failure no error is set and null is returned.
            e.printStackTrace();
        }
        return result;
    }
}
