package cn.com.ralvazo.easymakeapp.ui.search;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Searches studios (SearchGzsFragment).
 */
public class SearchGzsActivity extends SearchActivity {

    /** A history of its own (type 1 is the JinYun accounts' search); no auto-complete. */
    static final int SEARCH_TYPE = 4;

    public static void openSearch(Context context, String keywords) {
        Intent intent = new Intent(context, SearchGzsActivity.class);
        intent.putExtra("keywords", keywords);
        context.startActivity(intent);
    }

    @Override protected int searchType() {
        return SEARCH_TYPE;
    }

    @Override protected Fragment createSearchFragment(String s) {
        return SearchGzsFragment.createFragment(s, "studio");
    }
}
