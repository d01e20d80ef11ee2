/*
 * Binds one list row to a team member and a selected flag. Each setter ORs a dirty bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed: the avatar and name text for the member,
 * and the visibility of the second image for the flag. The constructor maps the four views and
 * calls invalidateAll, so the first pass writes every view. Every static factory ends in
 * bind(view, component) or DataBindingUtil.inflate, and bind rejects a root without the expected
 * layout tag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPTeamMember;
import cn.com.ralvazo.widget.RoundRectImageView;

public class VpListItemMemberBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RoundRectImageView ivAvatar;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private VPTeamMember mMember;
    @Nullable
    private boolean mSelected;
    private long mDirtyFlags = -1L;

    /**
     * Passes 0 as the local field count, so no observable fields are watched and onFieldChange is
     * never relevant.
     */
    public VpListItemMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the four views of the layout into an array: index 0 is the root layout, 1 the
        // avatar, 2 an image and 3 the name text.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivAvatar = (RoundRectImageView) bindings[1];
        // Each view's tag is cleared once it has been mapped, so none of them keeps a tag
        // afterwards.
        this.ivAvatar.setTag((Object) null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Sets the all-views bit, so the first executeBindings fills the avatar, the name and the
        // visibility before any setter runs.
        invalidateAll();
    }

    @NonNull
    public static VpListItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VpListItemMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the row has no layout params from a container
        // until a caller adds it.
        return bind(inflater.inflate(R.layout.vp_list_item_member, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static VpListItemMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VpListItemMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (VpListItemMemberBinding) DataBindingUtil.inflate(inflater, R.layout.vp_list_item_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VpListItemMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VpListItemMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a layout root carries this tag. Passing a child view, or a view from another
        // layout, reaches the RuntimeException, whose message includes the tag that was found.
        if ("layout/vp_list_item_member_0".equals(view.getTag())) {
            return new VpListItemMemberBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a setter that runs after this
        // point sets a fresh bit and triggers another pass, so no change is lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String memberImage = null;
        VPTeamMember member = this.mMember;
        int viewVISIBLEViewGONE = 0;
        String memberTrueName = null;
        boolean selected = this.mSelected;
        // Mask 5 combines member bit 1 with all bit 4. A null member leaves image and name null,
        // so the avatar and text are bound with null rather than skipped.
        if ((5L & dirtyFlags) != 0 && member != null) {
            memberImage = member.getImage();
            memberTrueName = member.getTrueName();
        }
        // Mask 6 combines selected bit 2 with all bit 4. Example: after only setSelected(true) the
        // flags are 2; 2&5 is 0, so the avatar and name stay untouched, while 2&6 is 2, so the
        // visibility is set to VISIBLE.
        if ((6L & dirtyFlags) != 0) {
            if ((6L & dirtyFlags) != 0) {
                if (selected) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (selected) {
                viewVISIBLEViewGONE = View.VISIBLE;
            } else {
                // The image at index 2 shows only while selected.
                viewVISIBLEViewGONE = View.GONE;
            }
        }
        if ((5L & dirtyFlags) != 0) {
            BindUtils.avatarImage(this.ivAvatar, memberImage);
            TextViewBindingAdapter.setText(this.mboundView3, memberTrueName);
        }
        if ((dirtyFlags & 6L) != 0) {
            this.mboundView2.setVisibility(viewVISIBLEViewGONE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing is enough, because bit 4 already satisfies both masks 5
            // and 6.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 12 routes to setMember and 22 to setSelected, and each setter reports the
        // same id to notifyPropertyChanged. Any other id returns false so callers know it was not
        // handled.
        if (12 == variableId) {
            setMember((VPTeamMember) variable);
        } else if (22 == variableId) {
            // Unboxing a null variable throws NullPointerException; a wrong type throws
            // ClassCastException, as does the cast for id 12.
            setSelected(((Boolean) variable).booleanValue());
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMember(@Nullable VPTeamMember member) {
        this.mMember = member;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        // Only schedules executeBindings. The views change on the next binding pass, not inside
        // this call.
        super.requestRebind();
    }

    @Nullable
    public VPTeamMember getMember() {
        return this.mMember;
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            // Bit 2 marks only the visibility of the image as stale; the avatar and name are not
            // rebound.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public boolean getSelected() {
        return this.mSelected;
    }
}
