/**
 * 替身（stubs/）：Marqueen 的跑马灯视图。就是一个系统 ViewFlipper，
 * 子视图是 MarqueeFactory 生成的条目，startFlipping 后一条条轮换。
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

public class MarqueeView extends ViewFlipper {

    private MarqueeFactory<? extends View, ?> factory;

    public MarqueeView(Context context) {
        super(context);
    }

    /**
     * Unlike the library, the marquee attributes in attrs (animation and flip interval) are not
     * read and no slide animations are set, so only ViewFlipper's own attributes apply.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeFactory(MarqueeFactory<? extends View, ?> factory) {
        this.factory = factory;
        factory.attachedToMarqueeView(this);
        refreshViews();
    }

    /** 换上工厂当前的条目视图 */
    void refreshViews() {
        removeAllViews();
        for (View view : factory.getMarqueeViews()) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
