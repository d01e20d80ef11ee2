/*
 * Base class for paged volunteer requests. Subclasses pass the paging values to this constructor
 * and supply only api().
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;

import java.util.Map;

/**
 * 分页的志愿者请求：发送页码 pageNo 和每页条数 pageSize
 */
public abstract class VolunteerPageRequest<Request extends VolunteerPageRequest, Response extends BaseResponse>
        extends VolunteerRequest<Request, Response> {
    int pageNo;
    int pageSize;

    protected VolunteerPageRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // The ints are sent as decimal strings with no range check. For example, pageNo 2 and
        // pageSize 20 become "2" and "20", and 0 or negative values pass through unchanged.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
