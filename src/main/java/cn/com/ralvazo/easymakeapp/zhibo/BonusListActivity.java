/*
 * Shows one of two rankings in a RecyclerView: an anchor PK ranking, or a reward ranking for the
 * item named by newsId. The string resource id passed as the title both sets the heading and picks
 * the mode. Each load goes through the same cycle: startLoadingData shows the loader, the EMLive
 * callback either stops on an error through isLoadError, shows the empty state, or stores the list
 * and calls loadComplete. BonusAdapter reads anchorList or bonusUserList according to the same
 * titleName. It renders the first three rows with medals and later rows with a rank number.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMLive;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.live.BonusList;
import cn.com.ralvazo.easymakelibrary.bean.live.NJ;
import cn.com.ralvazo.widget.RoundRectImageView;

import java.util.List;

/**
 * 打赏榜 / 主播pk榜
 */

public class BonusListActivity extends BaseActivity{

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_anchor_list)
    TextView mTvAnchorList;//主播pk榜按钮
    @BindView(R.id.rv_bonus_list)
    RecyclerView mRvBonusList;
    @BindView(R.id.iv_loading)
    LoadingImageView mIvLoading;

    /**
     * A string resource id, either R.string.anchor_list or R.string.reward_list. It is used as the
     * title text and as the mode switch in setupLayout, getItemCount and bindViewHolder.
     */
    private int titleName;
    /**
     * Set only by a successful anchor load with a non-empty result, and replaced on each reload.
     * The adapter reads it only in anchor mode.
     */
    List<NJ> anchorList;//主播pk榜 bean
    List<BonusList.BonusUser> bonusUserList;//打赏榜bean


    /**
     * Created on the first successful load. Later successful loads only notify it, so it keeps
     * reading whichever list field was last assigned.
     */
    BonusAdapter adapter;
    private String newsId;


    /**
     * Opens this screen with a string resource id as its title and mode, and the newsId that the
     * reward ranking request needs.
     */
    public static void startMe(Activity activity,int titleName,String newsId) {
        Intent intent = new Intent(activity, BonusListActivity.class);
        intent.putExtra("title",titleName);
        intent.putExtra("newsId",newsId);
        activity.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_bonus_list;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without the extra the value is 0, which matches neither case below, so nothing is loaded
        // and no reload listener is set.
        titleName = intent.getIntExtra("title",0);
        newsId = intent.getStringExtra("newsId");
        mTvTitle.setText(titleName);

        switch (titleName){
            case R.string.anchor_list:
                initAnchorList();
                // Tapping the loading view retries the same request that the current mode uses.
                mIvLoading.setClickReloadListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadAnchorList();
                    }
                });

                break;
            case R.string.reward_list:
                initRewardList();
                mIvLoading.setClickReloadListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadRewardList();
                    }
                });
                break;
        }
    }

    /**
     * 主播pk榜初始化
     */
    private void initAnchorList() {
        // The button that opens the PK ranking is hidden because this screen already shows it.
        mTvAnchorList.setVisibility(View.GONE);
        mIvLoading.startLoading();
        loadAnchorList();
    }

    private void loadAnchorList() {
        startLoadingData();
        // The result is stored only when there is no error and the list is non-empty. An error has
        // already been shown by isLoadError, and an empty list switches to the empty state.
        EMLive.loadNJRank(15, createCallback(new Callback<List<NJ>>() {
            @Override
            public void onComplete(List<NJ> liveScoreItems, IError errInfo) {
                if (!isLoadError(errInfo)) {
                    if (liveScoreItems == null || liveScoreItems.size() == 0) {
                        loadEmpty();
                    } else {
                        anchorList = liveScoreItems;
                        loadComplete();
                    }
                }
            }
        }));
    }

    /**
     * 打赏榜初始化
     */
    private void initRewardList() {
        // In reward mode the button is shown and labelled, so the user can open the anchor PK
        // ranking from here.
        mTvAnchorList.setVisibility(View.VISIBLE);
        mTvAnchorList.setText(R.string.anchor_list);
        loadRewardList();
    }

    private void loadRewardList(){
        startLoadingData();
        // The ranking is requested for the newsId taken from the launching intent. A null result,
        // a null user list and an empty user list all lead to the empty state.
        EMLive.loadBonusList(newsId,15, createCallback(new Callback<BonusList>() {
            @Override
            public void onComplete(BonusList bonusList, IError errInfo) {
                if (!isLoadError(errInfo)) {
                    if (bonusList == null || bonusList.getUsers() == null
                            || bonusList.getUsers().size() == 0) {
                        loadEmpty();
                    } else {
                        bonusUserList = bonusList.getUsers();
                        loadComplete();
                    }
                }
            }
        }));
    }

    /**
     * Hides the list so that only the empty indicator shows.
     */
    private void loadEmpty(){
        mIvLoading.loadEmpty();
        mRvBonusList.setVisibility(View.GONE);
    }

    /**
     * The list must be assigned before this call, because creating or notifying the adapter makes
     * getItemCount read it straight away.
     */
    private void loadComplete(){
        mIvLoading.loadComplete();
        mRvBonusList.setVisibility(View.VISIBLE);
        // The layout manager and adapter are attached only once. On later loads the same adapter
        // is refreshed with notifyDataSetChanged.
        if(adapter == null){
            adapter = new BonusAdapter();
            mRvBonusList.setLayoutManager(new FullLinearLayoutManager(this));
            mRvBonusList.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The list is hidden while a request runs, so stale rows never show next to the loader.
     */
    private void startLoadingData() {
        mIvLoading.startLoading();
        mRvBonusList.setVisibility(View.GONE);
    }



    @OnClick({R.id.tv_anchor_list,R.id.iv_back})
    public void click(View view){
        switch (view.getId()) {
            case R.id.tv_anchor_list:
                // Starts a new instance of this activity in anchor mode on top of this one,
                // passing the same newsId.
                startMe(this,R.string.anchor_list,newsId);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 榜单列表适配器
     */
    class BonusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Indexed by row position, so rows 0, 1 and 2 get gold, silver and bronze.
         */
        private int[] medalRes = new int[]{R.drawable.goldone, R.drawable.silversecond, R.drawable.bronzethird};


        @Override
        public int getItemCount() {
            int size;

            // The adapter exists only after a successful load of the list for the current mode, so
            // the list chosen here is non-null. Any other title yields no rows.
            switch (titleName) {

                case R.string.anchor_list:
                    size = anchorList.size();//标题是主播pk榜 数组长度为anchorList 的长度
                    break;
                case R.string.reward_list:
                    size =  bonusUserList.size();//标题是打赏榜 数组长度为 bonusUserList 的长度
                    break;
                default:
                    size = 0;
                    break;
            }
            return size;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder == null) {
                return;
            }
            bindViewHolder((BonusViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BonusViewHolder(getLayoutInflater().inflate(R.layout.item_bonus, parent, false));
        }

        private void bindViewHolder(BonusViewHolder holder, int position) {

            // The empty strings remain only if titleName matches neither mode.
            String icon = "", name = "", score = "";

            switch (titleName) {
                //判断标题 内容是否是主播pk榜bean
                case R.string.anchor_list:
                    NJ anchor = anchorList.get(position);
                        icon = anchor.getIcon();
                        name = anchor.getName();
                        score = anchor.getScore();

                    break;
                    //标题是打赏榜 数组bonusUserList
                case R.string.reward_list:
                    BonusList.BonusUser bonusUser = bonusUserList.get(position);
                        icon = bonusUser.getIcon();
                        name = bonusUser.getName();
                        score = bonusUser.getScore();
                    break;

            }
            //设置 昵称
            holder.mTvBonusName.setText(name);
            //设置 分数（score）
            holder.mTvBonusScore.setText(getString(R.string.bonus_score, score));
            //显示头像图片
            ImageLoadKits.loadImage(BonusListActivity.this,icon,holder.mRrivRankingHeadImg,R.drawable.default_userhead,false);

            // Rows are recycled, so each branch sets the visibility of both the rank text and the
            // medal icon.
            switch (position) {
                case 0:
                case 1:
                case 2:
                    holder.mTvRanking.setVisibility(View.GONE);
                    holder.mIvRankingIcon.setVisibility(View.VISIBLE);
                    holder.mIvRankingIcon.setImageResource(medalRes[position]);
                    break;
                default:
                    holder.mTvRanking.setVisibility(View.VISIBLE);
                    // Ranks are 1-based: position 3 shows "4".
                    holder.mTvRanking.setText(String.valueOf(position + 1));
                    holder.mIvRankingIcon.setVisibility(View.GONE);
                    break;
            }

        }

        class BonusViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_ranking)
            TextView mTvRanking;//第4名起的名次数字
            @BindView(R.id.iv_ranking_icon)
            ImageView mIvRankingIcon;//排行榜前3名的金银铜牌
            @BindView(R.id.rriv_ranking_head_img)
            RoundRectImageView mRrivRankingHeadImg;//榜的头像
            @BindView(R.id.tv_bonus_name)
            TextView mTvBonusName;//昵称
            @BindView(R.id.tv_bonus_score)
            TextView mTvBonusScore;//分数
            @BindView(R.id.rela_bonus_rank)
            RelativeLayout mRelaBonusRank;
            @BindView(R.id.rela_ranking_head_img)
            RelativeLayout mRelaRankingHeadImg;


            private BonusViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }

        }

    }

    /**
     * 判断请求数据是否出错
     */
    private boolean isLoadError(IError errInfo) {
        // Returns true after switching to the error state, hiding the list and toasting a
        // non-empty error message. Callers then skip their own success and empty handling.
        boolean result = false;
        if (errInfo != null) {
            mIvLoading.loadError();
            mRvBonusList.setVisibility(View.GONE);
            String errMsg = errInfo.errorMessage();
            if (!TextUtils.isEmpty(errMsg)) {
                DialogKits.get(this).showToast(errMsg);
            }
            result = true;
        }
        return result;
    }
}
