package cn.com.ralvazo.easymakeapp.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;

/**
 * Searches news: history, hot words, auto-complete and voice input; the results by type show in SearchTypeFragment.
 * The tag, studio and cloud search screens are this screen with their own history and result fragment.
 */
public class SearchActivity extends BaseActivity implements SearchBar.SearchDelegate {

    static final int SEARCH_TYPE = 0;

    private SearchBar searchBar;

    public static void openSearch(Context context, String keywords) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("keywords", keywords);
        context.startActivity(intent);
    }

    @Override protected int contentLayoutId() {
        return R.layout.activity_search;
    }

    @Override protected void setupLayout(Bundle savedInstanceState) {
        searchBar = new SearchBar(this, searchType());
        searchBar.setSearchDelegate(this);
        searchBar.showHistory(searchType());

        // Only on a fresh start, so a recreated screen does not search the intent's words again.
        if (null == savedInstanceState) {
            String s = getIntent().getStringExtra("keywords");
            if (!TextUtils.isEmpty(s)) {
                searchBar.searchAndChangeEdit(s);
            }
        }
    }

    /** The search history kept for this screen; the other search screens override it with their own. */
    protected int searchType() {
        return SEARCH_TYPE;
    }

    /** The fragment showing the results of the first search. */
    protected Fragment createSearchFragment(String s) {
        return SearchTypeFragment.createSearchFragment(s);
    }

    @Override public boolean sbIsLight() {
        return true;
    }

    /**
     * The first search adds the result fragment; later searches go to it.
     */
    @Override public void search(String s) {
        Fragment fragment = searchBar.getSearchFragment();
        if (null == fragment) {
            searchBar.addSearchFragment(createSearchFragment(s));
        } else {
            ((SearchBar.SearchDelegate) fragment).search(s);
        }
        searchBar.searched();
    }

    @Override public void keywordsChange(String s) {
        Fragment fragment = searchBar.getSearchFragment();
        if (null != fragment) {
            ((SearchBar.SearchDelegate) fragment).keywordsChange(s);
        }
    }
}
