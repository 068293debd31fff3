package com.soldavel.ysa.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.soldavel.ysa.AppTestCase;
import com.soldavel.ysa.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 消费者账号与证照办理两组测试共用的操作：找控件、填写、选择器、选图、上拉加载、打开下一个界面 */
public abstract class AccountTestCase extends AppTestCase {

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String dialogMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    protected static void clickDialog(int which) {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
    }

    /** 网页界面（WebViewActivity）加载的网页的内容 */
    protected static String webPage(Activity activity) {
        return get(shadowOf((WebView) activity.findViewById(R.id.id_web_view)).getLastLoadedUrl());
    }

    /** 界面里某一类的全部控件 */
    protected static <T extends View> List<T> all(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        collectViews(root, cls, out);
        return out;
    }

    private static <T extends View> void collectViews(View v, Class<T> cls, List<T> out) {
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectViews(((ViewGroup) v).getChildAt(i), cls, out);
            }
        }
    }

    /** 界面里所有这个 id 的控件（列表的每一行各有一个） */
    protected static List<View> withId(View root, int id) {
        List<View> out = new ArrayList<>();
        for (View v : all(root, View.class)) {
            if (v.getId() == id) {
                out.add(v);
            }
        }
        return out;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 最新弹出的选择器：各级滚轮依次选中第几项，再点“确定” */
    protected static void pick(int... positions) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = all(root, NumberPicker.class);
        for (int i = 0; i < positions.length; i++) {
            wheels.get(i).setValue(positions[i]);
        }
        click(all(root, Button.class).get(0));
    }

    /** 相册里的一张图片（小 PNG） */
    protected static String photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** 图片选择器已打开：选好这些图片返回 */
    protected static void choosePhotos(Activity caller, String... names) throws IOException {
        Intent picker = shadowOf(caller).getNextStartedActivity();
        assertEquals("me.iwf.photopicker.PhotoPickerActivity", picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            paths.add(photo(name));
        }
        shadowOf(caller).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        settle();
    }

    /** 等上一次刷新的头部收回，滚到列表底部，手指从下往上拖，松手 */
    protected static void pullUp(PtrFrameLayout ptr, ListView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.setSelection(list.getCount() - 1);
        settle();
        float x = ptr.getWidth() / 2f;
        float y = ptr.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
        settle();
    }

    /** 上一个界面打开的下一个界面 */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " 没有打开", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /** 像浏览器一样 GET 一个地址，返回 "状态码 内容" */
    protected static String get(String url) {
        return new String(download(url), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** GET 一个地址：状态码 200 时是文件的内容 */
    protected static byte[] download(String url) {
        Request request = new Request.Builder().url(url).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            byte[] body = response.body().bytes();
            return response.code() == 200 ? body : ("HTTP " + response.code()).getBytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
