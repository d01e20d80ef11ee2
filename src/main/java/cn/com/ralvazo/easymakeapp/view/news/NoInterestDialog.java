/*
 * Shows a popup anchored under or over a given view, added straight to the activity's window, in
 * which the user toggles up to six reason tags taken from a UINews and confirms with one button.
 * show stores the news and listener, _updateNews fills the six reason slots, then showWithBtn
 * measures the anchor, picks a side, places the arrow and panel, adds the root view to the
 * WindowManager and plays a scale-in animation. dismiss plays the reverse animation, and when it
 * ends dismissNow removes the root view. setupView runs once in the constructor, so the same views
 * are refilled on each show; isUp and mAninX carry the chosen side and pivot from showing to
 * dismissing.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;
import java.util.List;

/**
 * 不感兴趣的提示框
 */

public class NoInterestDialog {

    static final String LOG_TAG = "PingbiNewsDialog";

    /**
     * Callback for the confirm button. Its boolean result decides whether clickPinbi dismisses the
     * dialog, so returning false leaves the popup open for the caller to close.
     */
    public interface OnClickNoInterestListener{

        /**
         * 点击"不感兴趣"按钮
         * @return 是否需要立即关闭dialog
         */
        boolean onClickNoInterest(UINews news, List<UITag> checkedTags);
    }

    /**
     * View ids of the reason slots, in display order. Their count sets the length of tvLiyous;
     * _updateNews also stops at six tags, which matches this length.
     */
    static final int[] BUTTON_IDS = new int[]{
            R.id.tv_liyou_1,
            R.id.tv_liyou_2,
            R.id.tv_liyou_3,
            R.id.tv_liyou_4,
            R.id.tv_liyou_5,
            R.id.tv_liyou_6
    };

    /**
     * Screen width in pixels divided by 750, so the sizes in autoSize are given on a 750-unit-wide
     * design. On a 1080-pixel-wide screen it is 1.44, and the panel width of 690 becomes 993
     * pixels.
     */
    private float scale;


    /**
     * True when the popup opens below the anchor. showWithBtn sets it and dismiss reads it, so the
     * collapse pivots on the same edge the popup grew from.
     */
    private boolean isUp=true;

    /**
     * mRootView is the full-screen layer added to the window, mAnimView is the animated block
     * whose top margin places it, and mContentView is the reason panel inside it.
     */
    private View mContentView,mAnimView,mRootView;

    private Button mBtnPingbi;

    private TextView mTvTitle;

    private ImageView mIvArrow;

    private Activity activity;

    private OnClickNoInterestListener clickNoInterestListener;

    /**
     * Tags currently shown, at most six, in the same order as tvLiyous.
     */
    private List<UITag> liyous = new ArrayList<>();

    private UINews mNews;

    /**
     * True from showWithBtn until dismiss. clickPinbi ignores presses once it is false, for
     * example during the closing animation.
     */
    private boolean isShow;

    public NoInterestDialog(Activity activity){
        this.activity = activity;
        setupView();
    }


    /**
     * Refills the slots from mNews. It copies up to the first six tags into liyous, and slot i
     * shows tag i's name and keeps the tag as the view's tag for clickPinbi. Surplus slots become
     * INVISIBLE, so the other slots keep their positions. With three tags, slots 0 to 2 show and
     * slots 3 to 5 are hidden. The title and button go back to their no-reason texts because
     * nothing is selected.
     */
    private void _updateNews(){
        if(mNews==null){
            return;
        }

        liyous.clear();
        List<? extends UITag> tags = mNews.getTags();
        if(tags!=null){
            for (UITag tag : tags) {
                if(liyous.size()>=6){
                    break;
                }
                liyous.add(tag);
            }
        }
        for (int i = 0; i < tvLiyous.length;i++){
            TextView tv = tvLiyous[i];
            if(i<liyous.size()){
                UITag tag = liyous.get(i);
                tv.setText(tag.getName());
                tv.setTag(tag);
                tv.setVisibility(View.VISIBLE);
            }
            else {
                tv.setVisibility(View.INVISIBLE);
            }
            // Selection is cleared on hidden slots too, so a slot left selected from an earlier
            // show cannot add its old tag in clickPinbi.
            tv.setSelected(false);
        }

        mBtnPingbi.setText(activity.getString(R.string.btn_not_interest_no_reason));
        mTvTitle.setText(R.string.title_not_interest_no_reason);
    }


    /**
     * Sizes the panel, arrow, button and reason slots from 750-unit design values times scale.
     * Text sizes are set in raw pixels, so they follow the same factor and not the system font
     * scale.
     */
    private void autoSize(){

        int p_30dp = (int) (30*scale);
        float p_30dp_textSize = 30 * scale;

        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        layoutParams.width = (int) (690*scale);
        layoutParams.height = (int) (379*scale);

        mContentView.setPadding(p_30dp, p_30dp, p_30dp , p_30dp);

        ViewGroup.LayoutParams ivArrowLL = mIvArrow.getLayoutParams();
        ivArrowLL.width = (int) (21 * scale);
        ivArrowLL.height = (int) (15 * scale);

        mBtnPingbi.getLayoutParams().width = (int) (180 * scale);
        mBtnPingbi.getLayoutParams().height = (int) (62 * scale);

        mBtnPingbi.setTextSize(TypedValue.COMPLEX_UNIT_PX,p_30dp_textSize);

        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,p_30dp_textSize);

