/*
 * Lists the child channels under a parent id, one page at a time. setupLayout reads the parent id,
 * wires the adapter and load-more, registers with JinYunModel for follow-state changes and calls
 * reload for the first page. loadJinYunList keeps at most one request in flight through
 * loadRequest and hands results to onLoadJYList. That method replaces the list for a first page or
 * appends later ones, and stores the last item's id as the cursor for the next page. Follow taps
 * in the rows reach attentionJinyun, and changes reported by JinYunModel arrive through
 * onAttention until onDestroy unregisters.
 */
package cn.com.ralvazo.easymakeapp.ui.jinyun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.channel.JinYunModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchJinyunActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadMoreHolder;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import java.util.List;

/**
 云工作台列表
 */

public class JCloudListActivity extends BaseActivity implements JinYunModel.JinyunStateListener, JinYunAdapter.AttentionDelegate, LoadMoreHolder.LoadMoreDelegate {

    @BindView(R.id.loading) LoadingImageView loadingImageView;
    @BindView(R.id.ptr) PtrFrameLayout ptrFrameLayout;

    @BindView(R.id.lv_jcloud)
    ListView mLvJcloud;

    private JinYunAdapter mAdapter;
    private ENCancelable loadRequest;
    /**
     * Id of the last item loaded so far; it is sent as the cursor for the next page.
     */
    private String mLastId;
    private boolean mHaveMore;
    /**
     * Number of items requested per page.
     */
    final static int PAGE_SIZE = 15;
    final static String EXTRA_PARENT_ID = "parent_id";
    private String parentId;

    public static void startMe(Context context, String parentId) {
        Intent intent = new Intent(context, JCloudListActivity.class);
        intent.putExtra(EXTRA_PARENT_ID, parentId);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_jcloud_list;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        parentId = getIntent().getStringExtra(EXTRA_PARENT_ID);
        loadingImageView.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reload();
            }
        });
        mAdapter = new JinYunAdapter(this, JinYunAdapter.TYPE_LIST);
        mAdapter.setAttentionDelegate(this);
        mLvJcloud.setAdapter(mAdapter);
        // checkCanDoRefresh always returns false, so pull-to-refresh never starts; the layout
        // serves only load-more.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });

        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                JCloudListActivity.this.loadMore();
            }
        });
        JinYunModel.addJinyunStateListener(this);
        reload();
    }

    /**
     * Starts over from the first page by passing a null cursor. Without a network the error view
     * is shown instead.
     */
    void reload() {
        if (CommonKits.checkNetWork(this)) {
            loadingImageView.startLoading();
            loadJinYunList(null);
        } else {
            loadingImageView.loadError();
        }

    }

    /**
     * A request counts as pending exactly while loadRequest is non-null; the callback clears it
     * first thing.
     */
    @Override
    public boolean isLoading() {
        return loadRequest != null;
    }

    @Override
    public boolean haveMore() {
        return mHaveMore;
    }

    void setHaveMore(boolean haveMore) {
        ptrFrameLayout.setLoadMoreEnable(haveMore);
    }

    @Override
    public void loadMore() {
        if (CommonKits.checkNetWork(this)) {
            loadJinYunList(mLastId);
        } else {
            // Without a network the footer goes straight to its error state, and mLastId is kept,
            // so a retry asks for the same page.
            ptrFrameLayout.loadMoreError(null);
        }

    }

    @Override
    protected void onDestroy() {
        JinYunModel.removeJinyunStateListener(this);
        super.onDestroy();
    }

    void loadJinYunList(final String lastId) {
        // A call made while a request is pending is ignored, so repeated load-more triggers cannot
        // fetch the same page twice.
        if (loadRequest == null) {
            loadRequest = JinYunModel.loadJinYunList(parentId, lastId, PAGE_SIZE, createCallback(new cn.com.ralvazo.easymakelibrary.Callback<UIChannelList>() {
                @Override
                public void onComplete(UIChannelList uiChannelList, IError error) {
                    // Cleared before anything else, so every path below, errors included, allows
                    // the next load.
                    loadRequest = null;
                    if (error == null) {
                        onLoadJYList(lastId, uiChannelList);
                    } else {
                        if (ptrFrameLayout.isLoadingMore()) {
                            ptrFrameLayout.loadMoreError(null);
                        }

                        // The list stays hidden until some page succeeds, so the full-screen error
                        // appears only when nothing has been shown yet; later failures mark only
                        // the footer.
                        if (ptrFrameLayout.getVisibility() != View.VISIBLE) {
                            loadingImageView.loadError();
                        }
                    }
                }
            }));
        }
    }

    void onLoadJYList(String lastId, UIChannelList uiChannelList) {
        List<UIChannel> newList = uiChannelList.getList();
        if (lastId == null) {
            mAdapter.setList(newList);
        } else {
            mAdapter.addList(newList);
        }

        // The empty check uses the adapter's total count, so an empty later page keeps the list
        // visible.
        if (mAdapter.getCount() == 0) {
            loadingImageView.loadEmpty();
        } else {
            loadingImageView.loadComplete();
            ptrFrameLayout.setVisibility(View.VISIBLE);
        }
        if (ptrFrameLayout.isLoadingMore()) {
            ptrFrameLayout.loadMoreComplete(true);
        }


        // Any non-empty page enables load-more, even one shorter than PAGE_SIZE, so paging stops
        // only after a page comes back empty. Example: pages of 15, 3 and 0 items stop after the
        // third request.
        if (newList != null && !newList.isEmpty()) {
            mLastId = newList.get(newList.size() - 1).getId();
            setHaveMore(true);
        } else {
            setHaveMore(false);
        }
    }

    @Override
    public void onAttention(final String id, final boolean attention) {
        // Posted so the adapter is changed on the UI thread, whichever thread calls the listener.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.setAttention(id, attention);
                }
            }
        });
    }

    @Override
    public void attentionJinyun(UIChannel jinyun) {
        if (CommonKits.checkNetWork(this)) {
            // Sends the item's current followed flag. With no network nothing is sent and no
            // message appears; failures are shown in an error dialog, and success needs nothing
            // further here.
            JinYunModel.attentionJinyun(jinyun.getId(), jinyun.getInteractive().isFollowed(), createCallback(new cn.com.ralvazo.easymakelibrary.Callback<Void>() {
                @Override
                public void onComplete(Void aVoid, IError error) {
                    if (error != null) {
                        ErrorKits.showError(JCloudListActivity.this, error);
                    }
                }
            }));
        }
    }

    @OnClick(R.id.fl_search)
    public void goSearch(View view) {
        SearchJinyunActivity.openSearch(this, parentId, null);
    }
}
