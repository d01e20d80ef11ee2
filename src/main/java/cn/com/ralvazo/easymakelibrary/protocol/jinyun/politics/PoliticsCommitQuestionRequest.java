/*
 * Submits a politics question as form fields plus files. The constructor copies both caller maps
 * into its own HashMaps, initParams merges the fields into the request parameters, and files()
 * exposes the field-to-path map. Unlike the other requests, it overrides method() and files() as
 * well as host, path and params.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYNeedCheckSumRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 提交问政：表单字段和图片文件一起以 multipart 提交，返回查询码
 */
public class PoliticsCommitQuestionRequest extends JYNeedCheckSumRequest<PoliticsCommitQuestionRequest, CommitQuestionResponse> {
    Map<String, String> args = new HashMap<>();
    Map<String, String> files = new HashMap<>();

    /**
     * @param args  表单字段
     * @param files 字段名到本地文件路径
     */
    public PoliticsCommitQuestionRequest(Map<String, String> args, Map<String, String> files) {
        // A null map is treated as empty. Copying with putAll means later edits to the caller's
        // maps do not change this request.
        if (args != null) {
            this.args.putAll(args);
        }
        if (files != null) {
            this.files.putAll(files);
        }
    }

    @Override
    public String host() {
        return Config.curConfig().getPoliticsHost();
    }

    @Override
    public String path() {
        return "/api/politics/commitQuestion.do";
    }

    @Override
    public int method() {
        // Overrides the inherited method() with the fixed value 2.
        return 2;
    }

    @Override
    public Map<String, String> files() {
        // Read-only view of the internal map, so callers cannot add or remove files through it.
        return Collections.unmodifiableMap(files);
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Every form field goes in as given, with no renaming or filtering. No @CheckSumKeys
        // annotation is present on this class.
        params.putAll(args);
    }
}