        for (int i = 0; i < tvLiyous.length; i++) {
            TextView me = tvLiyous[i];
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) me.getLayoutParams();
            // The first slot gets a 30-unit top margin and slots 2 and later get 20 units; slot 1
            // keeps the margin from the layout file.
            if(i==0){
                layoutParams1.topMargin = p_30dp;
            }
            else if(i>1){
                layoutParams1.topMargin = (int) (20 * scale);
            }

            layoutParams1.width = (int)(306 * scale);
            layoutParams1.height  = (int) (60 * scale);
            me.setTextSize(TypedValue.COMPLEX_UNIT_PX,p_30dp_textSize);
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvLiyous[0].getLayoutParams();
        lp.topMargin = p_30dp;

    }

    /**
     * Confirm handler, which does nothing unless the dialog is showing. It collects the tags of
     * the selected slots in slot order and passes them with mNews to the listener, dismissing only
     * if the listener returns true. With no listener it dismisses at once. An empty list means no
     * reason was chosen.
     */
    private void clickPinbi()
    {
        if(isShow)
        {
            if(clickNoInterestListener != null){
                List<UITag> checkedTags = new ArrayList<>();
                for (TextView tv : tvLiyous) {
                    if(tv.isSelected()){
                        checkedTags.add((UITag) tv.getTag());
                    }
                }
                if(clickNoInterestListener.onClickNoInterest(mNews,checkedTags)){
                    dismiss();
                }
            }
            else {
                dismiss();
            }
        }
    }

    private TextView[] tvLiyous;
    private void setupView()
    {
        // Computed once here, so the views are not resized if the width changes after
        // construction.
        scale = this.activity.getResources().getDisplayMetrics().widthPixels / 750f;

        mRootView = View.inflate(activity, R.layout.dialog_no_interest_news, null);
        mContentView = mRootView.findViewById(R.id.relay_content);
        mAnimView = mRootView.findViewById(R.id.relay_anim);
        mIvArrow = (ImageView) mRootView.findViewById(R.id.iv_arrow);
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_pnigbi_title);
        mBtnPingbi = (Button) mRootView.findViewById(R.id.btn_no_interest);

        tvLiyous = new TextView[BUTTON_IDS.length];
        for (int i = 0; i < BUTTON_IDS.length; i++){
            tvLiyous[i] = (TextView) mRootView.findViewById(BUTTON_IDS[i]);
        }
        // Runs after every view lookup because it writes into the layout params of those views.
        autoSize();
        // Tapping the dimmed area outside the panel closes the dialog with the animation.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 拦截内容区域的点击，避免触发外层的关闭
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        for (int i = 0;i< tvLiyous.length;i++){
            final TextView tv = tvLiyous[i];
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles this slot, then recounts the selected slots across all six to pick
                    // the texts. With none selected, the no-reason title and button return;
                    // otherwise the title is formatted with the count, so two selected slots fill
                    // title_not_interest with 2.
                    tv.setSelected(!tv.isSelected());

                    int checkNum=0;
                    for (TextView textView : tvLiyous) {
                        if(textView.isSelected()){
                            checkNum++;
                        }
                    }

                    if(checkNum==0){
                        mBtnPingbi.setText(activity.getString(R.string.btn_not_interest_no_reason));
                        mTvTitle.setText(R.string.title_not_interest_no_reason);
                    }
                    else {
                        mBtnPingbi.setText(activity.getString(R.string.btn_not_interest));
                        mTvTitle.setText(activity.getString(R.string.title_not_interest,checkNum));
                    }
                }
            });
        }

        mBtnPingbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPinbi();
            }
        });
    }

    private float mAninX;
    /**
     * Starts a 200 ms shrink to zero around mAninX horizontally and the edge nearest the anchor
     * vertically (the top when isUp, the bottom otherwise). The AnticipateInterpolator pulls the
     * view back slightly before it collapses. The view is removed only in onAnimationEnd through
     * dismissNow, and isShow is cleared first so the button does nothing in the meantime.
     */
    public void dismiss()
    {
        isShow = false;
        ScaleAnimation anim = null;
        if(isUp){
            anim = new ScaleAnimation(1,0,1,0,Animation.RELATIVE_TO_SELF,mAninX,Animation.RELATIVE_TO_SELF,0);
        }
        else {
            anim = new ScaleAnimation(1,0,1,0,Animation.RELATIVE_TO_SELF,mAninX,Animation.RELATIVE_TO_SELF,1);
        }

        anim.setDuration(200);
        anim.setInterpolator(new AnticipateInterpolator(1.5f));

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissNow();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mAnimView.startAnimation(anim);
    }

    /**
     * Removes the root view from the window at once, without animation, and drops the listener so
     * it is not held after closing. The parent check makes a call on a view that is not attached
     * do nothing.
     */
    public void dismissNow()
    {
        clickNoInterestListener = null;
        isShow = false;
        if(mRootView.getParent()!=null){
            this.activity.getWindowManager().removeView(mRootView);
        }

    }
    /**
     * Ignores a null news. Otherwise it stores the news and listener, refills the slots, and then
     * positions and shows the popup. The listener is replaced on every call and cleared by
     * dismissNow.
     */
    public void show(View v, int heightBottom, UINews news, OnClickNoInterestListener listener)
    {
        if(news == null){
            return;
        }
        mNews = news;
        clickNoInterestListener = listener;
        _updateNews();
        showWithBtn(v, heightBottom);
    }

    /**
     * 显示在v的下方，下方空间不足时显示在v的上方
     * @param heightBottom 屏幕底部需要预留的高度
     */
    public void showWithBtn(View v,int heightBottom)
    {
        // Nothing happens without an anchor. The layer is a full-screen application window with a
        // 0.4 dim behind it, and on API 21 and later it also gets FLAG_TRANSLUCENT_STATUS.
        if(v!=null)
        {
            isShow = true;
            int[] windowLocation = new int[2];
            // The anchor's window coordinates give both the popup's vertical offset and the
            // arrow's horizontal center.
            v.getLocationInWindow(windowLocation);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            lp.type  = WindowManager.LayoutParams.TYPE_APPLICATION;
            lp.flags = WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.format = PixelFormat.RGBA_8888;
            if (Build.VERSION.SDK_INT >= 21) {
                lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
            lp.dimAmount = 0.4f;

            ViewGroup.MarginLayoutParams lpr11 = (ViewGroup.MarginLayoutParams) mAnimView.getLayoutParams();

            ViewGroup.MarginLayoutParams lpr1 = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
            RelativeLayout.LayoutParams lpr = (RelativeLayout.LayoutParams) mIvArrow.getLayoutParams();
            // First guess at the popup's top: the anchor's bottom edge plus the gap from
            // ViewKits.dip2Px(activity, 10), for example 30 pixels.
            int y = windowLocation[1] + v.getHeight() + ViewKits.dip2Px(activity,10);

            // The bottom edge if the popup opens below is y plus the arrow and panel heights, and
            // isUp holds only if that is less than the screen height minus heightBottom. For
            // example, with an anchor bottom at 1500, a gap of 30, an arrow of 21 and a panel of
            // 545, the total is 2096, which is not less than 1920 minus 0, so the popup opens
            // above.
            int totalHeight = lpr.height + y + lpr1.height;

            ScaleAnimation anim = null;
            isUp = totalHeight < activity.getResources().getDisplayMetrics().heightPixels - heightBottom;

            // Centers the arrow on the anchor. mAninX is that center as a fraction of screen width
            // and is the x pivot of both animations. For example, an anchor at x 500 with width
            // 200 and an arrow width of 21 gives a leftMargin of 590 and a pivot of 600/1080,
            // about 0.556.
            lpr.leftMargin = windowLocation[0] + v.getWidth()/2 -  lpr.width/2;
            mAninX = (lpr.leftMargin + lpr.width / 2)*1.f/ activity.getResources().getDisplayMetrics().widthPixels;
            if(isUp)
            {
                LogUtils.d(LOG_TAG, "下面可以显示开");
                // Below the anchor: the arrow is unflipped at the top, the panel is pushed down by
                // the arrow height, and growth pivots on the top edge.
                mIvArrow.setScaleY(1f);
                anim = new ScaleAnimation(0,1,0,1,Animation.RELATIVE_TO_SELF,mAninX,Animation.RELATIVE_TO_SELF,0);

                lpr.topMargin = 0;
                lpr1.topMargin = lpr.height;

            }
            else
            {
                LogUtils.d(LOG_TAG,"下面你显示不开了");
                // Above the anchor: the arrow is flipped and placed under the panel, overlapping
                // it by 2 pixels, and growth pivots on the bottom edge. y is moved so the block
                // ends one gap above the anchor's top, so an anchor top of 1400 gives 1400 - 545 -
                // 21 - 30 = 804.
                mIvArrow.setScaleY(-1f);
                y = windowLocation[1] - lpr1.height - lpr.height - ViewKits.dip2Px(activity,10);
                anim = new ScaleAnimation(0,1,0,1,Animation.RELATIVE_TO_SELF,mAninX,Animation.RELATIVE_TO_SELF,1);

                lpr1.topMargin = 0;
                lpr.topMargin = lpr1.height - 2;
            }


            // The computed y becomes the animated block's top margin within the full-screen root.
            lpr11.topMargin = y;

            // The animation starts after addView, on the newly attached view. It grows from zero
            // over 200 ms and overshoots slightly.
            this.activity.getWindowManager().addView(mRootView,lp);

            anim.setDuration(200);
            anim.setInterpolator(new OvershootInterpolator(1.5f));
            mAnimView.startAnimation(anim);
        }
    }



}
