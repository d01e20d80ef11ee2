/*
 * Builds the personal-center list. initMineContent fills items with typed rows and records in
 * itemSpaces the positions where a visual group starts. MineAdapter creates a header or content
 * row for each type and wires its click to a destination, while MineItemDecoration puts a gap
 * above each recorded position. The fragment registers for user changes in setupLayout and
 * unregisters in onDestroyView, rebinding the whole list on any change or refresh. Destinations
 * that need a signed-in user go through checkLogin first.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.app.AppStyle;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.active.ActivityListActivity;
import cn.com.ralvazo.easymakeapp.ui.integralmall.MallSignActivity;
import cn.com.ralvazo.easymakeapp.ui.mine.item.MineContentItem;
import cn.com.ralvazo.easymakeapp.ui.mine.item.MineContentModel;
import cn.com.ralvazo.easymakeapp.ui.mine.item.MineHeadItem;
import cn.com.ralvazo.easymakeapp.ui.qrcode.NormalScanDelegate;
import cn.com.ralvazo.easymakeapp.ui.qrcode.ScanActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.MaterialDialog;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.ArrayList;

/**
 * @Description 我的首页
 */
public class MineFragment extends BaseFragment implements UIUserChangeListener {

    /**
     * The list view, injected through ButterKnife from the layout.
     */
    @BindView(R.id.rv_mine)
    RecyclerView mRvMineSettingItems;


    private MineAdapter mAdapter;

    /**
     * Row models whose order defines adapter positions; rebuilt on each setupLayout.
     */
    private ArrayList<MineContentModel> items;

    /**
     * Publish dialog, created on first use and then reused.
     */
    private MaterialDialog dialog;

    /**
     * Adapter positions that get a top gap. With the head row at 0, the trace gives 1 (profile
     * row) and 2 (invite-code row), then 5, or 6 when the task row is present (publish row).
     */
    private int[] itemSpaces = new int[3];

