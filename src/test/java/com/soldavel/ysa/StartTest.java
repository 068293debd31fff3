package com.soldavel.ysa;

import static org.junit.Assert.assertTrue;

import com.soldavel.ysa.activity.MainActivity;
import com.soldavel.ysa.activity.SplashActivity;

import org.junit.Test;

/**
 * 启动：闪屏拿到权限后进主界面，首页按定位到的区显示服务器上的内容。
 */
public class StartTest extends AppTestCase {

    @Test
    public void launcherLeadsToHomeOfTheLocatedDistrict() {
        SplashActivity splash = launch(SplashActivity.class);
        assertTrue(splash.isFinishing());
        MainActivity main = next(splash, MainActivity.class);
        waitFor("首页的推荐商家", () -> texts(main).contains("滇味小厨"));
        String home = texts(main);
        assertTrue(home, home.contains("西山区"));
        assertTrue(home, home.contains("云岭过桥米线"));
        // 别的区的店不在西山区的首页上
        assertTrue(home, !home.contains("翠湖西餐厅"));
    }
}
