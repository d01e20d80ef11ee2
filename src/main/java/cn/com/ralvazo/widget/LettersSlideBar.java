/*
 * Draws the 26 letters A to Z stacked evenly down a vertical strip and reports which letter the
 * finger is over. Each touch maps a y position to a letter index. The listener is called each time
 * that index changes during a drag, and once more on release with isTouched false. choose holds
 * the last reported index and is reset to -1 on release.
 */
package cn.com.ralvazo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class LettersSlideBar extends View {
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z"};
    private OnTouchLetterChangeListenner listenner;
    private boolean isTouched = false;
    private int choose = -1;
    private Paint paint = new Paint();

    private int textColor;
    private int textSize;

    public LettersSlideBar(Context context) {
        this(context, null);
    }

    public LettersSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = ContextCompat.getColor(context,R.color.letter_index_color);
        textSize = 20;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LettersSlideBar);

        textColor = a.getColor(R.styleable.LettersSlideBar_textColor, textColor);
        // textSize falls back to 20 pixels when the attribute is absent, and textColor falls back
        // to the letter_index_color resource.
        textSize = a.getDimensionPixelSize(R.styleable.LettersSlideBar_textSize, textSize);

        a.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Example: with height 520 and y 130, 130 / 520 * 26 = 6.5, which truncates to 6, the
        // letter G. A y at or past the bottom gives 26 or more, and the range check below ignores
        // it.
        int i = (int) (event.getY() / getHeight() * letters.length);
        int oldChoose = choose;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouched = true;
                break;
            case MotionEvent.ACTION_UP:
                isTouched = false;
                // Setting oldChoose to -1 on release makes the listener fire again with isTouched
                // false, even when the finger never left its letter.
                oldChoose = -1;
                break;
            default:
                break;
        }


        // The listener fires when the index changes or the touch is released. choose is updated
        // only while a listener is set, and touches above or below the bar are ignored.
        if (oldChoose != i && listenner != null) {
            if (i >= 0 && i < letters.length) {
                choose = i;
                listenner.onTouchLetterChange(isTouched, i, letters[i]);
                invalidate();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            choose = -1;
        }
        // Always consumes the event, so the bar receives the whole gesture.
        return true;
    }


    public Map<String, Integer> getLetterPositionMap() {
        // Every letter maps to 0, in alphabetical order, which the LinkedHashMap keeps for callers
        // that fill in positions.
        Map<String, Integer> letterPosMap = new LinkedHashMap<>();
        for (String letter : letters) {
            letterPosMap.put(letter, 0);
        }
        return letterPosMap;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        //获取绘制区域的宽度
        int width = getWidth();
        //获取每个字母所对应的高度
        int singleHeight = getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(textColor);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            //定位
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // Each letter's baseline sits at the bottom of its slot. A slot is getHeight() / 26
            // using integer division, so any leftover pixels stay empty at the bottom.
            float yPos = singleHeight * (i + 1);
            canvas.drawText(letters[i], xPos, yPos, paint);
            // reset clears the paint, which is why color, anti-aliasing and size are set again on
            // every pass.
            paint.reset();
        }
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListenner listenner) {
        this.listenner = listenner;
    }

    public interface OnTouchLetterChangeListenner {
        void onTouchLetterChange(boolean isTouched, int id, String s);
    }
}
