/**
 * 替身（stubs/）：AndroidX appcompat 的 TintTypedArray 中 MaterialRatingBar 1.4.0 调用的部分。
 * 本应用编译用的是 support 库 25.3.1（没有 AndroidX appcompat），这里转交给它的 android.support.v7.widget.TintTypedArray。
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

public class TintTypedArray {

    private final android.support.v7.widget.TintTypedArray wrapped;

    private TintTypedArray(android.support.v7.widget.TintTypedArray wrapped) {
        this.wrapped = wrapped;
    }

    public static TintTypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs,
                                                        int defStyleAttr, int defStyleRes) {
        return new TintTypedArray(android.support.v7.widget.TintTypedArray.obtainStyledAttributes(context, set, attrs,
                defStyleAttr, defStyleRes));
    }

    public boolean hasValue(int index) {
        return wrapped.hasValue(index);
    }

    public int getInt(int index, int defValue) {
        return wrapped.getInt(index, defValue);
    }

    public boolean getBoolean(int index, boolean defValue) {
        return wrapped.getBoolean(index, defValue);
    }

    public ColorStateList getColorStateList(int index) {
        return wrapped.getColorStateList(index);
    }

    public void recycle() {
        wrapped.recycle();
    }
}
