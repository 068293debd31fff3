/*
 * ScrollView subclass that adds no behavior; its two constructors forward to the code and
 * XML-inflation constructors.
 */
package com.soldavel.ysa.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 首页的ScrollView
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
