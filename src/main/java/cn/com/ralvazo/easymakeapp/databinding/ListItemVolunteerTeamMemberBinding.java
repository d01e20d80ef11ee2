/*
 * Binds one ActiveMember to a team-member list row: it holds the current member and copies its
 * photo and true name into the avatar and name views whenever a rebind runs. setMember or
 * invalidateAll sets a bit in mDirtyFlags and asks for a rebind. executeBindings then snapshots
 * and clears the flags under the lock and writes the views. The static inflate and bind methods
 * create an instance from the row layout.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.ActiveMember;
import cn.com.ralvazo.widget.RoundRectImageView;

public class ListItemVolunteerTeamMemberBinding extends ViewDataBinding {

    /**
     * Both tables are null because the row has no included layouts and no views looked up by id,
     * so mapBindings finds all four views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    public final RoundRectImageView ivMemberIcon;
    @NonNull
    public final TextView tvMemberName;
    // variables
    @Nullable
    private ActiveMember mMember;

    public ListItemVolunteerTeamMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The casts show the slot order: 0 is the root LinearLayout, 1 the FrameLayout, 2 the
        // avatar and 3 the name.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivMemberIcon = (RoundRectImageView) bindings[2];
        this.ivMemberIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvMemberName = (TextView) bindings[3];
        this.tvMemberName.setTag(null);
        // Each bound view's tag is cleared once it has been captured, and the root then gets the
        // binding's own tag so the binding can be found from the view.
        setRootTag(root);
        // This replaces the all-ones starting flags with 0x2, so the first executeBindings fills
        // the views even if setMember is never called; the row then shows a null member.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped; that is harmless
                // because 0x2 alone passes the 0x3 test and forces the full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; the flags start as all ones, so this stays
            // true until the first executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted; any other id returns false and changes nothing, while a
        // value of the wrong type throws ClassCastException at the cast.
        if (12 == variableId) {
            setMember((ActiveMember) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMember(@Nullable ActiveMember Member) {
        // The field is written before the flag is set, so the rebind that the flag triggers reads
        // the new member.
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public ActiveMember getMember() {
        return mMember;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the super constructor got 0), so changes inside an
        // ActiveMember do not show until setMember or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setMember that arrives while the views
            // are updating sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String memberPhoto = null;
        java.lang.String memberTrueName = null;
        cn.com.ralvazo.easymakelibrary.bean.volunteer.ActiveMember member = mMember;
        boolean memberNull = false;
        int memberViewREMOVED = 0;

        // Either bit 0x1 (member set) or bit 0x2 (invalidateAll) recomputes every value; there is
        // no per-field update.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null member, photo and name stay null, and those nulls are still written
                // to the views below.
                if (member != null) {
                    // read member.photo
                    memberPhoto = member.getPhoto();
                    // read member.trueName
                    memberTrueName = member.getTrueName();
                }


                // read member == null
                memberNull = (member) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(memberNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read member == null ? View.INVISIBLE : View.VISIBLE
                memberViewREMOVED = ((memberNull) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindUtils.volunteerAvatar(this.ivMemberIcon, memberPhoto);
            this.mboundView1.setVisibility(memberViewREMOVED);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberName, memberTrueName);
            this.tvMemberName.setVisibility(memberViewREMOVED);
        }
    }

    @NonNull
    public static ListItemVolunteerTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemVolunteerTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemVolunteerTeamMemberBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_volunteer_team_member, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemVolunteerTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemVolunteerTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_item_volunteer_team_member, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemVolunteerTeamMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemVolunteerTeamMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with another layout's tag or with no tag fails this check, because equals(null)
        // is false, and the method throws instead of building a mismatched binding.
        if (!"layout/list_item_volunteer_team_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemVolunteerTeamMemberBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
