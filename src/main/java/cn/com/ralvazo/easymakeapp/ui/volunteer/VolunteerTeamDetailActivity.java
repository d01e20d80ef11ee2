/*
 * Shows one volunteer team's details, its creator and its members, and lets the user join or leave
 * the team. setupLayout reads the team id from the launch intent and calls loadTeam. loadTeam
 * fetches a TeamDetail and hands it to onLoad, which stores it in the shared detail field,
 * refreshes TeamAdapter and sets the bottom button from the team state. The join and exit flows
 * each open a dialog, call the matching EMVolunteer method and then call loadTeam again, so the
 * list and the button always come from a fresh fetch. While a detail request is in flight, both
 * flows do nothing.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.LayoutVolTeamDetailBinding;
import cn.com.ralvazo.easymakeapp.databinding.ListItemVolunteerTeamMemberBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.ActiveMember;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.TeamDetail;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.util.List;

/**
 * The detail field is the single source for the adapter, the button state and UITeam. It is null
 * until the first successful load.
 */
public class VolunteerTeamDetailActivity extends BaseActivity {
    LoadingImageView mLoading;
    RecyclerView mRv;

    TeamDetail detail;
    /**
     * This is read from the "id" extra that startMe writes. It is passed unchanged to the load,
     * join and exit calls.
     */
    String teamId;
    Button mBtnOperation;

    /**
     * Only the team id is passed. Everything else is fetched by loadTeam once the activity is set
     * up.
     */
    public static void startMe(Context context, String teamId) {
        Intent it = new Intent(context, VolunteerTeamDetailActivity.class);
        it.putExtra("id", teamId);
        context.startActivity(it);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_volunteer_team_detail;
    }

    TeamAdapter mAdapter;
    /**
     * This is non-null only while a detail fetch is pending. exitTeam and joinTeam check it so
     * that no dialog opens mid-reload.
     */
    ENCancelable detailRequest;

    /**
     * The loading view animates only while it is still visible, which means before the first
     * success. Later reloads after join or exit refresh silently over the shown list. Any pending
     * fetch is cancelled first, so only the newest callback updates the screen.
     */
    void loadTeam() {
        if (mLoading.getVisibility() == View.VISIBLE) {
            mLoading.startLoading();
        }
        if (detailRequest != null) {
            detailRequest.cancel();
            detailRequest = null;
        }
        detailRequest = EMVolunteer.loadTeamDetail(teamId, createCallback(new Callback<TeamDetail>() {
            @Override
            public void onComplete(TeamDetail detail, IError e) {
                // The field is cleared before anything else so that the join and exit guards open
                // again even if the load failed.
                detailRequest = null;
                if (e == null) {
                    mLoading.loadComplete();
                    onLoad(detail);
                } else {
                    mLoading.loadError();
                }
            }
        }));
    }

