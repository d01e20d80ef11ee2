/*
 * Backs a pull-to-refresh list of the user's own help demands, filtered by the state passed in,
 * and renders each row with its delete and contact actions. Paging is handed to a PageNoListLoader
 * whose request method asks EMVolunteerPeace.loadMyDemand for one page at a time, and a pull
 * gesture restarts the list through refreshList. Each bound row uses its removable flag to decide
 * whether delete is hidden, disabled or live. A live delete first shows a confirmation dialog when
 * the state text carries the checked phrase, then calls delDemand and refreshes the list on
 * success.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.PageNoListLoader;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyDemandResponse;
import cn.com.ralvazo.widget.tools.NumberKits;
import cn.com.ralvazo.widget.tools.TimeKits;

import com.chanven.lib.cptr.PtrFrameLayout;

public class VPMyHelpListLoader extends BaseRvListKits<DemandListResponse.DemandListResult> {

    /**
     * Created lazily by initListLoader and reused afterwards; the pull handler refreshes through
     * this same instance.
     */
    PageNoListLoader<MyDemandResponse.MyDemandResult> listLoader;
    BaseActivity            activity;
    /**
     * Demand state filter, forwarded unchanged with every page request.
     */
    int state;
    int volunteerType;

    public VPMyHelpListLoader(BaseActivity activity, EMPtrFrameLayout ptr_layout, RecyclerView recyclerView, LoadingImageView loadingImageView, int volunteerType,int state) {
        super(activity, null, ptr_layout, recyclerView, loadingImageView);
        this.activity = activity;
        this.volunteerType = volunteerType;
        this.state = state;
    }

    @Override
    public ListLoader initListLoader() {
        // Only the first call builds the loader, so repeated calls return one shared instance and
        // keep its paging position.
        if (listLoader == null) {
            listLoader = new PageNoListLoader<MyDemandResponse.MyDemandResult>(activity) {
                @Override
                public ENCancelable request(int page_num, int page_size, Callback callback) {
                    // The pager supplies page_num and page_size, and the captured state field
                    // limits results to that state.
                    return EMVolunteerPeace.loadMyDemand(state, page_num, page_size, callback);
                }

            };

        }
        return listLoader;
    }


    @Override
    public MyPtrHandler initPtrHandler() {
        return new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout in) {
                // Relies on initListLoader having already set listLoader, since this dereferences
                // it directly.
                listLoader.refreshList();
            }

        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyDemandItemViewHolder(activity.getLayoutInflater().inflate(R.layout.item_my_demand, null));
    }

    @Override
    public void onBindViewHolder(AdapterItem item, RecyclerView.ViewHolder viewHolder, int position) {
        final MyDemandItemViewHolder holder = (MyDemandItemViewHolder) viewHolder;
        // Items are cast to MyDemandResult, the type the pager above loads.
        final MyDemandResponse.MyDemandResult result = (MyDemandResponse.MyDemandResult) item.item();
        holder.mTvDemandTitle.setText(result.getTitle());
        holder.mTvDemandStartTime.setText(activity.getString(R.string.demand_start_time, TimeKits.formatDurationYHMHM(result.getStartTime())));
        holder.mTvDemandDuration.setText(activity.getString(R.string.demand_decoration, NumberKits.parseNumber(result.getDuration(), NumberKits.EnumParseType.HOUR)));
        // -1 hides delete, 0 shows it grey and not clickable, and 1 shows it blue with a click
        // handler. Any other value leaves the button's earlier settings in place, which matters
        // because holders are reused across rows.
        switch (result.getRemovable()) {
            case -1:
                holder.mTvDelete.setVisibility(View.GONE);
                break;
            case 0:
                holder.mTvDelete.setVisibility(View.VISIBLE);
                holder.mTvDelete.setClickable(false);
                holder.mTvDelete.setTextColor(ContextCompat.getColor(activity, R.color.dark_gray));
                break;
            case 1:
                holder.mTvDelete.setVisibility(View.VISIBLE);
                holder.mTvDelete.setClickable(true);
                holder.mTvDelete.setTextColor(ContextCompat.getColor(activity, R.color.common_blue));
                holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A state containing the checked phrase needs the user's confirmation
                        // before deleting; every other state deletes at once.
                        if (result.getState().contains("已接单")) {
                            deleteHint(result.getHelpId());
                        } else {
                            delete(result.getHelpId());
                        }
                    }
                });
                break;
        }
        // INVISIBLE rather than GONE keeps the contact button's space, so the row layout is the
        // same whether or not a phone number exists.
        if (TextUtils.isEmpty(result.getVolunteerPhone())) {
            holder.mTvContactVolunteer.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvContactVolunteer.setVisibility(View.VISIBLE);
            holder.mTvContactVolunteer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoneCall(result.getVolunteerPhone());
                }
            });
        }
        holder.mTvMyHelpState.setText(result.getState());
    }


    /**
     * Shows a progress dialog, removes the demand by id, then dismisses the dialog whether the
     * call succeeds or fails.
     */
    private void delete(String helpId){
        DialogKits.get(activity).showProgressDialog(null);
        EMVolunteerPeace.delDemand(helpId, activity.createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void data, IError error) {
                DialogKits.get(activity).dismissProgress();
                if (error != null) {
                    // The network-error string is passed to ErrorKits as the fallback message
                    // alongside the error.
                    ErrorKits.showError(activity, error, activity.getString(R.string.err_not_network));
                } else {
                    DialogKits.get(activity).showToast(R.string.delete_success);
                    // Reloads the list so the removed demand disappears.
                    refresh();
                }
            }
        }));
    }

    /**
     * The "no" button's listener is empty, so cancelling only closes the dialog and sends nothing.
     */
    private void deleteHint(final String helpId) {
        DialogKits.get(activity).showIosConfirmDialog(activity.getString(R.string.delete_demand_title),activity.getString(R.string.delete_demand_hint_text), activity.getString(R.string.yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(helpId);
            }
        }, activity.getString(R.string.no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*nothing*/
            }
        });
    }

    private void takePhoneCall(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
