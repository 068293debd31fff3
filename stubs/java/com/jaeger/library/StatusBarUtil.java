/**
 * 替身（stubs/）：StatusBarUtil 中本应用调用的部分。
 * 直接设置窗口的状态栏颜色和标志（Android 5.0 起）；setColor 按给的颜色设置，不叠加 alpha；
 * 透明状态栏上 alpha 是黑色的程度（0 为全透明，255 为黑）。
 * 更老的系统上什么也不做。
 */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /** 状态栏设为 color（alpha 不用），内容不延伸到状态栏下 */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The alpha argument is ignored, while the library blends the color toward black by
        // alpha/255 before setting it.
        window.setStatusBarColor(color);
    }

    /** 状态栏透明（叠加 alpha 的黑色），内容延伸到状态栏下；needOffsetView 向下让出状态栏高度 */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        setTransparentWithAlpha(activity, alpha);
        if (needOffsetView != null) {
            // The offset goes into top padding and is added again on every call, while the library
            // raises the top margin and only once per view.
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(),
                    needOffsetView.getPaddingTop() + getStatusBarHeight(activity),
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }

    /** 状态栏完全透明，内容延伸到状态栏下 */
    public static void setTransparent(Activity activity) {
        setTransparentWithAlpha(activity, 0);
    }

    private static void setTransparentWithAlpha(Activity activity, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
