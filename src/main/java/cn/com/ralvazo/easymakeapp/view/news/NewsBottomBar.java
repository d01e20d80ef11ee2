/*
 * Fills a news item's bottom strip: source or channel name with search-keyword highlighting,
 * praise count, publish date, a small tag image and the "not interested" button. Which views show
 * depends on the news data and on a bit flag built from NewsListItem constants. Five views come
 * from ButterKnife in the constructor; the tag, play-time and publish-date views are looked up by
 * hand and stay null when the layout lacks them. Call setShowMoreDialogListener before setNews,
 * because setNews attaches whatever listener is held at that moment.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsInteractive;
import cn.com.ralvazo.appmodel.news.bean.UINewsParent;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsBottomBar {
    /**
     * Root of the bottom-bar layout, used for view lookups and as the Context for colours and dp
     * conversion.
     */
    View rootView;

    @BindView(R.id.iv_news_list_source_icon)
    ImageView mIvSourceIcon;
    @BindView(R.id.tv_news_list_source)
    TextView mTvSource;
    /**
     * Looked up without ButterKnife, so a layout without this view leaves the field null instead
     * of failing; setNews checks for null before using it.
     */
    ImageView mIvTag;
    TextView mTvPlayTime;
    TextView mTvPublishDate;
    @BindView(R.id.ll_praise_num)
    View mPraiseNumView;
    @BindView(R.id.tv_news_list_praise_num)
    TextView mTvPraiseNum;
    @BindView(R.id.iv_not_interest_news)
    View mBtnNotInterest;

    private View.OnClickListener showMoreDialogListener;

    public NewsBottomBar(View view) {
        rootView = view;
        ButterKnife.bind(this, rootView);
        mIvTag = (ImageView) view.findViewById(R.id.iv_news_list_tag);
        mTvPlayTime = (TextView) view.findViewById(R.id.news_item_play_times);
        mTvPublishDate = (TextView) view.findViewById(R.id.tv_news_publish_date);
    }

    /**
     * Returns null when the item layout has no bottom bar, so callers must check before using the
     * result.
     */
    public static NewsBottomBar getNewsBottomBar(View view) {
        View bottomBar = view.findViewById(R.id.layout_news_list_bottom);
        return bottomBar == null ? null : new NewsBottomBar(bottomBar);
    }

    /**
     * True only when every bit of dest is set in src. For example, src 6 (binary 110) with dest 4
     * gives 4 == 4, so true; with dest 1 it gives 0, so false.
     */
    boolean checkFlag(int src, int dest){
        return (src & dest) == dest;
    }

    /**
     * Does nothing when news is null. key may be null; it is passed straight to the highlight
     * helper.
     */
    public void setNews(UINews news, String key, int flag) {
        if (news != null) {
            mIvSourceIcon.setVisibility(View.GONE);
            // List types 5 and 6 hide the praise count. Every other type reads it from the
            // interactive data, which must then be non-null.
            if (news.getUIListType() == 6
                    || news.getUIListType() == 5){
                mPraiseNumView.setVisibility(View.GONE);
            }else {
                mPraiseNumView.setVisibility(View.VISIBLE);
                UINewsInteractive interactive = news.getInteractive();
                mTvPraiseNum.setText(TextKits.formatCommentCount(interactive.getPraiseCount()));
            }
            if (checkFlag(flag, NewsListItem.FLAG_NO_SHOW_SOURCE)){
                // 没有来源
                mTvSource.setVisibility(View.GONE);
            } else {
                mTvSource.setVisibility(View.VISIBLE);
            }
            // parent is dereferenced below for the channel icon, channel name or source, so the
            // news must carry a non-null parent.
            UINewsParent parent = news.getParent();
            if (checkFlag(flag, NewsListItem.FLAG_SHOW_PUBDATE)){
                mIvSourceIcon.setVisibility(View.GONE);
                // The publish date is read as epoch milliseconds and shown as year-month-day in
                // the device's default time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                if (mTvPublishDate != null) {
                    mTvPublishDate.setVisibility(View.VISIBLE);
                    mTvPublishDate.setText(dateFormat.format(new Date(news.getPublishDate())));
                }
            } else {
                if (mTvPublishDate != null) {
                    mTvPublishDate.setVisibility(View.GONE);
                }
                if (checkFlag(flag, NewsListItem.FLAG_JINYUN_ICON) && TextUtils.isEmpty(parent.getChannelIcon()))
                    mIvSourceIcon.setVisibility(View.GONE);
            }
            // With FLAG_SHOW_CHANNEL_NAME the channel name is shown, otherwise the source. In both
            // cases occurrences of key are coloured with high_light_search.
            if (checkFlag(flag, NewsListItem.FLAG_SHOW_CHANNEL_NAME)){
                // 显示频道名称
                mTvSource.setText(TextKits.getHighLightText(parent.getChannelName(), key, ContextCompat.getColor(rootView.getContext(), R.color.high_light_search)));
            } else {
                mTvSource.setText(TextKits.getHighLightText(parent.getSource(), key, ContextCompat.getColor(rootView.getContext(), R.color.high_light_search)));
            }

            // The button starts visible. The tag branch and the final check below may hide it as
            // INVISIBLE, which keeps its space in the row.
            mBtnNotInterest.setVisibility(View.VISIBLE);
            if (mIvTag != null) {
                String tag = news.getSmallTag();
                mIvTag.setVisibility(View.VISIBLE);
                mBtnNotInterest.setVisibility(View.VISIBLE);
                // A "top" tag also hides the button. An unknown or null tag hides the tag image
                // with GONE.
                if (TextUtils.equals("top", tag)) {
                    mIvTag.setImageResource(R.drawable.tag_top);
                    mBtnNotInterest.setVisibility(View.INVISIBLE);
                } else if (TextUtils.equals("special", tag)){
                    mIvTag.setImageResource(R.drawable.tag_topic);
                } else if (TextUtils.equals("advertise", tag)){
                    mIvTag.setImageResource(R.drawable.tag_ad);
                } else if (TextUtils.equals("live", tag)) {
                    mIvTag.setImageResource(R.drawable.tag_live);
                } else {
                    mIvTag.setVisibility(View.GONE);
                }
            }

            // Attached on every call, so the most recent setShowMoreDialogListener value wins; a
            // null listener removes the click handler.
            mBtnNotInterest.setOnClickListener(showMoreDialogListener);

            // The button stays visible only if FLAG_SHOW_NOT_INTEREST is set and the news has
            // tags. For example, flag 3 with tags present keeps it, while flag 1 hides it.
            if (mBtnNotInterest.getVisibility() == View.VISIBLE
                    && ((flag & NewsListItem.FLAG_SHOW_NOT_INTEREST) != NewsListItem.FLAG_SHOW_NOT_INTEREST || news.getTags() == null)) {
                mBtnNotInterest.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置显示更多操作观察者
     * @param listener
     */
    public void setShowMoreDialogListener(View.OnClickListener listener){
        showMoreDialogListener = listener;
    }


    /**
     * 设置来源栏目最大宽度
     * @param width
     */
    public void setSourceMaxWidth(int width) {
        // width is in dp and is converted to pixels using the root view's display density.
        mTvSource.setMaxWidth(ViewKits.dip2Px(rootView.getContext(), width));
    }

    /**
     * Changes only the count text, not whether the praise view is visible.
     */
    public void updatePraiseNum(int number) {
        mTvPraiseNum.setText(TextKits.formatCommentCount(number));
    }
}
