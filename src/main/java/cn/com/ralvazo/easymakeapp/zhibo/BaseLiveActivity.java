/*
 * Runs a live room screen: it loads the news detail for newsId, then opens a LiveSession through
 * EMLive.openLive with this activity as the LiveEventCallback, and reacts to the session's events.
 * onOpenRoom starts the video stream, ad and chat panel, and connXmppSuccess loads the gift
 * catalogue, the reward ranking and the chat history. Chat, gift, join, welcome and red bag events
 * become rows in the ChatAdapter shown by mRvList. Sending chat, sending gifts and grabbing red
 * bags go through liveSession, and their callbacks report errors via ErrorKits. The needPause and
 * isPaused flags decide whether onPause closes the room and onResume reloads everything, and
 * subclasses supply the send-message widget.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.app.AppStyle;
import cn.com.ralvazo.easymakeapp.media.MediaKits;
import cn.com.ralvazo.easymakeapp.ui.comment.EditCommentActivity;
import cn.com.ralvazo.easymakeapp.ui.integralmall.MallSignActivity;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.BaseNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.GiftFrameLayout;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.PresentDialog;
import cn.com.ralvazo.easymakeapp.view.RewardListView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.LivePtrLayoutHeader;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMLive;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.live.BonusList;
import cn.com.ralvazo.easymakelibrary.bean.live.Gift;
import cn.com.ralvazo.easymakelibrary.bean.live.LiveRoom;
import cn.com.ralvazo.easymakelibrary.live.LiveEventCallback;
import cn.com.ralvazo.easymakelibrary.live.LiveSession;
import cn.com.ralvazo.easymakelibrary.live.event.ChatMsg;
import cn.com.ralvazo.easymakelibrary.live.event.LiveUser;
import cn.com.ralvazo.easymakelibrary.live.event.PickRedMsg;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.ViewKits;

import com.chanven.lib.cptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 视频播放窗口
 * 1.展示视频播放窗口
 * 2.展示聊天列表
 * 3.展示送礼列表
 */

