/*
 * Shows one nullable ProjectDetailResult in the activity_vp_proview_detail layout: a name and a
 * memo TextView, plus five included label/value rows for start date, type, contact person, phone
 * and address. The constructor finds every view once through mapBindings, and the static block
 * tells it which slots hold included rows and which hold views found by id. setResult and
 * invalidateAll only mark dirty bits and request a rebind. executeBindings later clears those bits
 * under the lock, writes the result's strings into the views and row values, sets row labels only
 * on a full invalidation, and then runs each row's own bindings.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.ProjectDetailResponse;
import cn.com.ralvazo.widget.SoftInputRelativeLayout;

public class ActivityVpProviewDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EMActionBar actionBar;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final ImageView ivProjectImage;
    @Nullable
    private final LayoutVpItoHelpDetailBinding mboundView21;
    @Nullable
    private final LayoutVpItoHelpDetailBinding mboundView22;
    @Nullable
    private final LayoutVpItoHelpDetailBinding mboundView23;
    @Nullable
    private final LayoutVpItoHelpDetailBinding mboundView24;
    @Nullable
    private final LayoutVpItoHelpDetailBinding mboundView25;
    @NonNull
    private final SoftInputRelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final RelativeLayout relaSubmit;
    @Nullable
    private ProjectDetailResponse.ProjectDetailResult mResult;
    /**
     * Dirty bits: value 1 means the result changed, value 2 means a full refresh that also sets
     * the row labels. It starts at -1, but the constructor's invalidateAll replaces that with 2
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityVpProviewDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 13 slots are laid out as follows: 0 to 4 are tagged views, 5 to 9 are the included
        // row bindings, and 10 to 12 are views looked up by the ids in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.actionBar = (EMActionBar)bindings[10];
        this.btnSubmit = (Button)bindings[11];
        this.ivProjectImage = (ImageView)bindings[12];
        this.mboundView0 = (SoftInputRelativeLayout)bindings[0];
        // Clears the tag mapBindings used to locate this view, since it is no longer needed once
        // the reference is held.
        this.mboundView0.setTag((Object)null);
        this.mboundView2 = (LinearLayout)bindings[2];
        this.mboundView2.setTag((Object)null);
        this.mboundView21 = (LayoutVpItoHelpDetailBinding)bindings[5];
        // Registers the included row as a child binding, so it is handled together with this one.
        this.setContainedBinding(this.mboundView21);
        this.mboundView22 = (LayoutVpItoHelpDetailBinding)bindings[6];
        this.setContainedBinding(this.mboundView22);
        this.mboundView23 = (LayoutVpItoHelpDetailBinding)bindings[7];
        this.setContainedBinding(this.mboundView23);
        this.mboundView24 = (LayoutVpItoHelpDetailBinding)bindings[8];
        this.setContainedBinding(this.mboundView24);
        this.mboundView25 = (LayoutVpItoHelpDetailBinding)bindings[9];
        this.setContainedBinding(this.mboundView25);
        this.mboundView3 = (TextView)bindings[3];
        this.mboundView3.setTag((Object)null);
        this.mboundView4 = (TextView)bindings[4];
        this.mboundView4.setTag((Object)null);
        this.relaSubmit = (RelativeLayout)bindings[1];
        this.relaSubmit.setTag((Object)null);
        // Stores this binding on the root view so it can be recovered from the view later.
        this.setRootTag(root);
        // Forces the first pass to fill both labels and values even if setResult is never called.
        this.invalidateAll();
    }

    /**
     * Inflates without a parent, then goes through bind, so the root tag check below still
     * applies.
     */
    public static ActivityVpProviewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_vp_proview_detail, (ViewGroup)null, false), bindingComponent);
    }

    public static ActivityVpProviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVpProviewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVpProviewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVpProviewDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_vp_proview_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityVpProviewDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVpProviewDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying exactly this layout tag is accepted. A view inflated from any other
        // layout, or with no tag, throws instead of being mapped into the wrong slots.
        if(!"layout/activity_vp_proview_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityVpProviewDetailBinding(bindingComponent, view);
        }
    }

    /**
     * Sets the value 2, not 3. The value pass in executeBindings tests the mask 3, so a full
     * refresh still rewrites the values: with flags 2, 2&3 is nonzero and 2&2 is nonzero. The five
     * rows are invalidated too, so their own views refresh.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.mboundView21.invalidateAll();
        this.mboundView22.invalidateAll();
        this.mboundView23.invalidateAll();
        this.mboundView24.invalidateAll();
        this.mboundView25.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports work as pending if this binding has any dirty bit or if any of the five rows still
     * has pending work.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if(!this.mboundView21.hasPendingBindings() && !this.mboundView22.hasPendingBindings() && !this.mboundView23.hasPendingBindings() && !this.mboundView24.hasPendingBindings() && !this.mboundView25.hasPendingBindings()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Accepts only variable id 21. Any other id returns false so the caller knows the variable
     * does not belong to this layout. A value of the wrong type makes the cast throw.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if(21 == variableId) {
            this.setResult((ProjectDetailResponse.ProjectDetailResult)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Null is allowed. The next pass then hands null to every row value and both TextViews,
     * clearing what they showed.
     */
    public void setResult(@Nullable ProjectDetailResponse.ProjectDetailResult Result) {
        this.mResult = Result;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public ProjectDetailResponse.ProjectDetailResult getResult() {
        return this.mResult;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes a snapshot of the bits and resets them inside the lock. A setter that runs after the
     * reset marks new bits and requests another pass, so the change is not lost.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String startTimeName = null;
        String projectTypeName = null;
        String linkmanName = null;
        String contactName = null;
        String locationName = null;
        ProjectDetailResponse.ProjectDetailResult result = this.mResult;
        String cascadeResultProjectName = null;
        String cascadeResultAddress = null;
        String cascadeResultMemo = null;
        String cascadeResultLinkman = null;
        String cascadeResultPhone = null;
        String cascadeResultProjectType = null;
        String cascadeResultProjectDate = null;
        // The getters are read only when a relevant bit is set and a result exists. Otherwise
        // every value local stays null.
        if((3L & dirtyFlags) != 0L && result != null) {
            cascadeResultProjectName = result.getProjectName();
            cascadeResultAddress = result.getAddress();
            cascadeResultMemo = result.getMemo();
            cascadeResultLinkman = result.getLinkman();
            cascadeResultPhone = result.getPhone();
            cascadeResultProjectType = result.getProjectType();
            cascadeResultProjectDate = result.getProjectDate();
        }

        if((2L & dirtyFlags) != 0L) {
            // Labels come from string resources and do not depend on the result, so they are only
            // set on a full refresh. With flags 1, from setResult alone, 1&2 is 0 and this block
            // is skipped.
            startTimeName = this.getRoot().getResources().getString(R.string.project_start_time);
            this.mboundView21.setName(startTimeName);
            projectTypeName = this.getRoot().getResources().getString(R.string.project_type);
            this.mboundView22.setName(projectTypeName);
            linkmanName = this.getRoot().getResources().getString(R.string.linkman);
            this.mboundView23.setName(linkmanName);
            contactName = this.getRoot().getResources().getString(R.string.contact_information);
            this.mboundView24.setName(contactName);
            locationName = this.getRoot().getResources().getString(R.string.project_location);
            this.mboundView25.setName(locationName);
        }

        // This runs even when the result is null, so the views are cleared rather than keeping
        // values from an earlier result.
        if((dirtyFlags & 3L) != 0L) {
            this.mboundView21.setValue(cascadeResultProjectDate);
            this.mboundView22.setValue(cascadeResultProjectType);
            this.mboundView23.setValue(cascadeResultLinkman);
            this.mboundView24.setValue(cascadeResultPhone);
            this.mboundView25.setValue(cascadeResultAddress);
            TextViewBindingAdapter.setText(this.mboundView3, cascadeResultProjectName);
            TextViewBindingAdapter.setText(this.mboundView4, cascadeResultMemo);
        }

        // Runs the rows' bindings now, so labels and values set above appear in this same pass
        // instead of waiting for each row's own scheduling.
        executeBindingsOn(this.mboundView21);
        executeBindingsOn(this.mboundView22);
        executeBindingsOn(this.mboundView23);
        executeBindingsOn(this.mboundView24);
        executeBindingsOn(this.mboundView25);
    }

    static {
        // Sized to the 13 slots. setIncludes(2, ...) states that the five rows live inside the
        // view at slot 2, the LinearLayout, and fill slots 5 to 9, all from the same row layout.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = includes;
        sIncludes.setIncludes(2, new String[]{"layout_vp_ito_help_detail", "layout_vp_ito_help_detail", "layout_vp_ito_help_detail", "layout_vp_ito_help_detail", "layout_vp_ito_help_detail"}, new int[]{5, 6, 7, 8, 9}, new int[]{R.layout.layout_vp_ito_help_detail, R.layout.layout_vp_ito_help_detail, R.layout.layout_vp_ito_help_detail, R.layout.layout_vp_ito_help_detail, R.layout.layout_vp_ito_help_detail});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // These three views have ids and no binding expression, so they are found by id into slots
        // 10 to 12.
        sViewsWithIds.put(R.id.actionBar, 10);
        sViewsWithIds.put(R.id.btn_submit, 11);
        sViewsWithIds.put(R.id.iv_project_image, 12);
    }
}
