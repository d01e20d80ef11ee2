/*
 * Keeps the five text views of vp_layout_active_detail in step with one UIActiveDetail. setActive
 * or setVariable stores the detail and sets a dirty bit. executeBindings later reads and clears
 * the bits and writes the texts. The bits live in one long guarded by synchronizing on the
 * binding, and hasPendingBindings is true while any bit is set.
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
import cn.com.ralvazo.easymakeapp.ui.volunteer.heping.UIActiveDetail;

/**
 * Binds an activity's detail (UIActiveDetail) to vp_layout_active_detail: initiator, title, address, date and description.
 */
public class VpLayoutActiveDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to its slot in the array that mapBindings returns; slot 0 is the root,
        // hence the count of 6 passed below.
        sViewsWithIds.put(R.id.tv_initiator, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_address, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.tv_description, 5);
    }

    @NonNull
    public final TextView tvInitiator;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDescription;
    @Nullable
    private UIActiveDetail mActive;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 2 at once.
     */
    private long mDirtyFlags = -1L;

    public VpLayoutActiveDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.tvInitiator = (TextView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tvAddress = (TextView) bindings[3];
        this.tvDate = (TextView) bindings[4];
        this.tvDescription = (TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        // The root's layout tag, needed only by bind(), is cleared above; setRootTag stores this
        // binding on the root and invalidateAll queues the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static VpLayoutActiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (VpLayoutActiveDetailBinding) DataBindingUtil.inflate(inflater, R.layout.vp_layout_active_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VpLayoutActiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.vp_layout_active_detail, null, false), DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VpLayoutActiveDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VpLayoutActiveDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; any other view, even one with a null
        // tag, ends in a RuntimeException.
        if ("layout/vp_layout_active_detail_0".equals(view.getTag())) {
            return new VpLayoutActiveDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setActive(@Nullable UIActiveDetail active) {
        this.mActive = active;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public UIActiveDetail getActive() {
        return mActive;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 1, the id setActive announces, is taken; other ids return false, and a value
        // that is not a UIActiveDetail throws ClassCastException.
        if (1 == variableId) {
            setActive((UIActiveDetail) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2 rather than adding it; the single 3L mask in executeBindings treats
            // either bit alike.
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
        // Nothing inside UIActiveDetail is observed, so its changes show only after setActive or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock before the views are touched lets a setActive that arrives
            // meanwhile set a fresh bit and get its own pass. Example: after construction the
            // flags are 2, setActive makes them 3, this call reads 3, the mask gives 3, the texts
            // are written and the flags end at 0.
            this.mDirtyFlags = 0L;
        }
        UIActiveDetail active = this.mActive;
        // Bit 1 is the variable, bit 2 a full rebind; a null variable leaves the texts empty.
        if ((3L & dirtyFlags) != 0 && active != null) {
            TextViewBindingAdapter.setText(this.tvInitiator, active.activeInitiator());
            TextViewBindingAdapter.setText(this.tvTitle, active.activeTitle());
            TextViewBindingAdapter.setText(this.tvAddress, active.activeAddress());
            TextViewBindingAdapter.setText(this.tvDate, active.activeDate());
            TextViewBindingAdapter.setText(this.tvDescription, active.activeDescriptioin());
        }
    }
}
