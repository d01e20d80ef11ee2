/*
 * Wheel picker whose only scroll state is scrollOffset, in pixels from initPosition; the centre
 * item is initPosition plus the offset in rows, rounded. Drags change scrollOffset directly
 * through the gesture detector. Flings and the snap on release drive the OverScroller, and
 * computeScroll copies its position back each frame, reporting the selection when it finishes.
 * onDraw paints the rows around the centre from the same offset.
 */
package cn.com.ralvazo.widget.wheelloop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或甩动选择一项，停下时对齐到中间一项并回调；默认首尾相接循环滚动。
 */
public class LoopView extends View {

    /**
     * Five rows fit in the measured height; onDraw draws one extra row at each edge so that partly
     * scrolled rows still show.
     */
    static final int VISIBLE_ITEM_COUNT = 5;
    static final int SELECTED_COLOR = 0xFF333333;
    static final int NORMAL_COLOR = 0xFFAAAAAA;
    static final int LINE_COLOR = 0xFFDDDDDD;

    List<String> items = new ArrayList<>();
    boolean loop = true;
    int initPosition;
    /**
     * 滚过的距离，0 对应 initPosition，每项 itemHeight。
     */
    int scrollOffset;
    /**
     * Row height in pixels, twice the text size.
     */
    float itemHeight;

    final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint linePaint = new Paint();
    final OverScroller scroller;
    final GestureDetector gestureDetector;
    OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        linePaint.setColor(LINE_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Must run before any touch or draw, since every offset-to-row conversion divides by the
        // itemHeight this sets.
        setTextSize(16);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling or snap so the drag starts where the wheel is, and leaves
                // the scroller finished, which onTouchEvent relies on to snap on release.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so an upward drag raises
                // scrollOffset and brings later items to the centre.
                scrollOffset = clamp(scrollOffset + (int) distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated for the same reason; in loop mode the bounds are effectively
                // unbounded.
                scroller.fling(0, scrollOffset, 0, (int) -velocityY, 0, 0, minOffset(), maxOffset());
                // 落点对齐到整项
                int finalY = Math.round(Math.round(scroller.getFinalY() / itemHeight) * itemHeight);
                // Say itemHeight is 84: a final Y of 300 gives 3.57 rows, rounded to 4, so 336;
                // when not looping, clamp keeps it inside the ends.
                scroller.setFinalY(clamp(finalY));
                invalidate();
                return true;
            }
        });
    }

    /**
     * 文字大小，单位 sp。
     */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        float oldHeight = itemHeight;
        itemHeight = textPaint.getTextSize() * 2;
        // oldHeight is 0 on the first call from the constructor; later calls rescale so the same
        // row stays centred, e.g. offset 120 at height 60 becomes 240 at height 120.
        if (oldHeight > 0) {
            scrollOffset = Math.round(scrollOffset / oldHeight * itemHeight);
        }
        requestLayout();
        invalidate();
    }

    /**
     * 不循环：滚到首尾就停。
     */
    public void setNotLoop() {
        loop = false;
        // Re-clamps an offset reached in loop mode that may lie past the ends.
        scrollOffset = clamp(scrollOffset);
        invalidate();
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        // Pulls initPosition back into a shorter list; an empty list gives 0.
        if (initPosition >= this.items.size()) {
            initPosition = Math.max(0, this.items.size() - 1);
        }
        scrollOffset = 0;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 选中第 position 项（不回调）。
     */
    public void setInitPosition(int position) {
        scroller.forceFinished(true);
        // Only negatives are corrected; a position past the end is wrapped or clamped later by
        // getSelectedItem.
        initPosition = Math.max(0, position);
        scrollOffset = 0;
        invalidate();
    }

    /**
     * 当前中间一项的下标。
     */
    public int getSelectedItem() {
        int size = items.size();
        if (size == 0) {
            return 0;
        }
        // Example: initPosition 2, offset -130, height 60 gives -2.17 rows, rounded to -2, so
        // index 0.
        int index = initPosition + Math.round(scrollOffset / itemHeight);
        if (loop) {
            // The double modulo turns Java's negative remainders into 0..size-1, e.g. -1 with 5
            // items becomes 4.
            index = ((index % size) + size) % size;
        } else {
            index = Math.max(0, Math.min(size - 1, index));
        }
        return index;
    }

    int minOffset() {
        // Without looping, the limits put item 0 or the last item at the centre.
        return loop ? Integer.MIN_VALUE / 2 : (int) (-initPosition * itemHeight);
    }

    int maxOffset() {
        return loop ? Integer.MAX_VALUE / 2 : (int) ((items.size() - 1 - initPosition) * itemHeight);
    }

    int clamp(int offset) {
        if (loop) {
            return offset;
        }
        // The inner max keeps the upper bound from falling below the lower one; for an empty list
        // this makes every offset become minOffset.
        return Math.max(minOffset(), Math.min(Math.max(minOffset(), maxOffset()), offset));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps parent views from taking over the gesture while the wheel is touched.
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // On release the scroller is still finished only if no fling started, so the wheel snaps
        // to the nearest row over 200 ms.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            // 没有甩动时对齐到最近的一项
            int target = clamp(Math.round(Math.round(scrollOffset / itemHeight) * itemHeight));
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 200);
            invalidate();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            invalidate();
            // Even a zero-length snap after a tap ends here, so a tap also reports the selection.
            if (scroller.isFinished()) {
                notifySelected();
            }
        }
    }

    void notifySelected() {
        int index = getSelectedItem();
        // An empty list never triggers the callback.
        if (listener != null && !items.isEmpty()) {
            listener.onItemSelected(this, index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height; resolveSize lets an exact or smaller parent spec override
        // that.
        int height = (int) (itemHeight * VISIBLE_ITEM_COUNT);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = items.size();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (size > 0) {
            // Splits the offset into whole rows and a remainder of at most half a row, which
            // shifts every row together.
            int offsetItems = Math.round(scrollOffset / itemHeight);
            float remain = scrollOffset - offsetItems * itemHeight;
            // half is 3, so seven rows are drawn, i from -3 to 3.
            int half = VISIBLE_ITEM_COUNT / 2 + 1;
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Moves the baseline so that each text line is centred vertically on its y.
            float baseline = -(metrics.ascent + metrics.descent) / 2;
            for (int i = -half; i <= half; i++) {
                int index = initPosition + offsetItems + i;
                if (loop) {
                    index = ((index % size) + size) % size;
                } else if (index < 0 || index >= size) {
                    continue;
                }
                float y = centerY + i * itemHeight - remain;
                // Only the row at i == 0 is highlighted, even in the middle of a scroll.
                textPaint.setColor(i == 0 ? SELECTED_COLOR : NORMAL_COLOR);
                canvas.drawText(items.get(index), centerX, y + baseline, textPaint);
            }
        }
        // These lines mark the top and bottom of the centre row and are drawn even when there are
        // no items.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
    }
}
