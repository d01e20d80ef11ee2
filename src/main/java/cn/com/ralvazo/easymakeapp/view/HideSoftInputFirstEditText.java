package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * An edit box whose back key, while the keyboard is up, goes to its BackListener first (the live
 * room closes its input bar), instead of leaving the screen.
 */
public class HideSoftInputFirstEditText extends AppCompatEditText {

    private BackListener backListener;

    public interface BackListener {
        void back(TextView tv);
    }

    public HideSoftInputFirstEditText(Context context) {
        super(context);
    }

    public HideSoftInputFirstEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HideSoftInputFirstEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backListener != null) {
            backListener.back(this);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
