/*
 * Shows a row of bonus users' avatars from a BonusList, plus an arrow that asks a listener for
 * more. The view inflates its own layout at construction and binds the views with ButterKnife.
 * refreshData swaps in the list and rebinds the row, and the adapter reads bonusList directly each
 * time it counts or binds, so without data the row is empty.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.bean.live.BonusList;
import cn.com.ralvazo.widget.RoundRectImageView;

public class RewardListView extends RelativeLayout {
    @BindView(R.id.rriv_reward_icon)
    RoundRectImageView mRrivRewardIcon;
    @BindView(R.id.iv_reward_arrow)
    ImageView mIvRewoarArrow;
    @BindView(R.id.rv_reward_list)
    RecyclerView mRvRewardList;
    private Context context;
    private RewardingAdapter adapter;
    private BonusList bonusList;
    private RewardinglistListener listener;

    public RewardListView(Context context) {
        this(context, null);
    }

    public RewardListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardListView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here, so the context is stored before init, which needs it for
     * inflating and for the adapter.
     */
    public RewardListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    public void init() {
        // Inflated without a parent and then added, so this view wraps the layout's root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_reward_list, null);
        addView(view);
        ButterKnife.bind(this, view);
        // Horizontal layout manager that reports it cannot scroll horizontally, so the row does
        // not move under the user's finger.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRvRewardList.setLayoutManager(linearLayoutManager);
        adapter = new RewardingAdapter();
        mRvRewardList.setAdapter(adapter);
    }

    @OnClick({R.id.iv_reward_arrow})
    public void onClick(View view) {
        // Clicks are ignored until setLoadMoreListener has been called.
        if (listener != null) {
            switch (view.getId()) {
                case R.id.iv_reward_arrow:
                    listener.onMoreClicked();
                    break;
                default:
                    break;
            }
        }
    }

    public void refreshData(BonusList bonusList) {
        this.bonusList = bonusList;
        // Rebinds every row against the new list; passing null empties the row because
        // getItemCount then returns 0.
        adapter.notifyDataSetChanged();
    }

    public void setLoadMoreListener(RewardinglistListener listener) {
        this.listener = listener;
    }


    class RewardingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        LayoutInflater inflater;

        public RewardingAdapter() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Assumes getUsers() of a non-null list is itself non-null.
            return bonusList == null ? 0 : bonusList.getUsers().size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder == null) return;

            // The list element is cast to BonusUser; a null entry skips the image load for that
            // row.
            BonusList.BonusUser bonusUser = (BonusList.BonusUser) bonusList.getUsers().get(position);
            if (bonusUser != null) {
                ImageLoadKits.loadImage(context, bonusUser.getIcon(), ((NormalBaseViewHolder) holder).mRrivRewardHeadImg, R.drawable.default_userhead, false);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NormalBaseViewHolder(inflater.inflate(R.layout.item_reward_people_head, parent, false));
        }

        /**
         * Avatar size in pixels; 0 keeps the size from the item layout.
         */
        private int imgWidth;
        private int imgHeight;

        /**
         * Read only when a holder is created, so it affects holders made after this call, not rows
         * already built.
         */
        public void setImgSize(int width, int height) {
            imgWidth = width;
            imgHeight = height;
        }

        class NormalBaseViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.rela_rewarding_people_head)
            RelativeLayout mRelaItemRootView;
            @BindView(R.id.rriv_reward_head_img)
            RoundRectImageView mRrivRewardHeadImg;

            private NormalBaseViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // Both sizes must be positive; COMPLEX_UNIT_PX keeps them as given, so
                // setImgSize(40, 40) gives a 40 x 40 pixel avatar.
                if (imgHeight > 0 && imgWidth > 0) {
                    int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, imgWidth, context.getResources().getDisplayMetrics());
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, imgHeight, context.getResources().getDisplayMetrics());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                    mRrivRewardHeadImg.setLayoutParams(params);
                }
            }
        }
    }

    public interface RewardinglistListener {
        void onMoreClicked();
    }
}
