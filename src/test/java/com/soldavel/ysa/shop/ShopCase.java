package com.soldavel.ysa.shop;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.soldavel.ysa.AppTestCase;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.MainActivity;
import com.soldavel.ysa.confige.MySharePreference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 商家端这几项（证照、台账、供应商、违法记录、后厨视频）测试共用的操作：
 * 从“我的”里的商家中心进入、打开下一页、选滚轮、从相册选图、上拉加载。
 */
abstract class ShopCase extends AppTestCase {

    /** 商家登录，在“我的”商家中心点一项，打开它启动的页面 */
    static Activity fromCentre(int entryId) {
        loginShop();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.radio_4);
        click(main, entryId);
        return open(shadowOf(main).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        assertNotNull("没有启动下一页", intent);
        try {
            return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** from 以 startActivityForResult 启动的页面（intent 留着交回结果用） */
    static Intent forResult(Activity from) {
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    /** 把 page 的结果交回 caller */
    static void handBack(Activity caller, Intent started, Activity page) {
        shadowOf(caller).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        settle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 界面上写着 text 的那一项里 id 的 View（从文字往上找到含有 id 的一层） */
    static View inItem(View root, String text, int id) {
        View v = find(root, text);
        assertNotNull("看不到：" + text, v);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <V extends View> void all(View v, Class<V> cls, List<V> out) {
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), cls, out);
            }
        }
    }

    /** 在弹出的滚轮选择器上依次选中各级的第几项，点“确定” */
    static void pick(int... positions) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        all(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        for (int i = 0; i < positions.length; i++) {
            wheels.get(i).setValue(positions[i]);
        }
        List<Button> buttons = new ArrayList<>();
        all(dialog.getWindow().getDecorView(), Button.class, buttons);
        click(buttons.get(0));
    }

    /** 在弹出的“选择图片”里点“从相册中选择”，相册交回这几张图片 */
    static void album(Activity a, String... names) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos(names)));
        settle();
    }

    static ArrayList<String> photos(String... names) {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /** 点对话框的“确定”（右边的按钮） */
    static void confirm() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** 用户停一会儿（上一轮刷新的动画走完） */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    /** 把列表滚到底，手指再往上拉，松手加载更多 */
    static void pullUp(View ptr, AbsListView list) {
        pause();
        list.setSelection(list.getCount() - 1);
        ptr.measure(View.MeasureSpec.makeMeasureSpec(ptr.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ptr.getHeight(), View.MeasureSpec.EXACTLY));
        ptr.layout(ptr.getLeft(), ptr.getTop(), ptr.getRight(), ptr.getBottom());
        float x = ptr.getWidth() / 2f;
        float y = ptr.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 40, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 0, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 0, 0));
        settle();
    }

    /** 登录的商家 token */
    static String token() {
        return MySharePreference.getShopUser().token;
    }
}
