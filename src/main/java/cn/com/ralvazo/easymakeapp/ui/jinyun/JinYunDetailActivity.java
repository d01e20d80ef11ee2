/*
 * Shows one channel's detail screen: a header with icon, name, description, fan count and a follow
 * toggle, above a paged news list inside a pull-to-refresh frame. setupLayout reads the channel id
 * from the intent, starts the detail load and wires refresh and load-more. When the detail
 * arrives, onComplete fills the header and only then starts the first list page through
 * reloadList. Pages go through request, which allows one list load at a time via the request
 * field, and onLoadList saves the last item's ordering keys for the next page. The follow and
 * user-change listeners are registered in setupLayout and removed in onDestroy.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelInteractive;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.NewsAdapter;
import cn.com.ralvazo.easymakeapp.ui.news.ViewTypeAdapter;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.SelfProgressButton;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 描述：金云号详情
 */
public class JinYunDetailActivity extends BaseActivity implements
        JinYunModel.JinyunStateListener, UIUserChangeListener, Callback<UIChannel> {

    /**
     * Intent extra key for the channel id; both startMe overloads write it and setupLayout reads
     * it back.
     */
    static final String EXTRA_JINYUN_ID = "jinyunId";

    /**
     * Page size sent with both the detail load and every list page load.
     */
    static final int PAGE_SIZE = 10;

    @BindView(R.id.iv_jinyun_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_jy_name)
    TextView mTvName;
    @BindView(R.id.proBtn_attention)
    SelfProgressButton mBtnAttention;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.tv_abs)
    TextView mTvAbs;
    @BindView(R.id.ptr)
    PtrFrameLayout mPtr;
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    @BindView(R.id.loading)
    LoadingImageView mLoading;

    /**
     * Paging cursor: lastId and cardId come from the last group of the latest non-empty page, and
     * the load-more listener sends them back as request(cardId, lastId); haveMore turns false
     * after a null or empty page, which disables load-more.
     */
    String lastId;
    String cardId;
    boolean haveMore;

    NewsAdapter mAdapter;

    String mJinyunId;

    UIChannel mDetail;
    /**
     * Handle of the list load in flight; while it is non-null, request() ignores new calls, so
     * reloadList cancels and clears it before starting over.
     */
    ENCancelable request;

    /**
     * Reads jc.getId() at once, so jc must not be null.
     */
    public static void startMe(Context context, UIChannel jc) {
        Intent intent = new Intent(context, JinYunDetailActivity.class);
        intent.putExtra(EXTRA_JINYUN_ID, jc.getId());
        context.startActivity(intent);
    }

    public static void startMe(Context context, String jcId) {
        Intent intent = new Intent(context, JinYunDetailActivity.class);
        intent.putExtra(EXTRA_JINYUN_ID, jcId);
        context.startActivity(intent);
    }

    /**
     * Does nothing when offline or before the detail has loaded. isCancel is fixed at tap time, so
     * the callback sets the opposite of the state the user saw; on error only the button spinner
     * stops and the follow state stays as it was.
     */
    @OnClick(R.id.proBtn_attention)
    public void attention(View view) {
        if (CommonKits.checkNetWork(this)) {
            if (mDetail != null) {
                final UIChannelInteractive interactive = mDetail.getInteractive();
                final boolean isCancel = interactive.isFollowed(); // 如果当前是关注状态则是取消关注
                mBtnAttention.startLoading();
                JinYunModel.attentionJinyun(mJinyunId, isCancel, createCallback(new Callback<Void>() {
                    @Override
                    public void onComplete(Void data, IError error) {
                        mBtnAttention.endLoading();
                        if (error == null) {
                            if (isCancel) {
                                interactive.changeFollowed(false);
                                mBtnAttention.setSelected(false);
                                mTvAttention.setText(R.string.btn_attention);
                            } else {
                                interactive.changeFollowed(true);
                                mBtnAttention.setSelected(true);
                                mTvAttention.setText(R.string.btn_already_attention);
                            }
                            // The count is read again from interactive after changeFollowed, so
                            // the label shows whatever count it now holds.
                            mTvFansCount.setText(formatFansCount(interactive.getFollowedCount()));
                        }
                    }
                }));
            }
        }
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_jinyun_detail;
    }

    /**
     * Follow changes reported through JinYunModel, for example from another screen; only events
     * for this channel id are applied. The UI work is posted with runOnUiThread, which also runs
     * it at once when already on the main thread, and it is skipped while the detail has not
     * loaded.
     */
    @Override
    public void onAttention(String id, final boolean isCancel) {
        if (TextUtils.equals(mJinyunId, id)) { // 如果订阅的是当前的金云号, 修改订阅变化
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDetail != null) {
                        if (isCancel) {
                            mDetail.getInteractive().changeFollowed(false);
                            mBtnAttention.setSelected(false);
                            mTvAttention.setText(R.string.btn_attention);
                        } else {
                            mDetail.getInteractive().changeFollowed(true);
                            mBtnAttention.setSelected(true);
                            mTvAttention.setText(R.string.btn_already_attention);
                        }
                        mTvFansCount.setText(formatFansCount(mDetail.getInteractive().getFollowedCount()));
                    }
                }
            });
        }
    }

    /**
     * Result of every detail load: from setupLayout, the loading view's retry click and
     * onUserChange. On success it fills the header, ends the loading view, shows the list frame
     * and reloads the list from the first page. On error the loading view shows its error state,
     * and clicking it retries the detail load.
     */
    @Override
    public void onComplete(UIChannel jinYunDetail, IError error) {
        if (error == null) {
            mDetail = jinYunDetail;
            updateJinyu();
            mLoading.loadComplete();
            mPtr.setVisibility(View.VISIBLE);
            reloadList();
        } else {
            ErrorKits.showError(this, error);
            mLoading.loadError();
        }
    }

    @OnClick(R.id.iv_back)
    public void clickBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        UserModel.get().unregisterUserChangeCallback(this);
        JinYunModel.removeJinyunStateListener(this);
        super.onDestroy();
    }

    /**
     * The lastId parameter shadows the field: the field moves on to the new cursor, but
     * mAdapter.onLoad receives the cursor this page was requested with, which is null for the
     * first page.
     */
    void onLoadList(String lastId, List<UINewsGroup> newses) {
        if (newses == null || newses.isEmpty()) {
            haveMore = false;
        } else {
            haveMore = true;
            UINewsGroup card = newses.get(newses.size() - 1);
            cardId = card.getGroupListOrder();
            this.lastId = card.getListOrder();
        }
        // Ends whichever of refresh or load-more is running, then enables load-more only if this
        // page had groups, so paging stops after one empty page.
        if (mPtr.isRefreshing()) mPtr.refreshComplete();
        if (mPtr.isLoadingMore()) {
            mPtr.loadMoreComplete(true);
        }
        mPtr.setLoadMoreEnable(haveMore);

        mAdapter.onLoad(lastId, Cell.cardList2Cells(newses, ViewTypeAdapter.NORMAL));
    }

    /**
     * A user change reloads the detail, and its onComplete then reloads the list as well.
     */
    @Override
    public void onUserChange(UIUser user) {
        JinYunModel.loadJYDetail(mJinyunId, PAGE_SIZE, createCallback(this));
    }

    @Override
    public void onUserRefresh(UIUser user) {

    }

    /**
     * Cancels any pending page so the guard in request() cannot drop this reload, then asks for
     * the first page with null keys. When offline, the loading view shows an error only while the
     * list frame is still hidden, and any refresh spinner is stopped.
     */
    void reloadList() {
        if (request != null) {
            request.cancel();
            request = null;
        }

        if (CommonKits.checkNetWork(this)) {
            request(null, null);
        } else {
            if (mPtr.getVisibility() != View.VISIBLE) {
                mLoading.loadError();
            }
            mPtr.refreshComplete();
        }
    }

    /**
     * The callback clears request before anything else, so the next load can start even after an
     * error. On error the loading view shows its error only if the list frame was never shown, and
     * a running load-more is marked failed so the footer can retry.
     */
    void request(final String cardId, final String lastId) {
        if (request == null) {
            request = JinYunModel.loadJYNewsList(mJinyunId, cardId, lastId,
                    PAGE_SIZE, createCallback(new Callback<List<UINewsGroup>>() {
                        @Override
                        public void onComplete(List<UINewsGroup> data, IError error) {
                            request = null;
                            if (error == null) {
                                onLoadList(lastId, data);
                            } else {
                                if (mPtr.getVisibility() != View.VISIBLE) {
                                    mLoading.loadError();
                                }
                                mPtr.refreshComplete();
                                if (mPtr.isLoadingMore()) {
                                    mPtr.loadMoreError(null);
                                }
                            }
                        }
                    }));
        }
    }

    @Override
    public boolean sbIsLight() {
        return true;
    }

    /**
     * The channel id must be read before loadJYDetail uses it. The NewsAdapter is wrapped in
     * RecyclerAdapterWithHF before it goes to the RecyclerView.
     */
    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mJinyunId = getIntent().getStringExtra(EXTRA_JINYUN_ID);
        JinYunModel.loadJYDetail(mJinyunId, PAGE_SIZE, createCallback(this));
        mRvNews.setLayoutManager(new FullLinearLayoutManager(this));
        mAdapter = new NewsAdapter() {
            @Override
            protected int newsLayoutId() {
                return R.layout.list_item_search_news;
            }
        };
        mAdapter.attach(this);
        mAdapter.setNewsFlag(0);
        mRvNews.setAdapter(new RecyclerAdapterWithHF(mAdapter));

        mPtr.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mPtr.isLoadingMore()) {
                    mPtr.loadMoreComplete(false);
                }
                mPtr.setLoadMoreEnable(false);
                reloadList();
            }
        });
        mPtr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // When offline, load-more fails at once without sending a request.
                if (!CommonKits.checkNetWork(JinYunDetailActivity.this)) {
                    mPtr.loadMoreError(null);
                    return;
                }
                request(cardId, lastId);
            }
        });

        // The loading animation stays until the detail result arrives; clicking the view repeats
        // only the detail load.
        mLoading.startLoading();
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JinYunModel.loadJYDetail(mJinyunId, PAGE_SIZE, createCallback(JinYunDetailActivity.this));
            }
        });
        UserModel.get().registerUserChangeCallback(this);
        JinYunModel.addJinyunStateListener(this);
    }

    /**
     * No-op while mDetail is null; the follow button becomes visible only here, once data exists.
     */
    void updateJinyu() {
        if (mDetail != null) {
            ImageLoadKits.loadImage(this, mDetail.getIcon(), mIvIcon, R.drawable.circle_jinyun, true);
            mTvName.setText(mDetail.getName());
            mTvAbs.setText(mDetail.getDescription());

            UIChannelInteractive interctive = mDetail.getInteractive();
            mTvFansCount.setText(formatFansCount(interctive.getFollowedCount()));
            mBtnAttention.setVisibility(View.VISIBLE);
            if (interctive.isFollowed()) {
                mBtnAttention.setSelected(true);
                mTvAttention.setText(R.string.btn_already_attention);
            } else {
                mBtnAttention.setSelected(false);
                mTvAttention.setText(R.string.btn_attention);
            }
        }
    }

    /**
     * Negative counts show "0", counts below 10000 show as plain digits, and larger ones are
     * divided by 10000 in float, rounded half-up to one decimal and suffixed with a literal W.
     * Example: 12345 gives 1.2345, rounded 1.2, shown as "1.2W"; 99999 gives 9.9999, rounded 10.0,
     * shown as "10.0W".
     */
    private String formatFansCount(int count) {
        if (count < 0) return "0";
        if (count < 10000) return String.valueOf(count);
        double dc = new BigDecimal(count / 10000.0f).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return new DecimalFormat("0.0W").format(dc);
    }

}
