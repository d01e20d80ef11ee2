/*
 * Manages the user's tags in two word-wrapped lists, interested and not interested, each backed by
 * a TagAdapter that shares its list object with this activity. Loading is chained: loadTags
 * fetches interest tags, onLoadInterest then fetches the not-interested tags, and only
 * onLoadNoInterest reveals the content and refreshes both lists. Either failure switches the
 * loading view to its error state, whose click runs loadTags again. A long press puts at most one
 * list into edit mode, where a click deletes a tag locally and reports it to NewsModel; outside
 * edit mode a click opens a news search for the tag.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchActivity;
import cn.com.ralvazo.easymakeapp.ui.search.SearchTagActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.WordWrapLayout;

import java.util.ArrayList;
import java.util.List;

public class InterestManageActivity extends BaseActivity {

    @BindView(R.id.iv_loading)          LoadingImageView mLoading;
    @BindView(R.id.sv_content)          View             contentView;
    @BindView(R.id.btn_finish_inter)    View             mBtnFinishInter;
    @BindView(R.id.btn_finish_nointer)  View             mBtnFinishNoInter;
    @BindView(R.id.layout_interest)     WordWrapLayout   mInterestLayout;
    @BindView(R.id.layout_nointerest)   WordWrapLayout   mNoInterestLayout;
    @BindView(R.id.ll_nointerest)       View             mNointerestView;
    @BindView(R.id.tv_interest_empty)   View             mInterestEmpty;

    /**
     * The pending request of the load chain; it is reset to null when its callback runs and is
     * cancelled in onResume before a reload.
     */
    ENCancelable request;

    TagAdapter mInterAdapter;
    TagAdapter mNoInterAdapter;

    /**
     * These same list objects are handed to the adapters, so changes here appear after
     * notifyDataSetChanged.
     */
    List<UITag> interList = new ArrayList<>();
    List<UITag> noInterList = new ArrayList<>();

    /**
     * Set when tag search is opened and not cleared afterwards, so once it is set every later
     * onResume reloads the tags.
     */
    boolean needRefresh;

    @Override protected int contentLayoutId() {
        return R.layout.activity_interest_manage;
    }

    /**
     * Bound to both finish buttons, and also called with a null view from loadTags and when a list
     * empties; the view argument is not used, but both adapters must already exist.
     */
    @OnClick({R.id.btn_finish_nointer, R.id.btn_finish_inter}) public void cancelEdit(View view) {
        if (mInterAdapter.isEditing()) {
            mInterAdapter.setEditing(false);
        }
        if (mNoInterAdapter.isEditing()) {
            mNoInterAdapter.setEditing(false);
        }
        mBtnFinishInter.setVisibility(View.INVISIBLE);
        mBtnFinishNoInter.setVisibility(View.INVISIBLE);
    }

    public void clickSearch(View view) {
        needRefresh = true;
        SearchTagActivity.openSearch(this, null);
    }

    /**
     * On the first start needRefresh is false, so only setupLayout loads.
     */
    @Override protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cancelling the pending request first keeps its callback from adding a stale result
            // to the lists that loadTags is about to clear.
            if (request != null) {
                request.cancel();
                request = null;
            }
            loadTags();
        }
    }

    @Override protected void setupLayout(Bundle savedInstanceState) {
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadTags();
            }
        });

        // The adapters must be created before loadTags runs, because loadTags calls cancelEdit,
        // which reads their editing state.
        mInterAdapter = new TagAdapter(this);
        // Six backgrounds per list, cycled by position in getView.
        mInterAdapter.setTags(interList, new int[]{
                R.drawable.round_rectangle_interestbg1,
                R.drawable.round_rectangle_interestbg2,
                R.drawable.round_rectangle_interestbg3,
                R.drawable.round_rectangle_interestbg4,
                R.drawable.round_rectangle_interestbg5,
                R.drawable.round_rectangle_interestbg6}, new InterDelegate());
        mInterestLayout.setAdapter(mInterAdapter);

        mNoInterAdapter = new TagAdapter(this);
        mNoInterAdapter.setTags(noInterList, new int[]{
                R.drawable.round_rectangle_uninterestbg1,
                R.drawable.round_rectangle_uninterestbg2,
                R.drawable.round_rectangle_uninterestbg3,
                R.drawable.round_rectangle_uninterestbg4,
                R.drawable.round_rectangle_uninterestbg5,
                R.drawable.round_rectangle_uninterestbg6}, new NoInterDelegate());
        mNoInterestLayout.setAdapter(mNoInterAdapter);

        loadTags();
    }


    void loadTags() {
        // Hides the old content while loading; the lists are emptied here, but the tag views
        // refresh only when updateContent runs.
        contentView.setVisibility(View.INVISIBLE);
        mLoading.startLoading();

        interList.clear();
        noInterList.clear();
        cancelEdit(null);
        request = NewsModel.get().loadInterestTags(createCallback(new Callback<List<UITag>>() {
            @Override public void onComplete(List<UITag> result, IError error) {
                request = null;
                if (error == null) onLoadInterest(result);
                else mLoading.loadError();
            }
        }));
    }

    void onLoadInterest(List<UITag> list) {
        // A null result counts as no tags rather than as an error.
        if (list != null) interList.addAll(list);

        // The second request is issued only after the first succeeds, so request refers to
        // whichever stage is pending.
        request = NewsModel.get().loadNoInterestTags(createCallback(new Callback<List<UITag>>() {
            @Override public void onComplete(List<UITag> result, IError error) {
                request = null;
                if (error == null) onLoadNoInterest(result);
                else mLoading.loadError();
            }
        }));
    }

    void onLoadNoInterest(List<UITag> list) {
        if (list != null) noInterList.addAll(list);

        mLoading.loadComplete();
        contentView.setVisibility(View.VISIBLE);
        updateContent();
    }

    void updateContent() {
        // An empty interest list shows the empty hint in its place; an empty not-interested list
        // hides its whole section instead.
        if (interList.isEmpty()) {
            mInterestEmpty.setVisibility(View.VISIBLE);
            mInterestLayout.setVisibility(View.GONE);
        } else {
            mInterestEmpty.setVisibility(View.INVISIBLE);
            mInterestLayout.setVisibility(View.VISIBLE);
        }
        if (noInterList.isEmpty()) mNointerestView.setVisibility(View.GONE);
        else mNointerestView.setVisibility(View.VISIBLE);

        mInterAdapter.notifyDataSetChanged();
        mNoInterAdapter.notifyDataSetChanged();
    }


    /**
     * Adapter for one tag list: the tags, the background cycle and the delegate arrive through
     * setTags, and editing controls whether the delete icons show.
     */
    static class TagAdapter extends BaseAdapter {
        Context        context;
        List<UITag>    tags = new ArrayList<>();
        int[]          bgs;
        TagDelegate    delegate;
        boolean        editing;

        public TagAdapter(Context context) {
            this.context = context;
        }

        @Override public int getCount() {
            // Treats a null list as empty.
            return tags == null ? 0 : tags.size();
        }

        @Override public UITag getItem(int position) {
            return tags.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, final ViewGroup parent) {
            // Views are reused, so every property and listener is set again on each call, and each
            // listener captures the item for this position.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.list_item_interest_tag, null);
            }
            final UITag item = getItem(position);

            TextView mTvTag = (TextView) convertView.findViewById(R.id.tv_tag);
            View mIvDel = convertView.findViewById(R.id.iv_del);
            mIvDel.setVisibility(editing ? View.VISIBLE : View.INVISIBLE);

            // 设置背景色
            int resId = 0;
            // Cycles backgrounds by position: with six drawables, position 7 uses index 7 % 6 = 1,
            // the second one; no background is set when bgs is null or empty.
            if (bgs != null && bgs.length != 0) {
                resId = bgs[position % bgs.length];
            }
            if (resId != 0) mTvTag.setBackgroundResource(resId);

            // 设置标签文字
            mTvTag.setText(item.getName());

            // 长按进入编辑模式
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    // Returning the delegate's answer consumes the long press only when edit mode
                    // actually started.
                    return delegate != null && delegate.enterEdit();
                }
            });

            // 点击搜索标签新闻，编辑模式下删除标签
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (delegate != null) {
                        // In edit mode a click deletes the tag; otherwise it searches news for the
                        // tag name.
                        if (editing) {
                            if (delegate.delTag(item)) {
                            }
                        } else {
                            SearchActivity.openSearch(context, item.getName());
                        }
                    }
                }
            });

            return convertView;
        }

        public boolean isEditing() {
            return editing;
        }

        /**
         * Redraws, so the delete icons appear or disappear at once.
         */
        public void setEditing(boolean editing) {
            this.editing = editing;
            notifyDataSetChanged();
        }

        /**
         * Keeps the caller's list reference, so later changes the owner makes to that list are
         * shown on the next notify.
         */
        public void setTags(List<UITag> tags, int[] bgs, TagDelegate delegate) {
            this.tags = tags;
            this.bgs = bgs;
            this.delegate = delegate;

            notifyDataSetChanged();
        }
    }

    /**
     * Callbacks from a TagAdapter to its owner: enterEdit reports whether edit mode started, and
     * delTag reports whether the tag was removed.
     */
    interface TagDelegate {
        boolean enterEdit();

        boolean delTag(UITag item);
    }

    class InterDelegate implements TagDelegate {
        @Override public boolean enterEdit() {
            // Edit mode starts only if neither list is already editing, so at most one list shows
            // delete icons at a time.
            if (!mInterAdapter.isEditing() && !mNoInterAdapter.isEditing()) {
                mBtnFinishInter.setVisibility(View.VISIBLE);
                mInterAdapter.setEditing(true);
                return true;
            }
            return false;
        }

        @Override public boolean delTag(UITag item) {
            // Without network nothing is removed and false is returned; otherwise the tag is
            // removed locally and then reported to NewsModel with state 1 and no callback, so the
            // screen does not wait on the server.
            if (CommonKits.checkNetWork(InterestManageActivity.this)) {
                interList.remove(item); // 本地删除
                mInterAdapter.notifyDataSetChanged();
                // Deleting the last tag leaves edit mode and shows the empty hint, matching what
                // updateContent does for an empty list.
                if (interList.isEmpty()) {
                    cancelEdit(null);
                    mInterestLayout.setVisibility(View.GONE);
                    mInterestEmpty.setVisibility(View.VISIBLE);
                } else {
                    mInterestLayout.setVisibility(View.VISIBLE);
                    mInterestEmpty.setVisibility(View.INVISIBLE);
                }

                // 服务端删除
                NewsModel.get().setTagState(item, 1, null);
                return true;
            }
            return false;
        }
    }

    class NoInterDelegate implements TagDelegate {
        @Override public boolean enterEdit() {
            if (!mInterAdapter.isEditing() && !mNoInterAdapter.isEditing()) {
                mBtnFinishNoInter.setVisibility(View.VISIBLE);
                mNoInterAdapter.setEditing(true);
                return true;
            }
            return false;
        }

        @Override public boolean delTag(UITag item) {
            // Same as the interest delegate, but it reports state 0 and, when the list empties,
            // hides the whole not-interested section instead of showing an empty hint.
            if (CommonKits.checkNetWork(InterestManageActivity.this)) {
                noInterList.remove(item); // 本地删除
                mNoInterAdapter.notifyDataSetChanged();
                if (noInterList.isEmpty()) {
                    cancelEdit(null);
                    mNointerestView.setVisibility(View.GONE);
                } else {
                    mNointerestView.setVisibility(View.VISIBLE);
                }

                // 服务端删除
                NewsModel.get().setTagState(item, 0, null);
                return true;
            }
            return false;
        }
    }
}
