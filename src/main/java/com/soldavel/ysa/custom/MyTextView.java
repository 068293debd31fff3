/*
 * TextView subclass that adds no behavior; both constructors only forward, and layout inflation
 * uses the attribute one.
 */
package com.soldavel.ysa.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 应用中使用的TextView
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
