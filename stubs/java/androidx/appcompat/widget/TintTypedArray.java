/**
 * 替身（stubs/）：AndroidX appcompat 的 TintTypedArray 中 MaterialRatingBar 1.4.0 调用的部分。
 * 本应用用的是支持库 25.3.1，这里把调用转交给支持库里同名的 android.support.v7.widget.TintTypedArray。
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

public class TintTypedArray {

    private final android.support.v7.widget.TintTypedArray array;

    private TintTypedArray(android.support.v7.widget.TintTypedArray array) {
        this.array = array;
    }

    public static TintTypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs,
                                                        int defStyleAttr, int defStyleRes) {
        return new TintTypedArray(android.support.v7.widget.TintTypedArray.obtainStyledAttributes(
                context, set, attrs, defStyleAttr, defStyleRes));
    }

    public boolean hasValue(int index) {
        return array.hasValue(index);
    }

    public boolean getBoolean(int index, boolean defValue) {
        return array.getBoolean(index, defValue);
    }

    public int getInt(int index, int defValue) {
        return array.getInt(index, defValue);
    }

    public ColorStateList getColorStateList(int index) {
        return array.getColorStateList(index);
    }

    public void recycle() {
        array.recycle();
    }
}
