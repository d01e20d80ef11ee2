/*
 * Binds the login layout's views to three string variables. The constructor looks up the views
 * once, and the phone and smsCode setters record dirty bits and request a rebind. executeBindings
 * later takes and clears those bits under the lock, then enables the login button only when both
 * phone and smsCode are non-empty. setImgCode only stores its value, and nothing reads it when
 * binding. bind rejects a view whose tag does not name this layout, so get instances from inflate
 * or bind.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.R;

public class ActivityLoginBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 9 are found by view id. Slots 0 and 1 (the root and the login button) are
        // found by their binding tags instead.
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.iv_image_verify, 4);
        sViewsWithIds.put(R.id.et_image_code, 5);
        sViewsWithIds.put(R.id.btn_send_code, 6);
        sViewsWithIds.put(R.id.et_code, 7);
        sViewsWithIds.put(R.id.cb_secret, 8);
        sViewsWithIds.put(R.id.tv_secret, 9);
    }
    // views
    @NonNull
    public final android.widget.Button btnLogin;
    @NonNull
    public final android.widget.TextView btnSendCode;
    @NonNull
    public final android.widget.CheckBox cbSecret;
    @NonNull
    public final android.widget.EditText etCode;
    @NonNull
    public final android.widget.EditText etImageCode;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivImageVerify;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvSecret;
    // variables
    @Nullable
    private String mPhone;
    @Nullable
    private String mImgCode;
    @Nullable
    private String mSmsCode;

    public ActivityLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 10-slot array indexed as in sViewsWithIds plus the two tagged views. The
        // setTag(null) calls below clear those tags once the views are found.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnLogin = (android.widget.Button) bindings[1];
        this.btnLogin.setTag(null);
        this.btnSendCode = (android.widget.TextView) bindings[6];
        this.cbSecret = (android.widget.CheckBox) bindings[8];
        this.etCode = (android.widget.EditText) bindings[7];
        this.etImageCode = (android.widget.EditText) bindings[5];
        this.etPhone = (android.widget.EditText) bindings[3];
        this.ivClose = (android.widget.ImageView) bindings[2];
        this.ivImageVerify = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSecret = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // Sets the full-invalidate bit, so the first pass computes the button state even if no
        // variable was ever set.
        invalidateAll();
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view inflated from another layout, whose views would not line up with the
        // slots the constructor casts.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding for it, and the result is
        // cast to this class.
        return (ActivityLoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8, which executeBindings treats as a change to
                // both phone and smsCode.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed counts as pending, including the all-ones starting value
            // before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 17, 9 and 24 select phone, imgCode and smsCode. Any other id returns false, so the
        // caller can tell it was not handled.
        if (17 == variableId) {
            setPhone((String) variable);
        }
        else if (9 == variableId) {
            setImgCode((String) variable);
        }
        else if (24 == variableId) {
            setSmsCode((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            // Bit 0x1 marks phone dirty. Observers are then told of the change, and a pass of
            // executeBindings is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setImgCode(@Nullable String ImgCode) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mImgCode = ImgCode;
    }
    public void setSmsCode(@Nullable String SmsCode) {
        this.mSmsCode = SmsCode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Nullable
    public String getPhone() {
        return mPhone;
    }
    @Nullable
    public String getImgCode() {
        return mImgCode;
    }
    @Nullable
    public String getSmsCode() {
        return mSmsCode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter called during this pass sets
            // fresh bits and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String phone = mPhone;
        java.lang.String smsCode = mSmsCode;

        boolean phoneJavaLangStringEmpty = false;
        boolean phoneJavaLangStringEmpty1 = false;
        boolean phoneJavaLangStringEmpty2 = false;

        // 0xd combines phone (0x1), smsCode (0x4) and full invalidate (0x8). Any of the three
        // recomputes the button state.
        if ((dirtyFlags & 0xdL) != 0) {


                // read TextUtils.isEmpty(phone)
                phoneJavaLangStringEmpty = TextUtils.isEmpty(phone);
            if((dirtyFlags & 0xdL) != 0) {
                if(phoneJavaLangStringEmpty) {
                        // These bits record which branch of the condition applies. Only the
                        // non-empty-phone branch (0x10) goes on to read smsCode below.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {


                // read TextUtils.isEmpty(smsCode)
                phoneJavaLangStringEmpty1 = TextUtils.isEmpty(smsCode);
        }
        if ((dirtyFlags & 0xdL) != 0) {


                // The result is isEmpty(phone) ? true : isEmpty(smsCode). Example: phone set and
                // smsCode empty gives 0x10, so empty1 and empty2 are true and the button is
                // disabled. With both set, empty2 is false and the button is enabled.
                if(phoneJavaLangStringEmpty) {
                    phoneJavaLangStringEmpty2 = phoneJavaLangStringEmpty;
                    }
                else {
                    phoneJavaLangStringEmpty2 = phoneJavaLangStringEmpty1;
                    }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            this.btnLogin.setEnabled(!phoneJavaLangStringEmpty2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phone
        flag 2 (0x4L): smsCode
        flag 3 (0x8L): null
        flag 4 (0x10L): !TextUtils.isEmpty(phone)
        flag 5 (0x20L): TextUtils.isEmpty(phone)
        flag 6 (0x40L): !TextUtils.isEmpty(phone)
        flag 7 (0x80L): TextUtils.isEmpty(phone)
    flag mapping end*/
}
