/*
 * Binds the help-detail screen to one DemandDetailResult. The title and description go straight to
 * two TextViews, and the detail's fields fill eight included label/value rows that all use the
 * same row layout. setDetail and invalidateAll set dirty bits and request a rebind.
 * executeBindings consumes those bits, updates the views and row variables, then runs each row's
 * pending bindings in the same pass. invalidateAll and hasPendingBindings also reach into all
 * eight row bindings, so parent and rows stay in step.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandDetailRespose;

public class ActivityVpItoHelpDetailBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The binding has fifteen slots in all. The eight included rows sit inside the
        // LinearLayout at slot 2 and take slots 5 to 12.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2,
            new String[] {"layout_vp_ito_help_detail", "layout_vp_ito_help_detail",
                            "layout_vp_ito_help_detail", "layout_vp_ito_help_detail", "layout_vp_ito_help_detail",
                            "layout_vp_ito_help_detail", "layout_vp_ito_help_detail", "layout_vp_ito_help_detail"},
            new int[] {5, 6, 7, 8, 9, 10, 11, 12},
            new int[] {cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail,
                    cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail,
                    cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail, cn.com.ralvazo.easymakeapp.R.layout.layout_vp_ito_help_detail});
        // The action bar and submit button are found by id at slots 13 and 14. Slots 0 to 4 are
        // found by their binding tags, which the constructor clears with setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.actionBar, 13);
        sViewsWithIds.put(cn.com.ralvazo.easymakeapp.R.id.btn_submit, 14);
    }
    // views
    @NonNull
    public final cn.com.ralvazo.easymakeapp.view.EMActionBar actionBar;
    @NonNull
    public final android.widget.Button btnSubmit;
    @NonNull
    private final cn.com.ralvazo.widget.SoftInputRelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding mboundView21;
    @Nullable
    private final cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding mboundView22;
    @Nullable
    private final cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding mboundView23;
    @Nullable
    private final cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding mboundView24;
    @Nullable
    private final cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding mboundView25;
    @Nullable
    private final cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding mboundView26;
    @Nullable
    private final cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding mboundView27;
    @Nullable
    private final cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding mboundView28;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.RelativeLayout relaSubmit;
    @NonNull
    public final android.widget.TextView tvMemo;
    // variables
    @Nullable
    private DemandDetailRespose.DemandDetailResult mDetail;

    public ActivityVpItoHelpDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.actionBar = (cn.com.ralvazo.easymakeapp.view.EMActionBar) bindings[13];
        this.btnSubmit = (android.widget.Button) bindings[14];
        this.mboundView0 = (cn.com.ralvazo.widget.SoftInputRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[5];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[6];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[7];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[8];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[9];
        setContainedBinding(this.mboundView25);
        this.mboundView26 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[10];
        setContainedBinding(this.mboundView26);
        this.mboundView27 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[11];
        setContainedBinding(this.mboundView27);
        this.mboundView28 = (cn.com.ralvazo.easymakeapp.databinding.LayoutVpItoHelpDetailBinding) bindings[12];
        setContainedBinding(this.mboundView28);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.relaSubmit = (android.widget.RelativeLayout) bindings[1];
        this.relaSubmit.setTag(null);
        this.tvMemo = (android.widget.TextView) bindings[4];
        this.tvMemo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityVpItoHelpDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVpItoHelpDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view inflated from another layout, whose views would not line up with the
        // slots the constructor casts.
        if (!"layout/activity_vp_ito_help_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVpItoHelpDetailBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityVpItoHelpDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVpItoHelpDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_vp_ito_help_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVpItoHelpDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVpItoHelpDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVpItoHelpDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_vp_ito_help_detail, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the pending bits to 0x2 (full invalidate) and invalidates every row, so
                // the next pass reapplies the labels as well as the values.
                mDirtyFlags = 0x2L;
        }
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        mboundView26.invalidateAll();
        mboundView27.invalidateAll();
        mboundView28.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The rows are checked after the parent's own bits. Any row with pending work makes the
        // whole screen report pending.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        if (mboundView25.hasPendingBindings()) {
            return true;
        }
        if (mboundView26.hasPendingBindings()) {
            return true;
        }
        if (mboundView27.hasPendingBindings()) {
            return true;
        }
        if (mboundView28.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 selects detail. Any other id returns false.
        if (4 == variableId) {
            setDetail((DemandDetailRespose.DemandDetailResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(@Nullable DemandDetailRespose.DemandDetailResult Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            // Bit 0x1 alone refreshes the row values, title and description, but not the row
            // labels.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public DemandDetailRespose.DemandDetailResult getDetail() {
        return mDetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String trueName = null;
        java.lang.String formatStartTime = null;
        java.lang.String formatDuration = null;
        java.lang.String ageRequire = null;
        java.lang.String sex = null;
        java.lang.String demandAddress = null;
        java.lang.String phone = null;
        java.lang.String address = null;
        java.lang.String title = null;
        DemandDetailRespose.DemandDetailResult detail = mDetail;
        java.lang.CharSequence indentDescription = null;

        // 0x3 means the detail changed or a full invalidate is pending. If detail is null, every
        // local stays null, so the rows, title and description are cleared rather than left
        // holding old values.
        if ((dirtyFlags & 0x3L) != 0) {


                if (detail != null) {
                    // read Detail.trueName
                    trueName = detail.getTrueName();
                    // read Detail.address
                    address = detail.getAddress();
                    // read Detail.indentDescription
                    indentDescription = detail.getIndentDescription();
                    // read Detail.demandAddress
                    demandAddress = detail.getDemandAddress();
                    // read Detail.sex
                    sex = detail.getSex();
                    // read Detail.formatStartTime
                    formatStartTime = detail.getFormatStartTime();
                    // read Detail.ageRequire
                    ageRequire = detail.getAgeRequire();
                    // read Detail.title
                    title = detail.getTitle();
                    // read Detail.formatDuration
                    formatDuration = detail.getFormatDuration();
                    // read Detail.phone
                    phone = detail.getPhone();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView21.setName(getRoot().getResources().getString(cn.com.ralvazo.easymakeapp.R.string.need_help_location));
            this.mboundView22.setName(getRoot().getResources().getString(cn.com.ralvazo.easymakeapp.R.string.need_help_start_time));
            this.mboundView23.setName(getRoot().getResources().getString(cn.com.ralvazo.easymakeapp.R.string.need_help_duration));
            this.mboundView24.setName(getRoot().getResources().getString(cn.com.ralvazo.easymakeapp.R.string.need_help_age_require));
            this.mboundView25.setName(getRoot().getResources().getString(cn.com.ralvazo.easymakeapp.R.string.need_help_sex));
            this.mboundView26.setName(getRoot().getResources().getString(cn.com.ralvazo.easymakeapp.R.string.need_help_territory));
            this.mboundView27.setName(getRoot().getResources().getString(cn.com.ralvazo.easymakeapp.R.string.need_help_author));
            this.mboundView28.setName(getRoot().getResources().getString(cn.com.ralvazo.easymakeapp.R.string.need_help_contract_way));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The row order pairs labels with getters: location gets demandAddress, start time
            // gets formatStartTime, duration gets formatDuration, age gets ageRequire, then sex,
            // territory gets address, author gets trueName, and contract way gets phone.
            this.mboundView21.setValue(demandAddress);
            this.mboundView22.setValue(formatStartTime);
            this.mboundView23.setValue(formatDuration);
            this.mboundView24.setValue(ageRequire);
            this.mboundView25.setValue(sex);
            this.mboundView26.setValue(address);
            this.mboundView27.setValue(trueName);
            this.mboundView28.setValue(phone);
            // The title goes to the TextView at slot 3, and the description, a CharSequence, goes
            // to tvMemo.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemo, indentDescription);
        }
        // Runs each row's pending bindings now, after the row variables were set above, so labels
        // and values show in this same pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView25);
        executeBindingsOn(mboundView26);
        executeBindingsOn(mboundView27);
        executeBindingsOn(mboundView28);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Detail
        flag 1 (0x2L): null
    flag mapping end*/
}
