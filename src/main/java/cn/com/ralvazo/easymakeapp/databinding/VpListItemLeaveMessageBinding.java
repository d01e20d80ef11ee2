/*
 * Keeps the content and send-time views of a vp_list_item_leave_message row in step with one
 * VPMessage. setMessage or setVariable stores the message and sets a dirty bit; executeBindings
 * reads and clears the bits under the binding's lock and rewrites both texts.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessage;

/**
 * Binds one feedback message (VPMessage) to the vp_list_item_leave_message row: its text and send time.
 */
public class VpListItemLeaveMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 1);
        // Two ids plus the root at slot 0 give the count of 3 passed to mapBindings.
        sViewsWithIds.put(R.id.tv_time, 2);
    }

    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;
    @Nullable
    private VPMessage mMessage;
    /**
     * All bits set at first; the constructor's invalidateAll leaves only bit 2.
     */
    private long mDirtyFlags = -1L;

    public VpListItemLeaveMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.tvContent = (TextView) bindings[1];
        this.tvTime = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static VpListItemLeaveMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (VpListItemLeaveMessageBinding) DataBindingUtil.inflate(inflater, R.layout.vp_list_item_leave_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VpListItemLeaveMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.vp_list_item_leave_message, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VpListItemLeaveMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VpListItemLeaveMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker, including an untagged one, makes bind
        // throw a RuntimeException.
        if ("layout/vp_list_item_leave_message_0".equals(view.getTag())) {
            return new VpListItemLeaveMessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setMessage(@Nullable VPMessage message) {
        this.mMessage = message;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 14 is the same id setVariable checks, so both routes announce the same property.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public VPMessage getMessage() {
        return mMessage;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Other ids return false; a value that is not a VPMessage throws ClassCastException.
        if (14 == variableId) {
            setMessage((VPMessage) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // VPMessage is not observed; changes inside it show only after setMessage or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copy and clear under one lock, so a setMessage during the writes below sets a new
            // bit and triggers another pass.
            this.mDirtyFlags = 0L;
        }
        VPMessage message = this.mMessage;
        // Bit 1 is the variable, bit 2 a full rebind; a null variable leaves the texts empty.
        if ((3L & dirtyFlags) != 0) {
            // Example: after construction the flags are 2, setMessage makes them 3, 3 & 3 is
            // nonzero, so content and send time are written and the flags end at 0; a later
            // invalidateAll gives 2 and rewrites them from the same message.
            TextViewBindingAdapter.setText(this.tvContent, message != null ? message.getContent() : null);
            // The send date is passed to TimeKits.formatDurationYHMHM only when a message exists.
            TextViewBindingAdapter.setText(this.tvTime, message != null ? cn.com.ralvazo.widget.tools.TimeKits.formatDurationYHMHM(message.getSendDate()) : null);
        }
    }
}
