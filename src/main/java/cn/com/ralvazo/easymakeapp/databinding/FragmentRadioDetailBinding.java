/*
 * Wires the three playback ImageViews of the fragment_radio_detail layout to a
 * RadioDetailFragment: play goes to clickPlay, previous goes to playLast and next goes to
 * playNext. The image, titles, time and seek bar are only exposed as fields for outside code to
 * drive. setFragment marks a dirty bit and requests a rebind. executeBindings then reuses one
 * cached listener of each kind, points it at the current fragment and installs it, or installs
 * null listeners when no fragment is set.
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

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.iptv.RadioDetailFragment;
import cn.com.ralvazo.easymakeapp.view.CanLockSeekBar;
import cn.com.ralvazo.widget.RoundRectImageView;

public class FragmentRadioDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RoundRectImageView ivRadioImage;
    @NonNull
    public final ImageView ivRadioNext;
    @NonNull
    public final ImageView ivRadioPlay;
    @NonNull
    public final ImageView ivRadioPrevious;
    @NonNull
    public final CanLockSeekBar radioSeekbar;
    @NonNull
    public final TextView tvRadioSubTitle;
    @NonNull
    public final TextView tvRadioTitle;
    @NonNull
    public final TextView tvTime;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private RadioDetailFragment mFragment;
    /**
     * Listeners are created at most once per binding and re-pointed at each new fragment, so
     * rebinding does not allocate new ones.
     */
    private FragmentRadioDetailBinding.OnClickListenerImpl mFragmentClickPlayAndroidViewViewOnClickListener;
    private FragmentRadioDetailBinding.OnClickListenerImpl1 mFragmentPlayLastAndroidViewViewOnClickListener;
    private FragmentRadioDetailBinding.OnClickListenerImpl2 mFragmentPlayNextAndroidViewViewOnClickListener;
    /**
     * Dirty bits: value 1 means the fragment changed, value 2 means a full refresh.
     */
    private long mDirtyFlags;

    public FragmentRadioDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set, but the constructor's invalidateAll replaces this with 2.
        this.mDirtyFlags = -1L;
        // The 9 slots are laid out as follows: 0 to 3 are the root and the three tagged buttons,
        // and 4 to 8 are views located by id through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivRadioImage = (RoundRectImageView)bindings[4];
        this.ivRadioNext = (ImageView)bindings[3];
        this.ivRadioNext.setTag((Object)null);
        this.ivRadioPlay = (ImageView)bindings[1];
        this.ivRadioPlay.setTag((Object)null);
        this.ivRadioPrevious = (ImageView)bindings[2];
        this.ivRadioPrevious.setTag((Object)null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.radioSeekbar = (CanLockSeekBar)bindings[8];
        this.tvRadioSubTitle = (TextView)bindings[6];
        this.tvRadioTitle = (TextView)bindings[5];
        this.tvTime = (TextView)bindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static FragmentRadioDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_radio_detail, (ViewGroup)null, false), bindingComponent);
    }

    public static FragmentRadioDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRadioDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRadioDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRadioDetailBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_radio_detail, root, attachToRoot, bindingComponent);
    }

    public static FragmentRadioDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRadioDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if(!"layout/fragment_radio_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentRadioDetailBinding(bindingComponent, view);
        }
    }

    /**
     * Sets only bit value 2. The listener pass tests mask 3, so a full refresh still reinstalls,
     * or clears, the listeners.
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
     * Only variable id 7 is handled. Other ids return false, and a value that is not a
     * RadioDetailFragment makes the cast throw.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if(7 == variableId) {
            this.setFragment((RadioDetailFragment)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Null is allowed. The next pass then removes all three click listeners.
     */
    public void setFragment(@Nullable RadioDetailFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public RadioDetailFragment getFragment() {
        return this.mFragment;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits and clears them under the lock, so a setFragment racing
     * with this pass sets them again and triggers one more pass.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RadioDetailFragment fragment = null;
        FragmentRadioDetailBinding.OnClickListenerImpl fragmentClickPlayAndroidViewViewOnClickListener = null;
        FragmentRadioDetailBinding.OnClickListenerImpl1 fragmentPlayLastAndroidViewViewOnClickListener = null;
        FragmentRadioDetailBinding.OnClickListenerImpl2 fragmentPlayNextAndroidViewViewOnClickListener = null;
        fragment = this.mFragment;
        // Listeners are prepared only for a non-null fragment. Otherwise all three locals stay
        // null and are installed as null below.
        if((dirtyFlags & 3L) != 0L && fragment != null) {
            // Creates the play listener on first use and then reuses the cached instance.
            if(this.mFragmentClickPlayAndroidViewViewOnClickListener == null) {
                fragmentClickPlayAndroidViewViewOnClickListener = new FragmentRadioDetailBinding.OnClickListenerImpl();
                this.mFragmentClickPlayAndroidViewViewOnClickListener = fragmentClickPlayAndroidViewViewOnClickListener;
            } else {
                fragmentClickPlayAndroidViewViewOnClickListener = this.mFragmentClickPlayAndroidViewViewOnClickListener;
            }

            // With a non-null fragment, setValue returns the listener itself.
            fragmentClickPlayAndroidViewViewOnClickListener = fragmentClickPlayAndroidViewViewOnClickListener.setValue(fragment);
            if(this.mFragmentPlayLastAndroidViewViewOnClickListener == null) {
                fragmentPlayLastAndroidViewViewOnClickListener = new FragmentRadioDetailBinding.OnClickListenerImpl1();
                this.mFragmentPlayLastAndroidViewViewOnClickListener = fragmentPlayLastAndroidViewViewOnClickListener;
            } else {
                fragmentPlayLastAndroidViewViewOnClickListener = this.mFragmentPlayLastAndroidViewViewOnClickListener;
            }

            fragmentPlayLastAndroidViewViewOnClickListener = fragmentPlayLastAndroidViewViewOnClickListener.setValue(fragment);
            if(this.mFragmentPlayNextAndroidViewViewOnClickListener == null) {
                fragmentPlayNextAndroidViewViewOnClickListener = new FragmentRadioDetailBinding.OnClickListenerImpl2();
                this.mFragmentPlayNextAndroidViewViewOnClickListener = fragmentPlayNextAndroidViewViewOnClickListener;
            } else {
                fragmentPlayNextAndroidViewViewOnClickListener = this.mFragmentPlayNextAndroidViewViewOnClickListener;
            }

            fragmentPlayNextAndroidViewViewOnClickListener = fragmentPlayNextAndroidViewViewOnClickListener.setValue(fragment);
        }

        // Example: the first pass after construction has flags 2 and no fragment set, so each
        // button gets a null listener and does nothing when clicked until setFragment is called.
        if((dirtyFlags & 3L) != 0L) {
            this.ivRadioNext.setOnClickListener(fragmentPlayNextAndroidViewViewOnClickListener);
            this.ivRadioPlay.setOnClickListener(fragmentClickPlayAndroidViewViewOnClickListener);
            this.ivRadioPrevious.setOnClickListener(fragmentPlayLastAndroidViewViewOnClickListener);
        }

    }

    static {
        // This layout has no included layouts.
        ViewDataBinding.IncludedLayouts includes = null;
        sIncludes = includes;
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // The id-only views are mapped to slots 4 to 8, matching the casts in the constructor.
        sViewsWithIds.put(R.id.iv_radio_image, 4);
        sViewsWithIds.put(R.id.tv_radio_title, 5);
        sViewsWithIds.put(R.id.tv_radio_sub_title, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.radio_seekbar, 8);
    }

    /**
     * Forwards a click on the play button to the fragment's clickPlay.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private RadioDetailFragment value;

        public FragmentRadioDetailBinding.OnClickListenerImpl setValue(RadioDetailFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the caller installs no listener instead of one
            // with a null target.
            return value == null?null:this;
        }

        public void onClick(View view) {
            // Relies on value being non-null. The binding installs this listener only after
            // setValue was given a non-null fragment.
            this.value.clickPlay(view);
        }
    }

    /**
     * Forwards a click on the previous button to the fragment's playLast. It follows the same null
     * rule as the play listener.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private RadioDetailFragment value;

        public FragmentRadioDetailBinding.OnClickListenerImpl1 setValue(RadioDetailFragment value) {
            this.value = value;
            return value == null?null:this;
        }

        public void onClick(View view) {
            this.value.playLast(view);
        }
    }

    /**
     * Forwards a click on the next button to the fragment's playNext. It follows the same null
     * rule as the play listener.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private RadioDetailFragment value;

        public FragmentRadioDetailBinding.OnClickListenerImpl2 setValue(RadioDetailFragment value) {
            this.value = value;
            return value == null?null:this;
        }

        public void onClick(View view) {
            this.value.playNext(view);
        }
    }
}
