package com.soldavel.ysa.order;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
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

/**
 * 点餐预约和商家两块测试的共同操作：打开“我的”，找某行、某段文字，在对话框里点按钮、拨滚轮。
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

    /** 点 view，按它启动的界面（同一个 Intent）把它打开 */
    protected static <T extends Activity> T open(Activity from, View entry, Class<T> cls) {
        click(entry);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("没有打开界面", next);
        if (!cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("打开的是 " + next.getComponent().getClassName());
        }
        return launch(cls, next);
    }

    /** 翻到第 i 页（像点了那个 tab），返回这一页 */
    protected static View page(ViewPager pager, int i) {
        pager.setCurrentItem(i, false);
        settle();
        for (int c = 0; c < pager.getChildCount(); c++) {
            View child = pager.getChildAt(c);
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("找不到第 " + i + " 页");
    }

    /** 把 callee 交回的结果交给启动它的 caller（像用户从 callee 返回） */
    protected static void handBack(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(new Intent(caller, callee.getClass()),
                shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle();
    }

    /** root 下文字正好是 text 的 View */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)
                && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = withText(group.getChildAt(i), text);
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

    /** 最新的提示框：点确定一类的按钮（whichButton 取 DialogInterface.BUTTON_*） */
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

    /** 最新的滚轮选择框：各滚轮依次选中显示为 labels 的项（null 跳过），点“确定” */
    protected static void pick(String... labels) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(root, wheels);
        for (int i = 0; i < labels.length; i++) {
            if (labels[i] == null) {
                continue;
            }
            NumberPicker wheel = wheels.get(i);
            int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(labels[i]);
            if (index < 0) {
                throw new AssertionError("滚轮里没有 " + labels[i] + "：" + Arrays.toString(wheel.getDisplayedValues()));
            }
            wheel.setValue(wheel.getMinValue() + index);
        }
        View ok = withText(root, "确定");
        click(ok != null ? ok : withText(root, "完成"));
    }

    /** 最新的滚轮选择框里全部滚轮 */
    protected static List<NumberPicker> wheels() {
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            if (v.getVisibility() == View.VISIBLE) {
                out.add((NumberPicker) v);
            }
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
