/*
 * Image view that shows a loading animation, a reload image or an empty image, or hides itself,
 * and records which of these states it is in. startLoading, loadError, loadEmpty and loadComplete
 * each change state, visibility and image together. Only the error state installs the stored
 * reload listener as the click handler. setClickReloadListener applies a new listener at once when
 * already in that state. The animation resource is chosen from a style attribute, read once in
 * init.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.com.ralvazo.easymakeapp.R;

public class LoadingImageView extends ImageView {

    static final int STATE_NONE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_ERROR = 2;
    static final int STATE_EMPTY = 3;
    private View.OnClickListener clickReloadListener;
    /**
     * Holds one of the STATE_ constants. It starts at STATE_NONE even though the view is visible
     * until a state method is called.
     */
    int state = 0;
    int loadingRes = R.drawable.loading_home;
    /**
     * Guards init so the attribute parsing runs only once per instance.
     */
    boolean inited = false;

    public LoadingImageView(Context context) {
        super(context);
        init(context, null);
    }

    public LoadingImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    void init(Context context, AttributeSet attrs) {

        if (!inited) {

            inited = true;
            setScaleType(ScaleType.CENTER_INSIDE);

            if (attrs == null) {
                loadingRes = R.drawable.loading_home;
            } else {
                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingImageView);

                // Attribute index 0 of the LoadingImageView styleable is read as an int. A value
                // of 0 picks loading_home, 1 picks loading_images, and any other value keeps the
                // field default loading_home.
                int index = typedArray.getInt(0, 0);

                if (index == 0) {
                    loadingRes = R.drawable.loading_home;
                } else if (1 == index) {
                    loadingRes = R.drawable.loading_images;
                }

                // Recycling returns the TypedArray to the framework pool, so it must not be read
                // after this.
                typedArray.recycle();
            }
        }
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    public boolean isError() {
        return state == STATE_ERROR;
    }

    public void startLoading() {
        state = STATE_LOADING;
        setVisibility(VISIBLE);
        setOnClickListener(null);
        // loadingRes must be an animation-list drawable, because getDrawable is cast to
        // AnimationDrawable and started; any other drawable type throws ClassCastException.
        setImageResource(loadingRes);
        ((AnimationDrawable) getDrawable()).start();
    }

    public void loadError() {
        state = STATE_ERROR;
        setVisibility(VISIBLE);
        setOnClickListener(clickReloadListener);
        setImageResource(R.drawable.logo_reload);
    }

    public void loadEmpty() {
        state = STATE_EMPTY;
        setVisibility(VISIBLE);
        setOnClickListener(null);
        setImageResource(R.drawable.no_data);
    }

    public void loadComplete() {
        state = STATE_NONE;
        // Only the state and visibility change here; the image and click listener keep their
        // previous values.
        setVisibility(GONE);
    }

    public void setClickReloadListener(View.OnClickListener clickReloadListener) {
        this.clickReloadListener = clickReloadListener;
        // Outside the error state the listener is only stored, to be attached by the next
        // loadError.
        if (STATE_ERROR == state) {
            setOnClickListener(clickReloadListener);
        }
    }
}
