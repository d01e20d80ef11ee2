/*
 * Footer view listing hot search keywords as tappable tags. The constructor inflates the view
 * hidden and starts loading the keywords with itself as the callback. onComplete reveals the view
 * and fills the word-wrap layout only on a non-empty, error-free result, so a failure or an empty
 * list keeps it hidden. A tap on a tag passes its text to the delegate, which SearchBar sets so
 * that the tap runs a search.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.WordWrapLayout;

import java.util.List;

public class HotKeywordsView implements Callback<List<String>> {
  View rootView;
  WordWrapLayout mHotKeywordsLayout;
  HotAdapter adapter;
  SearchBar.SearchDelegate delegate;
  
  public HotKeywordsView(Context context) {
    rootView = View.inflate(context, R.layout.footer_search_hot_keywords, null);
    rootView.setVisibility(View.GONE);
    mHotKeywordsLayout = (WordWrapLayout) rootView.findViewById(R.id.layout_hot_keywords);
    
    SearchModel.get().loadHotKeywords(this);
  }
  
  @Override
  public void onComplete(List<String> data, IError error) {
    if (error == null && data != null && !data.isEmpty()) {
      rootView.setVisibility(View.VISIBLE);
      // A new adapter is built on each successful load and replaces the previous one.
      adapter = new HotAdapter();
      adapter.setHotKeywords(data);
      mHotKeywordsLayout.setAdapter(adapter);
    }
  }
  
  public void setDelegate(SearchBar.SearchDelegate delegate) {
    this.delegate = delegate;
  }
  
  class HotAdapter extends BaseAdapter {
    List<String> hotKeywords;
    @Override
    public int getCount() {
      return hotKeywords == null ? 0 : hotKeywords.size();
    }

    @Override
    public String getItem(int position) {
      return hotKeywords.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Rows are recycled, so the click listener is rebound on every call to capture this row's
      // keyword.
      if (convertView == null) {
        convertView = View.inflate(rootView.getContext(), R.layout.list_item_hot_keywords, null);
      }
      final String keywords = getItem(position);
      TextView tvKeywords = (TextView) convertView.findViewById(R.id.tv_tag);
      tvKeywords.setText(keywords);
      convertView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // With no delegate set, taps are ignored.
          if (delegate != null) {
            delegate.search(keywords);
          }
        }
      });
      return convertView;
    }
    
    public void setHotKeywords(List<String> hotKeywords) {
      this.hotKeywords = hotKeywords;
      notifyDataSetChanged();
    }
  }

}
