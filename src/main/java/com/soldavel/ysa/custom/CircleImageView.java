/*
 * ImageView that centre-crops its image and draws it clipped to the largest circle that fits
 * inside the padding. The clip path is rebuilt whenever the size changes and is applied around the
 * normal drawing in onDraw.
 */
package com.soldavel.ysa.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 圆形图片：按控件内切圆裁剪后绘制，任何Drawable（包括Glide的渐变动画）都可直接设置
 */
public class CircleImageView extends ImageView {
    private Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        //4.3以下硬件加速不支持clipPath
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        // The smaller padded side sets the diameter. For example, a 100×60 view with 10 px padding
        // on every side leaves an 80×40 area, which gives centre (50, 30) and radius 20.
        float radius = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f;
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the circular clip to this view's own drawing, so later drawing on
        // the same canvas is not cut.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
