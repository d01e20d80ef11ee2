/*
 * Search screen for channels: it owns a SearchBar and puts a SearchJinYunFragment2 results
 * fragment into it, built on the first search with the parentId from the intent. Later searches
 * and text changes are forwarded to that fragment. openSearch starts the screen with a parentId
 * and optional starting keywords. A touch below the search input hides the soft keyboard.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.jinyun.SearchJinYunFragment2;
import cn.com.ralvazo.widget.tools.ViewKits;

public class SearchJinyunActivity extends BaseActivity implements SearchBar.SearchDelegate {

    private SearchBar searchBar;
    String parentId;

    @Override protected int contentLayoutId() {
        return R.layout.activity_search;
    }

    public static void openSearch(Context context, String parentId, String keywords) {
        Intent intent = new Intent(context, SearchJinyunActivity.class);
        intent.putExtra("keywords", keywords);
        intent.putExtra("parentId", parentId);
        context.startActivity(intent);
    }

    @Override protected void setupLayout(Bundle savedInstanceState) {
        parentId = getIntent().getStringExtra("parentId");

        // The 1 passed here and to showHistory is handed to SearchBar unchanged.
        searchBar = new SearchBar(this, 1);
        searchBar.setSearchDelegate(this);
        searchBar.showHistory(1);

        // Starting keywords run only on a fresh start, so they are not searched again when the
        // activity is recreated from saved state.
        if (null == savedInstanceState) {

            String s = getIntent().getStringExtra("keywords");
            if (!TextUtils.isEmpty(s)) {
                searchBar.searchAndChangeEdit(s);
            }
        }
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // Example: if the input's top is at 100 in the window and its height is 48, a press with y
        // above 148 hides the keyboard, while presses on or above the input leave it open. The
        // event is still dispatched either way.
        if (MotionEvent.ACTION_DOWN == ev.getAction()) {
            int[] location = new int[2];
            View input = findViewById(R.id.ab_search_input);
            input.getLocationInWindow(location);
            float left = ev.getX();
            float top = ev.getY();
            if (top > (location[1] + input.getHeight())) {
                ViewKits.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override public boolean sbIsLight() {
        return true;
    }

    @Override public void search(String s) {
        // The first search creates the results fragment with parentId and the keywords; after that
        // the existing fragment runs the search itself.
        SearchJinYunFragment2 searchFragmentContainer = (SearchJinYunFragment2) searchBar.getSearchFragment();
        if (null == searchFragmentContainer) {
            SearchJinYunFragment2 searchFragment = SearchJinYunFragment2.createFragment(parentId, s);
            searchBar.addSearchFragment(searchFragment);
        }
        else {
            searchFragmentContainer.search(s);
        }
        // Marks the bar as searched after both paths.
        searchBar.searched();
    }

    @Override public void keywordsChange(String s) {
        SearchJinYunFragment2 searchFragmentContainer = (SearchJinYunFragment2) searchBar.getSearchFragment();
        // Text changes before the first search have no fragment to reach and are dropped.
        if (null != searchFragmentContainer) {
            searchFragmentContainer.keywordsChange(s);
        }
    }

}
