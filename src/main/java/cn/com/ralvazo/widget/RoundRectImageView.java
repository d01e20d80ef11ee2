/*
 * ImageView that clips its drawing to a circle or a rounded rectangle, rebuilding the clip path
 * from the current size on every draw.
 */
package cn.com.ralvazo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片：imageRadius 为四个角的圆角半径，roundType 为 circle 时裁成圆形。
 */
public class RoundRectImageView extends AppCompatImageView {

    public static final int ROUND_ALL = 0;
    /**
     * Only 15 selects the circle; any other roundType falls back to imageRadius corners.
     */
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
            // The radius is half the shorter side, so a 100×60 view gets a 30px circle centred at
            // (50,30).
            clipPath.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2, Path.Direction.CW);
        } else if (imageRadius > 0) {
            clipPath.addRoundRect(rect, imageRadius, imageRadius, Path.Direction.CW);
        } else {
            // With no circle and no radius, the image is drawn unclipped and the save/restore is
            // skipped.
            super.onDraw(canvas);
            return;
        }
        // Saving first limits the clip to the image drawing, and restoreToCount undoes it
        // afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
