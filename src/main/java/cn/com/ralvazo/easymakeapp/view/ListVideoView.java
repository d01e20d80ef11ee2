/*
 * Video player for list rows that adds a title bar, a loading spinner, an optional more button and
 * a duration badge on top of JYVideoView's controls. setUp takes the title and an optional error
 * resource from its varargs, then shows or hides the top container to match. showMoreButton and
 * setVideoDuration set flags that later calls to setAllControlsVisible read. With checkDuration
 * on, setTextAndProgress hides the progress and time views while the duration is not positive.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;

public class ListVideoView extends JYVideoView {

    public TextView titleTextView;
    public ProgressBar loadingProgressBar;
    public View moreButton;
    public View mDurationView;
    public TextView mTvDuration;
    /**
     * Set only by showMoreButton. While it is false, setAllControlsVisible keeps the more button
     * gone whatever visibility it is passed.
     */
    boolean showMore;
    /**
     * When true, setTextAndProgress hides the progress bar and both time labels until getDuration
     * returns a positive value.
     */
    public boolean checkDuration;
    /**
     * Set by setVideoDuration. While it is false, setAllControlsVisible leaves the duration badge
     * as setVideoDuration or init left it.
     */
    public boolean showDuration;

    public ListVideoView(Context context) {
        super(context);
    }

    public ListVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckDuration(boolean checkDuration) {
        this.checkDuration = checkDuration;
    }

    @Override
    protected JCVideoPlayer createVideoView() {
        ListVideoView listVideoView = new ListVideoView(getContext());
        // The new instance gets checkDuration copied across, but showMore, showDuration and any
        // title start at their defaults.
        listVideoView.checkDuration = checkDuration;
        return listVideoView;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        titleTextView = (TextView) findViewById(R.id.tv_video_title);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        mDurationView = findViewById(R.id.ll_news_list_duration);
        mTvDuration = (TextView) findViewById(R.id.tv_news_list_duration);
        moreButton = findViewById(R.id.iv_video_more);
        // The duration badge starts hidden and appears only after setVideoDuration gets a
        // non-empty string.
        mDurationView.setVisibility(GONE);
    }

    @Override
    protected void dismissControlView() {
        super.dismissControlView();
        // moreButton is still null if init has not run or the layout has no view with that id.
        if (moreButton != null) {
            moreButton.setVisibility(GONE);
        }
    }

    @Override
    public void setAllControlsVisible(int topCon, int outImage, int cenImage, int lodPro, int more, int bottomPro, int retryLay) {
        super.setAllControlsVisible(topCon, outImage, cenImage, lodPro, more, bottomPro, retryLay);
        topContainer.setVisibility(topCon);
        // The more button follows the outImage argument rather than the more argument, and only
        // after showMoreButton has been called.
        if (showMore) {
            moreButton.setVisibility(outImage);
        } else {
            moreButton.setVisibility(GONE);
        }
        loadingProgressBar.setVisibility(lodPro);

        // The duration badge follows the more argument, but only once setVideoDuration has
        // supplied text.
        if (showDuration) {
            mDurationView.setVisibility(more);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.jy_view_video;
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);

        String title = "";
        if (objects.length < 1) {
            title = "";
        } else {
            // The first vararg is cast to String, so passing another type in that slot throws
            // ClassCastException.
            title = (String) objects[0];
        }

        // Fullscreen: fall back to the second argument as the title
        if (screen == 2) {
            titleTextView.setSingleLine();
            titleTextView.setPadding(titleTextView.getPaddingLeft(), 0,
                    titleTextView.getPaddingRight(), 0);
            // For example, setUpWithFullTitle(url, 2, "Clip") passes {"", "Clip"}, so the empty
            // first slot gives way to "Clip". With any other screen value the title stays empty
            // and the top bar is hidden.
            title = TextUtils.isEmpty(title)
                    ? (objects.length < 2)
                    ? "" : (String) objects[1] : title;
        }

        // A third vararg, if present, must be an int (boxed Integer) used as the error resource
        // id.
        if (objects.length >= 3) {
            setErrorResId((int) objects[2]);
        }

        // An empty title hides the whole top container and clears its background, not just the
        // text view.
        if (TextUtils.isEmpty(title)) {
            topContainer.setVisibility(GONE);
            topContainer.setBackgroundColor(0);
            titleTextView.setVisibility(GONE);
        } else {
            topContainer.setVisibility(VISIBLE);
            topContainer.setBackgroundResource(R.drawable.video_title_bg);
            titleTextView.setVisibility(VISIBLE);
            titleTextView.setText(title);
        }
    }

    public void setUpWithTitle(String url, int screen, String title) {
        setUp(url, screen, title);
    }

    /**
     * The empty first slot means the given title shows only when screen is 2.
     */
    public void setUpWithFullTitle(String url, int screen, String title, int error) {
        setUp(url, screen, "", title, error);
    }

    public void setUpWithFullTitle(String url, int screen, String title) {
        setUp(url, screen, "", title);
    }

    public void showMoreButton(OnClickListener listener) {

        showMore = true;

        // The view is looked up again here. It starts out matching the bottom container's current
        // visibility, so it appears only while the controls are shown.
        View moreBtn = findViewById(R.id.iv_video_more);
        moreBtn.setVisibility(bottomContainer.getVisibility());
        moreBtn.setOnClickListener(listener);
    }

    @Override
    public void setTextAndProgress() {
        if (checkDuration) {
            long duration = getDuration();
            // Returning before super leaves the time texts and progress value un-updated while the
            // duration is zero or negative.
            if (duration <= 0) {
                progressBar.setVisibility(INVISIBLE);
                totalTimeTextView.setVisibility(INVISIBLE);
                currentTimeTextView.setVisibility(INVISIBLE);
                return;
            } else {
                progressBar.setVisibility(VISIBLE);
                totalTimeTextView.setVisibility(VISIBLE);
                currentTimeTextView.setVisibility(VISIBLE);
            }
        }
        super.setTextAndProgress();
    }

    public void setVideoDuration(String duration) {
        // Empty or null text turns the badge off. Otherwise the text is shown, and
        // setAllControlsVisible may then hide or show it along with the controls.
        if (TextUtils.isEmpty(duration)) {
            showDuration = false;
            mDurationView.setVisibility(GONE);
        } else {
            showDuration = true;
            mDurationView.setVisibility(View.VISIBLE);
            mTvDuration.setText(duration);
        }
    }
}
