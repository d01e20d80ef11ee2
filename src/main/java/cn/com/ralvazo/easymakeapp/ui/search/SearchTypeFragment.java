/*
 * Searches for the result types that match a keyword and shows one page per type in a ViewPager
 * with a ColorIndicator. search checks the network and skips repeats of the last keywords.
 * startSearch then clears the pages, shows loading and asks TypeWithKeywordsSearcher, which
 * reports back through onSearchTypes. Each result or reset builds a fresh SearchTypeAdapter and
 * hands it to setAdapter, which first removes the child fragments made for the previous adapter.
 * mLastKeywords is cleared on an error or on empty input so that the same keywords can be searched
 * again.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.search.TypeWithKeywordsSearcher;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.indicator.ColorIndicator;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTypeFragment extends BaseFragment implements TypeWithKeywordsSearcher.OnSearchTypesListener,
    SearchBar.SearchDelegate {

  static final String KEY_KEYWORDS = "keywords";
  @BindView(R.id.indicator) ColorIndicator mIndicator;
  @BindView(R.id.loading) LoadingImageView mLoading;
  @BindView(R.id.viewpager) ViewPager mViewPager;

  /**
   * Latest typed text from keywordsChange, preferred by the reload button.
   */
  private String mCurKeywords;
  /**
   * Keywords of the search in flight or shown, compared in search to skip duplicates.
   */
  private String mLastKeywords;

  SearchTypeAdapter mAdapter;
  TypeWithKeywordsSearcher searcher;

  /**
   * Empty keywords are not stored, so setupLayout starts no search for them.
   */
  public static SearchTypeFragment createSearchFragment(String keywords) {
    SearchTypeFragment fragment = newInstance(SearchTypeFragment.class, "SearchTypeFragment");
    if (!TextUtils.isEmpty(keywords)) {
      fragment.getArguments().putString(KEY_KEYWORDS, keywords);
    }
    return fragment;
  }


  @Override protected int contentViewId() {
    return R.layout.fragment_search_type;
  }

  @Override protected void setupLayout(View contentView, Bundle savedInstanceState) {
    searcher = new TypeWithKeywordsSearcher(this);
    // Only a fresh fragment searches from its arguments; a restored one skips the initial search.
    if (null == savedInstanceState) {
      String keywords = getArguments().getString(KEY_KEYWORDS);
      if (!TextUtils.isEmpty(keywords)) {
        search(keywords);
      }
    }

    // Reload calls startSearch directly, so it bypasses both the network check and the duplicate
    // check in search.
    mLoading.setClickReloadListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String keywords = TextUtils.isEmpty(mCurKeywords) ? getArguments().getString(KEY_KEYWORDS) : mCurKeywords;
        if (!TextUtils.isEmpty(keywords)) {
          startSearch(keywords);
        }
      }
    });
  }


  @Override public void keywordsChange(String keywords) {
    mCurKeywords = keywords;
    // Only empty text resets the screen; non-empty text is just remembered.
    if (TextUtils.isEmpty(keywords)) {
      mLastKeywords = null;
      if (searcher != null) {
        searcher.cancel();
      }
      mLoading.loadComplete();
      // An empty adapter removes the pages of the previous results.
      setAdapter(new SearchTypeAdapter(getChildFragmentManager(), keywords, Collections.<UISearchType>emptyList()));
      mIndicator.setVisibility(View.GONE);
      mViewPager.setVisibility(View.INVISIBLE);
    }

  }

  @Override public void onDestroyView() {
    searcher.destroy();
    super.onDestroyView();
  }

  /**
   * Errors are shown only while mLoading is still loading, and mLastKeywords is cleared so the
   * same keywords can be retried. An empty result keeps mLastKeywords set, so the same keywords
   * run again only if mLoading reports an error.
   */
  @Override public void onSearchTypes(String keywords, List<UISearchType> list, IError error) {
    if (error == null) {
      if (list == null || list.isEmpty()) {
        mLoading.loadEmpty();
        mIndicator.setVisibility(View.GONE);
        mViewPager.setVisibility(View.INVISIBLE);
      } else {
        mIndicator.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        mLoading.loadComplete();
        setAdapter(new SearchTypeAdapter(getChildFragmentManager(), keywords, list));
      }
    } else if (mLoading.isLoading()) {
      mLastKeywords = null;
      mLoading.loadError();
      mIndicator.setVisibility(View.INVISIBLE);
      mViewPager.setVisibility(View.INVISIBLE);
    }
  }


  /**
   * Swaps in an empty adapter before the request so that old pages are not shown while loading.
   */
  private void startSearch(String keywords) {
    mLastKeywords = keywords;
    setAdapter(new SearchTypeAdapter(getChildFragmentManager(), keywords, Collections.<UISearchType>emptyList()));
    mIndicator.setVisibility(View.GONE);
    mViewPager.setVisibility(View.INVISIBLE);
    mLoading.startLoading();
    searcher.search(keywords);
  }

  @Override public void search(String keywords) {
    // Returns silently when CommonKits.checkNetWork reports false.
    if (!CommonKits.checkNetWork(getContext())) {
      return;
    }
    // Example: searching "a" while "a" is loading or shown does nothing, but after a failed "a",
    // mLoading.isError() lets it run again.
    if (!TextUtils.equals(mLastKeywords, keywords) || mLoading.isError()) {
      startSearch(keywords);
    }
  }

  /**
   * FragmentPagerAdapter finds existing pages by the tag "android:switcher:" + pager id + ":" +
   * item id, and the item ids here are positions. Without this removal, a new adapter would reuse
   * old fragments built for earlier keywords. commitNow removes them before the new adapter is
   * attached; an old adapter with three pages has the tags ending :0, :1 and :2 removed.
   */
  void setAdapter(SearchTypeAdapter adapter) {
    FragmentManager manager = getChildFragmentManager();
    if (mAdapter != null) {
      FragmentTransaction ft = manager.beginTransaction();
      for (int i = 0; i < mAdapter.getCount(); i++) {
        String tag = "android:switcher:" + mViewPager.getId() + ":" + mAdapter.getItemId(i);
        if (manager.findFragmentByTag(tag) != null) {
          ft.remove(manager.findFragmentByTag(tag));
        }
      }
      ft.commitNow();
    }
    mAdapter = adapter;
    mViewPager.setAdapter(mAdapter);
    mIndicator.attachViewPager(mViewPager);
  }

  /**
   * Builds one page per UISearchType, each created with this adapter's keywords.
   */
  class SearchTypeAdapter extends FragmentPagerAdapter {

    Map<String, Long> itemIdPools = new HashMap<>();
    List<UISearchType> list;
    String keywords;
    FragmentTransaction ft;
    boolean isFeiqi;

    public SearchTypeAdapter(FragmentManager fm, String keywords, List<UISearchType> list) {
      super(fm);
      this.keywords = keywords;
      this.list = list;
    }

    /**
     * When isFeiqi is set, startUpdate, destroyItem and finishUpdate share one transaction on the
     * child FragmentManager. It removes fragments and is committed allowing state loss; otherwise
     * the base class handles paging.
     */
    @Override public void startUpdate(ViewGroup container) {
      if (isFeiqi) {
        ft = getChildFragmentManager().beginTransaction();
      } else {
        super.startUpdate(container);
      }
    }

    @Override public Fragment getItem(int position) {
      // The type "jinYun" gets a SearchJinYunFragment; every other type gets a SearchNewsFragment.
      UISearchType type = list.get(position);
      return TextUtils.equals("jinYun", type.getType()) ? SearchJinYunFragment.createFragment(keywords, type.getType())
          : SearchNewsFragment.createFragment(keywords, type.getType());
    }

    @Override public int getCount() {
      return list == null ? 0 : list.size();
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      if (isFeiqi) {
        ft.remove((Fragment) object);
      } else {
        super.destroyItem(container, position, object);
      }

    }

    @Override public void finishUpdate(ViewGroup container) {
      if (isFeiqi) {
        ft.commitAllowingStateLoss();
        // ft is cleared after the commit, so the next startUpdate begins a new transaction.
        ft = null;
      } else {
        super.finishUpdate(container);
      }
    }



    @Override public CharSequence getPageTitle(int position) {
      // Page titles are the type names.
      return list.get(position).getName();
    }

    public void setFeiqi(boolean feiqi) {
      isFeiqi = feiqi;
    }
  }

}
