/*
 * Vertical LinearLayout that draws a timeline behind its children: a grey line and a red dot
 * beside each child, at a fixed offset below the child's top. The constructor turns the dp sizes
 * into pixels. It also widens the left padding so the line sits in a gutter left of the children.
 */
package com.soldavel.ysa.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 时间轴布局：竖直排列子View，在左侧画一条竖线，每个子View旁画一个圆点
 */
public class UnderLineLinearLayout extends LinearLayout {
    //左侧留给时间轴的宽度
    private int lineMarginLeft;
    //圆点距子View顶部的距离
    private int pointMarginTop;
    private int pointRadius;
    private Paint linePaint;
    private Paint pointPaint;

    public UnderLineLinearLayout(Context context) {
        this(context, null);
    }

    public UnderLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // ViewGroups skip onDraw by default; clearing this flag makes onDraw run.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        // Same rounding as dp-to-px: 20dp at density 2 gives 40px for the line's x.
        lineMarginLeft = (int) (20 * density + 0.5f);
        pointMarginTop = (int) (15 * density + 0.5f);
        pointRadius = (int) (4 * density + 0.5f);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(2 * density);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(Color.parseColor("#E8443A"));

        //子View右移，给时间轴留出位置
        if (getPaddingLeft() < lineMarginLeft * 2) {
            // The gutter becomes twice the line's x, so at density 2 the line sits at 40px inside
            // an 80px padding. A larger padding from XML is kept.
            setPadding(lineMarginLeft * 2, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        float x = lineMarginLeft;
        View first = getChildAt(0);
        View last = getChildAt(childCount - 1);
        float startY = first.getTop() + pointMarginTop;
        // The line runs from the first dot to the last dot, so with a single child it has zero
        // length and only the dot shows.
        float endY = last.getTop() + pointMarginTop;
        //竖线
        canvas.drawLine(x, startY, x, endY, linePaint);
        //每个子View旁的圆点
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            canvas.drawCircle(x, child.getTop() + pointMarginTop, pointRadius, pointPaint);
        }
    }
}
