/*
 * Shows a name and a value in two TextViews inside a LinearLayout, each tied to its own nullable
 * String. setName and setValue each raise a separate dirty bit and request a rebind.
 * executeBindings then updates only the view whose bit, or the full-refresh bit 0x4, is set.
 * mDirtyFlags, guarded by synchronizing on the binding, is the state the setters and
 * executeBindings share.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LayoutVpItoHelpDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private String mValue;
    @Nullable
    private String mName;

    /**
     * The bits are 0x1 for value, 0x2 for name and 0x4 for a full refresh. -1L sets all of them
     * until the constructor's invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public LayoutVpItoHelpDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three views are collected: the root at index 0, the name view at 1 and the value view at
        // 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks that executeBindings tests, 0x6 and 0x5, so it
                // refreshes both views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 28 goes to setValue and id 15 to setName, matching the ids those setters announce. Any
     * other id returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setValue((String) variable);
        }
        else if (15 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Records the value and raises only bit 0x1, so the next executeBindings rewrites the value
     * view and leaves the name view alone.
     */
    public void setValue(@Nullable String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public String getValue() {
        return mValue;
    }

    /**
     * Mirrors setValue with bit 0x2, so only the name view is marked for rewriting.
     */
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public String getName() {
        return mName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and resets them under the lock, so bits set by a concurrent
        // setter survive to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both strings are read after the lock is released, so each view shows whatever reference
        // its setter last stored.
        String value = mValue;
        java.lang.String name = mName;

        // The name view updates on bit 0x2 or 0x4. For example, after setValue alone the flags are
        // 0x1, and 0x1 & 0x6 is 0, so the name view is untouched.
        if ((dirtyFlags & 0x6L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
                }
        }
        // The value view updates on bit 0x1 or 0x4. With flags 0x1, 0x1 & 0x5 is 0x1, so
        // mboundView2 receives the new value.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, value);
        }
    }
    public static LayoutVpItoHelpDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutVpItoHelpDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutVpItoHelpDetailBinding)DataBindingUtil.<LayoutVpItoHelpDetailBinding>inflate(inflater, cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, root, attachToRoot, bindingComponent);
    }
    public static LayoutVpItoHelpDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent, then relies on bind to check the root tag.
     */
    public static LayoutVpItoHelpDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, null, false), bindingComponent);
    }
    public static LayoutVpItoHelpDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutVpItoHelpDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag string, including an untagged view,
        // with a RuntimeException naming the tag found.
        if (!"layout/layout_vp_ito_help_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutVpItoHelpDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): value
        flag 1 (0x2L): name
        flag 2 (0x4L): null
    flag mapping end*/
}
