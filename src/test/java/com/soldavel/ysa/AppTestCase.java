/*
 * Base class for Robolectric tests of the app. Before each test it resets the stub server, grants
 * runtime permissions, fakes the location and reverse geocoding, points the scan camera at nothing
 * and clears the FileProvider path cache. After each test it puts back any Urls fields changed by
 * redirect. Tests drive screens with launch, next and handBack, find views by walking the view
 * tree, click, type, answer dialogs and wheels, and feed photos to the picker. Most actions end in
 * settle, which pumps the main looper until OkGo has no running calls, so assertions see the
 * results of network requests.
 */
package com.soldavel.ysa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.camera.ScanCamera;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lzy.okgo.OkGo;
import com.soldavel.ysa.activity.MainActivity;
import com.soldavel.ysa.bean.user.NormalUser;
import com.soldavel.ysa.bean.user.NormalUserLoginBean;
import com.soldavel.ysa.bean.user.ShopLoginScuuessBean;
import com.soldavel.ysa.bean.user.ShopLoginScuuessUser;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.stub.StubServer;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import me.iwf.photopicker.PhotoPickerActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

/**
 * 测试的共同准备：替身服务器回到种子数据，授予权限，定位在昆明西山区，扫码和 FileProvider 回到初始；
 * 以及等请求回来、打开下一个界面、找 View 和文字、点按钮、填写、上拉加载、对话框、滚轮、选图、登录、
 * 取网页这些各块测试都要做的事。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** 种子数据里的消费者、商家（见 stubs/data/seed.json） */
    protected static final String USER_MOBILE = "13800000001";
    protected static final String SHOP_MOBILE = "13900000100";
    protected static final String SHOP_ACCOUNT = "YSA0001";
    /**
     * District code handed to locate in prepareWorld.
     */
    protected static final int XISHAN = 530112;

    /**
     * A client of its own for the test's direct calls, so those calls are not counted by settle,
     * which only watches the OkGo client's dispatcher.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** redirect 改过的接口和原来的地址 */
    private final Map<Field, String> urls = new HashMap<>();

    @Before
    public void prepareWorld() throws ReflectiveOperationException {
        // start runs before every test and reset then returns the server to its seed data,
        // dropping changes from the previous test.
        StubServer.start();
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the app's permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        locate(25.0380, 102.6640, "昆明市", "西山区", XISHAN);
        // 扫码的摄像头不对着任何码
        ScanCamera.point(null);
        // FileProvider 把各目录的位置缓存在静态表里；每个测试的存储目录不同，先清掉上一个测试的
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection is needed; get(null) reads the static field.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** 设备所在位置：网络定位 + 反地理编码（区县代码放在 Address 的 extras 里） */
    protected static void locate(double lat, double lng, String city, String district, int adcode) {
        Context context = RuntimeEnvironment.getApplication();
        // Only the network provider is given a last-known location.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        address.setLatitude(lat);
        address.setLongitude(lng);
        address.setAdminArea("云南省");
        address.setLocality(city);
        address.setSubLocality(district);
        address.setThoroughfare("前卫西路");
        Bundle extras = new Bundle();
        extras.putInt("adcode", adcode);
        // The district code travels in extras because Address has no field for it.
        address.setExtras(extras);
        ((ShadowGeocoder) Shadow.extract(SDKInitializer.getGeocoder())).setFromLocation(Arrays.asList(address));
    }

    /** 让主线程跑一会儿（时间也往前走），给网络请求一点时间 */
    protected static void idle() {
        // idleFor moves the fake clock 50 ms forward and runs the main-thread tasks now due; the
        // real 10 ms sleep lets OkHttp worker threads, which run on real time, make progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
    }

    /** 等到条件成立（最多 10 秒） */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is real wall-clock time because idle moves the fake clock much faster; each
        // round costs about 10 ms, so roughly a thousand rounds fit.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends both the loop and the test.
                fail("等不到：" + what);
            }
            idle();
        }
    }

    /** 等到没有进行中的请求、主线程也空闲下来 */
    protected static void settle() {
        waitFor("请求都回来", () -> {
            // Only requests made through OkGo's client are counted here.
            boolean quiet = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
            return quiet && shadowOf(Looper.getMainLooper()).isIdle();
        });
        // Two more rounds after the condition holds let tasks posted by the last responses run.
        idle();
        idle();
    }

    /** 网络慢：act 发出的请求，主线程过了 1 秒（比刷新头最短的 0.6 秒长）才收到回复；然后等请求都回来 */
    protected static void slowly(Runnable act) {
        // The main looper is pushed one second forward inside hold, and settle then waits for the
        // requests once hold has returned.
        StubServer.hold(() -> {
            act.run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        });
        settle();
    }

    /** 上拉加载更多，而服务器回复得慢（见 slowly） */
    protected static void pullUpSlowly(PtrFrameLayout ptr) {
        // pause first lets the previous refresh header finish collapsing.
        pause();
        slowly(() -> ptr.autoRefresh(true, false));
        waitFor("加载结束", () -> !ptr.isRefreshing());
    }

    /** App 的一个接口（Urls 的字段名）这个测试里改用 url，如服务器没有的地址（请求失败）；测试结束时换回 */
    protected void redirect(String field, String url) {
        try {
            Field f = Urls.class.getField(field);
            // Only the first original value is saved, so redirecting the same field twice still
            // restores the real address.
            if (!urls.containsKey(f)) {
                urls.put(f, (String) f.get(null));
            }
            // The Urls fields are public static and writable, so a request the app makes
            // afterwards uses the new value.
            f.set(null, url);
        } catch (ReflectiveOperationException e) {
            // An unknown field name fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    @After
    public void restoreUrls() throws IllegalAccessException {
        for (Map.Entry<Field, String> e : urls.entrySet()) {
            // Static fields outlive the test, so without this a redirect would carry over into
            // later tests.
            e.getKey().set(null, e.getValue());
        }
        urls.clear();
    }

    /** 用户停一会儿（刷新头收回、轮播走动），再等请求回来 */
    protected static void pause() {
        // Two seconds of fake time, longer than the 0.6 s refresh-header minimum named in slowly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup drives create, start, resume and visible; settle then waits for the requests the
        // screen fires while starting.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller.get();
    }

    /** from 刚启动的界面（要是 cls）的 Intent */
    protected static Intent started(Activity from, Class<?> cls) {
        // Takes the next started intent off the queue, so a second call sees the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " 没有打开", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** 打开 from 刚启动的界面（要是 cls） */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        return launch(cls, started(from, cls));
    }

    /** 把 callee 交回的结果交给启动它的 caller（像用户从 callee 返回） */
    protected static void handBack(Activity caller, Activity callee) {
        // Passes the callee's own starting intent, so the result is matched to the
        // startActivityForResult call that used it, together with the callee's result code and
        // data.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle();
    }

    /** 主界面切到“我的” */
    protected static MainActivity mineTab() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.radio_4);
        return main;
    }

    /** 界面上看得见的全部文字 */
    protected static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        // Views that are not VISIBLE are skipped together with everything under them.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            // Empty texts add nothing; each non-empty one is followed by a newline, in depth-first
            // order.
            if (text.length() > 0) {
                sb.append(text).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** root 下所有 cls 类型的 View（深度优先） */
    protected static <T extends View> List<T> find(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        // The root itself is included when it matches, and parents come before children.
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

    /** root 下所有这个 id 的 View（列表的每一行各有一个） */
    protected static List<View> withId(View root, int id) {
        List<View> out = new ArrayList<>();
        // Searches every view, hidden ones included, unlike withText.
        for (View v : find(root, View.class)) {
            if (v.getId() == id) {
                out.add(v);
            }
        }
        return out;
    }

    /** root 下看得见、文字正好是 text 的 View（没有时 null） */
    protected static View withText(View root, String text) {
        // Hidden subtrees are skipped, and the first match in depth-first order wins.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must be equal; a substring does not count.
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

    /** 点一下，并等它引起的请求回来 */
    protected static void click(View view) {
        // A null view, for example from a missing id or text, fails here with an assertion.
        assertNotNull(view);
        view.performClick();
        settle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** 在输入框里填上文字 */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 在输入框里输入文字后按软键盘的“搜索” */
    protected static void search(EditText edit, String keywords) {
        edit.setText(keywords);
        // Fires the editor action the soft keyboard's search key would send.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        pause();
    }

    /** 上拉加载更多：等上一轮刷新收回，开始加载，等它结束 */
    protected static void pullUp(PtrFrameLayout ptr) {
        pause();
        // Same steps as pullUpSlowly, but the replies are not delayed.
        ptr.autoRefresh(true, false);
        settle();
        waitFor("加载结束", () -> !ptr.isRefreshing());
    }

    /** 最近一条 Toast 的文字 */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 最新的提示框：点某个按钮（DialogInterface.BUTTON_*） */
    protected static void answer(int whichButton) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("没有提示框", dialog);
        click(dialog.getButton(whichButton));
    }

    /** 点提示框的“确定”（右边的按钮） */
    protected static void confirm() {
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** 最新的提示框上的消息（没有提示框时 null） */
    protected static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** 最新弹出的滚轮选择器：看得见的各级滚轮依次选中第几项，点“确定”（或“完成”） */
    protected static void pick(int... positions) {
        // Boxes the indexes into an Object array so both pick overloads share choose.
        Object[] choices = new Object[positions.length];
        for (int i = 0; i < positions.length; i++) {
            choices[i] = positions[i];
        }
        choose(choices);
    }

    /** 同上，按滚轮上显示的文字选 */
    protected static void pick(String... labels) {
        choose(labels);
    }

    private static void choose(Object[] choices) {
        // Takes the latest dialog of any kind and searches its whole window.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        for (NumberPicker wheel : find(root, NumberPicker.class)) {
            // Hidden wheels are dropped, so choices[i] goes to the i-th visible wheel in tree
            // order.
            if (wheel.getVisibility() == View.VISIBLE) {
                wheels.add(wheel);
            }
        }
        for (int i = 0; i < choices.length; i++) {
            NumberPicker wheel = wheels.get(i);
            // 前一级选好后这一级的列表才定下来，所以逐级找
            int index = choices[i] instanceof Integer ? (Integer) choices[i]
                    : Arrays.asList(wheel.getDisplayedValues()).indexOf(choices[i]);
            // indexOf gives -1 when the label is not among the wheel's displayed values.
            assertTrue("滚轮里没有 " + choices[i], index >= 0);
            // Wheel values can start above 0, so the index is offset by the minimum: with a
            // minimum of 1, index 2 sets value 3.
            wheel.setValue(wheel.getMinValue() + index);
        }
        View ok = withText(root, "确定");
        // Falls back to a 完成 button when there is no 确定; with neither, click fails on null.
        click(ok != null ? ok : withText(root, "完成"));
    }

    /** 相册（PhotoPicker 替身 → 系统图片选择器）已由 caller 打开：选回这几张图片（小 PNG），结果交回 caller */
    protected static void choosePhotos(Activity caller, String... names) {
        // The caller must already have started the picker for a result; its intent is taken from
        // the caller's queue.
        Intent toPicker = shadowOf(caller).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = launch(PhotoPickerActivity.class, toPicker);
        Intent toSystem = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, toSystem.getAction());
        // The first URI creates the ClipData and the rest are added, so names must hold at least
        // one entry.
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(photo(names[0])));
        for (int i = 1; i < names.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(photo(names[i]))));
        }
        Intent chosen = new Intent();
        chosen.setClipData(clip);
        // The picker receives the system result first, and handBack then passes the picker's own
        // result to the caller.
        shadowOf(picker).receiveResult(toSystem, Activity.RESULT_OK, chosen);
        handBack(caller, picker);
    }

    /** 在弹出的“选择图片”菜单里点“从相册中选择”，选回这几张图片 */
    protected static void album(Activity caller, String... names) {
        // Index 1 is the album entry of the menu.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        choosePhotos(caller, names);
    }

    /** 相册里放一张画着二维码的图片（ZXing 画的 PNG），二维码的内容是 text */
    protected static void qrCodePhoto(String name, String text) {
        try {
            // A 200 x 200 QR matrix written as PNG into the cache directory, where photo finds it
            // by name.
            MatrixToImageWriter.writeToPath(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200), "png",
                    new File(RuntimeEnvironment.getApplication().getCacheDir(), name).toPath());
        } catch (WriterException | IOException e) {
            throw new AssertionError(e);
        }
    }

    /** 相册里的一张图片：测试自己放进缓存目录的，没有就是一张空白小 PNG */
    private static File photo(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A file placed earlier, for example by qrCodePhoto, is used as it is.
        if (file.exists()) {
            return file;
        }
        // Otherwise a blank 40 x 30 PNG is written under that name.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** 像用户一样：要验证码，看短信，登录；App 保存登录的用户 */
    protected static NormalUser loginUser(String mobile) {
        // loginUser asks for a code with diff 1, and loginShop with 2.
        String code = sms(mobile, 1);
        String json = post("public/api/Login/index", "mobile", mobile, "code", code, "registrationID", "test");
        // The reply is parsed with the app's own bean and stored the way the app stores it, so
        // screens opened afterwards see a logged-in user.
        NormalUser user = new Gson().fromJson(json, NormalUserLoginBean.class).data;
        MySharePreference.saveNormalUser(user);
        MySharePreference.setCurrentLoginState(Constant.STATE_NORMAL_LOGIN_SUC);
        return user;
    }

    protected static ShopLoginScuuessUser loginShop() {
        String code = sms(SHOP_MOBILE, 2);
        String json = post("public/api/Login/seller", "accout", SHOP_ACCOUNT, "mobile", SHOP_MOBILE,
                "code", code, "registrationID", "test");
        ShopLoginScuuessUser user = new Gson().fromJson(json, ShopLoginScuuessBean.class).data;
        MySharePreference.saveShopUser(user);
        MySharePreference.setCurrentLoginState(Constant.STATE_BUSINESS_LOGIN_SUC);
        return user;
    }

    protected static String sms(String mobile, int diff) {
        post("public/common/common/send_sms_captcha", "mobile", mobile, "diff", String.valueOf(diff));
        // Reads the code the stub server made for this mobile and diff, so no message has to be
        // received.
        return StubServer.smsCode(mobile, diff);
    }

    /** 直接向替身服务器发一个请求（测试准备数据、核对结果时用） */
    protected static String post(String path, String... params) {
        FormBody.Builder body = new FormBody.Builder();
        // params are name and value pairs; an odd count throws ArrayIndexOutOfBoundsException at
        // the last name.
        for (int i = 0; i < params.length; i += 2) {
            body.add(params[i], params[i + 1]);
        }
        // Paths are relative to Urls.BASE.
        Request request = new Request.Builder().url(Urls.BASE + path).post(body.build()).build();
        // Any HTTP status is accepted; the body is returned as a string and the response is
        // closed.
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** 像浏览器一样 GET 一个地址（要 200），返回内容 */
    protected static byte[] download(String url) {
        try (okhttp3.Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-200 status fails with the url as the message.
            assertEquals(url, 200, response.code());
            return response.body().bytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static String get(String url) {
        // Decoded as UTF-8 whatever charset the response declares.
        return new String(download(url), StandardCharsets.UTF_8);
    }

    /** 网页界面（WebViewActivity）加载的网页的内容 */
    protected static String webPage(Activity activity) {
        // Fetches the page again by the WebView's last loaded URL instead of reading the page from
        // the WebView itself.
        return get(shadowOf((WebView) activity.findViewById(R.id.id_web_view)).getLastLoadedUrl());
    }
}
