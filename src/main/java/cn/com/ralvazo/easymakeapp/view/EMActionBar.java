/*
 * A vertical action bar that puts a status-bar spacer on top and, depending on an XML style value,
 * adds a title row with optional back and right buttons. On API 21 and up the spacer's height
 * comes from the static status_height, which all instances share. The first bar measures that
 * height from the visible window frame in onGlobalLayout, and later bars reuse it. When the
 * background is the default action-bar color, dispatchDraw paints a drawable behind the children,
 * scaled to the bar's width.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;

@SuppressWarnings("NullableProblems")
public class EMActionBar extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Values of the style attribute at index 1; any other value, including the default 0, adds no
     * title row.
     */
    static final int STYLE_SIMPLE = 1;
    static final int STYLE_JUST_TITLE = 2;
    static final int STYLE_NEWS_DETAIL_TITLE = 3;
    static final int STYLE_SIMPLE_NO_BG = 4;
    /**
     * Status bar height in pixels, shared by every instance; 0 means it has not been measured yet.
     */
    public static int status_height = 0;

    private View mSbPlaceView;
    private Drawable abBackground;
    private View.OnClickListener backListener;
    private View.OnClickListener rightListener;

    public EMActionBar(Context context) {
        super(context);
        init(context, null);
    }

    public EMActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EMActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public EMActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The spacer also marks that init has already run, so children are not added twice.
        if(mSbPlaceView == null) {
            setOrientation(VERTICAL);

            // The spacer is added first so that it stays the top child, above the title row.
            setupStatusBar(context);

            if(attrs!=null) {
                TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EMActionBar);
                // Index 0 of the styleable holds the title, which initSimpleTitle reads, and index
                // 1 holds the style.
                int style = a.getInt(1, 0);
                if (STYLE_SIMPLE == style) {
                    // 设置默认背景色，根据 style
                    initSimpleTitle(context, a);
                } else if (STYLE_JUST_TITLE == style) {
                    initSimpleTitle(context, a, false);
                } else if (STYLE_NEWS_DETAIL_TITLE == style) {
                    initSimpleTitle(context, a, true, true);
                } else if (STYLE_SIMPLE_NO_BG == style) {
                    initSimpleNoBgTitle(context, a);
                }
                a.recycle();

                // This check runs after the style branch because STYLE_SIMPLE sets the default
                // color; a background given that same color in XML also matches.
                Drawable bg = getBackground();
                if(bg instanceof ColorDrawable) {
                    ENLog.d("mylog", "c1===========>" + ((ColorDrawable) bg).getColor());
                    ENLog.d("mylog", "c2===========>" + ContextCompat.getColor(getContext(), R.color.background_action_bar));
                    if(((ColorDrawable) bg).getColor() == ContextCompat.getColor(getContext(), R.color.background_action_bar)) {
                        abBackground = createAbBackground();
                    }
                }
            }
        }
    }

    private void setupStatusBar(Context context){
        mSbPlaceView = new View(context);
        // The height starts at 0 and is filled in below once it is known.
        addView(mSbPlaceView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            if (status_height == 0) {
                try {
                    // The system dimension gives a starting height; if the lookup fails, the
                    // spacer stays at 0 until onGlobalLayout measures the frame.
                    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        int height = getResources().getDimensionPixelSize(resourceId);
                        mSbPlaceView.getLayoutParams().height = height;
                    }
                } catch (Exception ignored) {
                }
                // onGlobalLayout is registered only while no height is cached.
                getViewTreeObserver().addOnGlobalLayoutListener(this);
            } else {
                mSbPlaceView.getLayoutParams().height = status_height;
            }
        } else {
            mSbPlaceView.setVisibility(GONE);
        }

        // When the host is a BaseActivity, its sbIsLight answer chooses the spacer's tint through
        // setLightStatusBar.
        if(getContext() instanceof BaseActivity) {
            setLightStatusBar(((BaseActivity) getContext()).sbIsLight());
        }
    }

    public void clickBack() {
        if(getContext() instanceof Activity) {
            ((Activity) getContext()).onBackPressed();
        }
    }

    Drawable createAbBackground() {
        return getResources().getDrawable(R.drawable.background_action_bar);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if(abBackground!=null) {
            // The height keeps the drawable's aspect ratio at full width; for example, a 360x120
            // drawable on a 1080-pixel bar gets bounds of 1080x360. It is drawn before the
            // children so they appear on top of it.
            abBackground.setBounds(0, 0, getWidth(), getWidth() * abBackground.getIntrinsicHeight() / abBackground.getIntrinsicWidth());
            abBackground.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Same as the simple title, but without setting a background color, so the XML background
     * stays.
     */
    void initSimpleNoBgTitle(Context context, TypedArray a) {
        initSimpleTitle(context, a, true);
    }

    void initSimpleTitle(Context context, TypedArray a) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_action_bar));
        initSimpleTitle(context, a, true);
    }
    void initSimpleTitle(Context context, TypedArray a, boolean hasBackHome) {
        initSimpleTitle(context, a, hasBackHome, false);
    }

    void initSimpleTitle(Context context, TypedArray a, boolean hasBackHome, boolean hasRightButton) {
        // A missing title becomes an empty string.
        String title = a.getString(0);
        View vTitle = View.inflate(context, R.layout.layout_ab_simple, null);
        addView(vTitle, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView tvTitle = (TextView) vTitle.findViewById(R.id.tv_ab_title);
        tvTitle.setText(title == null ? "" : title);
        ImageView mIvBack = (ImageView) vTitle.findViewById(R.id.iv_ab_back);
        if (hasBackHome) {
            mIvBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at click time, so calling setBackListener after
                    // inflation still takes effect.
                    if (backListener == null) {
                        clickBack();
                    } else {
                        backListener.onClick(v);
                    }
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the row.
            mIvBack.setVisibility(View.INVISIBLE);
        }

        ImageView mIvRight = (ImageView) vTitle.findViewById(R.id.iv_ab_right);
        if (hasRightButton) {
            mIvRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while no right listener is set.
                    if (rightListener != null) {
                        rightListener.onClick(v);
                    }
                }
            });
        } else {
            mIvRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Rect rect = new Rect();
            getWindowVisibleDisplayFrame(rect);
            // rect.top, the top of the visible frame, is taken as the status bar height. The
            // listener stays registered while that value reads 0. Once a positive value is stored,
            // the listener is removed, the spacer is resized and a new layout is requested.
            if(status_height != rect.top) {
                status_height = rect.top;
                if (status_height > 0) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mSbPlaceView.getLayoutParams().height = status_height;
                    requestLayout();
                }
            }
        }
    }

    public void setAbTitle(String title) {
        // Has effect only for styles that inflated the title row; otherwise nothing happens.
        TextView view = (TextView) findViewById(R.id.tv_ab_title);
        if(view!=null) {
            view.setText(title);
        }
    }

    public void setBackListener(OnClickListener backListener) {
        this.backListener = backListener;
    }

    public void setLightStatusBar(boolean isLight){
        // Tints the spacer only on API 21 and 22: half-transparent black (alpha 0x80) when isLight
        // is true, fully transparent otherwise.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            int color = 0x00000000;
            if(isLight){
                color = 0x80000000;
            }
            setStatusBg(color);
        }
    }

    public void setRightListener(OnClickListener rightListener) {
        this.rightListener = rightListener;
        // Shows the right button when a listener is set and hides it with GONE when none is,
        // overriding the INVISIBLE state set by initSimpleTitle.
        View view = findViewById(R.id.iv_ab_right);
        if (view!=null) {
            if (rightListener == null) {
                view.setVisibility(GONE);
            }else{
                view.setVisibility(VISIBLE);
            }
        }
    }

    public void setStatusBg(int color){
        mSbPlaceView.setBackgroundColor(color);
    }
}
