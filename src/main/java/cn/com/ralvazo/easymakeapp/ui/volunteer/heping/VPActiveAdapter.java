/*
 * Shows two kinds of record in one RecyclerView: activity records first, then demand records, with
 * positions counted across both lists. Both kinds use the same data-bound row layout. An activity
 * row is filled through the binding's record variable, a demand row by setting its texts by hand,
 * and each row's action button calls the delegate with that record's id. The set methods replace a
 * list, the add methods append to it, and each redraws the whole list.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.VpListItemActiveBinding;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPActiveRecord;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDemandRecord;
import cn.com.ralvazo.widget.tools.NumberKits;
import cn.com.ralvazo.widget.tools.TimeKits;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the service record: activities served (button "confirm duration") or demands helped
 * (button "rate the person helped"). A list page holds one kind; the buttons go to the delegate.
 */
public class VPActiveAdapter extends RecyclerView.Adapter<VPActiveAdapter.RecordHolder> {

    Context context;
    ConfirmDurationDelegate delegate;
    /**
     * Positions below actives.size() are activities; later positions index demands after
     * subtracting that size. For example, with 3 actives and 2 demands, position 4 maps to
     * demands.get(1).
     */
    List<VPActiveRecord> actives = new ArrayList<>();
    List<VPDemandRecord> demands = new ArrayList<>();

    public VPActiveAdapter(Context context, ConfirmDurationDelegate delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    public void setActives(List<VPActiveRecord> list) {
        actives.clear();
        addActives(list);
    }

    public void addActives(List<VPActiveRecord> list) {
        // A null list leaves the list unchanged, so setActives(null) simply empties it; the redraw
        // runs either way.
        if (list != null) {
            actives.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setDemand(List<VPDemandRecord> list) {
        demands.clear();
        addDemand(list);
    }

    public void addDemand(List<VPDemandRecord> list) {
        if (list != null) {
            demands.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return actives.size() + demands.size();
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(VpListItemActiveBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        VpListItemActiveBinding binding = holder.binding;
        // Rows are recycled between the two kinds, so each branch sets the action text and a new
        // click listener, replacing what the row's previous use left.
        if (position < actives.size()) {
            final VPActiveRecord record = actives.get(position);
            binding.setRecord(record);
            // executePendingBindings applies the record right away instead of waiting for the next
            // frame.
            binding.executePendingBindings();
            binding.tvAction.setText(R.string.vp_confirm_duration);
            binding.tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.confirmDuration(record.getActId());
                }
            });
        } else {
            final VPDemandRecord demand = demands.get(position - actives.size());
            binding.setRecord(null);
            binding.tvTitle.setText(demand.getTitle());
            binding.tvTime.setText(TimeKits.formatDurationYHMHM(demand.getStartTime()));
            // The duration is parsed as hours by NumberKits and inserted as the format argument of
            // the demand_decoration string.
            binding.tvDuration.setText(context.getString(R.string.demand_decoration, NumberKits.parseNumber(demand.getDuration(), NumberKits.EnumParseType.HOUR)));
            binding.tvAction.setText(R.string.vp_evaluate_weaker);
            binding.tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.evaluateWeaker(demand.getHelpId());
                }
            });
        }
    }

    /**
     * What the row buttons ask for, by record id.
     */
    public interface ConfirmDurationDelegate {
        void confirmDuration(String recordId);

        void evaluateWeaker(String recordId);
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        VpListItemActiveBinding binding;

        RecordHolder(VpListItemActiveBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
