/*
 * Shows one UINews item on a live-detail screen: its title, content and parent source go into
 * three TextViews. The other five views are found by id and exposed for callers to drive. setNews
 * or invalidateAll sets a dirty bit and asks for a rebind. executeBindings then clears the flags
 * and writes the three texts, treating any null link in the chain as empty.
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

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.ListVideoView;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class QuxianFragmentLiveDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This table maps view ids to slots 4 to 8 for views that are looked up by id and have no
     * bound expression; the static block fills it once per class load.
     */
    private static final SparseIntArray sViewsWithIds;
     static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_live_detail_loading, 4);
        sViewsWithIds.put(R.id.ll_live_detail, 5);
        sViewsWithIds.put(R.id.videoView, 6);
        sViewsWithIds.put(R.id.tv_publish_date, 7);
        sViewsWithIds.put(R.id.tv_statement, 8);
    }
    // views
    @NonNull
    public final LoadingImageView ivLiveDetailLoading;
    @NonNull
    public final LinearLayout llLiveDetail;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDetailTitle;
    @NonNull
    public final TextView tvPublishDate;
    @NonNull
    public final TextView tvSource;
    @NonNull
    public final TextView tvStatement;
    @NonNull
    public final ListVideoView videoView;
    // variables
    @Nullable
    private UINews mNews;

    public QuxianFragmentLiveDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots are filled: 0 to 3 from binding tags (the root, the title, the source, the
        // content) and 4 to 8 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivLiveDetailLoading = (LoadingImageView) bindings[4];
        // Views in slots 4 to 8 keep their tags and are never written by executeBindings; only the
        // root and the three text views have their tags cleared.
        this.llLiveDetail = (LinearLayout) bindings[5];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent = (TextView) bindings[3];
        this.tvContent.setTag(null);
        this.tvDetailTitle = (TextView) bindings[1];
        this.tvDetailTitle.setTag(null);
        this.tvPublishDate = (TextView) bindings[7];
        this.tvSource = (TextView) bindings[2];
        this.tvSource.setTag(null);
        this.tvStatement = (TextView) bindings[8];
        this.videoView = (ListVideoView) bindings[6];
        setRootTag(root);
        // The first rebind runs even without setNews, which leaves all three texts empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1, which is harmless because either bit passes
                // the 0x3 test.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is handled; other ids return false and leave mNews unchanged.
        if (16 == variableId) {
            setNews((UINews) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNews(@Nullable UINews News) {
        // The field is set before the dirty bit, so the rebind that follows reads this value.
        this.mNews = News;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public UINews getNews() {
        return mNews;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes made to fields of the UINews after setNews are not observed; the texts only
        // refresh on another setNews or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock keeps a concurrent setNews from being lost: its
            // bit lands after the reset and causes another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsParentSource = null;
        java.lang.String newsTitle = null;
        java.lang.String newsContent = null;
        cn.com.ralvazo.appmodel.news.bean.UINewsParent newsParent = null;
        cn.com.ralvazo.appmodel.news.bean.UINews news = mNews;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null news leaves title, content and parent null, so all three views are
                // cleared.
                if (news != null) {
                    // read news.title
                    newsTitle = news.getTitle();
                    // read news.content
                    newsContent = news.getContent();
                    // read news.parent
                    newsParent = news.getParent();
                }


                // The source is read only through a non-null parent; for example, a news item with
                // a null parent still shows its title and content, with an empty source.
                if (newsParent != null) {
                    // read news.parent.source
                    newsParentSource = newsParent.getSource();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three texts are written on the same 0x3 test, so every rebind sets each one
            // again.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, newsContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailTitle, newsTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSource, newsParentSource);
        }
    }

    @NonNull
    public static QuxianFragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuxianFragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (QuxianFragmentLiveDetailBinding) DataBindingUtil.inflate(inflater, R.layout.quxian_fragment_live_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static QuxianFragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuxianFragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quxian_fragment_live_detail, null, false), bindingComponent);
    }
    @NonNull
    public static QuxianFragmentLiveDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuxianFragmentLiveDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or none, throws RuntimeException.
        if (!"layout/quxian_fragment_live_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuxianFragmentLiveDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
