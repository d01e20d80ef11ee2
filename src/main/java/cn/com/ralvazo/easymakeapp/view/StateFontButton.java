/*
 * Button whose text is drawn in the bold default face while it is selected and in the regular
 * default face otherwise, switched each time its drawable state changes.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

/**
 *  类描述：改变Button文字加粗--加粗样式变换
 */
@SuppressLint("AppCompatCustomView")
public class StateFontButton extends Button {

    public StateFontButton(Context context) {
        super(context);
    }

    public StateFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateFontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StateFontButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * The framework calls this whenever the view's state set changes, for example after
     * setSelected. It scans the current state array for state_selected and sets the typeface on
     * the text paint directly, so a typeface set elsewhere is replaced on the next state change.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        int[] states = getDrawableState();
        boolean isSelected = false;
        for (int s : states) {
            if (s == android.R.attr.state_selected) {
                isSelected = true;
                break;
            }
        }
        if (isSelected) {
            getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            getPaint().setTypeface(Typeface.DEFAULT);
        }
    }
}
