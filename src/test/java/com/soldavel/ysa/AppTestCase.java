package com.soldavel.ysa;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.soldavel.ysa.bean.user.NormalUser;
import com.soldavel.ysa.bean.user.NormalUserLoginBean;
import com.soldavel.ysa.bean.user.ShopLoginScuuessBean;
import com.soldavel.ysa.bean.user.ShopLoginScuuessUser;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.stub.StubServer;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowGeocoder;

/**
 * 测试的共同准备：替身服务器回到种子数据，授予权限，定位在昆明西山区；
 * 以及等请求回来、找文字、点按钮、登录这些每个测试都要做的事。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** 种子数据里的消费者、商家（见 stubs/data/seed.json） */
    protected static final String USER_MOBILE = "13800000001";
    protected static final String SHOP_MOBILE = "13900000100";
    protected static final String SHOP_ACCOUNT = "YSA0001";
    protected static final int XISHAN = 530112;

    private static final OkHttpClient HTTP = new OkHttpClient();

    @Before
    public void prepareWorld() {
        StubServer.start();
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        locate(25.0380, 102.6640, "昆明市", "西山区", XISHAN);
    }

    /** 设备所在位置：网络定位 + 反地理编码（区县代码放在 Address 的 extras 里） */
    protected static void locate(double lat, double lng, String city, String district, int adcode) {
        Context context = RuntimeEnvironment.getApplication();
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
        address.setExtras(extras);
        ((ShadowGeocoder) Shadow.extract(SDKInitializer.getGeocoder())).setFromLocation(Arrays.asList(address));
    }

    /** 让主线程跑一会儿（时间也往前走），给网络请求一点时间 */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** 等到条件成立（最多 10 秒） */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("等不到：" + what);
            }
            idle();
        }
    }

    /** 等到没有进行中的请求、主线程也空闲下来 */
    protected static void settle() {
        waitFor("请求都回来", () -> {
            boolean quiet = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
            return quiet && shadowOf(Looper.getMainLooper()).isIdle();
        });
        idle();
        idle();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller.get();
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
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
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

    /** 点一下，并等它引起的请求回来 */
    protected static void click(View view) {
        assertNotNull(view);
        view.performClick();
        settle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** 像用户一样：要验证码，看短信，登录；App 保存登录的用户 */
    protected static NormalUser loginUser(String mobile) {
        String code = sms(mobile, 1);
        String json = post("public/api/Login/index", "mobile", mobile, "code", code, "registrationID", "test");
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
        return StubServer.smsCode(mobile, diff);
    }

    /** 直接向替身服务器发一个请求（测试准备数据、核对结果时用） */
    protected static String post(String path, String... params) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            body.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(Urls.BASE + path).post(body.build()).build();
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
