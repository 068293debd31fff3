/**
 * 替身（stubs/）：AndroidX appcompat 的 AppCompatResources 中 MaterialRatingBar 1.4.0 调用的部分。
 * 本应用编译用的是 support 库 25.3.1（没有 AndroidX appcompat），这里转交给它的 android.support.v7.content.res.AppCompatResources。
 */
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatResources {

    private AppCompatResources() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return android.support.v7.content.res.AppCompatResources.getDrawable(context, resId);
    }
}
