/*
 * Binds a message-detail layout to a message and its reply. setMessage and setReply each store
 * their object, set their own dirty bit and schedule a rebind. executeBindings then fills four
 * TextViews from the message and three from the reply. Both the send date and the reply date
 * become text through VPMessageDetailActivity.formatPubDate. All eight views are private and are
 * reached only through bound expressions.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessageDetail;

public class VpActivityMessageDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no view in this layout is looked up by id alone; mapBindings finds all
        // eight through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // variables
    @Nullable
    private VPMessageDetail.Message mMessage;
    @Nullable
    private VPMessageDetail.Reply mReply;

    /**
     * Finds the eight tagged views with mapBindings, clears their lookup tags, links the root to
     * this binding and queues the first full bind through invalidateAll.
     */
    public VpActivityMessageDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static VpActivityMessageDetailBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VpActivityMessageDetailBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag, so binding a view from another layout
        // fails here rather than at a cast.
        if (!"layout/vp_activity_message_detail_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new VpActivityMessageDetailBinding(bindingComponent, root);
    }

    @NonNull
    public static VpActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VpActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the result to bind for the tag check.
        return bind(inflater.inflate(R.layout.vp_activity_message_detail, null, false), bindingComponent);
    }

    @NonNull
    public static VpActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VpActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (VpActivityMessageDetailBinding) DataBindingUtil.inflate(inflater, R.layout.vp_activity_message_detail, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-bits-set starting value with 0x4 alone. Both update masks, 0x5
            // and 0x6, include this bit, so the next pass refreshes every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is waiting for executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reply and message are matched by the same ids their setters notify; any other id returns
        // false. An object of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (20 == variableId) {
            setReply((VPMessageDetail.Reply) variable);
        } else if (14 == variableId) {
            setMessage((VPMessageDetail.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Marks bit 0x2, so only the message block of executeBindings reruns unless a full refresh is
     * also pending.
     */
    public void setMessage(@Nullable VPMessageDetail.Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public VPMessageDetail.Message getMessage() {
        return mMessage;
    }
    /**
     * Marks bit 0x1, which drives only the reply block.
     */
    public void setReply(@Nullable VPMessageDetail.Reply Reply) {
        this.mReply = Reply;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public VPMessageDetail.Reply getReply() {
        return mReply;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        long messageSendDate = 0;
        java.lang.String messageReceiver = null;
        java.lang.String replyReplier = null;
        java.lang.String stringFormatReplyReplyDateReplyReplyDate = null;
        VPMessageDetail.Reply reply = mReply;
        java.lang.String messageContent = null;
        long replyReplyDate = 0;
        java.lang.String replyContent = null;
        java.lang.String messageSender = null;
        VPMessageDetail.Message message = mMessage;
        java.lang.String stringFormatMessageSendDateMessageSendDate = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null reply, the strings stay null and replyReplyDate stays 0, yet
                // formatPubDate below still runs with 0. The replier and content views then get
                // null text.
                if (reply != null) {
                    // read reply.replier
                replyReplier = reply.getReplier();
                    // read reply.replyDate
                replyReplyDate = reply.getReplyDate();
                    // read reply.content
                replyContent = reply.getContent();
            }

                // read cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPMessageDetailActivity.formatPubDate(replyReplyDate)
                stringFormatReplyReplyDateReplyReplyDate = cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPMessageDetailActivity.formatPubDate(replyReplyDate);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // Same for the message: a null message leaves the strings null and messageSendDate
                // at 0, and that 0 still goes to formatPubDate.
                if (message != null) {
                    // read message.sendDate
                messageSendDate = message.getSendDate();
                    // read message.receiver
                messageReceiver = message.getReceiver();
                    // read message.sender
                messageSender = message.getSender();
                    // read message.content
                messageContent = message.getContent();
            }

                // read cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPMessageDetailActivity.formatPubDate(messageSendDate)
                stringFormatMessageSendDateMessageSendDate = cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPMessageDetailActivity.formatPubDate(messageSendDate);
        }
        // The message fills mboundView1 to 4 in this order: sender, formatted send date, receiver,
        // content.
        if ((dirtyFlags & 0x6L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, messageSender);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringFormatMessageSendDateMessageSendDate);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, messageReceiver);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, messageContent);
        }
        // The reply fills mboundView5 to 7 in this order: replier, formatted reply date, content.
        if ((dirtyFlags & 0x5L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, replyReplier);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringFormatReplyReplyDateReplyReplyDate);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, replyContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reply
        flag 1 (0x2L): message
        flag 2 (0x4L): null
    flag mapping end*/
}
