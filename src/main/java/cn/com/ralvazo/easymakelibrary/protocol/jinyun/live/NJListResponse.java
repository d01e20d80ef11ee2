/*
 * Envelope whose result is a list of NJ, read for NJListRequest.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.bean.live.NJ;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

import java.util.List;

/**
 * 主播排行
 */
public class NJListResponse extends JYBaseResponse {
    List<NJ> result;

    public List<NJ> getResult() {
        return result;
    }
}