    /**
     * The RecyclerView is shown and refreshed even when team is null. In that case getItemCount
     * returns 0 and the button keeps its previous visibility and handler.
     */
    void onLoad(TeamDetail team) {
        detail = team;
        mRv.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
        if (detail != null) {
            mBtnOperation.setVisibility(View.VISIBLE);
            // The button has three outcomes: state 1 disables it, state 2 turns it into an exit
            // action, and any other value, including 0, offers joining.
            if (1 == detail.getState()) {//审核中
                showShenHeing();
            } else if (2 == detail.getState()) {
                //审核通过了
                mBtnOperation.setEnabled(true);
                mBtnOperation.setText("退出该团队");
                mBtnOperation.setBackgroundColor(ContextCompat.getColor(VolunteerTeamDetailActivity.this, R.color.base_color));
                mBtnOperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitTeam();
                    }
                });
            } else {
                showJoinButton();
            }
        }
    }

    /**
     * The confirm dialog does not dismiss itself. It closes only after the exit call completes, or
     * through the cancel button. If the network check fails, the dialog stays open and no request
     * is sent.
     */
    void exitTeam() {
        if (detailRequest == null) {
            DialogKits.get(this).showConfirmDialogNotDismiss(null, "确认退出", "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    if (CommonKits.checkNetWork(VolunteerTeamDetailActivity.this)) {
                        DialogKits.get(VolunteerTeamDetailActivity.this).showProgressDialog(null);
                        EMVolunteer.exitTeam(teamId, createCallback(new Callback<Void>() {
                            @Override
                            public void onComplete(Void aVoid, IError e) {
                                DialogKits.get(VolunteerTeamDetailActivity.this).dismissProgress();
                                // The confirm dialog is dismissed on both success and failure. On
                                // success, loadTeam reloads the state, which switches the button
                                // back to the join action.
                                dialog.dismiss();
                                if (e == null) {
                                    // On success, e is null here, so ErrorKits presumably shows
                                    // only the supplied message text.
                                    ErrorKits.showError(VolunteerTeamDetailActivity.this, e, "退出成功");
                                    loadTeam();
                                } else {
                                    ErrorKits.showError(VolunteerTeamDetailActivity.this, e, "退出失败");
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

    void joinTeam() {
        if (detailRequest == null) {
            // A plain Dialog with a custom layout is used here instead of DialogKits, so the check
            // box can gate the confirm button.
            final Dialog dialog = new Dialog(this, R.style.MyDialog_Progress_Share);
            View contentView = View.inflate(this, R.layout.dialog_volunteer_join_team, null);
            final View checkBox = contentView.findViewById(R.id.iv_check_box);
            dialog.setContentView(contentView);
            dialog.show();
            // The width is 235dp. It is set on the window after show().
            dialog.getWindow().setLayout(ViewKits.dip2Px(this, 235), ViewGroup.LayoutParams.WRAP_CONTENT);
            // The check box starts selected. The confirm button refuses to send the request while
            // it is unselected and shows a toast instead.
            checkBox.setSelected(true);

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.setSelected(!checkBox.isSelected());
                }
            });
            contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isSelected()) {
                        if (CommonKits.checkNetWork(VolunteerTeamDetailActivity.this)) {
                            DialogKits.get(VolunteerTeamDetailActivity.this).showProgressDialog(null);
                            // Because this branch runs only when the box is selected, the flag
                            // passed here is true every time it is sent.
                            EMVolunteer.joinTeam(teamId, checkBox.isSelected(), null, createCallback(new Callback<Void>() {
                                @Override
                                public void onComplete(Void result, IError e) {
                                    DialogKits.get(VolunteerTeamDetailActivity.this).dismissProgress();
                                    dialog.dismiss();
                                    if (e == null) {
                                        DialogKits.get(VolunteerTeamDetailActivity.this).showToast("确认成功");
                                        // Reloading fetches the new state, which normally makes
                                        // onLoad call showShenHeing or show the exit button.
                                        loadTeam();
                                    } else {
                                        ErrorKits.showError(VolunteerTeamDetailActivity.this, e, "确认失败");
                                    }
                                }
                            }));
                        }
                    } else {
                        DialogKits.get(VolunteerTeamDetailActivity.this).showToast("请确认显示信息");
                    }
                }
            });
        }
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        EMVolunteer.loadVolunteerInfo(null);
        // The extra key must match the one written in startMe. A missing extra leaves teamId null
        // for every request.
        this.teamId = getIntent().getStringExtra("id");
        mLoading = (LoadingImageView) findViewById(R.id.iv_loading);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mBtnOperation = (Button) findViewById(R.id.btn_operation);
        mRv.setAdapter(mAdapter = new TeamAdapter());
        // The grid has 4 columns. Member and leader cells take one column each, so members sit
        // four to a row. The detail block and both titles take all 4 columns, so each gets its own
        // row.
        final GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRv.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.getItemViewType(position) != TYPE_MEMBER
                        && mAdapter.getItemViewType(position) != TYPE_LEADER)
                    return 4;
                return 1;
            }
        });
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTeam();
            }
        });
        loadTeam();
    }

    /**
     * Title rows are plain TextViews built in code, with no layout file. The padding is 10dp on
     * the left and 20dp on top, and 0xff666666 is an opaque grey.
     */
    class TitleHolder extends RecyclerView.ViewHolder {

        public TitleHolder(TextView tv, String s) {
            super(tv);
            tv.setText(s);
            tv.setTextSize(15);
            tv.setTextColor(0xff666666);
            tv.setPadding(ViewKits.dip2Px(VolunteerTeamDetailActivity.this, 10), ViewKits.dip2Px(VolunteerTeamDetailActivity.this, 20), 0, 0);

        }
    }

    class DetailHolder extends RecyclerView.ViewHolder {
        LayoutVolTeamDetailBinding binding;

        public DetailHolder(LayoutVolTeamDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setDetail(TeamDetail detail) {
            // A new UITeam wrapper is built on every bind, so the binding always reads the current
            // detail field.
            this.binding.setTeam(new UITeam(detail));
            // Executing the bindings right away makes the views hold their final content before
            // RecyclerView measures them. Without this they would update on a later frame.
            binding.executePendingBindings();

        }
    }

    class MemberHolder extends RecyclerView.ViewHolder {
        ListItemVolunteerTeamMemberBinding binding;

        public MemberHolder(ListItemVolunteerTeamMemberBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setMember(ActiveMember member) {
            binding.setMember(member);
            binding.executePendingBindings();
        }
    }

    /**
     * The view types map to fixed adapter positions: 0 is the detail, 1 the creator title, 2 the
     * creator, 3 the member title, and 4 onward the members.
     */
    static final int TYPE_DETAIL = 1;
    static final int TYPE_LEADER_TITLE = 2;
    static final int TYPE_LEADER = 3;
    static final int TYPE_MEMBER_TITLE = 4;
    static final int TYPE_MEMBER = 5;

    class TeamAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            if (detail == null)
                return 0;
            int count = 4;
            List<ActiveMember> teamUser = detail.getTeamUser();
            if (teamUser != null) {
                count += teamUser.size();
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0)
                return TYPE_DETAIL;
            if (position == 1)
                return TYPE_LEADER_TITLE;
            if (position == 2)
                return TYPE_LEADER;
            if (position == 3)
                return TYPE_MEMBER_TITLE;
            return TYPE_MEMBER;
        }

        /**
         * Title holders get their text when they are created, so only detail and member holders
         * need binding here. The member holder at position 2 shows the creator. Positions from 4
         * up map to teamUser index position minus 4. An index past the end binds null to the
         * member.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof DetailHolder) {
                ((DetailHolder) holder).setDetail(detail);
                return;
            } else if (holder instanceof MemberHolder) {
                if (position == 2) {
                    ((MemberHolder) holder).setMember(detail.getCreateUser());
                    return;
                } else if (position > 3) {
                    int index = position - 4;
                    List<ActiveMember> teamUser = detail.getTeamUser();
                    if (teamUser == null || index >= teamUser.size()) {
                        ((MemberHolder) holder).setMember(null);
                        return;
                    }
                    ((MemberHolder) holder).setMember(teamUser.get(index));
                }
            }
        }

        /**
         * TYPE_LEADER and TYPE_MEMBER both fall through to the final branch, so the creator and
         * the members share one member layout.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (TYPE_DETAIL == viewType) {
                LayoutVolTeamDetailBinding detailBinding = DataBindingUtil.inflate(LayoutInflater.from(VolunteerTeamDetailActivity.this), R.layout.layout_vol_team_detail, mRv, false);
                return new DetailHolder(detailBinding);
            } else if (TYPE_LEADER_TITLE == viewType) {
                return new TitleHolder(new TextView(VolunteerTeamDetailActivity.this), "团队创建者:");
            } else if (TYPE_MEMBER_TITLE == viewType) {
                return new TitleHolder(new TextView(VolunteerTeamDetailActivity.this), "团队成员:");
            } else {
                ListItemVolunteerTeamMemberBinding memberBinding = DataBindingUtil.inflate(LayoutInflater.from(VolunteerTeamDetailActivity.this), R.layout.list_item_volunteer_team_member, mRv, false);
                LogUtils.e("mylog", "binding=>" + memberBinding);
                return new MemberHolder(memberBinding);
            }
        }
    }

    /**
     * The button is disabled and its click listener removed, and 0xffcccccc gives it an opaque
     * light grey background. Both are needed because the same button may earlier have had a join
     * or exit handler.
     */
    void showShenHeing() {
        mBtnOperation.setEnabled(false);
        mBtnOperation.setText("正在等待审核");
        mBtnOperation.setBackgroundColor(0xffcccccc);
        mBtnOperation.setOnClickListener(null);
    }

    void showJoinButton() {
        mBtnOperation.setEnabled(true);
        mBtnOperation.setText("加入该团队");
        mBtnOperation.setBackgroundColor(ContextCompat.getColor(VolunteerTeamDetailActivity.this, R.color.base_color));
        mBtnOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinTeam();
            }
        });
    }


    /**
     * UITeam adapts TeamDetail into display strings for the detail layout's data binding. Each
     * getter reads the wrapped team, which must not be null.
     */
    public static class UITeam {
        TeamDetail team;

        public UITeam(TeamDetail team) {
            this.team = team;
        }

        public String getActiveCount() {
            return team.getActCount() + "次";
        }

        public String getAllowJoin() {
            // Only the value 1 gives the allow text. Every other value, including 0 or unknown
            // codes, gives the disallow text.
            if (1 == team.getAllowJoin())
                return "允许加入";
            return "不允许加入";
        }

        /**
         * The department names are joined with "->". For example, ["A","B","C"] becomes "A->B->C",
         * a single name has no arrow, and a null list gives an empty string.
         */
        public String getGldw() {
            List<String> deptNames = team.getDeptNames();
            if (deptNames == null)
                return "";
            StringBuilder builder = new StringBuilder();
            for (String ss : deptNames) {
                if (builder.length() > 0) {
                    builder.append("->");
                }
                builder.append(ss);
            }
            return builder.toString();
        }

        public TeamDetail getTeam() {
            return team;
        }
    }
}
