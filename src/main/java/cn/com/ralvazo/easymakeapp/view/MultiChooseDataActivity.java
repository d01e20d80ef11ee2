/*
 * Screen for picking items from a list of key/value beans, optionally capped at a maximum count.
 * startMe serializes the list to JSON in the launch intent. setupLayout parses it back, shows each
 * bean not marked hidden, and records the values of beans already checked. Taps toggle the beans'
 * checked flags in place, and submit returns the whole list, hidden beans included, as JSON under
 * the same key. setCheckedMultiData is a static helper that writes the checked names and values
 * into a TextView.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;
import cn.com.ralvazo.widget.tools.JsonKits;

import java.util.ArrayList;
import java.util.List;

public class MultiChooseDataActivity extends BaseActivity {
  public static final String KEY_RESULT_LIST = "resultList";
  public static final String KEY_MAX_CHOOSE_NUM = "maxChooseNum";
  @BindView(R.id.iv_back) ImageView mIvBack;
  @BindView(R.id.tv_submit) TextView mTvSubmit;
  @BindView(R.id.rv_multi_data) RecyclerView mRvMultiData;
  /**
   * Full parsed list. The visible list shares its bean objects, so checking a bean in the adapter
   * changes what submit sends.
   */
  private List<UISingleSelectionKeyValueBean> resultList;
  /**
   * Beans whose hidden flag is false, in their original order; adapter positions index into this
   * list.
   */
  private List<UISingleSelectionKeyValueBean> canShowResultList;
  /**
   * Values of the checked beans. Its size is compared with maxChooseNum to enforce the limit.
   */
  private List<String> checkedResultList;
  /**
   * 0 means no limit. 1 switches the adapter to single-choice mode, where tapping another item
   * moves the selection.
   */
  private int maxChooseNum = 0;
  /**
   * In single-choice mode, the bean currently checked, kept so it can be unchecked when another
   * row is tapped.
   */
  private UISingleSelectionKeyValueBean singleCheckedBean;

  private void initData() {
    Intent intent = getIntent();
    resultList =
        UISingleSelectionKeyValueBean.jsonConvertToList(intent.getStringExtra(KEY_RESULT_LIST));
    // A missing limit extra reads as 0, meaning no limit.
    maxChooseNum = intent.getIntExtra(KEY_MAX_CHOOSE_NUM, 0);
  }

  public static void setCheckedMultiData(List<UISingleSelectionKeyValueBean> resultList,
      TextView expireTime) {
    setCheckedMultiData(resultList, expireTime, null);
  }

  public static void setCheckedMultiData(List<UISingleSelectionKeyValueBean> resultList,
      TextView expireTime, DealOperByEachDataListener listener) {
    // The listener runs on every bean, checked or not; then the names and values of the checked
    // ones are joined with commas. For example, checked beans (Mon, 1) and (Tue, 2) give the text
    // "Mon,Tue" and the tag "1,2". With none checked, both become empty strings.
    StringBuilder expireTimeValueBuilder = new StringBuilder();
    StringBuilder valueValueBuilder = new StringBuilder();
    for (final UISingleSelectionKeyValueBean bean : resultList) {
      if (listener != null) {
        listener.doEach(bean);
      }
      if (bean.isChecked()) {
        expireTimeValueBuilder.append(bean.getName()).append(",");
        valueValueBuilder.append(bean.getValue()).append(",");
      }
    }

    String resultExpireTimeValue = null;
    int expireLen = expireTimeValueBuilder.length();
    if (expireLen != 0) {
      // Drops the trailing comma left by the loop.
      resultExpireTimeValue = expireTimeValueBuilder.substring(0, expireLen - 1);
    } else {
      resultExpireTimeValue = "";
    }

    String valueValue = null;
    int valueLen = valueValueBuilder.length();
    if (valueLen != 0) {
      valueValue = valueValueBuilder.substring(0, valueLen - 1);
    } else {
      valueValue = "";
    }

    expireTime.setText(resultExpireTimeValue);
    expireTime.setTag(valueValue);
  }

  public static void startMe(Activity context, List<UISingleSelectionKeyValueBean> result,
      int requestCode) {
    startMe(context, result, 0, requestCode);
  }

  public static void startMe(Activity context, List<UISingleSelectionKeyValueBean> result,
                             int maxNum, int requestCode) {
    // A null or empty list is rejected with a RuntimeException before anything is launched.
    if (result == null || result.size() == 0) {
      throw new RuntimeException("参数不能为空");
    }
    Intent intent = new Intent(context, MultiChooseDataActivity.class);
    intent.putExtra(KEY_RESULT_LIST, JsonKits.toJson(result));
    intent.putExtra(KEY_MAX_CHOOSE_NUM, maxNum);
    context.startActivityForResult(intent, requestCode);
  }

  @OnClick(R.id.iv_back) public void back(View view) {
    onBackPressed();
  }

  @Override protected int contentLayoutId() {
    return R.layout.activity_multi_choose_data;
  }

  @Override protected void setupLayout(Bundle savedInstanceState) {
    // initData must run first, because the loop below reads resultList and maxChooseNum.
    initData();
    canShowResultList = new ArrayList<>();
    checkedResultList = new ArrayList<>();

    for (final UISingleSelectionKeyValueBean bean : resultList) {
      if (!bean.isHidden()) {
        canShowResultList.add(bean);
      }
      if (bean.isChecked()) {
        // If several beans arrive checked in single mode, the first becomes singleCheckedBean, and
        // all of them are still added to checkedResultList.
        if (maxChooseNum == 1 && singleCheckedBean == null) {
          singleCheckedBean = bean;
        }
        checkedResultList.add(bean.getValue());
      }
    }
    MultiDataAdapter multiDataAdapter = new MultiDataAdapter();
    mRvMultiData.setAdapter(multiDataAdapter);
    mRvMultiData.setLayoutManager(new FullLinearLayoutManager(this));
  }

  @OnClick(R.id.tv_submit) public void submit(View view) {
    String resultStr = JsonKits.toJson(resultList);
    Intent intent = new Intent();
    intent.putExtra(KEY_RESULT_LIST, resultStr);
    setResult(RESULT_OK, intent);
    finish();
  }

  class MultiDataAdapter extends RecyclerView.Adapter {

    @Override public int getItemCount() {
      return canShowResultList.size();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new MultiDataViewHolder(getLayoutInflater().inflate(R.layout.item_multi_data, null));
    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
      final MultiDataViewHolder dataViewHolder = (MultiDataViewHolder) holder;
      final UISingleSelectionKeyValueBean bean = canShowResultList.get(position);
      boolean isChecked = bean.isChecked();
      // Rebinding keeps singleCheckedBean pointing at the checked row, including after
      // notifyDataSetChanged redraws every row.
      if (isChecked && maxChooseNum == 1) {
        singleCheckedBean = bean;
      }
      dataViewHolder.mIvCheckBtn.setSelected(isChecked);
      dataViewHolder.mTvData.setText(bean.getName());
      dataViewHolder.mRelaMultiData.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The icon's selected state, not bean.isChecked, decides whether this tap selects or
          // deselects.
          boolean isSelected = dataViewHolder.mIvCheckBtn.isSelected();
          if (!isSelected) {
            if (maxChooseNum > 0) {
              int size = checkedResultList.size();
              // Limit reached. For example, maxChooseNum 3 with three values already checked shows
              // a toast and changes nothing.
              if (size == maxChooseNum) {
                if (maxChooseNum == 1) {
                  // Single choice: move the selection to the tapped item
                  singleCheckedBean.setChecked(false);

                  bean.setChecked(true);
                  singleCheckedBean = bean;
                  // All rows are redrawn so the previously checked row loses its selected icon.
                  notifyDataSetChanged();
                } else {
                  DialogKits.get(MultiChooseDataActivity.this)
                      .showToast(getString(R.string.max_choose_num_hint, maxChooseNum));
                }
                // Returning skips the shared toggle at the end, since both branches above have
                // already handled the bean.
                return;
              } else {
                if (maxChooseNum == 1) {
                  singleCheckedBean = bean;
                }
                checkedResultList.add(bean.getValue());
              }
            }
          } else {
            // Deselecting removes one matching value from the checked list, freeing a slot under
            // the limit.
            checkedResultList.remove(bean.getValue());
          }
          // Icon and bean are flipped together so later binds and submit see the same state.
          dataViewHolder.mIvCheckBtn.setSelected(!isSelected);
          bean.setChecked(!isSelected);
        }
      });
    }
  }

  class MultiDataViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_check_btn) ImageView mIvCheckBtn;
    @BindView(R.id.tv_data) TextView mTvData;
    @BindView(R.id.rela_multi_data) RelativeLayout mRelaMultiData;

    public MultiDataViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Hook that setCheckedMultiData runs on every bean before testing its checked flag.
   */
  public interface DealOperByEachDataListener {
    void doEach(UISingleSelectionKeyValueBean bean);
  }
}