public abstract class BaseLiveActivity extends BaseNewsDetailActivity
        implements PresentDialog.PresentGiveAwayListener, RewardListView.RewardinglistListener
        , ChatAdapter.OnChatClickListener, LiveEventCallback {

    /**
     * onOpenRoom shows the chat panel only when room.getAllowChat() equals this exact string; any
     * other value, null included, hides it.
     */
    public final static String ALLOW_CHAT = "1";

    private static final String TAG = BaseLiveActivity.class.getSimpleName();
    public static final String DIALOG_KEY = BaseLiveActivity.class.getSimpleName();

    /**
     * Error codes, with the red bag and gift codes offset from LOGIC_ERROR_CODE; for example
     * POINT_NOT_ENOUGH is -300 - 11 = -311, which onGiveAway compares with error.errorCode() to
     * offer the score dialog.
     */
    public static int PARAM_ERROR_CODE = -100;//参数错误
    public static int STATE_ERROR_CODE = -200;//状态错误
    public static int LOGIC_ERROR_CODE = -300;//逻辑错误

    public static int RED_BAG_SNATCH_EMPTY = LOGIC_ERROR_CODE - 1;//被抢光了
    public static int RED_BAG_FATAL_CODE = LOGIC_ERROR_CODE - 2;//哪里出错了
    public static int RED_BAG_ALREADY_SNATCH = LOGIC_ERROR_CODE - 3;//已经领取过该红包
    public static int POINT_NOT_ENOUGH = LOGIC_ERROR_CODE - 11;//你的积分不够
    public static int GIFT_NOT_EXISTENCE = LOGIC_ERROR_CODE - 12;//你发送的礼物不存在
    public static int UNKNOWN_ERROR_CODE = -400;//未知异常
    @BindView(R.id.videoView)
    LandLiveVideoView mLvvVideoView;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.line_welcome)
    LinearLayout mLineWelcome;
    @BindView(R.id.ptr)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.rela_chat)
    RelativeLayout mRelaChat;
    @BindView(R.id.rela_content)
    RelativeLayout mRelaContent;
    @BindView(R.id.rlv_reward_list)
    RewardListView mRlvRewardList;
    @BindView(R.id.iv_red_bag)
    ImageView mTvRedBag;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.tv_loudspeaker_name)
    TextView mTvLoudSpeakerName;
    @BindView(R.id.iv_bar_gift)
    ImageView mIvBarGift;
    @BindView(R.id.gfl_gift)
    GiftFrameLayout mGflAnim;

    /**
     * Built lazily by showPresentDialog and reused; onPause drops it, so the next open builds a
     * new one from the current gift list.
     */
    private PresentDialog presentDialog;
    /**
     * Null until openLive runs and set back to null when onPause closes the room; onResume treats
     * a null session as the signal to reload the detail and reopen.
     */
    protected LiveSession liveSession;

    /**
     * Created in setupLayout; it holds the chat rows and the gift list that showPresentDialog
     * reads.
     */
    protected ChatAdapter adapter;
    /**
     * Built on the first POINT_NOT_ENOUGH error and shown again on later ones instead of being
     * rebuilt.
     */
    private AlertDialog scoreDialog;

    /**
     * Gift id to Gift, rebuilt on each successful gift list load; the same instance is handed to
     * the adapter and to mGflAnim.
     */
    protected Map<String, Gift> giftMap;

    /**
     * Last non-empty id received by onRaiseRedBag; tapping the red bag icon passes it to
     * snatchRedBag.
     */
    String redBagId;

    /**
     * Whatever the login result, each check also calls setStopVideo(true), and click and
     * editComment run it before every gated action.
     */
    @Override
    public boolean checkLogin() {
        boolean result = super.checkLogin();
        setStopVideo(true);
        return result;
    }

    /**
     * Dispatches on view id; the gift and red bag actions need both login and network, and &&
     * skips the network check when login fails.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_bar_gift:
                if (checkLogin() && CommonKits.checkNetWork(this)) {
                    showPresentDialog();
                }
                break;
            case R.id.iv_red_bag:
                if (checkLogin() && CommonKits.checkNetWork(this)) {
                    // The callback only passes the error to ErrorKits; it adds nothing to the chat
                    // list itself.
                    liveSession.snatchRedBag(redBagId, createCallback(new Callback<Void>() {
                        @Override
                        public void onComplete(Void body, IError error) {
                            ErrorKits.showLiveError(BaseLiveActivity.this, error);
                        }
                    }));
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Subclasses hide their input widget; commentSend calls this before showing progress.
     */
    protected abstract void closeSendMsgWidget();

    /**
     * Content that is blank after trim shows a toast and sends nothing; the progress dialog is
     * keyed by DIALOG_KEY so the callback dismisses that same dialog, and only a successful send
     * clears the @ cache.
     */
    protected void commentSend(String content, String at) {
        if (content.trim().isEmpty()) {
            DialogKits.get(this).showToast(R.string.no_chat_message_hint);
        } else if (CommonKits.checkNetWork(BaseLiveActivity.this)) {
            closeSendMsgWidget();
            DialogKits.get(this).showProgressDialog(getString(R.string.prg_submiting), DIALOG_KEY);
            liveSession.sendMessage(content, at, createCallback(new Callback<Void>() {
                @Override
                public void onComplete(Void body, IError error) {
                    DialogKits.get(BaseLiveActivity.this).dismissProgress(DIALOG_KEY);
                    if (error != null) {
                        ErrorKits.showLiveError(BaseLiveActivity.this, error);
                    } else {
                        DialogKits.get(BaseLiveActivity.this).showToast(R.string.send_message_success_hint);
                        clearAtCache();
                    }
                }
            }));
        }
    }

    /**
     * Starts the three initial loads once the session reports it is connected; the empty content
     * id is passed as is, while pull-to-refresh uses "0" or a message id.
     */
    @Override
    public void connXmppSuccess() {
        loadGiftList();
        loadBonusOrderList();
        loadCommentList("");
    }

    /** The operation bar's 写评论 writes in the room's chat, not in the news comments. */
    @Override
    public void editComment() {
        editComment(null, null);
    }

    /**
     * When login fails, needPause is set true and nothing opens; otherwise needPause is set false
     * so the onPause caused by starting EditCommentActivity does not close the room and clear the
     * chat.
     */
    @Override
    public void editComment(String at, String handle) {
        if (!checkLogin()) {
            needPause = true;
            return;
        }
        needPause = false;
        if (checkLogin()) {
            // A null at opens the editor for a plain message; otherwise handle is passed along as
            // the reply target, and both start the editor with request code 1 and the cached
            // draft.
            if (at == null) {
                if (cacheAtCommentId != null) {

                }
                EditCommentActivity.startMe(this, getCommentHint(), cacheComment, null, 1);
            } else {
                if (cacheAtCommentId != null && !TextUtils.equals(cacheAtCommentId, at)) {

                }
                EditCommentActivity.startMe(this, getCommentHint(), cacheComment, handle, 1);
            }
            // Remembers which message id the draft replies to, or null for a plain message.
            cacheAtCommentId = at;
        }
    }

    @Override
    protected String getCommentHint() {
        return getString(R.string.chat_hint);
    }

    /**
     * The pull-down header loads older chat history; load-more at the bottom is turned off.
     */
    public void initPtrFrameLayout(final PtrFrameLayout ptrFrameLayout) {
        LivePtrLayoutHeader header = new LivePtrLayoutHeader(this);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.setLoadMoreEnable(false);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 以最早一条聊天消息的id向前加载，欢迎语不计
                ChatAdapter.ChatItem<Object> chatItem = adapter.getItem(0);
                // Example: rows [welcome, msg A, msg B] give num = 1 and load before A's content
                // id; rows [welcome] alone load from "0"; if the row at num is not a ChatMsg, or
                // no first row is returned, contentId stays "0".
                int num = 0;
                String contentId = "0";
                if (chatItem != null) {
                    if (Objects.equals(chatItem.type(), LiveSession.EnumOpenFireType.welcome.toString())) {
                        num = 1;
                    }

                    if (adapter.getItemCount() <= num) {
                        contentId = "0";
                        loadCommentList(contentId);
                        return;
                    }
                    Object item = adapter.getItem(num).item();

                    if (item instanceof ChatMsg) {
                        contentId = ((ChatMsg) item).getContentId();
                    }

                }
                loadCommentList(contentId);
            }
        });
    }

    /**
     * Set when a text message without an @ is tapped, just before the editor opens for a reply to
     * it.
     */
    ChatMsg replyMessage;

    /**
     * Asks for 15 ranking entries and refreshes the reward list on success; does nothing while no
     * session is open.
     */
    protected void loadBonusOrderList() {
        if (liveSession != null) {
            liveSession.loadBonusList(15, createCallback(new Callback<BonusList>() {
                @Override
                public void onComplete(BonusList body, IError error) {
                    if (error == null) {
                        mRlvRewardList.refreshData(body);
                    } else {
                        ErrorKits.showLiveError(BaseLiveActivity.this, error);
                    }
                }
            }));
        }
    }

    /**
     * Requests 5 messages before contentId; the Void callback carries no messages, which reach the
     * list through onChatList, and here the refresh spinner ends only when ErrorKits.showLiveError
     * returns true.
     */
    protected void loadCommentList(String contentId) {
        if (liveSession != null) {
            liveSession.loadChatListRequest(contentId, 5, createCallback(new Callback<Void>() {
                @Override
                public void onComplete(Void body, IError error) {
                    if (ErrorKits.showLiveError(BaseLiveActivity.this, error)) {
                        if (mPtrFrameLayout.isRefreshing()) {
                            mPtrFrameLayout.refreshComplete();
                        }
                    }
                }
            }));
        }
    }

    /**
     * Requests up to 32 gifts with an empty first argument; on error the existing map is left
     * untouched.
     */
    protected void loadGiftList() {
        if (liveSession != null) {
            liveSession.loadGiftListRequest("", 32, createCallback(new Callback<Gift.GiftList>() {
                @Override
                public void onComplete(Gift.GiftList body, IError error) {
                    if (error == null) {
                        // Clearing before refilling drops gifts missing from the new list; a
                        // duplicated id keeps the later entry. A success with a null body or null
                        // list leaves the map empty and the adapter unchanged.
                        if (giftMap == null) {
                            giftMap = new HashMap<>();
                        } else {
                            giftMap.clear();
                        }
                        if (body != null) {
                            List<Gift> gifts = body.getGifts();
                            if (gifts != null) {
                                adapter.setGiftList(gifts);
                                StringBuilder b = new StringBuilder();
                                for (Gift gift : gifts) {
                                    giftMap.put(gift.getId(), gift);
                                    b.append(gift.toString());
                                }
                                // Logs every gift's toString at error level on each load.
                                Log.e(TAG, b.toString());
                                adapter.setGiftMap(giftMap);
                                mGflAnim.setGiftMap(giftMap);
                            }
                        }
                    } else {
                        ErrorKits.showLiveError(BaseLiveActivity.this, error);
                    }
                }
            }));
        }
    }

    /**
     * Only delegates to the parent; the request code 1 result from the editor gets no extra
     * handling here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Bonus user updates from the session are ignored here; the ranking comes only from
     * loadBonusOrderList.
     */
    @Override
    public void onBonusUsers(List<BonusList.BonusUser> members) {

    }

    /**
     * Gift messages both start the gift animation and add a chat row; each row's type is the
     * message kind, and the list scrolls to the last index.
     */
    @Override
    public void onChat(final ChatMsg chatMsg) {
        if (Objects.equals(chatMsg.getKind(), LiveSession.EnumOpenFireType.gift.toString())) {
            mGflAnim.onReceiveGift(chatMsg);
        }
        ChatAdapter.ChatItem item = new ChatAdapter.ChatItem<ChatMsg>() {
            @Override
            public ChatMsg item() {
                return chatMsg;
            }

            @Override
            public String type() {
                return chatMsg.getKind();
            }
        };
        adapter.addChatItem(item);
        mRvList.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Only text rows can be replied to, and only when the message carries no @, so a reply cannot
     * itself be answered; its content id becomes at and the sender name the handle.
     */
    @Override
    public void onChatItemClicked(View view, int position, ChatAdapter.ChatItem object) {
        if (object.type().equals(LiveSession.EnumOpenFireType.text.toString())) {
            ChatMsg chatMsg = (ChatMsg) object.item();
            if (chatMsg.getAt() == null) {
                replyMessage = chatMsg;
                editComment(chatMsg.getContentId(), chatMsg.getName());
            }
        }
    }

    /**
     * Wraps each message as a row typed by its kind and inserts the batch at index 0, so older
     * history goes above rows already shown; the refresh spinner is ended first.
     */
    @Override
    public void onChatList(List<ChatMsg> chatList) {
        List<ChatAdapter.ChatItem> items = new ArrayList<>();
        for (final ChatMsg msg : chatList) {
            items.add(new ChatAdapter.ChatItem<ChatMsg>() {
                @Override
                public ChatMsg item() {
                    return msg;
                }

                @Override
                public String type() {
                    return msg.getKind();
                }
            });
        }
        if (mPtrFrameLayout.isRefreshing()) {
            mPtrFrameLayout.refreshComplete();
        }
        adapter.addChatItems(0, items);
    }

    /**
     * Stops any playing audio before the live stream starts, then begins the detail load that
     * leads to openLive.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaKits.stopAudio();
        requestNewsDetail();
    }

    /**
     * Stops the gift animation and releases the session before the parent teardown.
     */
    @Override
    protected void onDestroy() {
        mGflAnim.stopAnim();
        if (liveSession != null) {
            liveSession.release();
        }
        super.onDestroy();
    }

    /**
     * errCode is not used; only errorInfo is shown.
     */
    @Override
    public void onErrorEvent(int errCode, IError errorInfo) {
        ErrorKits.showLiveError(this, errorInfo);
    }

    @Override
    public void onExit(LiveUser user) {

    }

    /**
     * num must be a decimal integer string, since Integer.parseInt throws otherwise; a successful
     * send shows nothing here, and only POINT_NOT_ENOUGH gets the dialog whose positive button
     * opens MallSignActivity.
     */
    @Override
    public void onGiveAway(String giftId, String num) {
        if (CommonKits.checkNetWork(this)) {
            liveSession.sendGift(giftId, Integer.parseInt(num), createCallback(new Callback<Void>() {
                @Override
                public void onComplete(Void body, IError error) {
                    if (error != null) {
                        if (error.errorCode() == POINT_NOT_ENOUGH) {
                            //积分不足
                            if (scoreDialog == null) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(BaseLiveActivity.this);
                                builder.setMessage(R.string.send_gift_lack_of_score)
                                        .setCancelable(false)
                                        .setPositiveButton(R.string.gain_score, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent signIntent = new Intent(BaseLiveActivity.this, MallSignActivity.class);
                                                startActivity(signIntent);
                                            }
                                        }).setNegativeButton(R.string.gain_score_cancel, null);
                                scoreDialog = builder.create();
                            }
                            scoreDialog.show();
                        } else {
                            ErrorKits.showLiveError(BaseLiveActivity.this, error);
                        }
                    }
                }
            }));
        }
    }

    /**
     * Shows the welcome bar and colours the joining user's name inside the formatted welcome text.
     */
    @Override
    public void onJoin(LiveUser user) {
        mLineWelcome.setVisibility(View.VISIBLE);
        String name = user.getName();
        String welcome = getString(R.string.chat_welcome, name);
        ViewKits.flagTextColor(mTvLoudSpeakerName, welcome, name, ContextCompat.getColor(this, R.color.chat_welcome_user_name_bg_color));
    }

    /**
     * Only delegates to the parent.
     */
    @Override
    protected void onLoadNewsError(IError errorInfo) {
        super.onLoadNewsError(errorInfo);
    }

    /**
     * openLive does nothing when a session already exists, so repeated detail loads do not open a
     * second one.
     */
    @Override
    protected void onLoadNewsOk(UINews news) {
        openLive();
    }

    /**
     * Opens the full reward ranking for this newsId.
     */
    @Override
    public void onMoreClicked() {
        BonusListActivity.startMe(this, R.string.reward_list, newsId);
    }

    /**
     * Events that arrive after the activity is finishing or destroyed are ignored; the stored room
     * is later read by showPresentDialog for the gift count levels.
     */
    @Override
    public void onOpenRoom(String roomId, final LiveRoom room) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        this.room = room;

        if (!TextUtils.isEmpty(room.getAd())) {
            mIvAd.setVisibility(View.VISIBLE);
            ImageLoadKits.loadImage(this, room.getAd(), mIvAd, false);
        }


        // The second argument is true only when the news live status equals 1; mNews must already
        // be loaded, since the session is opened only after the detail load succeeds.
        mLvvVideoView.setupLive(room.getStream(), mNews.getLive().getLiveStatus() == 1);
        mLvvVideoView.startPlay();
