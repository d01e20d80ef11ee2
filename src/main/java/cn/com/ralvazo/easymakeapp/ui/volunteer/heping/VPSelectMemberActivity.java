/*
 * Lets a team leader tick members of their team and returns the ticked user ids. The ids passed in
 * through startMe seed selectedIds. loadMembers fetches the volunteer's teams, takes the first
 * one, then loads that team's members into members and refreshes MemberAdapter. Each tap toggles a
 * member's id in selectedIds and redraws that row, and clickConfirm returns the whole list with
 * RESULT_OK under EXTRA_IDS.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.VpListItemMemberBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.Team;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPTeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the members of the leader's team whose duration is confirmed; "confirm" returns their user
 * ids in the extra "ids".
 */
public class VPSelectMemberActivity extends BaseActivity {

    /**
     * Intent key for the activity id, which startMe writes.
     */
    static final String EXTRA_ACT_ID = "actId";
    /**
     * The same key carries the ids passed in and the ids returned by clickConfirm.
     */
    static final String EXTRA_IDS = "ids";

    RecyclerView mRvList;
    LoadingImageView mIvLoading;
    /**
     * The adapter's backing list, cleared and refilled on each successful member load.
     */
    List<VPTeamMember> members = new ArrayList<>();
    /**
     * The ids currently ticked, checked by each row bind and returned as they are on confirm. It
     * may also hold caller-supplied ids of people who are not in members; those come back
     * unchanged.
     */
    ArrayList<String> selectedIds;
    /**
     * Created together with the field, before setupLayout attaches it to the list.
     */
    MemberAdapter adapter = new MemberAdapter();

    /**
     * Started for a result; the caller reads the returned ids under EXTRA_IDS for this
     * requestCode.
     */
    public static void startMe(Activity activity, String actId, ArrayList<String> ids, int requestCode) {
        Intent intent = new Intent(activity, VPSelectMemberActivity.class);
        intent.putExtra(EXTRA_ACT_ID, actId);
        intent.putStringArrayListExtra(EXTRA_IDS, ids);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.vp_activity_select_member;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        selectedIds = getIntent().getStringArrayListExtra(EXTRA_IDS);
        // A caller with no earlier picks gets an empty list, so contains, add and remove never run
        // on null.
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        }
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mIvLoading = (LoadingImageView) findViewById(R.id.iv_loading);
        mRvList.setLayoutManager(new FullLinearLayoutManager(this));
        mRvList.setAdapter(adapter);
        mIvLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMembers();
            }
        });
        // The first load; later loads come only from the reload listener just set.
        loadMembers();
    }

    /**
     * The members of the leader's team (the first of the volunteer's teams).
     */
    void loadMembers() {
        // The loading state stays until a callback reports an error, an empty result or
        // completion.
        mIvLoading.startLoading();
        EMVolunteer.loadMyTeamList(createCallback(new Callback<List<Team>>() {
            @Override
            public void onComplete(List<Team> teams, IError error) {
                if (error != null) {
                    onError(error);
                } else if (teams == null || teams.isEmpty()) {
                    mIvLoading.loadEmpty();
                } else {
                    // The member request starts only after the team list arrives, so the two calls
                    // always run one after the other.
                    EMVolunteerPeace.loadTeamMembers(teams.get(0).getTeamId(), createCallback(new Callback<List<VPTeamMember>>() {
                        @Override
                        public void onComplete(List<VPTeamMember> list, IError error) {
                            if (error != null) {
                                onError(error);
                            } else {
                                // Cleared before adding, so a reload replaces the earlier members
                                // instead of appending to them; a null list counts as empty.
                                members.clear();
                                if (list != null) {
                                    members.addAll(list);
                                }
                                // The list is updated before the loading view changes state, so
                                // the rows and the empty or complete state agree.
                                adapter.notifyDataSetChanged();
                                if (members.isEmpty()) {
                                    mIvLoading.loadEmpty();
                                } else {
                                    mIvLoading.loadComplete();
                                }
                            }
                        }
                    }));
                }
            }
        }));
    }

    /**
     * Shared by both requests: it marks the loading view as failed and shows the error; the reload
     * listener then restarts from the team list.
     */
    void onError(IError error) {
        mIvLoading.loadError();
        ErrorKits.showError(this, error);
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    public void clickConfirm(View view) {
        Intent data = new Intent();
        // Returns the same list that the rows toggled, including any ids the caller seeded.
        data.putStringArrayListExtra(EXTRA_IDS, selectedIds);
        setResult(RESULT_OK, data);
        finish();
    }

    class MemberAdapter extends RecyclerView.Adapter<MemberHolder> {

        @Override
        public int getItemCount() {
            return members.size();
        }

        @Override
        public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MemberHolder(VpListItemMemberBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(final MemberHolder holder, int position) {
            final VPTeamMember member = members.get(position);
            holder.binding.setMember(member);
            // The selection is read from selectedIds rather than from the member, so it survives
            // reloads and row recycling.
            holder.binding.setSelected(selectedIds.contains(member.getUserId()));
            holder.binding.executePendingBindings();
            // A new listener is set on each bind so that it captures this row's member and holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap toggles the member in or out of the picked ids.
                    if (!selectedIds.remove(member.getUserId())) {
                        // remove returns false only when the id was absent, and only then is it
                        // added. For example, from [a], tapping a gives [] and tapping b gives [a,
                        // b].
                        selectedIds.add(member.getUserId());
                    }
                    // Uses the holder's position at the time of the tap, not the position captured
                    // at bind, so only that row is redrawn.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Keeps the binding, so onBindViewHolder can set the member and selection without finding
     * views.
     */
    static class MemberHolder extends RecyclerView.ViewHolder {
        VpListItemMemberBinding binding;

        MemberHolder(VpListItemMemberBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
