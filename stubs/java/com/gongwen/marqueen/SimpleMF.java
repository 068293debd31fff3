/**
 * 替身（stubs/）：Marqueen 的文字条目工厂，每条数据一个单行 TextView。
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.widget.TextView;

public class SimpleMF<E extends CharSequence> extends MarqueeFactory<TextView, E> {

    public SimpleMF(Context mContext) {
        super(mContext);
    }

    @Override
    protected TextView generateMarqueeItemView(E data) {
        TextView textView = new TextView(mContext);
        textView.setSingleLine(true);
        textView.setText(data);
        return textView;
    }
}
