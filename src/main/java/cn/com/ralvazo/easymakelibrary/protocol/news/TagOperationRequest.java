/*
 * Sends a checked request that adds tags to, or removes them from, either the interest or the
 * uninterest list. A Builder collects tag objects into a JSON array and picks the object type and
 * operation. build refuses to create the request until an object type and at least one tag are
 * set. initParams then sends the array as a JSON string, together with the operation code and
 * object type.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CheckSumKeys({
        "tagIds",
        "operType",
        "objType"
})
public class TagOperationRequest extends NeedCheckRequest<TagOperationRequest, EmptyResponse> {

    // These are the operType codes, sent as text: a cancel flag of true maps to 0 and false maps
    // to 1.
    static final int OPER_TYPE_DELETE = 0;
    static final int OPER_TYPE_ADD = 1;

    static final String OBJ_TYPE_INTEREST = "interest";
    static final String OBJ_TYPE_UNINTEREST = "uninterest";

    JSONArray array;
    int operType;
    String objType;

    public TagOperationRequest(Builder builder) {
        array = builder.array;
        operType = builder.operType;
        objType = builder.objType;
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!tagDo.do";
    }

    @Override
    public int protocolId() {
        return 12033000;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("tagIds", array.toString());
        params.put("operType", String.valueOf(operType));
        params.put("objType", objType);
    }

    public static class Builder {

        JSONArray array = new JSONArray();
        /**
         * Defaults to add, and each interest, uninterest or operation call overwrites it from its
         * cancel flag.
         */
        int operType = OPER_TYPE_ADD;
        String objType;

        public Builder interest(boolean cancel) {
            objType = OBJ_TYPE_INTEREST;
            return operation(cancel);
        }

        public Builder uninterest(boolean cancel) {
            objType = OBJ_TYPE_UNINTEREST;
            return operation(cancel);
        }

        /**
         * Sets only the operation. objType stays unset unless interest or uninterest has also run,
         * and build throws if it is still empty.
         */
        public Builder operation(boolean cancel) {
            operType = cancel ? OPER_TYPE_DELETE : OPER_TYPE_ADD;
            return this;
        }

        public Builder addTag(String tagId, String tagName) {
            // Each call appends one object; for example, addTag("a", "x") adds
            // {"tagId":"a","tagName":"x"} to the array that initParams later sends as tagIds.
            JSONObject o = new JSONObject();
            try {
                o.put("tagId", tagId);
                o.put("tagName", tagName);
                array.put(o);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public TagOperationRequest build() {
            if(TextUtils.isEmpty(objType)) {
                throw new RuntimeException("没有设定是什么操作！！！");
            }

            if(array.length() == 0) {
                throw new RuntimeException("没有操作任何导航！！！");
            }

            return new TagOperationRequest(this);
        }
    }
}
