/*
 * Shows a paged vertical list of programs, selects the first one after each reload, and reports
 * every selection to a ParamsDelegate. The delegate is the parent fragment if it implements the
 * interface, otherwise the host context. reload and loadMore fetch data from the delegate through
 * callbacks and keep the returned cancelable in request, which also blocks a second load-more from
 * starting. Results pass through onLoad, which keeps newsList, haveMore and lastOrder in step. The
 * adapter adds a trailing load-more row while haveMore is true; binding that row starts the next
 * page, and after a failure the row switches to tap-to-retry.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BcTvProgramFragment extends BaseFragment {
    @BindView(R.id.iv_loading)
    LoadingImageView loading;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tv_title)
    TextView tvProgramName;

    ENCancelable request;

    ParamsAdapter mAdapter;

    List<UINews> newsList = new ArrayList<>();

    /**
     * Set to true whenever the last page was non-empty, so paging ends only after a request
     * returns nothing.
     */
    boolean haveMore;

    /**
     * Set by a failed load-more. While it is non-null, MoreHolder shows the retry state instead of
     * loading.
     */
    IError loadError;

    /**
     * Paging cursor: the id of the last item received, which is passed to the delegate's loadMore.
     */
    String lastOrder;

    /**
     * The selected program; NewsHolder disables the row whose item is this same object.
     */
    UINews curNews;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_bc_tv_params;
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        rv.setAdapter(new RecyclerAdapterWithHF(mAdapter = new ParamsAdapter()));
        rv.setLayoutManager(new FullLinearLayoutManager(getContext()));

        reload();
    }

    ParamsDelegate getDelegate() {
        // If the parent fragment does not implement ParamsDelegate, the context must implement it,
        // otherwise the cast throws ClassCastException.
        return getParentFragment() instanceof ParamsDelegate ? (ParamsDelegate) getParentFragment() : (ParamsDelegate) getContext();
    }

    void clickProgram(UINews news) {
        curNews = news;
        tvProgramName.setText(curNews == null ? "" : curNews.getTitle());
        getDelegate().selectProgram(news);
    }

    public void loadMore() {
        // A non-null request means a load is still pending, so repeated binds of the more row do
        // not stack requests.
        if (request == null) {
            // The lambda's newsList parameter shadows the field. Passing the non-null lastOrder as
            // reqId makes onLoad append the page instead of replacing the list.
            request = getDelegate().loadMore(lastOrder, createCallback((newsList, error) -> {
                request = null;
                if (error == null) {
                    onLoad(lastOrder, newsList);
                }
                else {
                    ErrorKits.showError(getContext(), error, getString(R.string.err_not_network));
                    loading.loadError();
                    loadError = error;
                    // Notifying the adapter rebinds the more row, which now sees loadError and
                    // shows the retry state.
                    mAdapter.notifyDataSetChanged();
                }
            }));
        }
    }

    void onLoad(String reqId, List<UINews> newsList) {
        if (reqId == null) {
            this.newsList.clear();
        }
        // For example, a page of 10 items sets haveMore to true and adds a load-more row, while an
        // empty page sets it to false and removes that row.
        haveMore = !(newsList == null || newsList.isEmpty());
        if (!(newsList == null || newsList.isEmpty())) {
            this.newsList.addAll(newsList);
            lastOrder = newsList.get(newsList.size() - 1).getId();
            if (reqId == null) {
                // Only a first page auto-selects, so each reload informs the delegate of its first
                // program.
                clickProgram(newsList.get(0));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void reload() {
        // Without a network connection only the error view is shown, and any pending request is
        // left untouched.
        if (!CommonKits.checkNetWork(getContext())) {
            loading.loadError();
            return;
        }
        loading.startLoading();
        rv.setVisibility(View.INVISIBLE);
        // The previous request is cancelled and cleared so that request always refers to the
        // newest call.
        if (request != null) {
            request.cancel();
            request = null;
        }
        request = getDelegate().reload(createCallback((newsList, error) -> {
            request = null;
            if (error == null) {
                loading.loadComplete();
                rv.setVisibility(View.VISIBLE);
                // A null reqId makes onLoad clear the old list and select the first new item.
                onLoad(null, newsList);
            }
            else {
                loading.loadError();
                ErrorKits.showError(getContext(), error, getString(R.string.err_not_network));
            }
        }));

    }

    class ParamsAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            int size = newsList.size();
            if (haveMore) {
                size += 1;
            }
            return size;
        }

        @Override
        public int getItemViewType(int position) {
            // The load-more row sits just past the last item. For example, with 5 items and
            // haveMore true, the count is 6 and position 5 has type 1.
            return haveMore && position == newsList.size() ? 1 : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NewsHolder) {
                ((NewsHolder) holder).onBind(newsList.get(position));
            }
            else if (holder instanceof MoreHolder) {
                ((MoreHolder) holder).onBind();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == 1 ? new MoreHolder(getContext()) : new NewsHolder(getContext());
        }

    }

    class MoreHolder extends RecyclerView.ViewHolder {
        View prg;
        TextView tv;

        public MoreHolder(Context context) {
            super(View.inflate(context, R.layout.layout_load_more, null));
            prg = itemView.findViewById(R.id.progress);
            tv = (TextView) itemView.findViewById(R.id.tv_loadmore);
        }

        /**
         * Binding the row is what triggers the next page, so scrolling it into view loads more;
         * loadMore's request guard keeps rebinds harmless.
         */
        public void onBind() {
            if (loadError == null) {
                prg.setVisibility(View.VISIBLE);
                tv.setText("加载更多");
                loadMore();
                tv.setOnClickListener(null);
            }
            else {
                prg.setVisibility(View.GONE);
                tv.setText("点击重新加载");
                // A retry clears the error and rebinds, and that rebind calls loadMore again.
                tv.setOnClickListener((v) -> {
                    loadError = null;
                    onBind();
                });
            }
        }
    }

    class NewsHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvTitle, tvDate, tvPraiseCount;

        public NewsHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_bc_tv_params, null));
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDate = (TextView) itemView.findViewById(R.id.tv_news_publish_date);
            tvPraiseCount = (TextView) itemView.findViewById(R.id.tv_news_list_praise_num);
        }

        public void onBind(UINews news) {
            if (news == null) {
                return;
            }
            // The comparison is by reference: only the row holding the exact curNews object is
            // disabled.
            itemView.setEnabled(news != curNews);
            UINewsMedia m = news.getMedias();
            ImageLoadKits.loadImage(itemView.getContext(), m.getSmallPic(), ivPic, R.drawable.def_small, true);
            tvTitle.setText(news.getTitle());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // getPublishDate is used as epoch milliseconds and shown as a day-precision date.
            tvDate.setText(format.format(new Date(news.getPublishDate())));
            tvPraiseCount.setText(TextKits.formatCommentCount(news.getInteractive().getPraiseCount()));
            // After a click, the whole list is refreshed so the disabled state moves to the newly
            // selected row.
            itemView.setOnClickListener(v -> {
                clickProgram(news);
                mAdapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Supplies the program data: reload fetches the first page, loadMore receives the last item's
     * id as its cursor, and both return a handle that can be cancelled.
     */
    public interface ParamsDelegate {

        ENCancelable reload(Callback<List<UINews>> callback);

        ENCancelable loadMore(String order, Callback<List<UINews>> callback);

        void selectProgram(UINews news);

    }
}
