/*
 * Free-hand drawing view: each touch-down starts a new path, and the following move and up events
 * extend it with straight segments. Every path is stroked with one shared black, round-capped
 * paint. The list of paths is the only drawing state: onDraw replays it on screen, clear empties
 * it and isEmpty checks it. createBitmap replays the same paths onto a white bitmap the size of
 * the view.
 */
package com.solrebex.drawview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solrebex.drawview.utils.SerializablePaint;
import com.solrebex.drawview.utils.SerializablePath;

import java.util.ArrayList;
import java.util.List;

/**
 * 手写画板：手指画线，clear() 清空，isEmpty() 是否还没画，createBitmap() 把画的内容（白底）转成图片
 */
public class DrawView extends View {

    /**
     * One paint for all strokes, so changing it restyles every existing path as well.
     */
    private SerializablePaint mPaint;
    private List<SerializablePath> mPaths = new ArrayList<>();
    /**
     * Path of the gesture in progress; it is also in mPaths, so its new points show on the next
     * draw.
     */
    private SerializablePath mCurrentPath;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new SerializablePaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // 4 dp converted to pixels so the line looks equally thick on any screen: at density 2 it
        // is 8 px.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (SerializablePath path : mPaths) {
            canvas.drawPath(path, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentPath = new SerializablePath();
                mCurrentPath.moveTo(x, y);
                // Added at touch-down, so even a tap with no movement makes isEmpty return false.
                mPaths.add(mCurrentPath);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // UP adds the final point too, so the end of the stroke is not dropped.
                mCurrentPath.lineTo(x, y);
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the MOVE and UP events keep arriving here.
        return true;
    }

    /** 清空画板 */
    public void clear() {
        mPaths.clear();
        invalidate();
    }

    /** 是否还没画 */
    public boolean isEmpty() {
        return mPaths.isEmpty();
    }

    /** 画的内容，白底 */
    public Bitmap createBitmap() {
        // Uses the laid-out size, so the view must already be measured; a width or height of 0
        // makes Bitmap.createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB bitmap starts fully transparent, so white is painted before the strokes.
        canvas.drawColor(Color.WHITE);
        for (SerializablePath path : mPaths) {
            canvas.drawPath(path, mPaint);
        }
        return bitmap;
    }
}
