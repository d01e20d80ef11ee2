/*
 * The portrait live screen, with an inline chat input over the gift bar. A chat tap, or the soft
 * keyboard appearing for a logged-in user, switches the bottom area to the input bar through
 * openSendMsgWidget. The keyboard hiding resets the input and brings back the gift bar and back
 * button through closeSendMsgWidget. The keyboard and back-key listeners are registered in
 * startLoadNews. dispatchTouchEvent hides the keyboard on a press outside mRelaChat. The send
 * button passes the typed text and the reply target's content id to commentSend. replyMessage is
 * cleared whenever the input is reset.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.SoftKeyBoardListener;
import cn.com.ralvazo.easymakeapp.view.HideSoftInputFirstEditText;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.ViewKits;

/**
 * 类说明：竖屏直播界面
 */
public class PortraitLiveActivity extends BaseLiveActivity {

    @BindView(R.id.rela_gift)
    RelativeLayout mRelaGift;//礼物栏
    @BindView(R.id.line_bar_bottom)
    LinearLayout mLineBarBottom;//输入栏
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.hsifet_send_message)
    HideSoftInputFirstEditText mHsifetSendMessage;//输入框

    public static void startMe(Context context, UINews news) {
        context.startActivity(createIntent(context, PortraitLiveActivity.class, news.getParent().getChannelName(), news));
    }

    public static void startMe(Context context, String channelName, UINews news) {
        context.startActivity(createIntent(context, PortraitLiveActivity.class, channelName, news));
    }

    public static void startMe(Fragment fragment, UINews news) {
        fragment.startActivity(createIntent(fragment.getContext(), PortraitLiveActivity.class, news.getParent().getChannelName(), news));
    }

    public static void startMe(Fragment fragment, String channelName, UINews news) {
        fragment.startActivity(createIntent(fragment.getContext(), PortraitLiveActivity.class, channelName, news));
    }

    @Override
    protected void clearAtCache() {
        // Only resets the input state (reply target, hint and focus); it does not hide the
        // keyboard itself.
        hideSoftInput();
    }

    @OnClick({R.id.iv_chat, R.id.iv_red_bag, R.id.iv_bar_gift, R.id.btn_send, R.id.iv_back})
    @Override
    public void click(View v) {
        // The base handles the shared ids first; this switch adds send and chat, and the other ids
        // get only the base handling.
        super.click(v);
        switch (v.getId()) {
            case R.id.btn_send:
                // When there is no reply target, an empty string is passed as the content id.
                commentSend(mHsifetSendMessage.getText().toString(), replyMessage == null ? "" : replyMessage.getContentId());
                break;
            case R.id.iv_chat:
                // When checkLogin returns false, the input is not opened.
                if(!checkLogin()) {
                    return;
                }
                // The input is emptied and focused before the bar opens and the keyboard is shown.
                mHsifetSendMessage.setText("");
                mHsifetSendMessage.setFocusable(true);
                mHsifetSendMessage.requestFocus();
                openSendMsgWidget();
                ViewKits.showSoftInput(this);
                break;
        }
    }


    @Override
    protected void startLoadNews() {
        super.startLoadNews();
        mLoading.startLoading();
        mRelaContent.setVisibility(View.INVISIBLE);
        // The back key in the input hides the keyboard.
        mHsifetSendMessage.setBackListener(new HideSoftInputFirstEditText.BackListener() {
            @Override
            public void back(TextView tv) {
                ViewKits.hideSoftInput(PortraitLiveActivity.this);
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // A keyboard shown for a logged-in user opens the input bar; otherwise the
                // keyboard is dismissed at once.
                if(checkLogin()) {
                    mHsifetSendMessage.setText("");
                    mHsifetSendMessage.setFocusable(true);
                    mHsifetSendMessage.requestFocus();
                    openSendMsgWidget();
                } else {
                    ViewKits.hideSoftInput(PortraitLiveActivity.this);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // The input is reset before the bottom area is restored to the gift bar.
                hideSoftInput();
                closeSendMsgWidget();
            }
        });
    }

    private void hideSoftInput() {
        // Clearing the reply target makes the next send a plain comment with an empty content id.
        replyMessage = null;
        mHsifetSendMessage.setHint(R.string.chat_hint);
        mHsifetSendMessage.clearFocus();
    }


    @Override
    protected void reloadNewsOk(UINews news) {

    }

    @Override
    protected void onLoadNewsError(IError error) {
        super.onLoadNewsError(error);
        mLoading.loadError();
        mRelaContent.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onLoadNewsFail(IError error) {

    }

    @Override
    protected void onLoadNewsOk(UINews news) {
        super.onLoadNewsOk(news);
        mLoading.loadComplete();
        mRelaContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_portrait_live;
    }

    @Override
    protected void closeSendMsgWidget() {
        mRelaGift.setVisibility(View.VISIBLE);
        // The input bar becomes INVISIBLE, keeping its space, while opening the input removes the
        // back button with GONE.
        mLineBarBottom.setVisibility(View.INVISIBLE);
        mIvBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void openSendMsgWidget() {
        mRelaGift.setVisibility(View.INVISIBLE);
        mLineBarBottom.setVisibility(View.VISIBLE);
        mIvBack.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press (ACTION_DOWN) is checked, and the event always goes on to super, so normal
        // touch handling continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 如果不是落在输入区域，则需要关闭输入法
            if (mHsifetSendMessage.isFocusable() && isShouldHideKeyboard(mRelaChat, ev)) {
                ViewKits.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断点击位置是否落在指定控件之外
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // The bounds are built from the view's screen position plus its size, with edges counted
        // as inside. For a view at (0,1500) sized 1080×200, a press at y 1400 lies above the top,
        // so the result is true.
        int[] l = {0, 0};
        v.getLocationOnScreen(l);
        int left = l[0],
                top = l[1],
                bottom = top + v.getHeight(),
                right = left + v.getWidth();
        return event.getX() < left || event.getX() > right
                || event.getY() < top || event.getY() > bottom;
    }


    @Override
    public void goDiscusstop() {

    }

}
