/*
 * Envelope whose result is the room's gift list, a Gift.GiftList, read for GiftListRequest.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.bean.live.Gift;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

/**
 * 直播间的礼物列表
 */
public class GiftListResponse extends JYBaseResponse {
    Gift.GiftList result;

    public Gift.GiftList getResult() {
        return result;
    }
}
