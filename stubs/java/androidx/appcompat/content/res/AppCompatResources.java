/**
 * 替身（stubs/）：AndroidX appcompat 的 AppCompatResources 中 MaterialRatingBar 1.4.0 调用的部分。
 * 转交给支持库 25.3.1 里的 android.support.v7.content.res.AppCompatResources。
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
