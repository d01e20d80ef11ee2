/*
 * Lists a news item's comments in pages of ten inside a pull-to-refresh layout. setupLayout reads
 * the news id and connects the reload button and pull-to-refresh to requestData and load-more to
 * loadMoreComment, then starts the first load. requestData fetches the first page with a null
 * cursor. loadMoreComment fetches the page after lastId. Both send their result to onLoad, which
 * replaces or extends the adapter list and decides whether more pages can be loaded. Both paths
 * share the single request field, so only one fetch is pending at a time, and onDestroyView
 * cancels it.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.comment.CommentModel;
import cn.com.ralvazo.appmodel.comment.bean.UIComment;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HudongCommentFragment extends BaseFragment {
    @BindView(R.id.ptr) PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.lv_comment) ListView mLvComment;
    @BindView(R.id.iv_comment_loading) LoadingImageView mLoading;

    String newsId;
    CommentAdapter mAdapter;

    @Override protected int contentViewId() { return R.layout.fragment_hudong_comment; }

    /**
     * Cursor for paging: the id of the last comment on the most recent full page.
     */
    String lastId;
    ENCancelable request;
    void loadMoreComment(){
        // While any fetch is pending, a load-more does nothing instead of queuing a second
        // request.
        if(request == null){
            // The cursor is captured so that onLoad sees the value used for this request. A
            // non-null value makes onLoad append rather than replace.
            final String currentLastId = lastId;
            request = CommentModel.get().loadCommentList(newsId, currentLastId, 10, createCallback(new Callback<List<UIComment>>() {
                @Override
                public void onComplete(List<UIComment> data, IError error) {
                    // Cleared first so that the next refresh or load-more can start.
                    request = null;
                    if(error == null){
                        onLoad(currentLastId, data);
                    } else if(ptrFrameLayout.isLoadingMore()){
                        ptrFrameLayout.loadMoreError(null);
                    }
                }
            }));
        }
    }

    @Override
    public void onDestroyView() {
        // A pending fetch is cancelled when the views are torn down. The field is reset so that a
        // recreated view can fetch again.
        if(request != null){
            request.cancel();
            request = null;
        }
        super.onDestroyView();
    }

    void onLoad(String appliedLastId, List<UIComment> comments){
        ptrFrameLayout.setVisibility(View.VISIBLE);
        mLoading.loadComplete();
        // A null cursor marks a first-page load, so the list is replaced. Any other cursor means
        // the page is appended.
        if(appliedLastId == null){
            mAdapter.setList(comments);
        } else mAdapter.addList(comments);
        boolean hasMore = false;
        // Only a full page enables load-more. With 10 comments, lastId becomes the id of the tenth
        // and more can be loaded. With 7 comments, or a null list, load-more is disabled and
        // lastId is left unchanged.
        if(comments != null && comments.size() >= 10){
            lastId = comments.get(comments.size() - 1).getId();
            hasMore = true;
        }
        ptrFrameLayout.refreshComplete();
        if(ptrFrameLayout.isLoadingMore()){
            ptrFrameLayout.loadMoreComplete(true);
        }
        ptrFrameLayout.setLoadMoreEnable(hasMore);
    }

    void requestData(){
        // The full-screen loading view appears only while the list is still hidden, which covers
        // the first load and a reload after an error. A pull-to-refresh keeps the current list on
        // screen.
        if(ptrFrameLayout.getVisibility() != View.VISIBLE){
            mLoading.startLoading();
            ptrFrameLayout.setVisibility(View.INVISIBLE);
        }
        // A refresh replaces any pending fetch, including a load-more.
        if(request != null){
            request.cancel();
            request = null;
        }
        request = CommentModel.get().loadCommentList(newsId, null, 10, createCallback(new Callback<List<UIComment>>() {
            @Override
            public void onComplete(List<UIComment> data, IError error) {
                request = null;
                if(error == null){
                    onLoad(null,data);
                } else {
                    ptrFrameLayout.refreshComplete();
                    // The error view is shown only if no list has been shown yet. Otherwise the
                    // refresh simply ends and the old comments stay.
                    if(ptrFrameLayout.getVisibility() != View.VISIBLE) mLoading.loadError();
                }
            }
        }));
    }

    @Override
    protected void setupLayout(View view, Bundle savedInstanceState) {
        // The key must match the one written in create.
        newsId = getArguments().getString("newsId");
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override public void onClick(View v) { requestData(); }
        });
        mAdapter = new CommentAdapter();
        mLvComment.setAdapter(mAdapter);
        ptrFrameLayout.setPtrHandler(new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) { requestData(); }
        });
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void loadMore() {  loadMoreComment(); }
        });
        requestData();
    }

    class CommentAdapter extends BaseAdapter{
        List<UIComment> comments = new ArrayList<>();

        /**
         * setList clears the list and then relies on addList to add the new comments and notify
         * the ListView.
         */
        public void setList(List<UIComment> comments){
            this.comments.clear();
            addList(comments);
        }

        public void addList(List<UIComment> comments){
            if(comments != null){
                this.comments.addAll(comments);
                notifyDataSetChanged();
            }
        }
        @Override public int getCount() { return comments.size();}

        @Override public UIComment getItem(int position) { return comments.get(position); }

        @Override public long getItemId(int position) { return position; }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, but its child views are looked up again on every call.
            if(convertView == null) convertView = View.inflate(getContext(), R.layout.list_item_hudong_comment, null);
            ImageView ivUserIcon = (ImageView) convertView.findViewById(R.id.iv_user_icon);
            TextView tvCommentUser = (TextView) convertView.findViewById(R.id.tv_comment_user);
            TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            final UIComment comment = getItem(position);
            ImageLoadKits.loadImage(getContext(),comment.getUserIcon(), ivUserIcon, R.drawable.circle_jinyun,true);
            tvCommentUser.setText(comment.getUsername());
            tvContent.setText(comment.getContent());
            return convertView;
        }
    }

    /**
     * Factory for the comment page. It puts the news id into the arguments that setupLayout reads
     * back under the same key.
     */
    public static HudongCommentFragment create(String newsId){
        HudongCommentFragment fragment = BaseFragment.newInstance(HudongCommentFragment.class,"HudongCommentFragment");
        fragment.getArguments().putString("newsId",newsId);
        return fragment;
    }
}
