/*
 * Carries the result of an open-room call as a JYBaseResponse subclass; getResult hands back the
 * LiveRoom field unchanged, null until filled.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.bean.live.LiveRoom;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

/**
 * 进入直播间的结果
 */
public class OpenRoomResponse extends JYBaseResponse {
    LiveRoom result;

    public LiveRoom getResult() {
        return result;
    }
}
