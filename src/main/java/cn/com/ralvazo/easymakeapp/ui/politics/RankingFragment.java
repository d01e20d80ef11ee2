/*
 * Shows a ranked list of sections for one of two measures and one of two section groups, and
 * fetches it again whenever either choice changes. The two measure tabs (click, then
 * changeRanking) set curInfluence, and the horizontal button row built in setupLayout sets
 * curSection; both paths end in onload, which clears the shown rows, numbers the request and asks
 * QuestionModel for rankings. Replies pass a sequence check into onComplete, which fills
 * rankingResults, the list the inner adapter reads by position. The cur* fields outlive the view,
 * so setupLayout restores the chosen tab and button when the layout is rebuilt.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.model.potitics.QuestionModel;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.politics.QuestionRanking;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RankingFragment extends BaseFragment implements Callback<QuestionRanking> {

    /**
     * These section and measure keys are sent as strings to QuestionModel.ranking; both pairs use
     * "0" and "1", but each pair fills a different parameter.
     */
    private static final String SECTION_AREA = "0";

    private static final String SECTION_BEREAUS = "1";

    private static final String INFLUENCE_SATISFICATION = "0";

    private static final String INFLUENCE_RESPONSE = "1";

    /**
     * Maps keys to button labels. initBasicData builds it as a LinkedHashMap, so area comes first
     * and bureaus second, matching positions 0 and 1 in the click callback.
     */
    private Map<Object, String> sectionMap;

    private String curInfluence = INFLUENCE_SATISFICATION;

    private String curSection = SECTION_AREA;

    /**
     * Index of the selected section button, passed as checkedPos when the button row is rebuilt.
     */
    private int curSectionPosition = 0;

    /**
     * Id of the chosen measure tab; click stores it and setupLayout replays it through
     * changeRanking.
     */
    private int curCheckedRankingId = R.id.line_ranking_satisfication;

    @BindView(R.id.line_ranking)
    LinearLayout mLineRanking;

    @BindView(R.id.tv_ranking_satisfication)
    TextView mTvRankingSatisfication;

    @BindView(R.id.tv_ranking_response)
    TextView mTvRankingResponse;

    @BindView(R.id.tv_ranking_time)
    TextView mTvRankingTime;

    @BindView(R.id.tv_ranking_change_section)
    TextView mTvRankingChangeSection;

    @BindView(R.id.tv_ranking_change_title)
    TextView mTvRankingChangeTitle;

    @BindView(R.id.rv_ranking)
    RecyclerView mRvRanking;

    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    /**
     * Medal images for the first three rows, indexed by adapter positions 0 to 2.
     */
    private int[] medalRes = {R.drawable.ranking_1, R.drawable.ranking_2, R.drawable.ranking_3};

    private QuestionRankingResultAdapter adapter;

    @Override
    protected int contentViewId() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void setupLayout(View contentView, Bundle savedInstanceState) {
        // sectionMap must exist before the builder reads it through dataMap.
        initBasicData();
        new ViewKits.Builder().layout(contentView)
                .checkedColorId(R.color.base_color)
                .unCheckColorId(R.color.minsheng_channel_normal_color)
                .dataMap(sectionMap)
                .textSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14f, getResources().getDisplayMetrics()))
                .itemHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 42f, getResources().getDisplayMetrics()))
                .underlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 2f, getResources().getDisplayMetrics()))
                .checkedPos(curSectionPosition)
                .callback(new ViewKits.HorizontalBtnsCallback() {
                    @Override
                    public void clickCallback(Object data, int position) {
                        // The clicked entry's string form becomes the section key for the next
                        // request, and the position picks the subtitle.
                        curSection = data.toString();
                        curSectionPosition = position;
                        switch (position) {
                            case 0:
                                mTvRankingChangeSection.setText(R.string.ranking_qu);
                                break;
                            case 1:
                                mTvRankingChangeSection.setText(R.string.ranking_section);
                                break;
                            default:
                                break;
                        }
                        onload();
                    }
                }).build(getActivity());
        // Applies the saved measure tab.
        changeRanking(curCheckedRankingId);
        mIvLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onload();
            }
        });
        // The adapter survives view recreation, so rows already loaded reappear without a new
        // request.
        if (adapter == null) {
            adapter = new QuestionRankingResultAdapter();
        }
        mRvRanking.setLayoutManager(new FullLinearLayoutManager(getContext()));
        mRvRanking.setAdapter(adapter);
        // Fetches only when nothing is held; a rebuilt view that already has rows keeps them.
        if (rankingResults == null || rankingResults.size() == 0) {
            onload();
        }
    }

    private void initBasicData() {
        sectionMap = new LinkedHashMap<>();
        sectionMap.put(SECTION_AREA, getString(R.string.ranking_area));
        sectionMap.put(SECTION_BEREAUS, getString(R.string.ranking_section));
    }

    private void onload() {
        // Rows are cleared and redrawn before the request, so results for the previous choice do
        // not stay on screen while loading.
        mIvLoading.startLoading();
        if (adapter != null && rankingResults != null) {
            rankingResults.clear();
            adapter.notifyDataSetChanged();
        }
        // Each call takes a new number, and a reply is used only if no later call has happened, so
        // a slow answer for an old choice cannot overwrite a newer one. Example: two clicks give
        // seq 1 then 2; the reply for 1 arrives after requestSeq became 2 and is dropped.
        final int seq = ++requestSeq;
        if (CommonKits.checkNetWork(getContext())) {
            QuestionModel.get().ranking(curInfluence, curSection, createCallback(new Callback<QuestionRanking>() {
                @Override
                public void onComplete(QuestionRanking result, IError e) {
                    // Only the reply to the latest request is shown.
                    if (seq == requestSeq) {
                        RankingFragment.this.onComplete(result, e);
                    }
                }
            }));
        } else {
            // Offline, no request is sent, and the error view appears when there are no rows.
            if (rankingResults == null || rankingResults.size() == 0) {
                mIvLoading.loadError();
            }
        }
    }

    /**
     * Sets the measure key and title and marks one tab selected. Ids other than the two
     * tabs are ignored.
     */
    private void changeRanking(int checkedId) {
        switch (checkedId) {
            case R.id.line_ranking_satisfication:
                curInfluence = INFLUENCE_SATISFICATION;
                mTvRankingChangeTitle.setText(R.string.ranking_satisfication);
                mTvRankingSatisfication.setSelected(true);
                mTvRankingResponse.setSelected(false);
                break;
            case R.id.line_ranking_response:
                curInfluence = INFLUENCE_RESPONSE;
                mTvRankingChangeTitle.setText(R.string.ranking_response);
                mTvRankingSatisfication.setSelected(false);
                mTvRankingResponse.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Rows from the last reply; null before the first reply, and cleared in place by onload.
     */
    private List<QuestionRanking.QuestionRankingResult> rankingResults;

    /**
     * Number of the latest request; each reply callback compares it with the number it captured.
     */
    private int requestSeq;

    /**
     * Both tabs store the id, update the title and selection, then fetch again; clicking the tab
     * that is already current also fetches again.
     */
    @OnClick({R.id.line_ranking_satisfication, R.id.line_ranking_response})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.line_ranking_satisfication:
                curCheckedRankingId = view.getId();
                changeRanking(view.getId());
                onload();
                break;
            case R.id.line_ranking_response:
                curCheckedRankingId = view.getId();
                changeRanking(view.getId());
                onload();
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(QuestionRanking result, IError e) {
        // An error reply shows the error and the error view; the rows, already cleared by onload,
        // stay empty.
        if (e != null) {
            ErrorKits.showError(getContext(), e);
            mIvLoading.loadError();
        } else {
            // Success also needs a live connection and a non-null result; otherwise the error view
            // shows even without an IError.
            if (DeviceUtils.isNetworkConnection(getContext()) && result != null) {
                mIvLoading.loadComplete();
                // The period label joins the begin and end dates with " - ".
                mTvRankingTime.setText(result.getBeginDate() + " - " + result.getEndDate());
                // The server's list replaces the held one; the next onload clears this same list.
                rankingResults = result.getList();
                adapter.notifyDataSetChanged();
            } else {
                mIvLoading.loadError();
            }
        }
    }

    /**
     * Reads rankingResults directly, so any change to that field must be followed by
     * notifyDataSetChanged.
     */
    class QuestionRankingResultAdapter extends RecyclerView.Adapter {

        /**
         * Fills one row with its name, its count, a percent from getNumber, and a medal or a rank
         * number.
         */
        private void upload(QuestionRankingResultViewHolder holder, int position) {
            QuestionRanking.QuestionRankingResult result = rankingResults.get(position);
            holder.mTvRankingSection.setText(result.getSectionName());
            holder.mTvRankingNum.setText(String.valueOf(result.getCount()));
            // getNumber must hold a decimal string, or parseDouble throws; the cast drops the
            // fraction, so "87.6" shows as 87%.
            int rankingPercent = (int) Double.parseDouble(result.getNumber());
            holder.mTvRankingPercent.setText(rankingPercent + "%");
            // At or above the bar's max the full-bar drawable is used: if max is 100, "100.0"
            // gives 100 and selects it, while 99 keeps the normal one.
            if (rankingPercent >= holder.mPbRankingPercent.getMax()) {
                holder.mPbRankingPercent.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ranking_progress_full));
            } else {
                holder.mPbRankingPercent.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ranking_progress));
            }
            holder.mPbRankingPercent.setProgress(rankingPercent);
            // The top three rows show a medal from medalRes; later rows show their 1-based rank,
            // so position 3 reads "4".
            switch (position) {
                case 0:
                case 1:
                case 2:
                    holder.mTvRanking.setVisibility(View.GONE);
                    holder.mIvRanking.setVisibility(View.VISIBLE);
                    holder.mIvRanking.setImageResource(medalRes[position]);
                    break;
                default:
                    holder.mIvRanking.setVisibility(View.GONE);
                    holder.mTvRanking.setVisibility(View.VISIBLE);
                    holder.mTvRanking.setText(String.valueOf(position + 1));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Null before the first reply counts as zero rows.
            return rankingResults == null ? 0 : rankingResults.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            QuestionRankingResultViewHolder questionRankingResultViewHolder = (QuestionRankingResultViewHolder) holder;
            upload(questionRankingResultViewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new QuestionRankingResultViewHolder(getLayoutInflater().inflate(R.layout.item_ranking, parent, false));
        }
    }

    /**
     * Holds one row's views, which ButterKnife binds from item_ranking in the constructor.
     */
    class QuestionRankingResultViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_ranking_section)
        TextView mTvRankingSection;

        @BindView(R.id.tv_ranking_num)
        TextView mTvRankingNum;

        @BindView(R.id.pb_ranking_percent)
        ProgressBar mPbRankingPercent;

        @BindView(R.id.tv_ranking)
        TextView mTvRanking;

        @BindView(R.id.iv_ranking)
        ImageView mIvRanking;

        @BindView(R.id.tv_ranking_percent)
        TextView mTvRankingPercent;

        public QuestionRankingResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
