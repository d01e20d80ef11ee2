/*
 * Frame layout that covers its own content with a progress indicator while busy. init inflates a
 * layout into this view and keeps its ProgressBar. startLoading hides every child and shows the
 * bar, and endLoading shows every child and hides the bar again.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.com.ralvazo.easymakeapp.R;

public class SelfProgressButton extends FrameLayout {
    ProgressBar progressBar;

    public SelfProgressButton(@NonNull Context context) {
        this(context, null);
    }

    public SelfProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfProgressButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SelfProgressButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * The loop also hides the progress bar, because it is one of the children, so the bar must be
     * shown after the loop.
     */
    public void startLoading() {
        int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            getChildAt(i).setVisibility(View.INVISIBLE);
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of startLoading: the loop makes the progress bar visible too, so hiding it has to
     * come last.
     */
    public void endLoading() {
        int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * The null check stops the layout from being inflated a second time if init runs again. The
     * inflated layout must contain self_progress, because both loading methods use the bar
     * directly.
     */
    void init(Context context, AttributeSet attrs) {
        if (progressBar == null) {
            View.inflate(context, R.layout.layout_self_progress_button, this);
            progressBar = (ProgressBar) findViewById(R.id.self_progress);
        }
    }
}
