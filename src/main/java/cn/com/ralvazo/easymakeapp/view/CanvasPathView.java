/*
 * Captures finger strokes on a gray pad with rounded corners. onSizeChanged creates a bitmap the
 * size of the view, filled with light gray. Touch events build the current stroke as a Path, and
 * when the finger lifts the stroke is painted into that bitmap and cleared. onDraw clips to a
 * rounded rectangle, then draws the bitmap and the stroke in progress. The hosting context must
 * implement ViewRefreshListener, which is notified on each finger lift.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.com.ralvazo.widget.tools.ViewKits;

/**
 * view that can draw paths on itself
 *
 */
public class CanvasPathView extends View {
    private Paint mPaint;
    private MaskFilter mEmboss;
    private MaskFilter mBlur;

    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Path mPath;
    private boolean isTouched;
    private ViewRefreshListener mRefreshListener;
    private int mRadius;

    public CanvasPathView(Context context, AttributeSet attrs){
        super(context, attrs);

        // The cast throws ClassCastException if the context does not implement
        // ViewRefreshListener.
        mRefreshListener = (ViewRefreshListener) context;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(0xFF000000);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(12);

        mPath = new Path();
        // Corner radius used by the clip in onDraw: 15 dp in pixels.
        mRadius = ViewKits.dip2Px(context, 15);
    }

    /**
     * The Paint passed in is changed in place to the same black, 12-pixel, round-ended stroke, so
     * the caller's object is altered.
     */
    public CanvasPathView(Context context, Paint paint){
        super(context);

        mRefreshListener = (ViewRefreshListener) context;

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(12);

        mPaint = paint;
        mPath = new Path();
        mRadius = ViewKits.dip2Px(context, 15);
    }

    private float mX, mY;
    private static final float TOUCH_TOLERANCE = 4;
    /**
     * Moves under 4 pixels on both axes are dropped. Each accepted point adds a quadratic curve
     * whose control is the last point and whose end is the midpoint. For example, from (0,0) to
     * (10,0) the curve ends at (5,0), which smooths the line.
     */
    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);

        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
            mX = x;
            mY = y;
        }
    }

    public Bitmap getPathBitmap() {
        return mBitmap;
    }

    public boolean isTouched() {
        return isTouched;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Saving and restoring the canvas keeps this clip from affecting anything drawn after this
        // view.
        int count = canvas.save();
        Path roundPath = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());// 设置个新的长方形
        roundPath.addRoundRect(rect, mRadius, mRadius, Path.Direction.CW);// 圆角矩形，顺时针方向
        canvas.clipPath(roundPath);
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        canvas.drawPath(mPath, mPaint);
        canvas.restoreToCount(count);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Each resize allocates a new bitmap, so strokes drawn at the old size are discarded.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);

        mCanvas.drawColor(0xffE9E9E9);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("touch", " in touch event");
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("touch", " in ACTION_DOWN");
                // A new touch starts a fresh path, while strokes already committed stay in the
                // bitmap.
                mPath.reset();
                mPath.moveTo(x, y);
                mX = x;
                mY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("touch", " in ACTION_MOVE");
                touch_move(event.getX(), event.getY());
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                Log.d("touch", " in ACTION_UP");
                // isTouched becomes true after the first completed stroke and is not reset in this
                // class.
                isTouched = true;
                // The listener runs before the stroke is committed to the bitmap.
                mRefreshListener.refreshView();
                // Extends the path to the last accepted point, since touch_move ends each curve at
                // a midpoint.
                mPath.lineTo(mX, mY);
                // commit the path to our offscreen
                mCanvas.drawPath(mPath, mPaint);
                // kill this so we don't double draw
                mPath.reset();
                invalidate();
                break;

        }
        // Consuming every event, including ACTION_DOWN, is what lets the view receive the move and
        // up events that follow.
        return true;
    }

    public interface ViewRefreshListener {

        void refreshView();
    }

}
