/*
 * Shared helpers for the shop-side tests: log in and open a page from the merchant centre on the
 * "mine" tab, find a control inside the list row that shows a given text, and read the logged-in
 * shop's token.
 */
package com.soldavel.ysa.shop;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.soldavel.ysa.AppTestCase;
import com.soldavel.ysa.activity.MainActivity;
import com.soldavel.ysa.confige.MySharePreference;

/**
 * 商家端这几项（证照、台账、供应商、违法记录、后厨视频）测试共用的操作：
 * 从“我的”里的商家中心进入、找列表项里的控件。
 */
abstract class ShopCase extends AppTestCase {

    /** 商家登录，在“我的”商家中心点一项，打开它启动的页面（要是 cls） */
    static <T extends Activity> T fromCentre(int entryId, Class<T> cls) {
        loginShop();
        MainActivity main = mineTab();
        click(main, entryId);
        return next(main, cls);
    }

    /** 界面上写着 text 的那一项里 id 的 View（从文字往上找到含有 id 的一层） */
    static View inItem(View root, String text, int id) {
        View v = withText(root, text);
        assertNotNull("看不到：" + text, v);
        // The first ancestor that contains id is taken as the row, so the control returned is the
        // one nearest the text rather than the first one in the window.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** 登录的商家 token */
    static String token() {
        // Read from stored preferences, so this only has a value after loginShop.
        return MySharePreference.getShopUser().token;
    }
}
