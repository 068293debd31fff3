package com.soldavel.ysa.ptr_header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.soldavel.ysa.utils.UIUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * 下拉刷新头部：画一个太阳，刷新时光芒转动
 */

public class RentalsSunHeaderView extends View implements PtrUIHandler {

    private PtrFrameLayout mPtrFrameLayout;
    private Paint sunPaint;
    private Paint rayPaint;
    //光芒旋转角度
    private float rotate = 0;
    private boolean isRunning = false;

    private Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            rotate = (rotate + 10) % 360;
            invalidate();
            if (isRunning) {
                postDelayed(this, 30);
            }
        }
    };

    public RentalsSunHeaderView(Context context) {
        super(context);
        sunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sunPaint.setColor(Color.parseColor("#FFC107"));
        sunPaint.setStyle(Paint.Style.FILL);
        rayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rayPaint.setColor(Color.parseColor("#FFC107"));
        rayPaint.setStrokeWidth(UIUtils.dp2px(2));
        rayPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setUp(PtrFrameLayout ptrFrameLayout) {
        mPtrFrameLayout = ptrFrameLayout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = UIUtils.dp2px(50) + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = UIUtils.dp2px(10);
        canvas.drawCircle(cx, cy, radius, sunPaint);
        //8 道光芒
        canvas.save();
        canvas.rotate(rotate, cx, cy);
        for (int i = 0; i < 8; i++) {
            canvas.drawLine(cx, cy - radius - UIUtils.dp2px(4), cx, cy - radius - UIUtils.dp2px(10), rayPaint);
            canvas.rotate(45, cx, cy);
        }
        canvas.restore();
    }

    private void startRotate() {
        isRunning = true;
        removeCallbacks(rotateTask);
        post(rotateTask);
    }

    private void stopRotate() {
        isRunning = false;
        removeCallbacks(rotateTask);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        stopRotate();
        rotate = 0;
        invalidate();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        startRotate();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        stopRotate();
    }
}
