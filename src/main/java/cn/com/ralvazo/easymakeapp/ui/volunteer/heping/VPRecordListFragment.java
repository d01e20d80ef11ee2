/*
 * Base for paged pull-to-refresh record lists: PtrListHolder calls reload and loadMore, and each
 * subclass supplies requestData for one page. The request field holds the single pending request
 * and currentPage holds the last page loaded successfully, so a failed load leaves paging where it
 * was. Record actions in the adapter open the confirm and evaluate screens, and an OK result from
 * either reloads the list from page 1.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.PtrListHolder;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

/**
 * 志愿者记录列表基类
 */
public abstract class VPRecordListFragment extends BaseFragment implements PtrListHolder.Delegate {

    static final int START_PAGE = 1;

    PtrListHolder holder;
    VPActiveAdapter adapter;

    ENCancelable request;
    /**
     * Last page loaded successfully; starts at 1.
     */
    int currentPage = START_PAGE;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_sample_list;
    }

    @Override
    protected void setupLayout(View contentView, Bundle savedInstanceState) {
        adapter = new VPActiveAdapter(getContext(), new VPActiveAdapter.ConfirmDurationDelegate() {
            @Override
            public void confirmDuration(String recordId) {
                VPConfirmDurationActivity.startMe(getActivity(), recordId, isTeam(), 1);
            }

            @Override
            public void evaluateWeaker(String recordId) {
                VPEvaluateWeakerActivity.startMe(VPRecordListFragment.this, recordId, 2);
            }
        });
        holder = new PtrListHolder(contentView, this);
    }

    @Override
    public RecyclerView.Adapter adapter() {
        return adapter;
    }

    /**
     * Subclasses fetch the given page, report through callback, and return a handle that can
     * cancel the call.
     */
    protected abstract ENCancelable requestData(int page, Callback<Boolean> callback);

    /**
     * Passed to the duration confirmation screen; false unless a subclass overrides it.
     */
    protected boolean isTeam() {
        return false;
    }

    @Override
    public void loadMore(final Callback<Boolean> callback) {
        // A call made while another request is pending does nothing. Otherwise it asks for
        // currentPage + 1, for example page 3 after two pages, and moves currentPage there only on
        // success.
        if (request == null) {
            final int page = currentPage + 1;
            request = requestData(page, new Callback<Boolean>() {
                @Override
                public void onComplete(Boolean result, IError error) {
                    request = null;
                    if (error == null) {
                        currentPage = page;
                    }
                    callback.onComplete(result, error);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: duration confirmed, 2: evaluation submitted
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
            autoReload();
        }
    }

    /**
     * Drops any pending load before the holder starts its own refresh.
     */
    public void autoReload() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        holder.autoReload();
    }

    @Override
    public void reload(final Callback<Boolean> callback) {
        // A pending load, including a load-more, is cancelled so that only the page-1 result is
        // applied.
        if (request != null) {
            request.cancel();
            request = null;
        }
        request = requestData(START_PAGE, new Callback<Boolean>() {
            @Override
            public void onComplete(Boolean result, IError error) {
                request = null;
                if (error == null) {
                    currentPage = START_PAGE;
                }
                callback.onComplete(result, error);
            }
        });
    }
}
