/*
 * Wraps an EditText and a clear icon in a RelativeLayout, with the icon pinned to the right edge
 * and the field laid out to its left. setup builds both children once. Focus and text listeners
 * call checkClean, so the icon shows only while the field has focus and holds text. Tapping the
 * icon empties the field, which in turn hides the icon. The layout's attributes are also passed to
 * the inner field, and the accessors read or set that field's text.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.tools.ViewKits;

public class CanCleanEditText extends RelativeLayout {

    private ImageView mIvCleanEdit;
    private EditText mEditText;

    public CanCleanEditText(Context context) {
        super(context);
        setup(context, null);
    }

    public CanCleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public CanCleanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CanCleanEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(context, attrs);
    }

    private void setup(Context context, AttributeSet attrs) {
        // Every constructor calls setup, and the null check keeps a repeat call from adding a
        // second pair of children.
        if(mEditText == null) {
            // Right padding is set to zero so the clear icon sits against the right edge, while
            // start, top and bottom padding are kept.
            setPaddingRelative(getPaddingStart(), getPaddingTop(), 0, getPaddingBottom());

            mIvCleanEdit = new ImageView(context);
            mIvCleanEdit.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mIvCleanEdit.setImageResource(R.drawable.input_del);
            mIvCleanEdit.setId(R.id.iv_clean_edit);
            mIvCleanEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleanEdit();
                }
            });
            // The icon is 100 raw pixels wide, not dp, and fills the layout's height.
            LayoutParams lpCle = new LayoutParams(100, LayoutParams.MATCH_PARENT);
            lpCle.addRule(ALIGN_PARENT_RIGHT);
            addView(mIvCleanEdit, lpCle);

            // The same AttributeSet is handed to the field, so text attributes written on this
            // layout in XML, such as a hint, apply to the EditText.
            mEditText = new EditText(context, attrs);
            mEditText.setBackgroundColor(Color.TRANSPARENT);
            mEditText.setPadding(0,0,0,0);
            mEditText.setId(R.id.et_can_clean);
            LayoutParams lpEt = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The field takes only the width left of the icon, so its text never runs under the
            // icon.
            lpEt.addRule(RelativeLayout.LEFT_OF, R.id.iv_clean_edit);
            addView(mEditText, lpEt);

            mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    checkClean();
                }
            });
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkClean();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // At construction the field is not focused, so this call leaves the icon invisible.
            checkClean(); // initial state.
        }
    }

    /**
     * Every instance gives its field the same id, so the field's state is saved under this
     * layout's own id instead, and two of these on one screen keep their own text.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Nothing is saved when the layout has no id, so such an instance does not keep its text
        // across recreation.
        if (getId() != NO_ID) {
            container.put(getId(), mEditText.onSaveInstanceState());
        }
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Reads back the entry written under this layout's id, and when there is none the field
        // keeps its current state.
        Parcelable state = container.get(getId());
        if (state != null) {
            mEditText.onRestoreInstanceState(state);
        }
    }

    /**
     * 检查清除按钮的可见性。
     */
    void checkClean() {
        // INVISIBLE rather than GONE keeps the icon's 100-pixel slot, so the field's width does
        // not change as the icon appears and disappears.
        mIvCleanEdit.setVisibility(mEditText.isFocused() &&!TextUtils.isEmpty(getEditContent())? VISIBLE : View.INVISIBLE);
    }

    /**
     * 清除输入框内容
     */
    public void cleanEdit() {
        // Setting empty text fires onTextChanged, which runs checkClean and hides the icon.
        mEditText.setText("");
    }

    /**
     * 获取输入框内容
     * @return
     */
    public String getEditContent() {
        // Returns null only while the field has not been created yet; an empty field gives an
        // empty string.
        return mEditText==null?null:mEditText.getText().toString();
    }

    /**
     * 获取输入框
     * @return
     */
    public EditText getEditText() {
        return mEditText;
    }

    /**
     * 获取layout高度。
     * @param ctx
     * @param attrs
     * @return
     */
    int getLayoutHeight(Context ctx, AttributeSet attrs) {
        // With no attributes the result is 30 dp converted to pixels by ViewKits.dip2Px; otherwise
        // it is the XML layout_height read at index 1 of the requested array.
        int layoutHeight;
        if (attrs == null) {
            layoutHeight = ViewKits.dip2Px(ctx, 30.0f);
        } else {
            int[] attributes = new int[]{android.R.attr.layout_width,
                    android.R.attr.layout_height};
            TypedArray typedArray = ctx.obtainStyledAttributes(attrs, attributes);

            TypedValue tv = typedArray.peekValue(1); // attributes.length - 1;
            // A dimension is converted to pixels. Other types return the raw data, e.g. -1 for
            // match_parent or -2 for wrap_content.
            if (tv.type == TypedValue.TYPE_DIMENSION) {
                layoutHeight = (int) typedArray.getDimension(attributes.length - 1, -1.0f);
            } else {
                layoutHeight = tv.data;
            }
            // Recycling hands the TypedArray back to the framework, so it must not be read after
            // this line.
            typedArray.recycle();
        }
        return layoutHeight;
    }

    /**
     * 获取去空格后的输入框内容
     * @return
     */
    public String getTrimContent() {
        // Works like getEditContent but strips leading and trailing whitespace, e.g. "  ab " gives
        // "ab".
        return mEditText==null?null:mEditText.getText().toString().trim();
    }

    /**
     * Takes a string resource id, which the field's own setText(int) loads.
     */
    public void setText(int id) {
        mEditText.setText(id);
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
    }
}
