/*
 * Binds a confirm-duration screen's views to five variables: an activity detail, start and end
 * Calendar values, a member name list and a team flag. Each setter stores its value, sets one bit
 * in mDirtyFlags and asks the base class to schedule a rebind. executeBindings later takes and
 * clears those bits under the lock, then recomputes only the texts and visibilities whose inputs
 * changed. Null times and a null or empty member list fall back to prompt strings from resources.
 * The ids in sViewsWithIds give the action bar, next button, icons and star view public fields
 * with no bound expression.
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
import cn.com.ralvazo.easymakeapp.ui.volunteer.heping.UIActiveDetail;

import java.util.ArrayList;
import java.util.Calendar;

public class VpActivityConfirmDurationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array; slots
     * 11 to 20 follow the expression-bound slots 0 to 10, which makes up the 21 entries the
     * constructor asks mapBindings for.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 11);
        sViewsWithIds.put(R.id.fl_next, 12);
        sViewsWithIds.put(R.id.btn_next, 13);
        sViewsWithIds.put(R.id.iv_icon_1, 14);
        sViewsWithIds.put(R.id.iv_arrow_1, 15);
        sViewsWithIds.put(R.id.iv_icon_2, 16);
        sViewsWithIds.put(R.id.iv_arrow_2, 17);
        sViewsWithIds.put(R.id.iv_icon_3, 18);
        sViewsWithIds.put(R.id.iv_arrow_3, 19);
        sViewsWithIds.put(R.id.rb_confirm_duration_rate, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    public final cn.com.ralvazo.easymakeapp.view.EMActionBar actionBar;
    @NonNull
    public final android.widget.Button btnNext;
    @NonNull
    public final android.widget.FrameLayout flNext;
    @NonNull
    public final android.widget.ImageView ivArrow1;
    @NonNull
    public final android.widget.ImageView ivArrow2;
    @NonNull
    public final android.widget.ImageView ivArrow3;
    @NonNull
    public final android.widget.ImageView ivIcon1;
    @NonNull
    public final android.widget.ImageView ivIcon2;
    @NonNull
    public final android.widget.ImageView ivIcon3;
    @NonNull
    public final cn.com.ralvazo.easymakeapp.view.StarLevelView rbConfirmDurationRate;
    // variables
    @Nullable
    private UIActiveDetail mActive;
    @Nullable
    private Calendar mEndTime;
    @Nullable
    private boolean mIsTeam;
    @Nullable
    private ArrayList<String> mMemberList;
    @Nullable
    private Calendar mStartTime;

    /**
     * Walks the inflated tree once through mapBindings, which fills the 21-slot array by binding
     * tag or by the id table, then casts each slot to its field; a layout whose view at a slot has
     * another type fails here with ClassCastException. The lookup tags on bound views are cleared
     * once found, setRootTag links the root to this binding, and invalidateAll queues the first
     * full bind.
     */
    public VpActivityConfirmDurationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.actionBar = (cn.com.ralvazo.easymakeapp.view.EMActionBar) bindings[11];
        this.btnNext = (android.widget.Button) bindings[13];
        this.flNext = (android.widget.FrameLayout) bindings[12];
        this.ivArrow1 = (android.widget.ImageView) bindings[15];
        this.ivArrow2 = (android.widget.ImageView) bindings[17];
        this.ivArrow3 = (android.widget.ImageView) bindings[19];
        this.ivIcon1 = (android.widget.ImageView) bindings[14];
        this.ivIcon2 = (android.widget.ImageView) bindings[16];
        this.ivIcon3 = (android.widget.ImageView) bindings[18];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rbConfirmDurationRate = (cn.com.ralvazo.easymakeapp.view.StarLevelView) bindings[20];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static VpActivityConfirmDurationBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VpActivityConfirmDurationBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries exactly this layout's tag, so a view inflated from
        // another layout fails fast instead of being mis-cast slot by slot.
        if (!"layout/vp_activity_confirm_duration_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new VpActivityConfirmDurationBinding(bindingComponent, root);
    }

    @NonNull
    public static VpActivityConfirmDurationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent, so the root's XML layout params are not applied; the tag check
     * in bind still runs.
     */
    @NonNull
    public static VpActivityConfirmDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.vp_activity_confirm_duration, null, false), bindingComponent);
    }

    @NonNull
    public static VpActivityConfirmDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Leaves inflation and attachment to DataBindingUtil; the cast holds only when that layout
     * resolves to this binding class.
     */
    @NonNull
    public static VpActivityConfirmDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (VpActivityConfirmDurationBinding) DataBindingUtil.inflate(inflater, R.layout.vp_activity_confirm_duration, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set, but this assignment overwrites it with bit
            // 0x20 alone, and the constructor calls it before any bind. Every section of
            // executeBindings tests a mask that includes 0x20 (0x21, 0x22, 0x24, 0x28, 0x30), so
            // this one bit refreshes all bound views.
            mDirtyFlags = 0x20L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setStartTime((Calendar) variable);
        } else if (6 == variableId) {
            setEndTime((Calendar) variable);
        } else if (13 == variableId) {
            setMemberList((ArrayList<String>) variable);
        } else if (1 == variableId) {
            setActive((UIActiveDetail) variable);
        } else if (10 == variableId) {
            setIsTeam((boolean) variable);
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
     * Each setter follows the same order: store the reference, OR its own dirty bit under the
     * lock, notify property listeners, then request a rebind. Setting the same value again still
     * marks it dirty and rebinds.
     */
    public void setStartTime(@Nullable Calendar StartTime) {
        this.mStartTime = StartTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public Calendar getStartTime() {
        return mStartTime;
    }
    public void setEndTime(@Nullable Calendar EndTime) {
        this.mEndTime = EndTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public Calendar getEndTime() {
        return mEndTime;
    }
    public void setMemberList(@Nullable ArrayList<String> MemberList) {
        this.mMemberList = MemberList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public ArrayList<String> getMemberList() {
        return mMemberList;
    }
    public void setActive(@Nullable UIActiveDetail Active) {
        this.mActive = Active;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public UIActiveDetail getActive() {
        return mActive;
    }
    public void setIsTeam(boolean isTeam) {
        this.mIsTeam = isTeam;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public boolean getIsTeam() {
        return mIsTeam;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean isStartTimeNull = false;
        java.lang.String stringFormatStartTimeBoundViewMboundView9AndroidStringVpConfirmDurationSelectStartStartTime = null;
        java.util.Calendar startTime = mStartTime;
        java.lang.String stringFormatEndTimeBoundViewMboundView10AndroidStringVpConfirmDurationSelectEndEndTime = null;
        java.lang.String stringFormatStartTimeStartTime = null;
        java.lang.String stringFormatEndTimeEndTime = null;
        boolean memberListBoolean = false;
        boolean isEndTimeNull = false;
        java.util.Calendar endTime = mEndTime;
        int memberListSize = 0;
        boolean isMemberListNull = false;
        java.lang.String stringFormatMemberListBooleanViewMboundView7AndroidStringVpConfirmDurationSelectMemberMemberList = null;
        java.util.ArrayList<String> memberList = mMemberList;
        cn.com.ralvazo.easymakeapp.ui.volunteer.heping.UIActiveDetail active = mActive;
        boolean isTeam = mIsTeam;
        int isTeamViewMboundView6AndroidVisibleGoneInt8Int0ViewMboundView8AndroidVisibleGoneInt8Int0 = 0;
        java.lang.String stringFormatStartTimeMboundView9AndroidStringVpConfirmDurationSelectStartStartTime = null;
        java.lang.String stringFormatEndTimeMboundView10AndroidStringVpConfirmDurationSelectEndEndTime = null;
        java.lang.String memberListInteger0MboundView7AndroidStringVpConfirmDurationSelectMemberFormatMemberListSize = null;
        java.lang.String activeInitiator = null;
        java.lang.String activeActiveTitle = null;
        java.lang.String activeActiveAddress = null;
        java.lang.String activeActiveDate = null;
        java.lang.String activeActiveDescriptioin = null;

        // Example: after setStartTime(null), dirtyFlags is 0x1, so the null branch sets 0x200 and
        // the select_start prompt is loaded here. With a non-null Calendar, 0x100 is set instead,
        // and the date is formatted further down.
        if ((dirtyFlags & 0x21L) != 0) {
            if (startTime == null) {
                isStartTimeNull = true;
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (isStartTimeNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if (isStartTimeNull) {
                    stringFormatStartTimeMboundView9AndroidStringVpConfirmDurationSelectStartStartTime = mboundView9.getResources().getString(R.string.vp_confirm_duration_select_start);
            }
        }
        // Same pattern for the end time, with 0x800 marking the prompt and 0x400 a formatted date,
        // both shown in mboundView10.
        if ((dirtyFlags & 0x22L) != 0) {
            if (endTime == null) {
                isEndTimeNull = true;
            }
            if ((dirtyFlags & 0x22L) != 0) {
                if (isEndTimeNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if (isEndTimeNull) {
                    stringFormatEndTimeMboundView10AndroidStringVpConfirmDurationSelectEndEndTime = mboundView10.getResources().getString(R.string.vp_confirm_duration_select_end);
            }
        }
        // Only classifies the list as null or not here. Emptiness is read later, and only when bit
        // 0x1000 says the list is non-null, so isEmpty is never called on null.
        if ((dirtyFlags & 0x24L) != 0) {
            if (memberList == null) {
                isMemberListNull = true;
            }
            if ((dirtyFlags & 0x24L) != 0) {
                if (isMemberListNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // With a null active, all five strings stay null, so the five detail TextViews are given
        // null text rather than keeping their old text.
        if ((dirtyFlags & 0x28L) != 0) {
            if (active != null) {
                activeInitiator = active.activeInitiator();
                activeActiveTitle = active.activeTitle();
                activeActiveAddress = active.activeAddress();
                activeActiveDate = active.activeDate();
                activeActiveDescriptioin = active.activeDescriptioin();
            }
        }
        // View.GONE also takes mboundView6 and mboundView8 out of the layout instead of leaving
        // blank space; both views always share the same visibility.
        if ((dirtyFlags & 0x30L) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                if (isTeam) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // team-only rows are shown for teams and hidden otherwise
            isTeamViewMboundView6AndroidVisibleGoneInt8Int0ViewMboundView8AndroidVisibleGoneInt8Int0 = ((isTeam) ? View.VISIBLE : View.GONE);
        }
        // Reached only when endTime is non-null, so this path never hands formatSelectDate a null
        // end time.
        if ((dirtyFlags & 0x400L) != 0) {
                stringFormatEndTimeEndTime = cn.com.ralvazo.easymakeapp.ui.volunteer.heping.UIActiveDetail.formatSelectDate(endTime);
        }
        if ((dirtyFlags & 0x1000L) != 0) {

                if (memberList != null) {
                memberListBoolean = memberList.isEmpty();
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
                stringFormatStartTimeStartTime = cn.com.ralvazo.easymakeapp.ui.volunteer.heping.UIActiveDetail.formatSelectDate(startTime);
        }
        // Chooses between the prompt and the formatted date; only the one selected by 0x200 or
        // 0x100 was computed above.
        if ((dirtyFlags & 0x21L) != 0) {
                stringFormatStartTimeBoundViewMboundView9AndroidStringVpConfirmDurationSelectStartStartTime = ((isStartTimeNull) ? stringFormatStartTimeMboundView9AndroidStringVpConfirmDurationSelectStartStartTime : stringFormatStartTimeStartTime);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                stringFormatEndTimeBoundViewMboundView10AndroidStringVpConfirmDurationSelectEndEndTime = ((isEndTimeNull) ? stringFormatEndTimeMboundView10AndroidStringVpConfirmDurationSelectEndEndTime : stringFormatEndTimeEndTime);
        }
        // A null list counts as empty. For example, null or an empty list sets 0x8000 and shows
        // the plain select_member prompt. A list of three names sets 0x4000, so the next block
        // formats select_member_format with 3.
        if ((dirtyFlags & 0x24L) != 0) {
                memberListBoolean = ((isMemberListNull) ? true : memberListBoolean);
            if ((dirtyFlags & 0x24L) != 0) {
                if (memberListBoolean) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // Depends on 0x4000 having been set just above in this same call, so this block must stay
        // after the emptiness test.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (memberList != null) {
                memberListSize = memberList.size();
            }

            // The list size is passed boxed as the single format argument of the resource string.
            memberListInteger0MboundView7AndroidStringVpConfirmDurationSelectMemberFormatMemberListSize = mboundView7.getResources().getString(R.string.vp_confirm_duration_select_member_format, java.lang.Integer.valueOf(memberListSize));
        }
        if ((dirtyFlags & 0x24L) != 0) {
                stringFormatMemberListBooleanViewMboundView7AndroidStringVpConfirmDurationSelectMemberMemberList = ((memberListBoolean) ? mboundView7.getResources().getString(R.string.vp_confirm_duration_select_member) : memberListInteger0MboundView7AndroidStringVpConfirmDurationSelectMemberFormatMemberListSize);
        }
        // View writes come after every value is final. Each write block uses the same mask as the
        // block that computed its value, so a view is touched only when its input or the 0x20
        // full-refresh bit is dirty.
        if ((dirtyFlags & 0x24L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, stringFormatMemberListBooleanViewMboundView7AndroidStringVpConfirmDurationSelectMemberMemberList);
        }
        if ((dirtyFlags & 0x28L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, activeActiveTitle);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, activeActiveAddress);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, activeActiveDate);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, activeInitiator);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, activeActiveDescriptioin);
        }
        if ((dirtyFlags & 0x22L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, stringFormatEndTimeBoundViewMboundView10AndroidStringVpConfirmDurationSelectEndEndTime);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                this.mboundView6.setVisibility(isTeamViewMboundView6AndroidVisibleGoneInt8Int0ViewMboundView8AndroidVisibleGoneInt8Int0);
                this.mboundView8.setVisibility(isTeamViewMboundView6AndroidVisibleGoneInt8Int0ViewMboundView8AndroidVisibleGoneInt8Int0);
        }
        if ((dirtyFlags & 0x21L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, stringFormatStartTimeBoundViewMboundView9AndroidStringVpConfirmDurationSelectStartStartTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): startTime
        flag 1 (0x2L): endTime
        flag 2 (0x4L): memberList
        flag 3 (0x8L): active
        flag 4 (0x10L): isTeam
        flag 5 (0x20L): null
        flag 6 (0x40L): isTeam is false -> View.GONE
        flag 7 (0x80L): isTeam is true -> View.VISIBLE
        flag 8 (0x100L): startTime != null -> UIActiveDetail.formatSelectDate(startTime)
        flag 9 (0x200L): startTime == null -> R.string.vp_confirm_duration_select_start
        flag 10 (0x400L): endTime != null -> UIActiveDetail.formatSelectDate(endTime)
        flag 11 (0x800L): endTime == null -> R.string.vp_confirm_duration_select_end
        flag 12 (0x1000L): memberList != null -> memberList.isEmpty()
        flag 13 (0x2000L): memberList == null
        flag 14 (0x4000L): memberList not empty -> R.string.vp_confirm_duration_select_member_format with memberList.size()
        flag 15 (0x8000L): memberList null or empty -> R.string.vp_confirm_duration_select_member
    flag mapping end*/
}
