/*
 * Shared helpers for the eatery tests. Both block until the UI has reacted, so callers can assert
 * right after them.
 */
package com.soldavel.ysa.eat;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.soldavel.ysa.AppTestCase;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.MainActivity;

/**
 * 找餐馆这一块测试的共同小工具：点列表项、从首页出发。
 */
public abstract class EatTestCase extends AppTestCase {

    static void clickItem(ListView list, int position) {
        shadowOf(list).performItemClick(position);
        settle();
        pause();
    }

    /** 启动 App 的主界面，等首页按定位到的西山区显示出来 */
    static MainActivity home() {
        MainActivity main = launch(MainActivity.class);
        // home polls for a shop name in the recommended block rather than waiting a fixed time.
        waitFor("首页的安心推荐", () -> texts(main.findViewById(R.id.id_tab_ysa_tueijin_ll)).contains("滇味小厨"));
        return main;
    }
}
