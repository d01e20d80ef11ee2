/*
 * Binds a LinearLayout of eight TextViews to one nullable UITeam, showing the team's gldw,
 * registration date, active count, last activity date, address, join permission, contact person
 * and phone. Callers get an instance through inflate or bind, then pass a team through setTeam or
 * setVariable. The setter marks a dirty bit and requests a rebind. executeBindings later reads the
 * bits, pulls the values from the team and its nested TeamDetail, and writes them to the views.
 * mDirtyFlags, guarded by synchronizing on the binding itself, is the only state these steps
 * share.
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

import cn.com.ralvazo.easymakeapp.ui.volunteer.VolunteerTeamDetailActivity;

public class LayoutVolTeamDetailBinding extends ViewDataBinding {
    /**
     * There are no included layouts and no views found only by id, so mapBindings receives null
     * for both tables.
     */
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
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    // variables
    @Nullable
    private VolunteerTeamDetailActivity.UITeam mTeam;

    /**
     * Bit 0x1 marks a changed team and 0x2 a full refresh. Starting at -1L sets every bit, so
     * hasPendingBindings reports true even before the constructor's invalidateAll replaces the
     * value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutVolTeamDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects nine views: the root at index 0 and the TextViews at indexes 1 to 8, matching
        // the casts below. The 0 passed to super means no observable fields are watched.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once mapBindings has located the view by that tag.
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
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Makes the first executeBindings write all eight views, even if setTeam is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already falls inside the 0x3 mask
                // that executeBindings tests.
                mDirtyFlags = 0x2L;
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
     * Sends variable id 26, the same id setTeam announces through notifyPropertyChanged, to
     * setTeam. Any other id returns false and the value is ignored. A value of the wrong type
     * fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setTeam((VolunteerTeamDetailActivity.UITeam) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the team before raising bit 0x1, so the rebind it requests sees the new reference.
     * The views change only when executeBindings runs, not inside this call.
     */
    public void setTeam(@Nullable VolunteerTeamDetailActivity.UITeam Team) {
        this.mTeam = Team;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Nullable
    public VolunteerTeamDetailActivity.UITeam getTeam() {
        return mTeam;
    }

    /**
     * Returns false because no observable field is registered with the base class, so no field
     * change can ask for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the dirty bits under the lock, so a bit set by a concurrent setter
        // survives to the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String teamLinkman = null;
        java.lang.String teamActiveCount = null;
        java.lang.String teamAddress = null;
        java.lang.String teamAllowJoin = null;
        java.lang.String teamPhone = null;
        java.lang.String teamLastActDate = null;
        cn.com.ralvazo.easymakelibrary.bean.volunteer.TeamDetail teamTeam = null;
        java.lang.String teamRegDate = null;
        java.lang.String teamGldw = null;
        // Reads mTeam once into a local, so every view is filled from the same team even if
        // setTeam replaces it midway.
        VolunteerTeamDetailActivity.UITeam team = mTeam;

        // Either bit triggers a full read. For example, after executeBindings has run and setTeam
        // is called, the flags are 0x1; 0x1 & 0x3 is nonzero, so all eight values are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                if (team != null) {
                    // read team.activeCount
                    teamActiveCount = team.getActiveCount();
                    // read team.allowJoin
                    teamAllowJoin = team.getAllowJoin();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                        if (team != null) {
                            // read team.team
                            teamTeam = team.getTeam();
                        }


                        // A team whose nested TeamDetail is null still yields its active count,
                        // join text and gldw, while the five detail-derived strings stay null.
                        if (teamTeam != null) {
                            // read team.team.linkman
                            teamLinkman = teamTeam.getLinkman();
                            // read team.team.phone
                            teamPhone = teamTeam.getPhone();
                            // read team.team.lastActDate
                            teamLastActDate = teamTeam.getLastActDate();
                            // read team.team.address
                            teamAddress = teamTeam.getAddress();
                            // read team.team.regDate
                            teamRegDate = teamTeam.getRegDate();
                        }
                }
                if (team != null) {
                    // read team.gldw
                    teamGldw = team.getGldw();
                }
        }
        // All eight views are written together; with a null team each receives null.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, teamGldw);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, teamRegDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, teamActiveCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, teamLastActDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, teamAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, teamAllowJoin);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, teamLinkman);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, teamPhone);
        }
    }
    public static LayoutVolTeamDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutVolTeamDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutVolTeamDetailBinding)DataBindingUtil.<LayoutVolTeamDetailBinding>inflate(inflater, cn.com.ralvazo.easymakeapp.R.layout.layout_vol_team_detail, root, attachToRoot, bindingComponent);
    }
    public static LayoutVolTeamDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, then goes through bind, which checks the root tag
     * before building the binding.
     */
    public static LayoutVolTeamDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(cn.com.ralvazo.easymakeapp.R.layout.layout_vol_team_detail, null, false), bindingComponent);
    }
    public static LayoutVolTeamDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutVolTeamDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's tag string. Any other view, including
        // one with no tag, causes a RuntimeException that reports the tag found.
        if (!"layout/layout_vol_team_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutVolTeamDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): team
        flag 1 (0x2L): null
    flag mapping end*/
}
