/*
 * Drives the app through intent resolution rather than a fixed class, so whichever activity the
 * manifest marks as launcher for this package is the starting point. The loop then replaces the
 * current activity with each activity it started, until one starts nothing. A polling loop waits
 * for the home marker text before the final screen is printed. There are no assertions; the
 * printed text is the only output.
 */
package com.soldavel.ysa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * 不是测试：在 Robolectric 上启动 App（README 里的启动命令）。
 * 起替身服务器，按清单找到启动页，授予权限，一路跟到主界面，打印屏幕上的文字。
 */
public class YsaStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first resolved activity and throws if the package declares no launcher
        // activity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Intent intent = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = launch(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent);
        Intent next;
        // Each pass consumes one queued start request and launches it with its own intent, so
        // activity always ends on the last screen reached, e.g. two launches for splash then main.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("== " + activity.getClass().getSimpleName() + " → " + next.getComponent().getShortClassName());
            activity = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        // 等首页的数据
        for (int i = 0; i < 40 && !texts(activity).contains("安心推荐"); i++) {
            settle();
        }
        // One more settle after the marker appears, so work still pending shows up in the printed
        // text.
        settle();
        System.out.println("== " + activity.getClass().getSimpleName() + "：");
        System.out.println(texts(activity));
    }
}
