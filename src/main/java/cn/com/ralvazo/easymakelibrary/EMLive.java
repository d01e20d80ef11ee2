/*
 * Static access to live-room data: a ranking of NJ entries, the current user's gift counts, a
 * paged bonus list for one live room, and opening a live session. The three loaders share one
 * pattern. Each builds a request, queues it, unwraps getResult() into the optional Callback, and
 * returns the request as a cancel handle. openLive instead returns a LiveSession, and its events
 * arrive through LiveEventCallback rather than Callback.
 */
package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.bean.live.BonusList;
import cn.com.ralvazo.easymakelibrary.bean.live.Gift;
import cn.com.ralvazo.easymakelibrary.bean.live.NJ;
import cn.com.ralvazo.easymakelibrary.live.LiveEventCallback;
import cn.com.ralvazo.easymakelibrary.live.LiveSession;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.BonusListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.BonusListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.NJListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.NJListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.UserGiftCountRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.UserGiftCountResponse;

import java.util.List;

public class EMLive {

    /**
     * pageSize is passed straight to NJListRequest and sets how many ranking entries are asked for
     * in one call.
     */
    public static ENCancelable loadNJRank(int pageSize, Callback<List<NJ>> callback) {
        NJListRequest request = new NJListRequest(pageSize);
        request.queue(new RequestDoneCallback<NJListRequest, NJListResponse>() {
            @Override
            public void onRequestDone(NJListRequest requestCancelable, NJListResponse response, IError error) {
                if(callback != null) {
                    // getResult() is read only when a response exists; a null response reaches the
                    // caller as a null list next to the error.
                    callback.onComplete(response == null ? null : response.getResult(), error);
                }
            }
        });
        return request;
    }

    /**
     * Takes no user argument, so UserGiftCountRequest itself decides whose counts are fetched.
     */
    public static ENCancelable loadUserGiftCount(final Callback<List<Gift>> callback) {
        UserGiftCountRequest request = new UserGiftCountRequest();
        request.queue(new RequestDoneCallback<UserGiftCountRequest, UserGiftCountResponse>() {
            @Override
            public void onRequestDone(UserGiftCountRequest requestCancelable, UserGiftCountResponse response, IError error) {
                if(callback != null) {
                    callback.onComplete(response == null ? null : response.getResult(), error);
                }
            }
        });
        return request;
    }

    /**
     * One page of bonuses for a single live room; pageIndex is forwarded unchanged.
     */
    public static ENCancelable loadBonusList(String liveId, int pageIndex, Callback<BonusList> callback) {
        BonusListRequest request = new BonusListRequest(liveId, pageIndex);
        request.queue(new RequestDoneCallback<BonusListRequest, BonusListResponse>() {
            @Override
            public void onRequestDone(BonusListRequest requestCancelable, BonusListResponse response, IError error) {
                if(callback != null) {
                    callback.onComplete(response == null ? null : response.getResult(), error);
                }
            }
        });
        return request;
    }

    /**
     * openRoom is called before the session is returned, so the caller receives a session whose
     * room has already been asked to open. The caller keeps the returned session to manage it
     * afterwards.
     */
    public static LiveSession openLive(String liveId, LiveEventCallback callback) {
        LiveSession session = new LiveSession(liveId, callback);
        session.openRoom();
        return session;
    }
}
