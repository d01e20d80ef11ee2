/*
 * Shows a full-width dialog pinned to the bottom of the window where the user picks a gift from
 * pages of eight and a quantity from a popup list, then sends both to a listener. The gift list
 * and the quantity levels are shared by all inner adapters. They have to be set through setGifts
 * and setGiveGiftCountLevel before the dialog is shown, because onCreate builds the pager that
 * reads gifts and dismiss runs reset, which reads the first level. The selected gift is not
 * fetched from the adapters on demand: each page adapter writes curSelectedGift while binding its
 * selected slot, and the give button reads it.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.bean.live.Gift;
import cn.com.ralvazo.widget.ViewPagerContainDotLayout;
import cn.com.ralvazo.widget.tools.PopupWindowKits;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.List;

/**
 * 礼物列表
 */
public class PresentDialog extends Dialog {

    private static final String TAG = PresentDialog.class.getSimpleName();

    /**
     * Set in the constructor and used for resources, the network check, image loading and the
     * popup builder.
     */
    private Context context;

    @BindView(R.id.vpcdl_present)
    ViewPagerContainDotLayout mVpcdlPresent;

    @BindView(R.id.tv_give_away)
    TextView mTvGiveAway;

    @BindView(R.id.rela_present_num)
    RelativeLayout mRelaPresentNum;

    @BindView(R.id.tv_present_num)
    TextView mTvPresentNum;

    @BindView(R.id.iv_arrow_num)
    ImageView mIvArrowNum;

    /**
     * Created on the first arrow click and reused; it reads giveGiftCountLevel at bind time, so it
     * lists the levels set last.
     */
    PresentNumAdapter presentNumAdapter;
    /**
     * Holds the popup returned by the latest initPopupWindow call, so a quantity row can dismiss
     * it.
     */
    PopupWindow popupWindow;
    PopupWindowKits popupWindowKits;
    PresentPagerAdapter presentPagerAdapter;

    List<Gift> gifts;

    /**
     * Quantities offered in the popup; element 0 is the quantity shown again after reset.
     */
    int[] giveGiftCountLevel;

    PresentGiveAwayListener listener;

