package com.soldavel.ysa.eat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soldavel.ysa.AppTestCase;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 找餐馆这一块测试的共同小工具：找 View、点列表项、输入后按搜索、上拉加载、从首页出发。
 */
public abstract class EatTestCase extends AppTestCase {

    /** root 下所有 cls 类型的 View（深度优先） */
    static <T extends View> List<T> find(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(root)) {
            out.add(cls.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(find(group.getChildAt(i), cls));
            }
        }
        return out;
    }

    /** 显示这段文字的 TextView */
    static TextView byText(View root, String text) {
        for (TextView tv : find(root, TextView.class)) {
            if (tv.getText().toString().equals(text)) {
                return tv;
            }
        }
        throw new AssertionError("找不到文字：" + text + " 在 " + texts(root));
    }

    /** 让时间走过刷新控件的最短加载时间和回弹 */
    static void pass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    static void clickItem(ListView list, int position) {
        shadowOf(list).performItemClick(position);
        settle();
        pass();
    }

    /** 在输入框里输入文字后按软键盘的“搜索” */
    static void search(EditText edit, String keywords) {
        edit.setText(keywords);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        pass();
    }

    /** 上拉加载更多（用户把列表拉到底后上拉） */
    static void pullUp(PtrFrameLayout ptr) {
        pass();
        ptr.autoRefresh(true, false);
        settle();
        pass();
    }

    /** 看下一个被启动的页面，并确认它是 cls */
    static Intent next(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("没有打开新页面", next);
        assertTrue(next.toString(), next.getComponent().getClassName().equals(cls.getName()));
        return next;
    }

    /** 启动 App 的主界面，等首页按定位到的西山区显示出来 */
    static MainActivity home() {
        MainActivity main = launch(MainActivity.class);
        waitFor("首页的安心推荐", () -> texts(main.findViewById(R.id.id_tab_ysa_tueijin_ll)).contains("滇味小厨"));
        return main;
    }

    /** 最近一个对话框上的文字（标题、消息、按钮） */
    static String dialogTexts() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("没有对话框", dialog);
        return texts(dialog.getWindow().getDecorView());
    }
}
