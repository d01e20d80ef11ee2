/*
 * Wraps one data-bound list row for an ActivityItem: the constructor inflates the row and wires a
 * tap that opens ActivityDetailActivity, and setActive rebinds the row to a new item.
 */
package cn.com.ralvazo.easymakeapp.ui.active;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.ListItemActivityItemBinding;
import cn.com.ralvazo.easymakelibrary.bean.activity.ActivityItem;

public class ActiveHolder {

    ListItemActivityItemBinding binding;

    public ActiveHolder(Context context) {
        // Inflated with no parent and not attached, so whoever uses getView places the root view
        // itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_activity_item, null, false);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item bound at tap time instead of capturing one, so a recycled row
                // opens whichever item it shows now; this is null before the first setActive.
                ActivityItem activity = binding.getActive();
                if (activity != null){
                    ActivityDetailActivity.startMe(v.getContext(), activity.getExternal());
                }
            }
        });
    }

    public View getView() {
        return binding.getRoot();
    }

    public void setActive(ActivityItem activity) {
        binding.setActive(activity);
        // Pushes the new item into the views right away instead of waiting for the next frame.
        binding.executePendingBindings();
    }
}
