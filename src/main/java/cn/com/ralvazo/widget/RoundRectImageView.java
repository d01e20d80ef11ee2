package cn.com.ralvazo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片：imageRadius 为圆角半径，roundType 选哪些角是圆的，circle 时裁成圆形。
 */
public class RoundRectImageView extends AppCompatImageView {

    public static final int ROUND_ALL = 0;
    public static final int ROUND_LEFT = 1;
    public static final int ROUND_TOP = 2;
    public static final int ROUND_RIGHT = 3;
    public static final int ROUND_BOTTOM = 4;
    public static final int ROUND_LEFT_TOP = 5;
    public static final int ROUND_LEFT_BOTTOM = 6;
    public static final int ROUND_RIGHT_TOP = 7;
    public static final int ROUND_RIGHT_BOTTOM = 8;
    public static final int ROUND_LEFT_RIGHT = 9;
    public static final int ROUND_TOP_BOTTOM = 10;
    public static final int ROUND_LEFT_TOP_RIGHT = 11;
    public static final int ROUND_LEFT_TOP_BOTTOM = 12;
    public static final int ROUND_LEFT_RIGHT_BOTTOM = 13;
    public static final int ROUND_TOP_RIGHT_BOTTOM = 14;
    public static final int ROUND_CIRCLE = 15;

    float imageRadius;
    int roundType;
    final Path clipPath = new Path();
    final RectF rect = new RectF();

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRectImageView);
        imageRadius = a.getDimension(R.styleable.RoundRectImageView_imageRadius, 0);
        roundType = a.getInt(R.styleable.RoundRectImageView_roundType, ROUND_ALL);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (roundType == ROUND_CIRCLE) {
            clipPath.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2, Path.Direction.CW);
        } else if (imageRadius > 0) {
            clipPath.addRoundRect(rect, radii(), Path.Direction.CW);
        } else {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * 左上、右上、右下、左下四个角的半径（每角两个值）。
     */
    float[] radii() {
        boolean lt, rt, rb, lb;
        switch (roundType) {
            case ROUND_LEFT: lt = true; rt = false; rb = false; lb = true; break;
            case ROUND_TOP: lt = true; rt = true; rb = false; lb = false; break;
            case ROUND_RIGHT: lt = false; rt = true; rb = true; lb = false; break;
            case ROUND_BOTTOM: lt = false; rt = false; rb = true; lb = true; break;
            case ROUND_LEFT_TOP: lt = true; rt = false; rb = false; lb = false; break;
            case ROUND_LEFT_BOTTOM: lt = false; rt = false; rb = false; lb = true; break;
            case ROUND_RIGHT_TOP: lt = false; rt = true; rb = false; lb = false; break;
            case ROUND_RIGHT_BOTTOM: lt = false; rt = false; rb = true; lb = false; break;
            case ROUND_LEFT_RIGHT: lt = true; rt = true; rb = true; lb = true; break;
            case ROUND_TOP_BOTTOM: lt = true; rt = true; rb = true; lb = true; break;
            case ROUND_LEFT_TOP_RIGHT: lt = true; rt = true; rb = false; lb = false; break;
            case ROUND_LEFT_TOP_BOTTOM: lt = true; rt = false; rb = false; lb = true; break;
            case ROUND_LEFT_RIGHT_BOTTOM: lt = false; rt = false; rb = true; lb = true; break;
            case ROUND_TOP_RIGHT_BOTTOM: lt = false; rt = true; rb = true; lb = false; break;
            default: lt = true; rt = true; rb = true; lb = true; break;
        }
        float r = imageRadius;
        return new float[]{lt ? r : 0, lt ? r : 0, rt ? r : 0, rt ? r : 0, rb ? r : 0, rb ? r : 0, lb ? r : 0, lb ? r : 0};
    }
}
