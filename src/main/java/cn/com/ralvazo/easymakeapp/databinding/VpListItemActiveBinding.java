/*
 * Keeps the title, time and duration views of a vp_list_item_active row in step with one
 * VPActiveRecord. setRecord or setVariable stores the record and sets a dirty bit; executeBindings
 * reads and clears the bits under the binding's lock and writes the texts. The action view is
 * found and exposed but never written here.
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
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPActiveRecord;
import cn.com.ralvazo.widget.tools.TimeKits;

/**
 * Binds one service record (VPActiveRecord) to the vp_list_item_active row: title, time span and duration; tvAction is the row's button, wired by the adapter.
 */
public class VpListItemActiveBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_duration, 3);
        // tv_action is mapped so the row's button gets a field; slots 1 to 4 plus the root at 0
        // give the count of 5.
        sViewsWithIds.put(R.id.tv_action, 4);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvAction;
    @Nullable
    private VPActiveRecord mRecord;
    /**
     * All bits set until the constructor's invalidateAll leaves only bit 2.
     */
    private long mDirtyFlags = -1L;

    public VpListItemActiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.tvTitle = (TextView) bindings[1];
        this.tvTime = (TextView) bindings[2];
        this.tvDuration = (TextView) bindings[3];
        this.tvAction = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static VpListItemActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (VpListItemActiveBinding) DataBindingUtil.inflate(inflater, R.layout.vp_list_item_active, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VpListItemActiveBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.vp_list_item_active, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VpListItemActiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VpListItemActiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the tag for this layout makes bind throw, so inflate(inflater) depends on
        // the layout file carrying that tag.
        if ("layout/vp_list_item_active_0".equals(view.getTag())) {
            return new VpListItemActiveBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setRecord(@Nullable VPActiveRecord record) {
        this.mRecord = record;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 19 is the same id setVariable matches below, so both routes announce the same property.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public VPActiveRecord getRecord() {
        return mRecord;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Other ids return false; a value that is not a VPActiveRecord throws ClassCastException.
        if (19 == variableId) {
            setRecord((VPActiveRecord) variable);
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
        // VPActiveRecord is not observed; edits to a record already set show only after setRecord
        // or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Read and clear happen under one lock, so a setRecord during the writes below marks
            // the binding dirty again.
            this.mDirtyFlags = 0L;
        }
        VPActiveRecord record = this.mRecord;
        // Bit 1 is the variable, bit 2 a full rebind; a null variable leaves the texts empty.
        if ((3L & dirtyFlags) != 0 && record != null) {
            TextViewBindingAdapter.setText(this.tvTitle, record.getTitle());
            // Start and end are each formatted by TimeKits.formatDurationYHMHM and joined as
            // start, then " - ", then end; the record's order is kept even if end precedes start.
            // getDuration is shown exactly as returned.
            TextViewBindingAdapter.setText(this.tvTime, TimeKits.formatDurationYHMHM(record.getStartTime()) + " - " + TimeKits.formatDurationYHMHM(record.getEndTime()));
            TextViewBindingAdapter.setText(this.tvDuration, record.getDuration());
        }
    }
}
