/*
 * Shows one volunteer activity's details and its member list, and offers joining or QR scanning to
 * check members in or out. setupLayout calls requestData, and its detail result goes to
 * onLoadDetail. onLoadDetail sets up the bottom controls and chains requestMembers, and
 * onLoadMembers finally reveals the list. ActiveAdapter reads the shared mVolunteerActive and
 * mMemberList fields directly, so both must be set before it is notified. Scans go through
 * ActiveDetailDelegate and VolunteerHandler, which look up the scanned user and open a check
 * screen whose result reloads the members.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.qrcode.EC3QRCodeDelegate;
import cn.com.ralvazo.easymakeapp.ui.qrcode.ScanActivity;
import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.QueueHandler;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.ActiveMember;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.CheckMember;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.VolunteerActive;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import java.util.List;

public class ActiveDetailActivity extends BaseActivity {

    /**
     * Row types: position 0 is a header, DETAIL for the creator and DETAIL_OTHER for everyone
     * else, and every later position is a MEMBER row.
     */
    static final int VIEW_TYPE_DETAIL = 1;
    static final int VIEW_TYPE_MEMBER = 2;
    static final int VIEW_TYPE_DETAIL_OTHER = 3;


    private RecyclerView mRvContent;
    private View mBottomView;
    private LoadingImageView mLoading;
    private Button mBtnJoin;

    /**
     * Activity id from the "actId" extra; every request on this screen is keyed by it.
     */
    private String mActId;

    private ActiveAdapter mAdapter;

    /**
     * Null until the first detail load succeeds. While it is null the adapter reports zero rows,
     * and load failures show the full-screen error instead of keeping old content.
     */
    private VolunteerActive mVolunteerActive;
    private List<ActiveMember> mMemberList;

    /**
     * Pending detail request, cleared in its callback; the join button ignores taps while it is
     * non-null.
     */
    private ENCancelable request;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_active_detail;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mActId = getIntent().getStringExtra("actId");
        mRvContent = (RecyclerView) findViewById(R.id.rv_content);
        mBottomView = findViewById(R.id.ll_bottom);
        mLoading = (LoadingImageView) findViewById(R.id.iv_loading);
        mBtnJoin = (Button) findViewById(R.id.btn_join);
        // Retrying from the loading view's error state repeats the whole detail-then-members
        // chain.
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // Members are shown four per row; the detail header spans the whole row
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // mAdapter is assigned below, after this lookup is created, but the lookup only
                // runs during layout, by which time the field is set.
                int type = mAdapter.getItemViewType(position);
                if(type == VIEW_TYPE_MEMBER) return 1;
                return 4;
            }
        });
        mAdapter = new ActiveAdapter();
        mRvContent.setAdapter(mAdapter);
        mRvContent.setLayoutManager(manager);
        requestData();
    }

    /**
     * Starts this screen for the given activity id, passed as the "actId" extra that setupLayout
     * reads.
     */
    public static void startWithMine(Context from, String actId) {
        Intent i = new Intent(from, ActiveDetailActivity.class);
        i.putExtra("actId", actId);
        i.putExtra("isMine", true);
        from.startActivity(i);
    }


    private void requestData() {
        // Without a connection it returns at once. The error view appears only if nothing has been
        // shown yet, so a refresh after joining leaves the current content on screen.
        if(!DeviceUtils.isNetworkConnection(this)) {
            if(null == mVolunteerActive) mLoading.loadError();
            return ;
        }
        // The spinner is likewise shown only for the first load; later reloads update in place.
        if(null == mVolunteerActive) mLoading.startLoading();
        request = EMVolunteer.loadActiveDetail(mActId, createCallback(new Callback<VolunteerActive>() {
            @Override
            public void onComplete(VolunteerActive active, IError err) {
                request = null;
                // Both a null error and a non-null result are required; a null detail with no
                // error is treated as a failure.
                if(null == err && null != active) {
                    onLoadDetail(active);
                } else {
                    if(null == mVolunteerActive) mLoading.loadError();
                }
            }
        }));
    }

    /**
     * Shows the join button in one of two states. Already joined is grey with no click handler, so
     * taps do nothing. Not joined uses the theme colour, and a tap opens a confirmation dialog.
     */
    void showJoinButton(boolean isJoin) {
        mBtnJoin.setVisibility(View.VISIBLE);
        if(isJoin) {
            mBtnJoin.setBackgroundColor(0xFFC7C7C7);
            mBtnJoin.setText("已报名");
            mBtnJoin.setOnClickListener(null);
        } else {
            mBtnJoin.setBackgroundColor(ContextCompat.getColor(this, R.color.base_color));
            mBtnJoin.setText("报名参加");
            mBtnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while a detail reload is outstanding, so a join cannot
                    // start while the screen is being refreshed.
                    if(null == request) {
                        DialogKits.get(ActiveDetailActivity.this).showConfirmDialogNotDismiss(null, "确认报名", "确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The network check happens when the user confirms, not when the
                                // button is tapped. The confirm dialog is dismissed only in the
                                // join callback below, so it stays up while the request runs.
                                if(CommonKits.checkNetWork(ActiveDetailActivity.this)) {
                                    DialogKits.get(ActiveDetailActivity.this).showProgressDialog(null);
                                    EMVolunteer.joinActive(mActId, createCallback(new Callback<Void>() {
                                        @Override
                                        public void onComplete(Void aVoid, IError iError) {
                                            DialogKits.get(ActiveDetailActivity.this).dismissProgress();
                                            dialog.dismiss();
                                            if(null == iError) {
                                                DialogKits.get(ActiveDetailActivity.this).showToast("确认成功");
                                                // On success the detail is reloaded. onLoadDetail
                                                // then reruns, and the button switches to the joined
                                                // state if the server now reports isJoin.
                                                requestData();
                                            } else {
                                                ErrorKits.showError(ActiveDetailActivity.this, iError, "确认失败");
                                            }
                                        }
                                    }));
                                }
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * Stores the detail and chains the members request before setting up the bottom area. The
     * order of checks is ended, then creator, then join state, so an ended activity shows the
     * disabled label even to its creator.
     */
    public void onLoadDetail(VolunteerActive active) {
        mVolunteerActive = active;
        requestMembers();
        if(null != active) {
            if(active.isEnd()) {
                mBtnJoin.setVisibility(View.VISIBLE);
                mBtnJoin.setBackgroundColor(0xFFC7C7C7);
                mBtnJoin.setText("活动已结束");
                mBtnJoin.setOnClickListener(null);
            } else if(active.isCreator()) {
                // Creators get mBottomView instead of the join button.
                mBottomView.setVisibility(View.VISIBLE);
            } else {
                showJoinButton(active.isJoin());
            }
        }

    }

    private void requestMembers() {
        // This callback neither sets nor clears request, so a members load does not block the join
        // button.
        EMVolunteer.loadActiveMembers(mActId, createCallback(new Callback<List<ActiveMember>>() {
            @Override
            public void onComplete(List<ActiveMember> activeMembers, IError iError) {
                if(null == iError){
                    onLoadMembers(activeMembers);
                } else {
                    // A member failure replaces the screen with the error only while the loading
                    // view is still showing, that is, on the first load; on later reloads the old
                    // list stays.
                    if(mLoading.getVisibility() == View.VISIBLE) mLoading.loadError();
                }
            }
        }));
    }

    /**
     * The list is made visible here, once both detail and members have arrived;
     * notifyDataSetChanged then lays out the header plus the members.
     */
    public void onLoadMembers(List<ActiveMember> list) {
        mLoading.loadComplete();
        mMemberList = list;
        mRvContent.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the final argument VolunteerHandler passes to
        // VolunteerCheckActivity.startMe. When that screen returns RESULT_OK, only the members are
        // reloaded, which refreshes their check-in states.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            requestMembers();
        }
    }

    /**
     * checkIn and checkOut differ only in the flag given to the delegate, which is carried through
     * to VolunteerCheckActivity.
     */
    public void checkIn(View view) {
        ScanActivity.startMe(this, new ActiveDetailDelegate(true));
    }

    public void checkOut(View view) {
        ScanActivity.startMe(this, new ActiveDetailDelegate(false));
    }

    /**
     * Scanner delegate that hands each decoded QRCode to a VolunteerHandler. The handler returns
     * false for codes that are not volunteer cards, and the delegate then shows a hint toast.
     */
    class ActiveDetailDelegate extends EC3QRCodeDelegate {
        VolunteerHandler volunteerHandler;

        public ActiveDetailDelegate(boolean isCheckIn){
            volunteerHandler = new VolunteerHandler(isCheckIn);
        }

        @Override
        protected void handleQRCode(Activity activity, QRCode qrCode) {
            if(!volunteerHandler.handle(activity, qrCode)) {
                DialogKits.get(activity).showToast("确认时长请扫描志愿者二维码");
            }
        }

        @Override
        protected boolean isHandling() {
            // Reports busy while either the base delegate or the handler's attendance lookup is in
            // progress.
            return super.isHandling() || volunteerHandler.isHandling();
        }
    }

    /**
     * Checks whether a scanned volunteer card belongs to a member of this activity, then routes to
     * the check screen or the fail screen.
     */
    class VolunteerHandler extends QueueHandler<QRCode> {
        ENCancelable request;
        boolean isCheckIn;

        public VolunteerHandler(boolean isCheckIn){
            this.isCheckIn = isCheckIn;
        }

        @Override
        protected boolean _handle(Context context, QRCode qrCode) {
            boolean result = false;
            // Accepts only codes with action "zytj.card" and non-null data; the data's toString()
            // is taken as the user id.
            if(TextUtils.equals("zytj.card", qrCode.getAction()) && qrCode.getData() != null){
                // True means the code was accepted, even though the lookup result arrives later in
                // the callback.
                result = true;
                final String userId = qrCode.getData().toString();
                request = EMVolunteer.whetherUserAttended(mActId, userId, createCallback(new Callback<CheckMember>() {
                    @Override
                    public void onComplete(CheckMember member, IError err) {
                        request = null;
                        if(null == err && member != null){
                            // A member who has joined goes to VolunteerCheckActivity with their
                            // phone and the check-in or check-out flag; anyone else gets
                            // VolunteerFailActivity.
                            if(member.isJoin()){
                                VolunteerCheckActivity.startMe(ActiveDetailActivity.this, mActId, userId, member.getPhone(), isCheckIn, 1);
                            } else {
                                startActivity(new Intent(ActiveDetailActivity.this, VolunteerFailActivity.class));
                            }
                        } else {
                            DialogKits.get(context).showToast(R.string.err_scan_qr_fail);
                        }
                    }
                }));
            }
            return result;
        }

        @Override
        protected boolean _isHandling() {
            // This request field shadows the activity's field of the same name, so only this
            // handler's lookup counts as in progress.
            return request != null;
        }

        @Override
        protected void release() {
            // Cancels and forgets any outstanding lookup, which also makes _isHandling report
            // false.
            if(request != null){
                request.cancel();
                request = null;
            }
        }
    }




    /**
     * Rows are derived from the two shared fields. No detail gives 0 rows, detail without members
     * gives 1, and detail with n members gives 1 + n. For 3 members, positions 1 to 3 bind
     * mMemberList entries 0 to 2.
     */
    class ActiveAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return null == mVolunteerActive ? 0 : (null == mMemberList? 1 : 1 + mMemberList.size());
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 exists only when getItemCount found mVolunteerActive non-null, so it can
            // be read here.
            return position == 0 ? (mVolunteerActive.isCreator() ? VIEW_TYPE_DETAIL : VIEW_TYPE_DETAIL_OTHER): VIEW_TYPE_MEMBER;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only member rows are bound here; both header holders fill themselves once, in their
            // constructors.
            if(holder instanceof MemberHolder) {
                ((MemberHolder) holder).update(mMemberList.get(position - 1));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if(viewType == VIEW_TYPE_DETAIL){
                holder = new DetailHolder(ActiveDetailActivity.this);
            } else if(viewType == VIEW_TYPE_DETAIL_OTHER){
                holder = new DetailOtherHolder(ActiveDetailActivity.this);
            } else {
                holder = new MemberHolder(ActiveDetailActivity.this);
            }
            return holder;
        }
    }

    /**
     * Header for the creator: picture, title, start and end times with labels, address and
     * description, all read from mVolunteerActive.
     */
    class DetailHolder extends RecyclerView.ViewHolder {

        ImageView ivPic;
        TextView tvTitle;
        TextView tvStartTime;
        TextView tvEndTime;
        TextView tvAddress;
        TextView tvDescription;

        public DetailHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_volunteer_active_detail, null));
            ivPic = (ImageView) itemView.findViewById(R.id.iv_active_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            tvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
            update();
        }

        public void update() {
            if (null != mVolunteerActive) {
                ImageLoadKits.loadImage(itemView.getContext(), mVolunteerActive.getTeamLogo(), ivPic, R.drawable.def_small, true);
                tvTitle.setText(mVolunteerActive.getCname());
                tvStartTime.setText(String.format("开始时间：%s", mVolunteerActive.getBeginDate()));
                tvEndTime.setText(String.format("结束时间：%s", mVolunteerActive.getEndDate()));
                tvAddress.setText(mVolunteerActive.getAddress());
                tvDescription.setText(mVolunteerActive.getDescription());
            }
        }
    }

    /**
     * Header for other users: like DetailHolder but without the end time, and the start date is
     * shown without a label.
     */
    class DetailOtherHolder extends RecyclerView.ViewHolder {

        ImageView ivPic;
        TextView tvTitle;
        TextView tvStartTime;
        TextView tvAddress;
        TextView tvDescription;

        public DetailOtherHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_volunteer_active_detail_other, null));
            ivPic = (ImageView) itemView.findViewById(R.id.iv_active_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
            update();
        }

        public void update() {
            if (null != mVolunteerActive) {
                ImageLoadKits.loadImage(itemView.getContext(), mVolunteerActive.getTeamLogo(), ivPic, R.drawable.def_small, true);
                tvTitle.setText(mVolunteerActive.getCname());
                tvStartTime.setText(String.format("%s", mVolunteerActive.getBeginDate()));
                tvAddress.setText(mVolunteerActive.getAddress());
                tvDescription.setText(mVolunteerActive.getDescription());
            }
        }
    }

    class MemberHolder extends RecyclerView.ViewHolder {

        ImageView ivAvatar;
        TextView tvName;
        TextView tvState;

        public MemberHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_volunteer_active_member, null));
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_member_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_member_name);
            tvState = (TextView) itemView.findViewById(R.id.tv_member_state);
        }

        public void update(ActiveMember member) {
            ImageLoadKits.loadImage(itemView.getContext(), member.getPhoto(), ivAvatar, R.drawable.avatar, true);
            // The name is passed through TextKits.limitCount with 5.
            tvName.setText(TextKits.limitCount(member.getTrueName(), 5));
            String state = member.getState();
            // State "1" and "2" map to the checked-in and checked-out labels. Any other value,
            // including null, clears the text, so a recycled holder does not keep the previous
            // member's label.
            if (TextUtils.equals("1", state )) {
                tvState.setText("已签入");
            } else if (TextUtils.equals("2", state)) {
                tvState.setText("已签出");
            }else {
                tvState.setText("");
            }
        }
    }
}
