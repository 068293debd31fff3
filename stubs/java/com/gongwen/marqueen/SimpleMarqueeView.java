/**
 * 替身（stubs/）：Marqueen 的文字跑马灯。MarqueeView 再加上统一设置条目 TextView 的
 * 文字颜色、对齐和大小（已有的条目立即生效，以后加入的条目也用同样的设置）。
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SimpleMarqueeView extends MarqueeView {

    private Integer textColor;
    private Integer textGravity;
    private Float textSize;

    public SimpleMarqueeView(Context context) {
        super(context);
    }

    /**
     * The library reads text color, size and gravity from attrs; here those attributes are ignored
     * and only the setters below apply them.
     */
    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        applyToChildren();
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
        applyToChildren();
    }

    /** 文字大小（sp） */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        applyToChildren();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        apply(child);
    }

    private void applyToChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            apply(getChildAt(i));
        }
    }

    private void apply(View child) {
        if (!(child instanceof TextView)) return;
        TextView textView = (TextView) child;
        if (textColor != null) textView.setTextColor(textColor);
        if (textGravity != null) textView.setGravity(textGravity);
        if (textSize != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
