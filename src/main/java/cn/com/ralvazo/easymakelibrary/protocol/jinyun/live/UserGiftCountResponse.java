/*
 * Holds the gift list for the user-gift-count call; getResult returns the list field itself, which
 * is null until filled.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.bean.live.Gift;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

import java.util.List;

/**
 * 用户拥有的礼物及数量
 */
public class UserGiftCountResponse extends JYBaseResponse {
    List<Gift> result;

    public List<Gift> getResult() {
        return result;
    }
}
