/*
 * Builds a paged activity search request. The constructor stores the keyword and paging values,
 * and initParams turns them into string parameters. The keyword is URL-encoded and omitted when
 * null.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 活动搜索
 */
@CheckSumKeys({"keywords", "pageNo", "pageSize"})
public class VolunteerAllActiveSearchRequest
        extends VolunteerRequest<VolunteerAllActiveSearchRequest, VolunteerAllActiveSearchResponse> {
    String keywords;
    int pageNo;
    int pageSize;

    public VolunteerAllActiveSearchRequest(String keywords, int pageNo, int pageSize) {
        this.keywords = keywords;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public int protocolId() {
        return 13000021;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!queryAllActivities.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));

        // A null keyword adds no keywords entry, leaving only pageNo and pageSize in the map.
        if (keywords != null) {
            try {
                params.put("keywords", URLEncoder.encode(keywords, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If UTF-8 is reported as unsupported, this logs the error and encodes with the
                // default-encoding overload, so the keywords entry is still filled.
                params.put("keywords", URLEncoder.encode(keywords));
            }
        }
    }
}
