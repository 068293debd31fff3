package com.soldavel.ysa.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.soldavel.ysa.AppTestCase;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.MainActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 点餐预约和商家两块测试的共同操作：打开“我的”、下一个界面，找某行、某段文字，在对话框里点按钮、拨滚轮。
 */
public abstract class OrderAreaTestCase extends AppTestCase {

    /** 主界面切到“我的” */
    protected static MainActivity mineTab() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.radio_4));
        return main;
    }

    /** 用户停一会儿（刷新头收回、轮播走动），再等请求回来 */
    protected static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    /** 在下拉刷新布局里的列表上下拉刷新（down）或上拉加载更多 */
    protected static void pull(View list, boolean down) {
        later();
        ((PtrFrameLayout) list.getParent()).autoRefresh(true, down);
        settle();
    }

    /** from 刚启动的界面，必须是 cls，把它打开 */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("没有打开界面", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next);
    }

    /** 点 entry，打开它启动的界面 */
    protected static <T extends Activity> T open(Activity from, View entry, Class<T> cls) {
        click(entry);
        return next(from, cls);
    }

    protected static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        return open(from, from.findViewById(id), cls);
    }

    /** 把 callee 交回的结果交给启动它的 caller（像用户从 callee 返回） */
    protected static void handBack(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(new Intent(caller, callee.getClass()),
                shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle();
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

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 翻到第 i 页（像点了那个 tab），返回这一页 */
    protected static View page(ViewPager pager, int i) {
        pager.setCurrentItem(i, false);
        settle();
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(c);
            }
        }
        throw new AssertionError("找不到第 " + i + " 页");
    }

    /** root 下看得见、文字正好是 text 的 View */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** 列表里含 text 的那一行 */
    protected static View row(ViewGroup list, String text) {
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
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    protected static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** 最新的提示框：点某个按钮（DialogInterface.BUTTON_*） */
    protected static void answer(int whichButton) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("没有提示框", dialog);
        click(dialog.getButton(whichButton));
    }

    protected static void confirm() {
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    protected static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** 最新的滚轮选择框：各滚轮依次选中显示为 labels 的项，点“确定”（或“完成”） */
    protected static void pick(String... labels) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(root, wheels);
        for (int i = 0; i < labels.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(labels[i]);
            assertTrue("滚轮里没有 " + labels[i], index >= 0);
            wheel.setValue(wheel.getMinValue() + index);
        }
        View ok = withText(root, "确定");
        click(ok != null ? ok : withText(root, "完成"));
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            if (v.getVisibility() == View.VISIBLE) {
                out.add((NumberPicker) v);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
