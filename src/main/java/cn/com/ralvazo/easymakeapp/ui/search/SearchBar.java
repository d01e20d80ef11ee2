/*
 * Controller for a search screen's input bar, bound to the activity's views. Typing drives two
 * watchers: this class updates highlighting, the delegate's keywordsChange and the clear and speak
 * buttons, while mAutoTextWatcher asks AutoCompleteLoader for suggestions, whose reply switches
 * between the suggestion list and the history list. Submitting from the keyboard, a history row, a
 * suggestion, a hot keyword or a voice result all end in trySearchKeyword, which records history
 * and calls the delegate's search. Searches are recorded only after showHistory has loaded the
 * SearchHistory for a type and built the list footers.
 */
package cn.com.ralvazo.easymakeapp.ui.search;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.search.AutoCompleteLoader;
import cn.com.ralvazo.easymakeapp.model.search.SearchHistory;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.utils.VoiceToWords;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.widget.tools.PermissionKits;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;
import java.util.List;

public class SearchBar implements TextWatcher, TextView.OnEditorActionListener,
    AutoCompleteLoader.OnLoadAutoCompleteListener, VoiceToWords.OnVoiceToWordsListener {
  /**
   * Tag under which addSearchFragment adds the result fragment and getSearchFragment looks it up.
   */
  public static final String SEARCH_FRAGMENT_TAG = "search_fragment";
  static final String EXTRA_KEYWORDS = "keywords";
  
  @BindView(R.id.et_keywords) EditText mEtKeywords;
  @BindView(R.id.iv_clean_edit) View mBtnClear;
  @BindView(R.id.iv_search_input_speak) View mBtnSpeak;
  @BindView(R.id.lv_history) ListView mLvHistory;
  @BindView(R.id.lv_auto_complete) ListView mLvAutoComplete;
  
  AutoCompleteLoader autoCompleteLoader;
  /**
   * Posts suggestion updates onto the main looper.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper());
  private HistoryAdapter mHistoryAdapter;
  private AutoCompleteAdapter mAutoCompleteAdapter;
  private View mClearHistoryView;
  private HotKeywordsView mHotKeywordsView;
  /**
   * Kept as a field so searchAndChangeEdit can detach it while filling the field and skip an
   * autocomplete request for text that is searched at once.
   */
  private TextWatcher mAutoTextWatcher = new TextWatcher() {
    @Override
    public void afterTextChanged(Editable s) {
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      loadAutoComplete(mEtKeywords.getText().toString().trim());
    }
  };
  private SearchHistory mSearchHistory;
  SearchDelegate searchDelegate;
  private VoiceToWords mVoiceToWords;
  /**
   * Whether the speak button may show when the field is empty; the two-argument constructor sets
   * it for type 0 only.
   */
  private boolean supportSpeak;
  
  Activity activity;
  int type;
  
  /**
   * Set when voice input starts and cleared on a touch-down in the field; while true, non-empty
   * text keeps the speak button instead of the clear button.
   */
  private boolean showVoice;
  /**
   * Set by searched() and reset by showHistory; stops an empty suggestion reply from bringing the
   * history list back over results.
   */
  private boolean isSearched;
  
  public SearchBar(Activity activity, int type) {
    // For example, type 0 enables speech and type 1 does not.
    this(activity, type, type == 0);
  }
  
  public SearchBar(Activity activity, int type, boolean supportSpeak) {
    this.activity = activity;
    this.type = type;
    this.supportSpeak = supportSpeak;
    autoCompleteLoader = new AutoCompleteLoader(type, this);
    // Binding must come before any use of the view fields below, which are null until then.
    ButterKnife.bind(this, activity);
    mBtnSpeak.setVisibility(supportSpeak ? View.VISIBLE : View.GONE);
    mEtKeywords.addTextChangedListener(this);
    mEtKeywords.addTextChangedListener(mAutoTextWatcher);
    mEtKeywords.setOnEditorActionListener(this);
    mEtKeywords.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          showVoice = false;
        }
        // Returns false so the EditText still handles the touch normally.
        return false;
      }
    });
    
    mHistoryAdapter = new HistoryAdapter();
    mLvHistory.setAdapter(mHistoryAdapter);
    
    mAutoCompleteAdapter = new AutoCompleteAdapter();
    mLvAutoComplete.setAdapter(mAutoCompleteAdapter);
  }
  
  public void addSearchFragment(Fragment fragment) {
    // Does nothing for a plain Activity, since the fragment goes through the support fragment
    // manager.
    if (activity instanceof FragmentActivity) {
      ((FragmentActivity) activity)
          .getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.fl_content, fragment , SEARCH_FRAGMENT_TAG)
          .commit();
    }
  }
  
  @Override
  public void afterTextChanged(Editable s) { /*no op*/ }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) { /*no op*/ }

  @OnClick(R.id.btn_cancel_search)
  public void cancel(View v) {
    ViewKits.hideSoftInput(activity);
    activity.finish();
  }
  
  /**
   * Called when the field empties, when a search starts and when a suggestion is tapped.
   */
  void cancelAuto() {
    autoCompleteLoader.cancel();
    mLvAutoComplete.setVisibility(View.GONE);
  }

  @OnClick(R.id.iv_clean_edit)
  public void clearEdit(View view) {
    mEtKeywords.setText("");
  }
  
  @OnClick(R.id.iv_search_input_speak)
  public void clickSpeak(View view) {
    // The true branch and the listener do the same work: set showVoice, create the VoiceToWords
    // once with this bar as its listener, and start voice input.
    if (PermissionKits.checkAndRequestPremissions(activity, new PermissionKits.OnRequestPmListener() {
      @Override
      public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
        showVoice = true;
        if (mVoiceToWords == null) {
          mVoiceToWords = new VoiceToWords(activity);
          mVoiceToWords.setVoiceToWordsListener(SearchBar.this);
        }
        mVoiceToWords.inputVoice(activity);
      }
    }, "android.permission.RECORD_AUDIO")) {
      showVoice = true;
      if (mVoiceToWords == null) {
        mVoiceToWords = new VoiceToWords(activity);
        mVoiceToWords.setVoiceToWordsListener(SearchBar.this);
      }
      mVoiceToWords.inputVoice(activity);
    }
  }
  
  public Fragment getSearchFragment() {
    if (activity instanceof FragmentActivity) {
      return ((FragmentActivity) activity).getSupportFragmentManager()
        .findFragmentByTag(SEARCH_FRAGMENT_TAG);
    } else {
      return null;
    }
  }

  void loadAutoComplete(String keywords) {
    // Empty text, already trimmed by the caller, cancels suggestions instead of querying.
    if (TextUtils.isEmpty(keywords)) {
      cancelAuto();
    } else {
      autoCompleteLoader.loadAutoComplete(keywords);
    }
  }
  
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    String keywords = mEtKeywords.getText().toString().trim();
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      if (TextUtils.isEmpty(keywords)) {
        DialogKits.get(activity).showToast("请输入关键字");
      } else {
        trySearchKeyword(keywords);
      }
    }
    // Returns true for every editor action, so the keyboard's default handling does not run; only
    // IME_ACTION_SEARCH starts a search.
    return true;
  }

  @Override
  public void onLoadAutoComplete(String keywords, final List<String> autos) {
    // If the field was cleared while the request was pending, the reply is dropped so old
    // suggestions do not reappear over the history.
    if (TextUtils.isEmpty(mEtKeywords.getText().toString().trim())) {
      return;
    } else {
      // The list update runs through mHandler on the main looper, whatever thread delivered the
      // reply.
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          mAutoCompleteAdapter.setKeywords(autos);
          // No suggestions shows history again, unless a search has already been made.
          if (autos == null || autos.isEmpty()) {
            mLvAutoComplete.setVisibility(View.GONE);
            if (!isSearched) {
              mLvHistory.setVisibility(View.VISIBLE);
            }
          } else {
            mLvHistory.setVisibility(View.GONE);
            mLvAutoComplete.setVisibility(View.VISIBLE);
          }
        }
      });
    }
  }
  
  @Override
  public void onParseIatError(VoiceToWords voiceToWords, Throwable e) {}
  
  @Override
  public void onParseIatResult(VoiceToWords voiceToWords, String result) {
    // A recognized phrase fills the field and is searched at once.
    searchAndChangeEdit(result);
  }
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    String text = mEtKeywords.getText().toString();
    // The highlight key and the delegate get trimmed text, while the empty test below uses the raw
    // text, so a field of only spaces counts as non-empty.
    mAutoCompleteAdapter.setHighKey(text.trim());
    if (searchDelegate != null) {
      searchDelegate.keywordsChange(text.trim());
    }
    if (TextUtils.isEmpty(text)) {
      mBtnSpeak.setVisibility(supportSpeak ? View.VISIBLE : View.GONE);
      mBtnClear.setVisibility(View.GONE);
      cancelAuto();
      // Clearing the field returns to the history view for this bar's type.
      showHistory(this.type);
    } else {
      if (showVoice) {
        mBtnSpeak.setVisibility(View.VISIBLE);
        mBtnClear.setVisibility(View.GONE);
      } else {
        mBtnClear.setVisibility(View.VISIBLE);
        mBtnSpeak.setVisibility(View.GONE);
      }
    }
  }
  
  public void searchAndChangeEdit(String keywords) {
    if (!TextUtils.isEmpty(keywords)) {
      // Order matters: the autocomplete watcher is removed before setText and re-added after the
      // search, so filling the field requests no suggestions; this class's own watcher still runs
      // and updates the buttons and the delegate.
      mEtKeywords.removeTextChangedListener(mAutoTextWatcher);
      mEtKeywords.setText(keywords);
      mEtKeywords.setSelection(keywords.length());
      trySearchKeyword(keywords);
      mEtKeywords.addTextChangedListener(mAutoTextWatcher);
    }
  }
  
  public void searched() {
    // Hides history and keeps onLoadAutoComplete from showing it again until showHistory runs.
    isSearched = true;
    mLvHistory.setVisibility(View.GONE);
  }
  
  public void setSearchDelegate(SearchDelegate searchDelegate) {
    this.searchDelegate = searchDelegate;
  }
  
  public void showHistory(int type) {
    isSearched = false;
    // Replaces the history source with the one for the given type; later searches are added to it.
    mSearchHistory = SearchHistory.getSearchHistory(type);
    mHistoryAdapter.setHistory(mSearchHistory.getHistory());
    mLvHistory.setVisibility(View.VISIBLE);
    mLvAutoComplete.setVisibility(View.GONE);
    // The footer is inflated and added only once; later calls reuse it.
    if (mClearHistoryView == null) {
      mClearHistoryView = View.inflate(activity, R.layout.footer_clear_search_history, null);
      mLvHistory.addFooterView(mClearHistoryView);
    }
    
    // Clearing empties storage and the adapter, then hides the footer and the whole list, hot
    // keywords footer included.
    mClearHistoryView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mSearchHistory.clear();
        mHistoryAdapter.setHistory(null);
        mClearHistoryView.setVisibility(View.GONE);
        mLvHistory.setVisibility(View.GONE);
      }
    });
    if (mHistoryAdapter.getCount() > 0) {
      mClearHistoryView.setVisibility(View.VISIBLE);
      // Item clicks are wired only once there is history; footer clicks land past the data and
      // HistoryAdapter.onItemClick ignores them.
      mLvHistory.setOnItemClickListener(mHistoryAdapter);
    } else {
      mClearHistoryView.setVisibility(View.GONE);
    }
    
    // hot keywords are only shown for type 0
    if (type == 0) {
      // Tests the field type, not the parameter; for type 0 the hot keywords footer is created
      // once, with taps routed to searchAndChangeEdit.
      if (mHotKeywordsView == null) {
        mHotKeywordsView = new HotKeywordsView(activity);
        mHotKeywordsView.setDelegate(new SearchDelegate() {
          @Override
          public void search(String keywords) {
            searchAndChangeEdit(keywords);
          }
          @Override
          public void keywordsChange(String keywords) {}
        });
        mLvHistory.addFooterView(mHotKeywordsView.rootView);
      }
    } else {
      // For other types any existing hot keywords footer is detached and dropped.
      if (mHotKeywordsView != null) {
        mLvHistory.removeFooterView(mHotKeywordsView.rootView);
        mHotKeywordsView = null;
      }
    }
  }
  
  void trySearchKeyword(String keywords) {
    if (TextUtils.isEmpty(keywords)) {
      DialogKits.get(activity).showToast("请输入关键字");
    } else {
      cancelAuto();
      ViewKits.hideSoftInput(activity);
      // mSearchHistory is set only by showHistory, which also creates mClearHistoryView, so the
      // footer is non-null here.
      if (mSearchHistory != null) {
        mSearchHistory.addHistory(keywords);
        mClearHistoryView.setVisibility(View.VISIBLE);
      }
      // History hides on every search; the delegate then runs the search itself.
      mLvHistory.setVisibility(View.GONE);
      if (searchDelegate != null) {
        searchDelegate.search(keywords);
      }
    }
  }

  class AutoCompleteAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    List<String> keywords;
    String highKey;
    @Override
    public int getCount() {
      // Type 2 lists every suggestion and other types at most ten: 15 suggestions give 15 rows for
      // type 2 and 10 for type 1.
      return keywords == null ? 0 : (type == 2 ? keywords.size() : Math.min(10, keywords.size()));
    }

    @Override
    public String getItem(int position) {
      return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = View.inflate(activity, R.layout.list_item_search_history, null);
      }
      final String keywords = getItem(position);
      ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_history_icon);
      TextView tvHistory = (TextView) convertView.findViewById(R.id.tv_history_keywords);
      // The trimmed typed text is highlighted inside each suggestion.
      tvHistory.setText(TextKits.getHighLightText(keywords, highKey, ContextCompat.getColor(activity, R.color.high_light_search)));
      // Suggestion rows reuse the history row layout, so the delete icon is hidden and the icon
      // swapped.
      convertView.findViewById(R.id.iv_del_history).setVisibility(View.GONE);
      ivIcon.setImageResource(R.drawable.search_icon);
      convertView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Tapping a suggestion hides the list and searches that text.
          cancelAuto();
          searchAndChangeEdit(keywords);
        }
      });
      return convertView;
    }

    public void setHighKey(String highKey) {
      this.highKey = highKey;
      notifyDataSetChanged();
    }
    
    public void setKeywords(List<String> keywords) {
      this.keywords = keywords;
      notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      searchAndChangeEdit(getItem(position));
    }
  }
  
  class HistoryAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    List<String> hisKeywords = new ArrayList<>();
    @Override
    public int getCount() {
      // hisKeywords is null after the clear-history footer calls setHistory(null).
      return hisKeywords == null ? 0 : hisKeywords.size();
    }

    public void setHistory(List<String> history) {
      this.hisKeywords = history;
      notifyDataSetChanged();
    }

    @Override
    public String getItem(int position) {
      return hisKeywords.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = View.inflate(activity, R.layout.list_item_search_history, null);
      }
      final String keywords = getItem(position);
      TextView tvHistory = (TextView) convertView.findViewById(R.id.tv_history_keywords);
      tvHistory.setText(keywords);
      convertView.findViewById(R.id.iv_del_history).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Deletes the keyword from stored history and from this list; when it was the last one
          // the clear footer is hidden too.
          mSearchHistory.removeHistory(keywords);
          hisKeywords.remove(keywords);
          if (hisKeywords.isEmpty()) {
            mClearHistoryView.setVisibility(View.GONE);
          }
          notifyDataSetChanged();
        }
      });
      return convertView;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Footer rows get positions at or past the data size, so they are ignored here.
      if (hisKeywords == null || position >= hisKeywords.size()) {
        return;
      }
      searchAndChangeEdit(getItem(position));
    }
  }

  /**
   * Receives the final search text and every trimmed text change.
   */
  public interface SearchDelegate {
    void search(String keywords);
    void keywordsChange(String keywords);
  }


}
