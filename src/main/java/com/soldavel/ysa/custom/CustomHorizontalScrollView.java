/*
 * Plain HorizontalScrollView subclass whose two constructors only forward, so it scrolls exactly
 * like the base class.
 */
package com.soldavel.ysa.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 资讯多图条目中横向滑动的图片栏
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
