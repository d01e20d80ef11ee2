/*
 * Binds a list row, an ImageView and a TextView inside a LinearLayout, to an ActivityItem. The
 * image receives the item's first image through BindUtils.smallImage. The text is the item's type
 * name and title merged through the active_title_format string resource. setActive marks bit 0x1
 * and requests a rebind, and executeBindings reads the item and fills both views. An ActiveHolder
 * can also be stored, but executeBindings never reads it. mDirtyFlags, guarded by synchronizing on
 * the binding, is the state the setters and executeBindings share.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.ui.active.ActiveHolder;
import cn.com.ralvazo.easymakelibrary.bean.activity.ActivityItem;

public class ListItemActivityItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private ActivityItem mActive;
    @Nullable
    private ActiveHolder mHolder;

    /**
     * The bits are 0x1 for active, 0x2 for holder and 0x4 for a full refresh. Only the initial -1L
     * ever sets 0x2, and executeBindings never tests it.
     */
    private long mDirtyFlags = -1L;

    public ListItemActivityItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three views are collected: the root at 0, the image at 1 and the text at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x5 mask, so the first pass writes both views.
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
     * Id 1 goes to setActive and id 8 to setHolder. Any other id returns false and the value is
     * ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActive((ActivityItem) variable);
        }
        else if (8 == variableId) {
            setHolder((ActiveHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item and raises bit 0x1; the views are rewritten only when executeBindings runs.
     */
    public void setActive(@Nullable ActivityItem Active) {
        this.mActive = Active;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ActivityItem getActive() {
        return mActive;
    }

    /**
     * Only stores the holder. It sets no dirty bit, sends no notification and requests no rebind,
     * so changing the holder alone redraws nothing.
     */
    public void setHolder(@Nullable ActiveHolder Holder) {
        this.mHolder = Holder;
    }
    @Nullable
    public ActiveHolder getHolder() {
        return mHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a concurrent setActive keeps its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mActive once, so the image and the text come from the same item.
        ActivityItem active = mActive;
        java.lang.String java_lang_StringMActiveTitle = null;
        java.lang.String java_lang_StringMActiveTypeName = null;
        java.lang.String mActiveFirstImage = null;
        android.content.res.Resources resources = null;
        java.lang.String java_lang_StringMBoundView2Resources = null;

        if ((dirtyFlags & 0x5L) != 0) {


                // With a null item, the title, type name and image stay null, yet the format call
                // below still runs with those nulls.
                if (active != null) {
                    // read mActive.title
                    java_lang_StringMActiveTitle = active.getTitle();
                    // read mActive.typeName
                    java_lang_StringMActiveTypeName = active.getTypeName();
                    // read mActive.firstImage
                    mActiveFirstImage = active.getFirstImage();
                }
                // This test repeats the outer one, so resources is set before getString uses it.
                if ((dirtyFlags & 0x5L) != 0) {
                    // read mBoundView2.getResources()
                    resources = mboundView2.getResources();
                }


                // Passes the type name as the first format argument and the title as the second;
                // which placeholders receive them is decided by the string resource.
                java_lang_StringMBoundView2Resources = resources.getString(cn.com.ralvazo.easymakeapp.R.string.active_title_format, java_lang_StringMActiveTypeName, java_lang_StringMActiveTitle);
        }
        // Both views update together when bit 0x1 or 0x4 is set; a holder-only change, bit 0x2,
        // matches neither.
        if ((dirtyFlags & 0x5L) != 0) {

            cn.com.ralvazo.easymakeapp.databinding.BindUtils.smallImage(this.mboundView1, mActiveFirstImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, java_lang_StringMBoundView2Resources);
        }
    }
    public static ListItemActivityItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemActivityItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemActivityItemBinding)DataBindingUtil.<ListItemActivityItemBinding>inflate(inflater, cn.com.ralvazo.easymakeapp.R.layout.list_item_activity_item, root, attachToRoot, bindingComponent);
    }
    public static ListItemActivityItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then checks the root tag through bind.
     */
    public static ListItemActivityItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.com.ralvazo.easymakeapp.R.layout.list_item_activity_item, null, false), bindingComponent);
    }
    public static ListItemActivityItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListItemActivityItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag string is accepted; any other tag, or none,
        // throws a RuntimeException that reports it.
        if (!"layout/list_item_activity_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemActivityItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): active
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
    flag mapping end*/
}
