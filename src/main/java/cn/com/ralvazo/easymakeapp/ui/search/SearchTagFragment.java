/*
 * Shows a list of tags that match a search keyword and lets the user toggle each tag's state.
 * setupLayout reads the initial keywords from the arguments and calls search. search cancels any
 * pending request and issues a new one through SearchModel, whose callback feeds onLoad to fill
 * TagAdapter or show the empty state. Only one request is tracked at a time, in searchRequest, and
 * it is cleared on completion, on cancel and when the view is destroyed. Each row's button calls
 * operation, which sends the state through NewsModel and, on success, changes the tag locally and
 * redraws the list.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class SearchTagFragment extends BaseFragment implements SearchBar.SearchDelegate {

    @BindView(R.id.lv_result) ListView mLvList;
    @BindView(R.id.iv_loading) LoadingImageView mLoading;

    private String mKeywords;
    private String mLastId = "0";

    TagAdapter mAdapter;
    /**
     * Latest text reported by keywordsChange; it can differ from mKeywords, which holds the
     * keywords last passed to search.
     */
    private String mCurKeywords;
    /**
     * Resolved in setupLayout and used to colour the matched keyword text in each row.
     */
    int lightColor;

    /**
     * Relies on newInstance having set an arguments bundle; setupLayout reads the keywords back
     * under the same "keywords" key.
     */
    public static SearchTagFragment createFragment(String keywords) {
        SearchTagFragment fragment = newInstance(SearchTagFragment.class, "SearchTagFragment");
        fragment.getArguments().putString("keywords", keywords);
        return fragment;
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_search_cloud_up;
    }

    @Override protected void setupLayout(View contentView, Bundle savedInstanceState) {
        lightColor = ContextCompat.getColor(getContext(), R.color.high_light_search);
        mKeywords = getArguments().getString("keywords");
        mAdapter = new TagAdapter();
        mLvList.setAdapter(mAdapter);
        // Reload retries with the text last typed if there is any, otherwise with the keywords
        // last searched or passed in.
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                search(TextUtils.isEmpty(mCurKeywords) ? mKeywords : mCurKeywords);
            }
        });
        search(mKeywords);
    }

    ENCancelable searchRequest;

    /**
     * Nulls the handle after cancelling, so repeated calls are no-ops, for example one from search
     * followed by one from onDestroyView.
     */
    void cancelSearch() {
        if (searchRequest != null) {
            searchRequest.cancel();
            searchRequest = null;
        }
    }

    @Override public void onDestroyView() {
        // Cancels the pending search when the view goes away.
        cancelSearch();
        super.onDestroyView();
    }

    void searchTag() {
        searchRequest = SearchModel.get().searchTagWithKeywords(mKeywords, createCallback(new Callback<List<UITag>>() {
            @Override public void onComplete(List<UITag> uiTags, IError iError) {
                // Clears the handle first so a later cancelSearch does not act on a finished
                // request.
                searchRequest = null;
                if (iError == null) {
                    onLoad(uiTags);
                } else {
                    mLoading.loadError();
                }
            }
        }));
    }

    /**
     * Only empty text triggers work here: it drops the searched keywords, cancels any request,
     * stops the loading indicator and empties the list. Non-empty text is just remembered until
     * search is called.
     */
    @Override public void keywordsChange(String keywords) {
        mCurKeywords = keywords;
        if (TextUtils.isEmpty(keywords)) {
            mKeywords = null;
            cancelSearch();
            mLoading.loadComplete();
            mAdapter.setTags(null);
        }
    }

    /**
     * Cancels before starting so that searchRequest only tracks the newest request; the null check
     * skips the indicator when mLoading is not bound.
     */
    @Override public void search(String keywords) {
        mKeywords = keywords;
        if (mLoading != null) {
            mLoading.startLoading();
        }
        cancelSearch();
        searchTag();
    }

    /**
     * A null or empty list hides the list with INVISIBLE and shows the empty state; otherwise the
     * list is shown and its tags are replaced.
     */
    void onLoad(List<UITag> list) {
        if (list == null || list.isEmpty()) {
            mLvList.setVisibility(View.INVISIBLE);
            mLoading.loadEmpty();
        } else {
            mLvList.setVisibility(View.VISIBLE);
            mLoading.loadComplete();
            mAdapter.setTags(list);
        }
    }


    /**
     * On success the tag changes locally: states 0 and 1 become 2, and 2 becomes 1. For example, a
     * click on a state-1 tag sends 1, and the row then redraws through setBtn with state 2. On
     * failure the tag is unchanged and the error is shown.
     */
    void operation(final UITag tag, final int state) {
        NewsModel.get().setTagState(tag, state, createCallback(new Callback<Void>() {
            @Override public void onComplete(Void aVoid, IError iError) {
                if (iError == null) {
                    switch (state) {
                        case 0:
                            tag.changeState(2);
                            break;
                        case 1:
                            tag.changeState(2);
                            break;
                        case 2:
                            tag.changeState(1);
                            break;
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ErrorKits.showError(getContext(), iError);
                }
            }
        }));
    }


    /**
     * States 0, 1 and 2 each get their own background, text colour and label. Any other state
     * hides the button with INVISIBLE, so the row keeps its layout. Visibility is set to VISIBLE
     * first because rows are recycled.
     */
    void setBtn(Button bt, int state) {
        bt.setVisibility(View.VISIBLE);
        switch (state) {
            case 0:
                bt.setBackgroundResource(R.drawable.background_huifuyushe);
                bt.setTextColor(Color.WHITE);
                bt.setText("恢复预设");
                break;
            case 1:
                bt.setBackgroundResource(R.drawable.background_remove_interest);
                bt.setTextColor(Color.WHITE);
                bt.setText("移除兴趣");
                break;
            case 2:
                bt.setBackgroundResource(R.drawable.background_add_interest);
                bt.setTextColor(0xffff4e4e);
                bt.setText("添加兴趣");
                break;
            default:
                bt.setVisibility(View.INVISIBLE);
                break;

        }
    }

    class TagAdapter extends BaseAdapter {

        List<UITag> tags;

        @Override public int getCount() {
            // tags starts null, so the list is empty until setTags is called.
            return tags == null ? 0 : tags.size();
        }

        @Override public UITag getItem(int position) {
            return tags.get(position);
        }

        /**
         * Ids are positions; the rows have no stable ids.
         */
        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when given; the child views are still looked up on every bind.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.list_item_search_tag, null);
            }
            TextView tvTag = (TextView) convertView.findViewById(R.id.tv_tag_name);
            final Button bt = (Button) convertView.findViewById(R.id.btn_operation);
            final UITag tag = getItem(position);
            // Parts of the name that match mKeywords are coloured with lightColor.
            tvTag.setText(TextKits.getHighLightText(tag.getName(), mKeywords, lightColor));

            setBtn(bt, tag.getState());


            // A new listener is set on each bind, so a recycled button acts on the tag it now
            // shows. The state is read at click time, and states outside 0 to 2 do nothing.
            bt.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    switch (tag.getState()) {
                        case 0:
                            operation(tag, 0);
                            break;
                        case 1:
                            operation(tag, 1);
                            break;
                        case 2:
                            operation(tag, 2);
                            break;
                    }
                }
            });
            return convertView;
        }

        /**
         * Accepts null, which getCount treats as an empty list.
         */
        public void setTags(List<UITag> tags) {
            this.tags = tags;
            notifyDataSetChanged();
        }
    }


}