    public void clickBack(View view) {
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state, where a plain commit would throw.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    protected int contentViewId() {
        return R.layout.fragment_mine;
    }

    void initMineContent() {
        items = new ArrayList<>();
        items.add(new MineContentModel("", MineAdapter.ITEM_TYPE_HEAD));
        // Each entry is the list size just before the next add, which is that next row's position.
        itemSpaces[0] = items.size();
        items.add(new MineContentModel("完善个人资料", MineAdapter.ITEM_TYPE_CONTENT1));
        itemSpaces[1] = items.size();
        items.add(new MineContentModel("我的邀请码", MineAdapter.ITEM_TYPE_MY_INVICODE));
        // Decided once while the list is built. setupLayout calls updateAllowMakeTask only after
        // initMineContent, so the row reflects the value held at that moment.
        if (AppStyle.supportMarket() && CommonModel.get().allowMakeTask()) {
            items.add(new MineContentModel("做任务赚积分", MineAdapter.ITEM_TYPE_MAKE_TASK));
        }
        items.add(new MineContentModel("福利活动", MineAdapter.ITEM_TYPE_ACTIVE_CENTER));
        items.add(new MineContentModel("推送历史", MineAdapter.ITEM_TYPE_PUSH_HISTORY));
        itemSpaces[2] = items.size();
        items.add(new MineContentModel("我要发布", MineAdapter.ITEM_TYPE_I_WANT_PUBLISH));
        items.add(new MineContentModel("关于", MineAdapter.ITEM_TYPE_CONTENT2));
    }

    @Override
    public void onDestroyView() {
        UserModel.get().unregisterUserChangeCallback(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for fresh user data each time the fragment becomes visible.
        UserModel.get().refreshUser();
    }

    @Override
    public void onUserChange(UIUser user) {
        // Rebinds every row, including the head row.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUserRefresh(UIUser user) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setupLayout(View rootView, Bundle savedInstanceState) {
        initMineContent();
        mRvMineSettingItems.setAdapter(mAdapter = new MineAdapter());
        // The 10 dp gap is converted to pixels before being handed to the decoration along with
        // itemSpaces.
        mRvMineSettingItems.addItemDecoration(new MineItemDecoration(ViewKits.dip2Px(getContext(), 10), itemSpaces));
        mRvMineSettingItems.setLayoutManager(new FullLinearLayoutManager(getContext()));
        // Registered only after mAdapter is assigned, because both user callbacks dereference it.
        UserModel.get().registerUserChangeCallback(this);
        CommonModel.get().updateAllowMakeTask(getContext());
    }

    class MineItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        private int[] items;

        public MineItemDecoration(int space, int[] items) {
            this.space = space;
            this.items = items;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (items != null) {
                // A view being removed can report NO_POSITION (-1); that never matches, because
                // every recorded position is at least 1.
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (items.length > 0) {
                    for (int index : items) {
                        if (childAdapterPosition == index) {
                            // Only the top edge is set; the other sides keep what the super call
                            // left.
                            outRect.top = space;
                        }
                    }
                }
            }
        }
    }

    /**
     * The type constants are used only as keys, for items, getItemViewType and the switches below;
     * their gaps in numbering have no effect.
     */
    class MineAdapter extends RecyclerView.Adapter {

        public static final int ITEM_TYPE_HEAD = 0;

        public static final int ITEM_TYPE_CONTENT1 = 1;

        public static final int ITEM_TYPE_ACTIVE_CENTER = 2;

        public static final int ITEM_TYPE_PUSH_HISTORY = 3;

        public static final int ITEM_TYPE_CONTENT2 = 4;

        public static final int ITEM_TYPE_MAKE_TASK = 5;

        public static final int ITEM_TYPE_MY_INVICODE = 10;

        public static final int ITEM_TYPE_I_WANT_PUBLISH = 11;


        /**
         * When mustLogin is true, opens the page only if checkLogin returns true; every page is
         * started with request code 0.
         */
        private void go2Page(Class<? extends Activity> targetClazz, boolean mustLogin) {
            if (!mustLogin || checkLogin()) {
                Intent intent = new Intent(getContext(), targetClazz);
                startActivityForResult(intent, 0);
            }
        }

        /**
         * Shares go2Page's login gate but shows the reusable dialog in place of starting an
         * activity.
         */
        private void go2Publish(boolean mustLogin) {
            if (!mustLogin || checkLogin()) {
                if(dialog == null){
                    dialog = new MaterialDialog(getActivity());
                }
                dialog.show(null);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getType();
        }

        /**
         * Every click listener is recreated on each bind, so a recycled holder always carries the
         * listener for its current row type.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder != null) {
                switch (items.get(position).getType()) {
                    case ITEM_TYPE_CONTENT1:
                        ((MineContentItem) holder).update(items.get(position).getText(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                go2Page(PersonalSettingActivity.class, true);
                            }
                        });
                        break;
                    case ITEM_TYPE_CONTENT2:
                        ((MineContentItem) (holder)).update(items.get(position).getText(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                go2Page(AboutActivity.class, false);
                            }
                        });
                        break;
                    case ITEM_TYPE_ACTIVE_CENTER:
                        ((MineContentItem) (holder)).update(items.get(position).getText(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityListActivity.startMe(getContext(), null);
                            }
                        });
                        break;
                    case ITEM_TYPE_PUSH_HISTORY:
                        ((MineContentItem) (holder)).update(items.get(position).getText(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                go2Page(PushHistoryActivity.class, false);
                            }
                        });
                        break;
                    case ITEM_TYPE_HEAD:
                        ((MineHeadItem) (holder)).update(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                go2Page(PersonalSettingActivity.class, true);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().finish();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ScanActivity.startMe(getContext(), new NormalScanDelegate());
                            }
                        });
                        break;
                    case ITEM_TYPE_MAKE_TASK:
                        ((MineContentItem) (holder)).update(items.get(position).getText(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                go2Page(MallSignActivity.class, true);
                            }
                        });
                        break;
                    case ITEM_TYPE_MY_INVICODE: {
                        MineContentItem item = (MineContentItem) (holder);
                        // The only row that also passes a sub-text to update.
                        item.update(items.get(position).getText(), "邀请好友得积分", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                go2Page(MyInvicodeActivity.class, true);
                            }
                        });
                        // Styled after update, sizing the sub-text to 11 sp and giving it a fixed
                        // opaque colour.
                        TextView tvSubContent = (TextView) item.itemView.findViewById(R.id.tv_item_sub_text);
                        tvSubContent.setTextSize(11);
                        tvSubContent.setTextColor(0xFFFD603E);
                    }
                    break;

                    case ITEM_TYPE_I_WANT_PUBLISH:
                        ((MineContentItem) (holder)).update(items.get(position).getText(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                go2Publish(true);
                            }
                        });
                        break;

                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An unknown viewType falls through and returns null; every type added in
            // initMineContent has a case here.
            MineBaseItem item = null;
            switch (viewType) {
                case ITEM_TYPE_CONTENT1:
                case ITEM_TYPE_CONTENT2:
                case ITEM_TYPE_ACTIVE_CENTER:
                case ITEM_TYPE_PUSH_HISTORY:
                case ITEM_TYPE_MAKE_TASK:
                case ITEM_TYPE_MY_INVICODE:
                case ITEM_TYPE_I_WANT_PUBLISH:
                    item = new MineContentItem(getContext());
                    break;
                case ITEM_TYPE_HEAD:
                    item = new MineHeadItem(getContext());
                    break;
            }
            return item;
        }
    }
}
