/*
 * Binds the need-help form layout by holding typed references to its views and filling five text
 * views from six nullable variables (sex, qu, jie, startTime, duration, age) and three observable
 * fields inside age. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. Changes to the observable fields arrive through onFieldChange and set bits 1, 2 or 4.
 * executeBindings then snapshots and clears the flags, derives extra decision bits from null and
 * value checks, builds each display string, and writes only the text views whose input bits are
 * set. Views reached by id alone, such as the action bar, edit fields, icons and submit button,
 * are exposed as fields but never written here.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPNeedHelpActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VolunteerKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDept;
import cn.com.ralvazo.widget.FormEditText;
import cn.com.ralvazo.widget.SoftInputRelativeLayout;

import java.util.Calendar;

public class ActivityVpNeedHelpBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings resolves every view from this root alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that carries no binding expression to its slot in the array mapBindings
     * returns; the constructor casts those slots to the public fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        // Slots 0 to 5 are absent here because those views hold binding expressions and are found
        // through their layout tags; slots 6 to 23 follow, giving 24 in all.
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.actionBar, 6);
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.tv_submit, 7);
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.et_phone, 8);
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.et_title, 9);
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.et_address, 10);
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.et_des, 11);
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.iv_start_time, 12);
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.aw_start_time, 13);
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.tv_start_time, 14);
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.iv_duration, 15);
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.aw_duration, 16);
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.tv_duratopm, 17);
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.iv_dept, 18);
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.aw_dept, 19);
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.iv_age, 20);
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.aw_age, 21);
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.iv_gender, 22);
        ActivityVpNeedHelpBinding.sViewsWithIds.put(R.id.aw_gender, 23);
    }

    @NonNull
    public final EMActionBar actionBar;
    @NonNull
    public final ImageView awAge;
    @NonNull
    public final ImageView awDept;
    @NonNull
    public final ImageView awDuration;
    @NonNull
    public final ImageView awGender;
    @NonNull
    public final ImageView awStartTime;
    @NonNull
    public final EditText etAddress;
    @NonNull
    public final FormEditText etDes;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etTitle;
    @NonNull
    public final ImageView ivAge;
    @NonNull
    public final ImageView ivDept;
    @NonNull
    public final ImageView ivDuration;
    @NonNull
    public final ImageView ivGender;
    @NonNull
    public final ImageView ivStartTime;
    @NonNull
    private final SoftInputRelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvDept;
    @NonNull
    public final TextView tvDuratopm;
    @NonNull
    public final TextView tvGender;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvSubmit;
    /**
     * Backing values of the six layout variables, each may be null; executeBindings shows a
     * placeholder string for null sex, qu, age or duration.
     */
    @Nullable
    private Integer mSex;
    @Nullable
    private VPDept mQu;
    @Nullable
    private Calendar mStartTime;
    @Nullable
    private Long mDuration;
    @Nullable
    private VPDept mJie;
    @Nullable
    private VPNeedHelpActivity.Age mAge;

    // 1 if {minAge} is dirty
    // 2 if {noLimit} is dirty
    // 4 if {maxAge} is dirty
    private long mDirtyFlags = -1L;

    /**
     * The 3 passed to super reserves one observer slot per observable field watched in
     * executeBindings: 0 minAge, 1 noLimit, 2 maxAge, matching the cases in onFieldChange.
     */
    public ActivityVpNeedHelpBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        super(component, root, 3);
        // 24 is the total number of view slots, indices 0 through 23 as cast below.
        final Object[] bindings = ViewDataBinding.mapBindings(component, root, 24, ActivityVpNeedHelpBinding.sIncludes, ActivityVpNeedHelpBinding.sViewsWithIds);
        this.actionBar = (EMActionBar) bindings[6];
        this.awAge = (ImageView) bindings[21];
        this.awDept = (ImageView) bindings[19];
        this.awDuration = (ImageView) bindings[16];
        this.awGender = (ImageView) bindings[23];
        this.awStartTime = (ImageView) bindings[13];
        this.etAddress = (EditText) bindings[10];
        this.etDes = (FormEditText) bindings[11];
        this.etPhone = (EditText) bindings[8];
        this.etTitle = (EditText) bindings[9];
        this.ivAge = (ImageView) bindings[20];
        this.ivDept = (ImageView) bindings[18];
        this.ivDuration = (ImageView) bindings[15];
        this.ivGender = (ImageView) bindings[22];
        this.ivStartTime = (ImageView) bindings[12];
        this.mboundView0 = (SoftInputRelativeLayout) bindings[0];
        // The tag is cleared right after capture on each expression-bound view (slots 0 to 5);
        // id-only views keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvAge = (TextView) bindings[4];
        this.tvAge.setTag(null);
        this.tvDept = (TextView) bindings[3];
        this.tvDept.setTag(null);
        this.tvDuratopm = (TextView) bindings[17];
        this.tvGender = (TextView) bindings[5];
        this.tvGender.setTag(null);
        this.tvStartTime = (TextView) bindings[14];
        this.tvSubmit = (TextView) bindings[7];
        // Storing this binding on the root and marking everything dirty makes the first
        // executeBindings fill all five text views.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityVpNeedHelpBinding bind(@NonNull View view) {
        return ActivityVpNeedHelpBinding.bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVpNeedHelpBinding bind(@NonNull View view,  @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other view, including one
        // with a null tag, fails here with the tag in the message.
        if (!"layout/activity_vp_need_help_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVpNeedHelpBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityVpNeedHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityVpNeedHelpBinding.inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVpNeedHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the tag check in bind.
        return ActivityVpNeedHelpBinding.bind(inflater.inflate(R.layout.activity_vp_need_help, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVpNeedHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityVpNeedHelpBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVpNeedHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when asked, and returns the
        // binding for it.
        return android.databinding.DataBindingUtil.<ActivityVpNeedHelpBinding>inflate(inflater, R.layout.activity_vp_need_help, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still due.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 (0x200) is contained in every mask executeBindings tests (0x208, 0x220, 0x240,
            // 0x290, 0x307), so one pass rewrites all five text views; assigning instead of OR-ing
            // is enough because this bit alone reaches every branch.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    /**
     * Reached through onFieldChange for slot 0; fieldId 0 sets bit 1 so the age text is
     * recomputed, while any other fieldId marks nothing and returns false.
     */
    private boolean onChangeAgeMinAge(ObservableInt age, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 2 (maxAge) and sets bit 4, which lies within the 0x307 age mask.
     */
    private boolean onChangeAgeMaxAge(ObservableInt age, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1 (noLimit) and sets bit 2, also inside the 0x307 mask.
     */
    private boolean onChangeAgeNoLimit(ObservableBoolean age, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; an unknown
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAgeMinAge((ObservableInt) object, fieldId);
            case 1 :
                return onChangeAgeNoLimit((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeAgeMaxAge((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setSex((Integer) variable);
        }
        else if (18 == variableId) {
            setQu((VPDept) variable);
        }
        else if (25 == variableId) {
            setStartTime((Calendar) variable);
        }
        else if (5 == variableId) {
            setDuration((Long) variable);
        }
        else if (11 == variableId) {
            setJie((VPDept) variable);
        }
        else if (2 == variableId) {
            setAge((VPNeedHelpActivity.Age) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter follows one order: store the value, set its dirty bit under the lock, notify
     * listeners of that id, then request a rebind. Bits are sex 8, qu 16, startTime 32, duration
     * 64, jie 128, age 256.
     */
    public void setSex(@Nullable Integer sex) {
        this.mSex = sex;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setQu(@Nullable VPDept qu) {
        this.mQu = qu;
        synchronized(this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setStartTime(@Nullable Calendar startTime) {
        this.mStartTime = startTime;
        synchronized(this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setDuration(@Nullable Long duration) {
        this.mDuration = duration;
        synchronized(this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setJie(@Nullable VPDept jie) {
        this.mJie = jie;
        synchronized(this) {
            mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * The next executeBindings registers the observable fields of the new age object when it is
     * non-null.
     */
    public void setAge(@Nullable VPNeedHelpActivity.Age age) {
        this.mAge = age;
        synchronized(this) {
            mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public Integer getSex() {
        return mSex;
    }
    @Nullable
    public VPDept getQu() {
        return mQu;
    }
    @Nullable
    public Calendar getStartTime() {
        return mStartTime;
    }
    @Nullable
    public Long getDuration() {
        return mDuration;
    }
    @Nullable
    public VPDept getJie() {
        return mJie;
    }
    @Nullable
    public VPNeedHelpActivity.Age getAge() {
        return mAge;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying then zeroing the flags under the lock means a setter running during this pass
        // sets a fresh bit and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Integer sex = mSex;
        boolean ageNull = false;
        VPDept qu = mQu;
        String formattedDuration = null;
        Calendar startTime = mStartTime;
        boolean durationNull = false;
        String durationOrEmpty = null;
        boolean quNull = false;
        Long duration = mDuration;
        boolean sexNull = false;
        boolean sexIsZero = false;
        VPDept jie = mJie;
        int sexValue = 0;
        boolean deptMissing = false;
        VPNeedHelpActivity.Age age = mAge;

        // Each mask is the variable's own bit plus 0x200 from invalidateAll; e.g. 0x208 = 0x200 |
        // 0x8, so sex is re-evaluated after setSex or a full invalidation. The branch then adds a
        // local decision bit, 0x8000 for null and 0x4000 for non-null, that later steps test.
        if ((dirtyFlags & 0x208L) != 0) {
            sexNull = sex == null;
            if ((dirtyFlags & 0x208L) != 0) {
                if (sexNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // 0x290 joins qu (0x10), jie (0x80) and 0x200, since the department text depends on both;
        // a null qu sets 0x200000, otherwise 0x100000.
        if ((dirtyFlags & 0x290L) != 0) {
            quNull = qu == null;
            if ((dirtyFlags & 0x290L) != 0) {
                if (quNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        // Recomputed only when startTime or everything is dirty; otherwise it stays null and
        // mboundView1 is not written.
        String formattedStartTime = (dirtyFlags & 0x220L) != 0 ? VolunteerKits.formatStartTime(startTime) : null;
        // 0x800 marks a null duration, 0x400 a present one.
        if ((dirtyFlags & 0x240L) != 0) {
            durationNull = duration == null;
            if ((dirtyFlags & 0x240L) != 0) {
                if (durationNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // 0x307 covers age itself (0x100), its three observable fields (1, 2, 4) and 0x200, so a
        // change to minAge alone still rebuilds the age text.
        if ((dirtyFlags & 0x307L) != 0) {
            ageNull = age == null;
            if ((dirtyFlags & 0x307L) != 0) {
                if (ageNull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // Runs only for non-null sex; 0 becomes the no-limit case (0x2000), and any other value
        // goes on to the 1 check (0x1000).
        if ((dirtyFlags & 0x4000L) != 0) {
            sexValue = DynamicUtil.safeUnbox(sex);
            sexIsZero = sexValue == 0;
            if ((dirtyFlags & 0x4000L) != 0) {
                if (sexIsZero) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Reached only when duration was found non-null; a null duration shows empty_str
            // instead.
            formattedDuration = VolunteerKits.formatDuration(DynamicUtil.safeUnbox(duration));
        }
        if ((dirtyFlags & 0x100000L) != 0) {
            // Reached only when qu is non-null; the department then counts as missing exactly when
            // jie is null.
            deptMissing = jie == null;
        }
        boolean ageNoLimitValue;
        if ((dirtyFlags & 0x10000L) != 0) {
            ObservableBoolean ageNoLimit = age != null ? age.noLimit : null;
            // Registering noLimit in slot 1 makes later toggles call onChangeAgeNoLimit. A true
            // value leads to 0x80000 and the no-limit text, false to 0x40000 and the min-max text.
            this.updateRegistration(1, ageNoLimit);
            ageNoLimitValue = ageNoLimit != null ? ageNoLimit.get() : false;
            if ((dirtyFlags & 0x10000L) != 0) {
                if (ageNoLimitValue) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        else {
            ageNoLimitValue = false;
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // A null duration shows the empty_str resource; otherwise the formatted value from
            // above.
            durationOrEmpty = durationNull ? this.mboundView2.getResources().getString(R.string.empty_str) : formattedDuration;
        }
        if ((dirtyFlags & 0x290L) != 0) {
            // the department counts as missing when either the district or the street is unset
            if (quNull) {
                deptMissing = true;
            }
            if ((dirtyFlags & 0x290L) != 0) {
                // Example: qu set and jie null gives deptMissing true, bit 0x800000 and the
                // vp_need_help_dept placeholder; both set gives 0x400000 and the formatted name
                // pair.
                if (deptMissing) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        else {
            deptMissing = false;
        }
        String genderText;
        if ((dirtyFlags & 0x1000L) != 0) {
            // With sex non-zero, 1 selects vp_i_want_help_nan and every other value
            // vp_i_want_help_nv; e.g. sex 2 yields the nv string.
            boolean sexIsMale = sexValue == 1;
            if ((dirtyFlags & 0x1000L) != 0) {
                if (sexIsMale) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            genderText = sexIsMale ? this.tvGender.getResources().getString(R.string.vp_i_want_help_nan)
                    : this.tvGender.getResources().getString(R.string.vp_i_want_help_nv);
        }
        else {
            genderText = null;
        }
        String minMaxAge;
        if ((dirtyFlags & 0x40000L) != 0) {
            ObservableInt ageMin = null;
            ObservableInt ageMax = null;
            if (age != null) {
                ageMin = age.minAge;
                ageMax = age.maxAge;
            }
            // minAge and maxAge are registered, in slots 0 and 2, only on this path where noLimit
            // is false; a null field reads as 0, so the format would get (0, 0).
            this.updateRegistration(0, ageMin);
            this.updateRegistration(2, ageMax);
            int ageMinValue = ageMin != null ? ageMin.get() : 0;
            int ageMaxValue = ageMax != null ? ageMax.get() : 0;
            // Example: minAge 18 and maxAge 60 pass 18 and 60 as the two arguments of
            // vp_i_want_help_age_format.
            minMaxAge = this.tvAge.getResources().getString(R.string.vp_i_want_help_age_format, ageMinValue, ageMaxValue);
        }
        else {
            minMaxAge = null;
        }
        String deptFormat;
        if ((dirtyFlags & 0x400000L) != 0) {
            String quName = qu != null ? qu.getName() : null;
            String jieName = jie != null ? jie.getName() : null;
            // jie's name is the first format argument and qu's the second; either may be null.
            deptFormat = this.tvDept.getResources().getString(R.string.vp_i_want_help_dept_format, jieName, quName);
        }
        else {
            deptFormat = null;
        }
        // Each text is chosen in two layers: the outer test picks a placeholder for a null
        // variable, the inner one the no-limit or formatted value. A value outside its mask stays
        // null, and its view is not written.
        String sexOrNoLimit = (dirtyFlags & 0x4000L) != 0
                ? (sexIsZero ? this.tvGender.getResources().getString(R.string.vp_i_want_help_no_limit) : genderText) : null;
        String ageOrNoLimit = (dirtyFlags & 0x10000L) != 0
                ? (ageNoLimitValue ? this.tvAge.getResources().getString(R.string.vp_i_want_help_no_limit) : minMaxAge) : null;
        String deptOrEmpty = (dirtyFlags & 0x290L) != 0
                ? (deptMissing ? this.tvDept.getResources().getString(R.string.vp_need_help_dept) : deptFormat) : null;
        // For sex, null gives vp_need_help_gender, 0 gives vp_i_want_help_no_limit, and other
        // values take the gender text chosen above.
        String sexOrEmpty = (dirtyFlags & 0x208L) != 0
                ? (sexNull ? this.tvGender.getResources().getString(R.string.vp_need_help_gender) : sexOrNoLimit) : null;
        // For age, null gives vp_need_help_age, noLimit true gives the no-limit string, and
        // otherwise the min-max text.
        String ageOrEmpty = (dirtyFlags & 0x307L) != 0
                ? (ageNull ? this.tvAge.getResources().getString(R.string.vp_need_help_age) : ageOrNoLimit) : null;
        // Only views whose mask matched are written, so an unchanged view keeps its current text;
        // TextViewBindingAdapter.setText also skips the write when the new text equals the old.
        if ((dirtyFlags & 0x220L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, formattedStartTime);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, durationOrEmpty);
        }
        if ((dirtyFlags & 0x307L) != 0) {
            TextViewBindingAdapter.setText(this.tvAge, ageOrEmpty);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            TextViewBindingAdapter.setText(this.tvDept, deptOrEmpty);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            TextViewBindingAdapter.setText(this.tvGender, sexOrEmpty);
        }
    }
}
