/*
 * Base of the news list items. A factory picks a subclass by view type and inflates its layout
 * either on its own or through a ViewStub; setupLayout then finds the title and bottom bar and
 * runs ButterKnife. setNews must come after initWith: it stores the news and flag, fills the
 * bottom bar and the highlighted title, and makes a tap on the whole item open the news detail.
 * The bottom bar's button opens a NoInterestDialog for the current news, which reports to the
 * listener given through setNoInterestListener.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakeapp.utils.TextKits;

public abstract class NewsListItem {
    public static final int CATEGORY_NEWS_FLAG = 0;
    public static final int SEARCH_FLAG = 0;
    public static final int JINYUN_FLAG = 0;
    public static final int NORMAL_FLAG = 2;
    public static final int HOME_JINYUN_FLAG = 2;
    public static final int TOUTIAO_FLAG = 3;
    public static final int JCLOUD_FLAG = 4;
    /**
     * 显示频道名称
     */
    public static final int FLAG_SHOW_CHANNEL_NAME = 1;
    /**
     * 显示“不感兴趣”
     */
    public static final int FLAG_SHOW_NOT_INTEREST = 1 << 1;
    /**
     * 显示来源和发布时间
     */
    public static final int FLAG_SHOW_PUBDATE = 1 << 2;
    /**
     * 来源logo显示活动贴纸
     */
    public static final int FLAG_JINYUN_ICON = 1 << 3;

    /**
     * 不显示来源
     */
    public static final int FLAG_NO_SHOW_SOURCE = 1 << 4;


    /**
     * Set by initWith and null until then, so setNews and every view lookup require initWith
     * first.
     */
    protected View rootView;
    protected
    TextView mTvNewsTitle;
    protected UINews mNews;
    protected NewsBottomBar newsBottomBar;
    /**
     * Passed to each NoInterestDialog; stays null if setNoInterestListener was never called.
     */
    NoInterestDialog.OnClickNoInterestListener noInterestListener;
    int listFlag;
    /**
     * Holds the flag from the most recent setNews call; subclasses read it, as NewsListVideo does
     * for its more menu.
     */
    int newsFlag;
    protected String keywords;

    protected abstract int layoutId();

    /**
     * Any type without a case falls back to the plain text item. Each call returns a new instance
     * that has no view until initWith runs.
     */
    static NewsListItem createNewsView(int viewType){
        NewsListItem listItem;
        switch (viewType){
            case 2:
                listItem = new NewsListLeftImage();
                break;
            case 3:
                listItem = new NewsListImages();
                break;
            case 4:
                listItem = new NewsListBigImage();
                break;
            case 5: //视频新闻
                listItem = new NewsListVideo();
                break;
            case 6:
                listItem = new NewsListAudio();
                break;
            case 7:
                listItem = new NewsListActivity();
                break;
            case 10:
                listItem = new NewsListVideoLeftImage();
                break;
            default:
                listItem = new NewsListText();
                break;
        }
        return listItem;
    }

    public static NewsListItem createNewsView(Context context, int viewType){
        return createNewsView(viewType).initWith(context);
    }

    public static NewsListItem createNewsView(ViewStub viewStub, int viewType){
        return createNewsView(viewType).initWith(viewStub);
    }

    protected NewsListItem initWith(Context context){
        // Inflating with a null parent means the layout params declared on the XML root are not
        // applied until the view is added to a parent.
        rootView = View.inflate(context, layoutId(), null);
        setupLayout();
        return this;
    }

    protected NewsListItem initWith(ViewStub stub){
        // The stub replaces itself with the inflated layout. A ViewStub can be inflated only once,
        // so each stub can back only one item.
        stub.setLayoutResource(layoutId());
        rootView = stub.inflate();
        setupLayout();
        return this;
    }

    public View rootView(){
        return rootView;
    }

    public void setListFlag(int flag) {
        this.listFlag = flag;
    }

    public final void  setNews(UINews news, int flag){
        // Passing a null key means nothing in the title or source is highlighted.
        setNews(news, null, flag);
    }

    /**
     * news must be non-null because its title is read directly. The bottom bar is filled before
     * the title, and subclasses call super first so mNews and newsFlag are set before their own
     * work.
     */
    public void  setNews(final UINews news, String key, int flag){
        newsFlag = flag;
        mNews = news;
        if (newsBottomBar != null) {
            newsBottomBar.setNews(news, key, flag);
        }
        setNewsTitle(TextKits.getHighLightText(news.getTitle(), key, ContextCompat.getColor(rootView.getContext(), R.color.high_light_search)));

        // Replaced on every call, so a reused view always opens the latest news.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (news != null){
                    NewsKits.openNewsDetail(rootView.getContext(), news);
                }
            }
        });
    }

    protected final void setNewsTitle(CharSequence text){
        if (mTvNewsTitle != null) {
            mTvNewsTitle.setText(text);
        }
    }

    public void setNoInterestListener(NoInterestDialog.OnClickNoInterestListener listener) {
        this.noInterestListener = listener;
    }

    /**
     * Title and bottom bar are found before ButterKnife.bind. Subclasses call super first, so
     * their bound fields exist before they size them.
     */
    protected void setupLayout(){
        mTvNewsTitle = (TextView) rootView.findViewById(R.id.tv_news_list_title);
        newsBottomBar = NewsBottomBar.getNewsBottomBar(rootView);
        if (newsBottomBar != null) {
            newsBottomBar.setShowMoreDialogListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showNoInterestDialog(view);
                }
            });
        }
        ButterKnife.bind(this, rootView);
    }

    protected void showNoInterestDialog(View view) {
        // rootView's context must be an Activity or the cast throws. The tab_height dimension is
        // passed to show in pixels.
        new NoInterestDialog((Activity) rootView.getContext()).show(view, rootView.getResources().getDimensionPixelSize(R.dimen.tab_height), mNews, noInterestListener);
    }

}
