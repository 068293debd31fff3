/** 替身（stubs/）：MobSDK（ShareSDK 的底座）初始化入口，只保存应用上下文。 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        // Only the application context is kept; the real MobSDK init also does the SDK's own
        // setup.
        MobSDK.context = context.getApplicationContext();
    }
}
