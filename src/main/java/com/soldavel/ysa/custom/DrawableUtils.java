/*
 * Creates solid-color rectangle drawables with rounded corners for views whose backgrounds are set
 * in code.
 */
package com.soldavel.ysa.custom;

import android.graphics.drawable.GradientDrawable;

/**
 * 代码生成背景
 */
public class DrawableUtils {

    /**
     * 纯色圆角背景
     *
     * @param color  颜色
     * @param radius 圆角（px）
     */
    public static GradientDrawable getGadientDrawabe(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        // The radius is in pixels and applies to all four corners.
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
