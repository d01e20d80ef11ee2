/*
 * Asks the channelParam endpoint for the values of a list of parameter keys, sent as one JSON
 * array string; the reply is read through SystemParamsResult.SystemParamsResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.common;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

@CheckSumKeys({"keys"})
public class SystemParamsRequest extends NeedCheckRequest<SystemParamsRequest, SystemParamsResult.SystemParamsResponse> {
    List<String> keys;

    public SystemParamsRequest(List<String> keys) {
        this.keys = keys;
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!channelParam.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // A null list still sends "keys" as "[]", and a list such as a, b becomes ["a","b"];
        // duplicates and nulls are passed through unchanged.
        JSONArray array = new JSONArray();
        if (keys != null) {
            for (String key : keys) {
                array.put(key);
            }
        }
        params.put("keys", array.toString());
    }

    @Override
    public int protocolId() {
        return 12003000;
    }
}
