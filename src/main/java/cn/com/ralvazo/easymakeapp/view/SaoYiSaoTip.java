/*
 * Draws a white guide arrow: a filled diamond at the bottom centre, then a stroked line that runs
 * right, turns up through a rounded corner, turns right near the top through another, and ends at
 * a second filled diamond. All sizes are dp values converted by ViewKits, and all positions are
 * worked out again from the view's width and height in every onDraw.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.com.ralvazo.widget.tools.ViewKits;

/**
 * 扫一扫提示
 */
public class SaoYiSaoTip extends View {

    /**
     * One anti-aliased paint serves all three draw calls; onDraw switches its style and width
     * between fill and stroke.
     */
    Paint paint;

    public SaoYiSaoTip(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    public SaoYiSaoTip(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    public SaoYiSaoTip(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    public SaoYiSaoTip(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int padding = ViewKits.dip2Px(getContext(), 5);
        int strokeWidth = ViewKits.dip2Px(getContext(), 2);
        int lineWidth = ViewKits.dip2Px(getContext(), 5);
        int center = getWidth() / 2;
        // padding and lineWidth are both 5 dp, so the diamond centred at baseH has its lower tip
        // on the bottom edge; a 300 x 200 px view with 10 px for 5 dp puts that centre at (150,
        // 190).
        int baseH = getHeight() - lineWidth;
        // The top run ends 45 dp short of the right edge and lies baseHH, 20 dp, below the top.
        int baseW = getWidth() - ViewKits.dip2Px(getContext(), 45);
        int baseHH = ViewKits.dip2Px(getContext(), 20);

        paint.setColor(Color.WHITE);

        Path p = new Path();
        p.moveTo(center - padding, baseH);
        p.lineTo(center, baseH - padding);
        p.lineTo(center + padding, baseH);
        p.lineTo(center, baseH + padding);
        p.close();

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawPath(p, paint);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        Path path = new Path();
        path.moveTo(center, baseH);//定位p的开始位置
        path.lineTo(center + lineWidth, baseH);//构建p由一直线到达位置

        // With L as lineWidth, a 2L square centred at (center + L, baseH - L); its 0 to 90 degree
        // arc runs clockwise from the right middle (center + 2L, baseH - L) down to (center + L,
        // baseH), meeting the short stub, and forceMoveTo true adds no joining line.
        RectF rectF1 = new RectF(center + lineWidth - lineWidth, baseH - lineWidth - lineWidth
                , center + lineWidth + lineWidth
                , baseH);
        //构建p由一个弧过度到达位置
        path.arcTo(rectF1, 0, 90, true);//绘制小圆弧 


        path.moveTo(center + lineWidth + lineWidth, baseH - lineWidth);//小圆弧的终点

        //第二段圆弧区域  
        RectF rectF2 = new RectF(center + lineWidth + lineWidth
                , baseHH
                , center + lineWidth * 4
                , baseHH + lineWidth + lineWidth
        );
        // Vertical run from the first arc's upper end up to the left middle of the second square.
        path.lineTo(center + lineWidth + lineWidth, baseHH + lineWidth);//设定第二段圆弧起点  


        // Starting at -180 and sweeping 90 degrees goes from the left middle (center + 2L, baseHH
        // + L) up to the top middle (center + 3L, baseHH), where the top line starts.
        path.arcTo(rectF2, -180, 90, true);//绘制第二段圆弧 


        path.moveTo(center + lineWidth * 3, baseHH);//指定箭头开始位置

        path.lineTo(baseW, baseHH);//绘制箭头中的那根线 

        canvas.drawPath(path, paint);

        // The same diamond as at the bottom, centred on the end of the top line so it reads as the
        // arrow head.
        Path p2 = new Path();
        p2.moveTo(baseW - padding, baseHH);
        p2.lineTo(baseW, baseHH - padding);
        p2.lineTo(baseW + padding, baseHH);
        p2.lineTo(baseW, baseHH + padding);
        p2.close();

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawPath(p2, paint);

    }
}
