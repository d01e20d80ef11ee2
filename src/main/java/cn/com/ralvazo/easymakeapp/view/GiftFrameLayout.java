/*
 * Queues incoming gift chat messages and shows them over the video one at a time. Each message
 * fills a horizontal strip built in code with its text and gift picture, slides it in, and posts
 * hideRunnable to fade it out. The fade's end action clears showing and pulls the next message.
 * The showing flag is what keeps onReceiveGift from starting a second gift while one is on screen.
 * stopAnim, which also runs on detach, empties the queue and breaks the chain.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.bean.live.Gift;
import cn.com.ralvazo.easymakelibrary.live.event.ChatMsg;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.LinkedList;
import java.util.Map;

/**
 * Shows the gifts sent in a live room one after another over the video: sender, gift picture and
 * count slide in, stay a moment and fade out.
 */
public class GiftFrameLayout extends FrameLayout {

    /**
     * Counted from the moment a gift starts showing, so the 300 ms slide-in falls inside it. One
     * gift takes about 2500 + 300 = 2800 ms before the next appears.
     */
    static final long SHOW_MS = 2500;
    static final long ANIM_MS = 300;

    private Map<String, Gift> giftMap;
    /**
     * Messages waiting their turn, in arrival order; showNext polls from the head.
     */
    private final LinkedList<ChatMsg> queue = new LinkedList<>();
    private LinearLayout giftView;
    private ImageView ivGift;
    private TextView tvGift;
    /**
     * True from showNext until the fade-out ends; while true, new messages only join the queue.
     */
    private boolean showing;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // The next gift is started only from the end action, so a second gift never overlaps
            // the fading one.
            giftView.animate().alpha(0f).setDuration(ANIM_MS).withEndAction(new Runnable() {
                @Override
                public void run() {
                    giftView.setVisibility(GONE);
                    showing = false;
                    showNext();
                }
            });
        }
    };

    public GiftFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        giftView = new LinearLayout(context);
        giftView.setOrientation(LinearLayout.HORIZONTAL);
        giftView.setGravity(Gravity.CENTER_VERTICAL);
        giftView.setBackgroundColor(0x99000000);
        int padding = ViewKits.dip2Px(context, 6);
        // The right padding is twice the others, 12dp against 6dp.
        giftView.setPadding(padding, padding, padding * 2, padding);
        tvGift = new TextView(context);
        tvGift.setTextColor(0xffffffff);
        tvGift.setTextSize(14);
        ivGift = new ImageView(context);
        int size = ViewKits.dip2Px(context, 36);
        giftView.addView(tvGift, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        giftView.addView(ivGift, new LinearLayout.LayoutParams(size, size));
        giftView.setVisibility(GONE);
        // The strip is the only child, held at the start edge and centred vertically, and stays
        // GONE until a gift shows.
        addView(giftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    /**
     * The room's gifts by id, to find a gift message's picture and name.
     */
    public void setGiftMap(Map<String, Gift> giftMap) {
        this.giftMap = giftMap;
    }

    /**
     * A gift message arrived (its content is the gift id); it shows after those before it.
     */
    public void onReceiveGift(ChatMsg chatMsg) {
        queue.add(chatMsg);
        // When a gift is already showing, the pending hideRunnable will reach this message through
        // showNext.
        if (!showing) {
            showNext();
        }
    }

    /**
     * Drops the waiting gifts and hides the one shown.
     */
    public void stopAnim() {
        queue.clear();
        // Without this, a posted hideRunnable could fire later and restart the chain with an empty
        // state.
        removeCallbacks(hideRunnable);
        // Cancelling drops the pending withEndAction, so showNext is not called again from an
        // animation already running.
        giftView.animate().cancel();
        giftView.setVisibility(GONE);
        showing = false;
    }

    private void showNext() {
        ChatMsg msg = queue.poll();
        // An empty queue ends the chain with showing left false, so the next onReceiveGift starts
        // it again.
        if (msg == null) {
            return;
        }
        showing = true;
        // The message content is looked up as a gift id. With no map set or an unknown id, gift
        // stays null and the name and icon URL become empty strings.
        Gift gift = giftMap == null ? null : giftMap.get(msg.getContent());
        String giftName = gift == null ? "" : gift.getName();
        // Example: sender "Ann", gift "Rose", count 3 gives "Ann Rose x3 ".
        tvGift.setText(msg.getName() + " " + giftName + " x" + msg.getCount() + " ");
        ImageLoadKits.loadImage(getContext(), gift == null ? "" : gift.getIcon(), ivGift, R.drawable.def_gift, true);
        giftView.setAlpha(0f);
        giftView.setTranslationX(-ViewKits.dip2Px(getContext(), 60));
        giftView.setVisibility(View.VISIBLE);
        giftView.animate().alpha(1f).translationX(0).setDuration(ANIM_MS);
        postDelayed(hideRunnable, SHOW_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the posted hideRunnable and the queue before the view leaves the window.
        stopAnim();
        super.onDetachedFromWindow();
    }
}
