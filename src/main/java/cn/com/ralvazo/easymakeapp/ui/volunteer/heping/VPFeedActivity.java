/*
 * Lists the user's leave messages page by page through the inner MessageListKits. That class
 * requests each page from EMVolunteerPeace and binds rows with a data-binding layout instead of
 * the simple row holder. The action bar's right button starts VPEditMessageActivity for a result,
 * and a RESULT_OK reply to REQUEST_EDIT_MESSAGE refreshes the list. Tapping a message opens its
 * detail by message id.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.VpListItemLeaveMessageBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimpleListHolder;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.SimplePageRvListKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessage;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

/**
 * Feedback and complaints: the user's messages; the action bar's right button leaves a new one,
 * a message opens it with its reply.
 */
public class VPFeedActivity extends BaseActivity {

    /**
     * Request code for the edit screen; onActivityResult checks for it together with RESULT_OK.
     */
    static final int REQUEST_EDIT_MESSAGE = 1;

    MessageListKits listKits;

    @Override
    protected int contentLayoutId() {
        return R.layout.vp_activity_feed;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        EMActionBar actionBar = (EMActionBar) findViewById(R.id.actionBar);
        actionBar.setAbTitle(getString(R.string.vp_feed_title));
        actionBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(VPFeedActivity.this, VPEditMessageActivity.class), REQUEST_EDIT_MESSAGE);
            }
        });
        listKits = new MessageListKits((EMPtrFrameLayout) findViewById(R.id.ptr), (RecyclerView) findViewById(R.id.rv_list),
                (LoadingImageView) findViewById(R.id.iv_loading));
        listKits.setRvListItemClickListener(new BaseRvListKits.RvListItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRvListKits.AdapterItem adapterItem) {
                // The row's item is cast to VPMessage, the list's element type, and only its id is
                // passed on.
                VPMessageDetailActivity.startMe(VPFeedActivity.this, ((VPMessage) adapterItem.item()).getMsgId());
            }
        });
        listKits.init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT_MESSAGE && resultCode == RESULT_OK) {
            listKits.refresh();
        }
    }

    /**
     * An inner (non-static) class, so its constructor can hand the enclosing activity to the base
     * kits.
     */
    class MessageListKits extends SimplePageRvListKits<VPMessage> {

        MessageListKits(EMPtrFrameLayout ptrLayout, RecyclerView rvList, LoadingImageView loadingView) {
            super(VPFeedActivity.this, ptrLayout, rvList, loadingView);
        }

        @Override
        protected ENCancelable request(int pageNo, int pageSize, Callback callback) {
            // pageNo and pageSize are supplied by the base kits; the ENCancelable returned here is
            // handed back to them.
            return EMVolunteerPeace.loadLeaveMessages(pageNo, pageSize, callback);
        }

        /** Not used: the rows are the message layout, bound in onBindViewHolder. */
        @Override
        protected void bindRow(VPMessage item, SimpleListHolder holder) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // context is the base kits' field; inflating with attachToParent false leaves it to
            // the RecyclerView to add the row.
            return new MessageHolder(VpListItemLeaveMessageBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(AdapterItem adapterItem, RecyclerView.ViewHolder holder, int position) {
            VpListItemLeaveMessageBinding binding = ((MessageHolder) holder).binding;
            // The cast matches the list's element type, VPMessage.
            binding.setMessage((VPMessage) adapterItem.item());
            // Applies the binding immediately rather than on the next frame, so a recycled row
            // never briefly shows the previous message.
            binding.executePendingBindings();
        }
    }

    /**
     * Static holder that keeps the binding, so onBindViewHolder can set the message without
     * looking up views again.
     */
    static class MessageHolder extends RecyclerView.ViewHolder {
        VpListItemLeaveMessageBinding binding;

        MessageHolder(VpListItemLeaveMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