//        如果允许聊天.显示聊天框
        if (Objects.equals(room.getAllowChat(), ALLOW_CHAT)) {
            mRelaChat.setVisibility(View.VISIBLE);
            operationBar.showComment();
        } else {
            // INVISIBLE rather than GONE, so the chat area keeps its layout space.
            mRelaChat.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set in onPause only when needPause is true, so onResume can tell that the room was closed.
     */
    boolean isPaused;

    /**
     * With network, a pause closes the room, drops the session and clears the chat; without
     * network the session is kept. Skipped entirely while needPause is false, as when the editor
     * opens.
     */
    @Override
    protected void onPause() {
        if (needPause) {
            isPaused = true;
            if (DeviceUtils.isNetworkConnection(this)) {
                if (liveSession != null) {
                    liveSession.closeRoom();
                    liveSession = null;
                }
                if (adapter != null) {
                    adapter.clearChatItems();
                }
            }
            // Dropped so the dialog is rebuilt, with fresh gifts and room, after the reload.
            if (presentDialog != null) {
                presentDialog = null;
            }
        }
        super.onPause();
    }

    /**
     * The failure message from the session is shown as a toast as is.
     */
    @Override
    public void onPickRedBagFail(String snatchId, String message) {
        DialogKits.get(this).showToast(message);
    }

    /**
     * 领取红包成功
     */
    @Override
    public void onPickRedBagSuccess(String snatchId, final PickRedMsg user) {
        ChatAdapter.ChatItem item = new ChatAdapter.ChatItem<PickRedMsg>() {
            @Override
            public PickRedMsg item() {
                return user;
            }

            @Override
            public String type() {
                return LiveSession.EnumOpenFireType.pickRedBag.toString();
            }
        };
        adapter.addChatItem(item);
        mRvList.smoothScrollToPosition(adapter.getItemCount());
    }

    /**
     * An empty id is ignored; otherwise the red bag icon appears and the id is kept for the next
     * tap.
     */
    @Override
    public void onRaiseRedBag(final String redBagId, final String comment) {
        if (!TextUtils.isEmpty(redBagId)) {
            mTvRedBag.setVisibility(View.VISIBLE);
            this.redBagId = redBagId;
        }
    }

    /**
     * Defaults to true; editComment sets it false just before launching the editor.
     */
    boolean needPause = true;

    /**
     * Reloads when the last pause closed the room (isPaused and needPause), or whenever no session
     * exists yet; needPause is reset to true at the end so later pauses close the room again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ((isPaused && needPause) || liveSession == null) {
            isPaused = false;
            needPause = true;
            MediaKits.stopAudio();
            requestNewsDetail();
        }
        needPause = true;
    }

    /**
     * adapter.hasWelcome keeps a single welcome row, placed at index 0, which the refresh handler
     * skips when picking the oldest message.
     */
    @Override
    public void onWelcome(final String welcome) {
        if (!adapter.hasWelcome()) {
            ChatAdapter.ChatItem item = new ChatAdapter.ChatItem<String>() {
                @Override
                public String item() {
                    return welcome;
                }

                @Override
                public String type() {
                    return LiveSession.EnumOpenFireType.welcome.toString();
                }
            };
            adapter.addChatItem(0, item);
        }
    }

    /**
     * Creates the session at most once while it is non-null, passing newsId and this activity as
     * the event receiver.
     */
    void openLive() {
        if (liveSession == null) {
            liveSession = EMLive.openLive(newsId, this);
        }
    }

    /**
     * Subclasses show their input widget for typing a chat message.
     */
    protected abstract void openSendMsgWidget();

    /**
     * Null until onOpenRoom; showPresentDialog dereferences it when it first builds the dialog.
     */
    protected LiveRoom room;

    /**
     * A reloaded detail likewise opens the session if none exists.
     */
    @Override
    protected void reloadNewsOk(UINews news) {
        openLive();
    }

    /**
     * Without network the error path runs with a null error; otherwise the startLoadNews hook runs
     * before the detail request.
     */
    @Override
    protected void requestNewsDetail() {
        if (!DeviceUtils.isNetworkConnection(this)) {
            onLoadNewsError(null);
        } else {
            startLoadNews();
//             请求详情
            mNewsHandler.loadNewsDetail(newsId, newsType);

        }
    }

    /**
     * Chat layout follows orientation: LandscapeLiveActivity gets HORIZONTAL, every other subclass
     * VERTICAL. Tapping the loading view retries the detail request.
     */
    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mRlvRewardList.setLoadMoreListener(this);
        initPtrFrameLayout(mPtrFrameLayout);
        adapter = new ChatAdapter(this, this instanceof LandscapeLiveActivity ? ChatAdapter.ScreenOrientation.HORIZONTAL : ChatAdapter.ScreenOrientation.VERTICAL);
        adapter.setOnItemClickListener(this);
        mRvList.setLayoutManager(new FullLinearLayoutManager(this));
        mRvList.setAdapter(adapter);
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNewsDetail();
            }
        });
        // The gift button and reward list are shown only when the app style supports the market.
        if (AppStyle.supportMarket()) {
            mIvBarGift.setVisibility(View.VISIBLE);
            mRlvRewardList.setVisibility(View.VISIBLE);
        } else {
            mIvBarGift.setVisibility(View.GONE);
            mRlvRewardList.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until gifts have loaded into the adapter; the dialog takes the gift list and
     * count levels only when built, so a later gift reload reaches it only after onPause drops it.
     */
    protected void showPresentDialog() {
        List<Gift> gifts = adapter.getGifts();
        if (gifts == null || gifts.size() == 0) {
            return;
        }
        if (presentDialog == null) {
            presentDialog = new PresentDialog(this);
            presentDialog.setListener(this);
            presentDialog.setGifts(gifts);
            presentDialog.setGiveGiftCountLevel(room.getGiveGiftCountLevel());
        }
        if (!presentDialog.isShowing()) {
            presentDialog.show();
        }
    }

    /**
     * Empty override, so requestNewsDetail shows no loading state here.
     */
    @Override
    protected void startLoadNews() {

    }
}
