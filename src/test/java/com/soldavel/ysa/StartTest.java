/*
 * Launches the splash activity and checks that it finishes at once and that the activity it
 * started next is the main screen.
 */
package com.soldavel.ysa;

import static org.junit.Assert.assertTrue;

import com.soldavel.ysa.activity.MainActivity;
import com.soldavel.ysa.activity.SplashActivity;

import org.junit.Test;

/**
 * 启动：闪屏拿到权限后进主界面（首页的内容见 FindEateriesTest）。
 */
public class StartTest extends AppTestCase {

    @Test
    public void launcherLeadsToHomeOfTheLocatedDistrict() {
        SplashActivity splash = launch(SplashActivity.class);
        assertTrue(splash.isFinishing());
        next(splash, MainActivity.class);
    }
}
