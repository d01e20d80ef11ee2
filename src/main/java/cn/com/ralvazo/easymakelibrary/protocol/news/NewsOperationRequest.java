/*
 * Builds a checked request that applies or removes one action, collect, praise or unlike, on a
 * single news item. The Builder fixes the news id when it is created and pairs each action with an
 * add or delete flag; the public three-argument constructor bypasses the Builder's check.
 * initParams sends newsId, operType as 0 or 1, and objType, the three keys the CheckSumKeys
 * annotation names.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"newsId", "operType", "objType"})
public class NewsOperationRequest extends NeedCheckRequest<NewsOperationRequest, EmptyResponse>{

    static final int OPER_TYPE_DELETE = 0;
    static final int OPER_TYPE_ADD = 1;

    static final String OBJ_TYPE_COLLECT = "collect";
    static final String OBJ_TYPE_PRAISE = "praise";
    static final String OBJ_TYPE_UNLIKE = "unlike";

    String newsId;

    int operType;

    String objType;

    public NewsOperationRequest(String newsId, int operType, String objType) {
        this.newsId = newsId;
        this.operType = operType;
        this.objType = objType;
    }

    public NewsOperationRequest(Builder builder) {
        newsId = builder.newsId;
        operType = builder.operType;
        objType = builder.objType;
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!newsDo.do";
    }

    @Override
    protected void initParams(Map<String, String> map) {
        map.put("newsId", newsId);
        map.put("operType", String.valueOf(operType));
        map.put("objType", objType);
    }

    @Override
    public int protocolId() {
        return 12024000;
    }

    public static class Builder{
        String newsId;
        /**
         * Defaults to add, so operation(false) or no call at all yields 1.
         */
        int operType = OPER_TYPE_ADD;

        String objType;

        public Builder(String newsId) {
            this.newsId = newsId;
        }

        public Builder operation(boolean isDelete){
            this.operType = isDelete ? OPER_TYPE_DELETE : OPER_TYPE_ADD;
            return this;
        }

        /**
         * praise, collect and unlike each overwrite both objType and operType, so only the last
         * call counts; praise(true) then collect(false) builds an add of collect.
         */
        public Builder praise(boolean isDelete){
            objType = OBJ_TYPE_PRAISE;
            return operation(isDelete);
        }

        public Builder collect(boolean isDelete){
            objType = OBJ_TYPE_COLLECT;
            return operation(isDelete);
        }

        public Builder unlike(boolean isDelete){
            objType = OBJ_TYPE_UNLIKE;
            return operation(isDelete);
        }

        /**
         * Only objType is checked here, so a null or empty newsId still builds.
         */
        public NewsOperationRequest build(){

            if(TextUtils.isEmpty(objType)){
                throw new RuntimeException("没有设定是什么操作！！！");
            }
            return new NewsOperationRequest(this);
        }
    }
}
