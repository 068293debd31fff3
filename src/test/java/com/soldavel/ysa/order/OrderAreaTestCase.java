/*
 * Shared screen helpers for the order-area tests, built on AppTestCase's click, settle and texts.
 * open turns a click into the activity it starts, page and row find content inside pagers and
 * lists, and shows and lacks check the joined visible text.
 */
package com.soldavel.ysa.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.soldavel.ysa.AppTestCase;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 点餐预约和商家两块测试的共同操作：点入口打开下一个界面，翻页，找某行、某段文字，下拉刷新。
 */
public abstract class OrderAreaTestCase extends AppTestCase {

    /** 在下拉刷新布局里的列表上下拉刷新 */
    protected static void pullDown(View list) {
        // The list's direct parent must be a PtrFrameLayout, or the cast fails. settle lets the
        // refresh finish before the caller reads the list.
        pause();
        ((PtrFrameLayout) list.getParent()).autoRefresh(true, true);
        settle();
    }

    /** 点 from 上的 id，打开它启动的界面 */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        click(from, id);
        return next(from, cls);
    }

    private static String textOf(Object where) {
        if (where instanceof String) {
            return (String) where;
        }
        return where instanceof Activity ? texts((Activity) where) : texts((View) where);
    }

    /** 界面（Activity 或 View，或服务器的回答）里有这些文字 */
    protected static void shows(Object where, String... parts) {
        String all = textOf(where);
        for (String part : parts) {
            assertTrue("看不到“" + part + "”：\n" + all, all.contains(part));
        }
    }

    /** 界面上没有这些文字 */
    protected static void lacks(Object where, String... parts) {
        String all = textOf(where);
        for (String part : parts) {
            assertFalse("不该有“" + part + "”：\n" + all, all.contains(part));
        }
    }

    /** 翻到第 i 页（像点了那个 tab），返回这一页 */
    protected static View page(ViewPager pager, int i) {
        // Without a smooth scroll, scrollX jumps straight to the page. ViewPager children are not
        // kept in adapter order, so the page is found by its left edge matching scrollX instead of
        // by child index.
        pager.setCurrentItem(i, false);
        settle();
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(c);
            }
        }
        throw new AssertionError("找不到第 " + i + " 页");
    }

    /** 列表里含 text 的那一行 */
    protected static View row(ViewGroup list, String text) {
        // Returns the first row whose text contains the string, so a shorter string can match an
        // earlier row. Only children that are currently laid out are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("没有“" + text + "”这一行：\n" + texts(list));
    }

    /** 点列表里含 text 的那一行 */
    protected static void tap(ListView list, String text) {
        View row = row(list, text);
        // The adapter position comes from the view itself, so header rows are counted correctly.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }
}
