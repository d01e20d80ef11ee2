/*
 * Fills five TextViews of the item_topic_detail layout from one nullable TopicDetailResult: author
 * name, publication date, category, title and content. The date comes from
 * VPMessageDetailActivity.formatPubDate applied to the result's init date. setTopicDetail and
 * invalidateAll mark dirty bits and request a rebind. executeBindings then clears the bits under
 * the lock and writes all five texts in one pass. There are no included layouts and no id-only
 * views, so all six views come from tagged slots.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPMessageDetailActivity;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.TopicDetailResponse;

public class ItemTopicDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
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
    @Nullable
    private TopicDetailResponse.TopicDetailResult mTopicDetail;
    /**
     * Dirty bits: value 1 means the topic detail changed, value 2 means a full refresh. The
     * initial -1 is replaced by 2 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemTopicDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root LinearLayout and 1 to 5 are the TextViews, each located by its
        // binding tag.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (TextView)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag((Object)null);
        this.mboundView3 = (TextView)bindings[3];
        this.mboundView3.setTag((Object)null);
        this.mboundView4 = (TextView)bindings[4];
        this.mboundView4.setTag((Object)null);
        this.mboundView5 = (TextView)bindings[5];
        this.mboundView5.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ItemTopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_topic_detail, (ViewGroup)null, false), bindingComponent);
    }

    public static ItemTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTopicDetailBinding)DataBindingUtil.inflate(inflater, R.layout.item_topic_detail, root, attachToRoot, bindingComponent);
    }

    public static ItemTopicDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTopicDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if(!"layout/item_topic_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemTopicDetailBinding(bindingComponent, view);
        }
    }

    /**
     * Sets value 2. The pass below tests mask 3, so this still rewrites every text.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only variable id 27 is handled. Other ids return false, and a value of the wrong type makes
     * the cast throw.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if(27 == variableId) {
            this.setTopicDetail((TopicDetailResponse.TopicDetailResult)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Null is allowed. The next pass writes null to four texts and sets the date text from a zero
     * timestamp.
     */
    public void setTopicDetail(@Nullable TopicDetailResponse.TopicDetailResult TopicDetail) {
        this.mTopicDetail = TopicDetail;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public TopicDetailResponse.TopicDetailResult getTopicDetail() {
        return this.mTopicDetail;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits and resets them inside the lock, so an update arriving
     * mid-pass re-marks them and schedules another pass.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String categoryName = null;
        String initUserName = null;
        String title = null;
        String content = null;
        String pubDate = null;
        TopicDetailResponse.TopicDetailResult topicDetail = this.mTopicDetail;
        // Stays 0 when there is no topic detail, and that 0 is what gets formatted below.
        long cascadeTopicDetailInitDate = 0L;
        if((3L & dirtyFlags) != 0L && topicDetail != null) {
            categoryName = topicDetail.getCategoryName();
            cascadeTopicDetailInitDate = topicDetail.getInitDate();
            initUserName = topicDetail.getInitUserName();
            title = topicDetail.getTitle();
            content = topicDetail.getContent();
        }

        if((dirtyFlags & 3L) != 0L) {
            // formatPubDate is called on every writing pass, including when there is no detail,
            // with the timestamp 0 in that case.
            pubDate = VPMessageDetailActivity.formatPubDate(cascadeTopicDetailInitDate);
            TextViewBindingAdapter.setText(this.mboundView1, initUserName);
            TextViewBindingAdapter.setText(this.mboundView2, pubDate);
            TextViewBindingAdapter.setText(this.mboundView3, categoryName);
            TextViewBindingAdapter.setText(this.mboundView4, title);
            TextViewBindingAdapter.setText(this.mboundView5, content);
        }

    }

    static {
        // Every bound view is tagged, so no include or id tables are needed.
        ViewDataBinding.IncludedLayouts includes = null;
        sIncludes = includes;
        sViewsWithIds = null;
    }
}
