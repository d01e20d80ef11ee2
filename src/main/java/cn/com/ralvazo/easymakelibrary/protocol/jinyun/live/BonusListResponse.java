/*
 * Envelope whose result is the tip ranking, a BonusList, read for BonusListRequest.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.bean.live.BonusList;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

/**
 * 打赏榜
 */
public class BonusListResponse extends JYBaseResponse {
    BonusList result;

    public BonusList getResult() {
        return result;
    }
}
