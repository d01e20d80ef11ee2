/*
 * Binds one UINews item to a live list row: the title goes into a TextView and the small picture
 * of its media into an icon ImageView. setNews or invalidateAll marks the binding dirty and asks
 * for a rebind. executeBindings then snapshots and clears the flags and writes both views, passing
 * nulls when the item or its media is missing. The play icon and subtitle are found by id and
 * exposed to callers without being bound.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;

public class QuxianListItemLiveBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The play icon and subtitle are looked up by id into slots 3 and 4, because no expression in
     * the layout writes to them.
     */
    private static final SparseIntArray sViewsWithIds;
     static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_play, 3);
        sViewsWithIds.put(R.id.tv_sub_title, 4);
    }
    // views
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivTvIcon;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private UINews mNews;

    public QuxianListItemLiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots are filled: 0 the root, 1 the icon and 2 the title from binding tags, plus 3
        // and 4 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // ivPlay and tvSubTitle keep their tags and are never written by executeBindings.
        this.ivPlay = (ImageView) bindings[3];
        this.ivTvIcon = (ImageView) bindings[1];
        this.ivTvIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubTitle = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // This guarantees a first rebind, which clears the title and icon when no news has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 discards a pending 0x1 without losing it in effect, since 0x2
                // alone passes the 0x3 test.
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
        // Only id 16 maps to setNews; any other id returns false so the caller can try a different
        // binding.
        if (16 == variableId) {
            setNews((UINews) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNews(@Nullable UINews News) {
        // The field is stored before flagging, so the scheduled rebind sees the new item.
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
        // Nothing inside UINews is observed, so changes to its title or media after setNews are
        // shown only after another setNews or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so any setNews during the view
            // writes schedules a fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsTitle = null;
        java.lang.String mediasSmallPic = null;
        cn.com.ralvazo.appmodel.news.bean.UINewsMedia medias = null;
        cn.com.ralvazo.appmodel.news.bean.UINews news = mNews;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null news leaves title and media null, and both views then receive null.
                if (news != null) {
                    // read news.title
                    newsTitle = news.getTitle();
                    // read news.medias
                    medias = news.getMedias();
                }


                // For example, a news item with a title but null medias shows its title, and
                // smallImage gets a null picture.
                if (medias != null) {
                    // read news.medias.smallPic
                    mediasSmallPic = medias.getSmallPic();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon goes through BindUtils.smallImage, which receives the picture string as is,
            // including null.
            BindUtils.smallImage(this.ivTvIcon, mediasSmallPic);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, newsTitle);
        }
    }

    @NonNull
    public static QuxianListItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuxianListItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (QuxianListItemLiveBinding) DataBindingUtil.inflate(inflater, R.layout.quxian_list_item_live, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static QuxianListItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuxianListItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.quxian_list_item_live, null, false), bindingComponent);
    }
    @NonNull
    public static QuxianListItemLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuxianListItemLiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag throws RuntimeException before any binding is built.
        if (!"layout/quxian_list_item_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QuxianListItemLiveBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