    public PresentDialog(@NonNull Context context) {
        super(context, R.style.AddressDialog);
        Window window = getWindow();
        if (window != null) {
            // 设置布局
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Zero decor padding plus MATCH_PARENT width makes the dialog span the screen edge to
            // edge, while WRAP_CONTENT height and BOTTOM gravity keep it as a sheet at the bottom.
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attr);
            window.setGravity(Gravity.BOTTOM);
            this.context = context;
        }
    }

    /**
     * Both bound views reach this method through the listeners set in PresentDialog_ViewBinding.
     */
    @OnClick({R.id.iv_arrow_num, R.id.tv_give_away})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_num:
                if (presentNumAdapter == null) {
                    presentNumAdapter = new PresentNumAdapter();
                }
                // popupWindow is null only before the first arrow click, so the builder is set up
                // once, with a y offset equal to the quantity box height measured at that moment.
                if (popupWindow == null) {
                    popupWindowKits = new PopupWindowKits.Builder()
                            .adapter(presentNumAdapter)
                            .context(context)
                            .navLocation(PopupWindowKits.PopupNavLocation.NAV_DOWN)
                            .view(mIvArrowNum)
                            .popupWindowShowType(PopupWindowKits.PopupWindowShowType.POPUP_WINDOW_SHOW_TYPE_AT_LOCATION)
                            .gravity(Gravity.END | Gravity.BOTTOM)
                            .y(mRelaPresentNum.getMeasuredHeight())
                            .build();
                }
                // initPopupWindow runs on every arrow click and its result replaces popupWindow,
                // which the quantity rows dismiss.
                popupWindow = popupWindowKits.initPopupWindow();
                break;
            case R.id.tv_give_away:
                // Nothing happens when the network check fails or no listener is set; otherwise
                // the selected gift's id and the quantity text as shown go to the listener and the
                // dialog closes, which resets it.
                if (CommonKits.checkNetWork(context)) {
                    if (listener != null) {
                        listener.onGiveAway(curSelectedGift.getId(), mTvPresentNum.getText().toString());
                        dismiss();
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // reset follows every dismissal, so the next show starts at the first quantity level and
        // at slot 0 of the reset page.
        super.dismiss();
        reset();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_present);
        // Binds the annotated fields through PresentDialog_ViewBinding with the decor view as the
        // source, so it has to come after setContentView.
        ButterKnife.bind(this);

        // COMPLEX_UNIT_PX returns the given number unchanged, so this is 30 pixels whatever the
        // screen density.
        int dp30px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 30, context.getResources().getDisplayMetrics());

        // 设置给与按钮的样式
        ViewKits.initRectShapeBean(mTvGiveAway, R.color.present_give_away_bg_color, dp30px, 0, 0, context);
        // 设置数量选择框的样式
        ViewKits.initRectShapeBean(mRelaPresentNum, 0, dp30px, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 0.5f, context.getResources().getDisplayMetrics()), R.color.present_num_stroke_color, context);
        // 设置礼物列表样式
        presentPagerAdapter = new PresentPagerAdapter();
        // Hands the pager adapter and the two dot drawables to the dot layout, which shows the
        // page indicator.
        mVpcdlPresent.setUp(presentPagerAdapter, R.drawable.dot_normal, R.drawable.dot_selected);
    }

    public void reset() {
        // Requires giveGiftCountLevel to be set with at least one element.
        mTvPresentNum.setText(String.valueOf(giveGiftCountLevel[0]));
        // presentPagerAdapter.reset acts on the page adapter that was instantiated last.
        presentPagerAdapter.reset();

        mVpcdlPresent.reset();
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

    /**
     * Null until a page on screen has bound its selected slot; the give button sends its id.
     */
    Gift curSelectedGift;

    public void setGiveGiftCountLevel(int[] giveGiftCountLevel) {
        this.giveGiftCountLevel = giveGiftCountLevel;
    }

    public void setListener(PresentGiveAwayListener listener) {
        this.listener = listener;
    }


    /**
     * Pages the gift list into grids of showGiftNumPerPage; each page gets a fresh
     * PresentItemAdapter that knows only its page index.
     */
    class PresentPagerAdapter extends PagerAdapter {

        /**
         * Overwritten by every instantiateItem, so it holds the adapter of the page created last.
         */
        PresentItemAdapter adapter;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Ceiling division of gifts by page size: 17 gifts give 17 % 8 = 1, so 17 / 8 + 1 = 3
            // pages; 16 gifts give exactly 2; an empty list gives 0.
            return gifts.size() % showGiftNumPerPage == 0 ? gifts.size() / showGiftNumPerPage : gifts.size() / showGiftNumPerPage + 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View contentView = getLayoutInflater().inflate(R.layout.item_present_gridview, null);
            PresentPagerHolder holder = new PresentPagerHolder(contentView);
            // Four columns, so a full page of eight gifts fills two rows.
            holder.mRvPresent.setLayoutManager(new GridLayoutManager(context, 4));
            adapter = new PresentItemAdapter(position);
            holder.mRvPresent.setAdapter(adapter);
            container.addView(contentView);
            return contentView;
        }

        @Override
        public int getItemPosition(Object object) {
            // The dot layout's reset rebuilds every page, so each starts again on its first slot.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are identified by their root view, which instantiateItem returns as the key.
            return view == object;
        }

        public void reset() {
            adapter.reset();
            adapter.notifyDataSetChanged();
        }
    }

    class PresentPagerHolder {
        @BindView(R.id.rv_present)
        RecyclerView mRvPresent;

        PresentPagerHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Gifts per page; getCount, getItemCount and the index in upload all divide or multiply by it.
     */
    int showGiftNumPerPage = 8;

    /**
     * Shows one page's slice of gifts and keeps that page's selected slot, so selecting on one
     * page leaves other pages' adapters unchanged.
     */
    class PresentItemAdapter extends RecyclerView.Adapter {

        int curSelectedPosition = 0;
        int currentPos = 0;

        public PresentItemAdapter(int currentPos) {
            this.currentPos = currentPos;
        }

        private void upload(PresentItemViewHolder holder, final int position) {
            // Maps a page slot into the full list: page 1, slot 3 reads gifts.get(1 * 8 + 3),
            // which is gifts.get(11).
            final Gift gift = gifts.get(currentPos * showGiftNumPerPage + position);

            // Binding the selected slot of the page on screen is what hands curSelectedGift to the
            // dialog; the pager also binds the pages beside it. A new page starts with slot 0
            // selected.
            if (position == curSelectedPosition) {
                if (currentPos == mVpcdlPresent.getCurrentItem()) {
                    curSelectedGift = gift;
                }
                holder.mLineGiftRoot.setSelected(true);
            } else {
                holder.mLineGiftRoot.setSelected(false);
            }

            ImageLoadKits.loadImage(context, gift.getIcon(), holder.mIvPresent, R.drawable.def_gift, true);
            holder.mTvPresentName.setText(gift.getName());
            holder.mTvPresentScore.setText(context.getString(R.string.bonus_score, gift.getScore()));

            holder.mLineGiftRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The full rebind clears the old highlight and, through the selected branch
                    // above, updates curSelectedGift.
                    curSelectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Gifts left from this page onward, capped at one page: with 17 gifts page 0 shows 8
            // and page 2 shows 17 - 16 = 1.
            int count = gifts.size() - currentPos * showGiftNumPerPage;
            return count > showGiftNumPerPage ? showGiftNumPerPage : count;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            upload((PresentItemViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PresentItemViewHolder(getLayoutInflater().inflate(R.layout.item_present, null));
        }

        /**
         * Selects the page's first slot again. The page keeps its own gifts.
         */
        public void reset() {
            curSelectedPosition = 0;
            notifyDataSetChanged();
        }
    }

    class PresentItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line_gift_root)
        LinearLayout mLineGiftRoot;

        @BindView(R.id.iv_present)
        ImageView mIvPresent;

        @BindView(R.id.tv_present_name)
        TextView mTvPresentName;

        @BindView(R.id.tv_present_score)
        TextView mTvPresentScore;

        public PresentItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Lists giveGiftCountLevel in the quantity popup; with no levels set it shows no rows.
     */
    class PresentNumAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return giveGiftCountLevel == null ? 0 : giveGiftCountLevel.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            upload((PresentNumHolder) holder, position);
        }


        private void upload(PresentNumHolder holder, int position) {
            final String presentNum = String.valueOf(giveGiftCountLevel[position]);
            holder.mTvPresentNum.setText(presentNum);
            holder.mRelaPresentNumItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picking a row writes the level into the dialog's quantity text, which the
                    // give button sends, then closes the popup.
                    mTvPresentNum.setText(presentNum);
                    popupWindow.dismiss();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PresentNumHolder(getLayoutInflater().inflate(R.layout.item_present_num, null));
        }
    }

    class PresentNumHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_present_num)
        TextView mTvPresentNum;
        @BindView(R.id.rela_present_num_item)
        RelativeLayout mRelaPresentNumItem;

        public PresentNumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the selected gift's id and the quantity as the text shown in the dialog, not parsed
     * to a number.
     */
    public interface PresentGiveAwayListener {
        void onGiveAway(String giftId, String num);
    }

}
