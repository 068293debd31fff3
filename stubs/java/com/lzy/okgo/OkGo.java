/**
 * 替身（stubs/）：OkGo 3 中本应用调用的部分。
 * 持有一个 okhttp3 客户端和主线程 Handler；post(url) 造出 PostRequest；cancelAll 取消所有请求，被取消的请求不再回调。
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private final OkHttpClient okHttpClient = new OkHttpClient();
    /** 回调统一投递到主线程 */
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private Application context;

    private OkGo() {
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Handler getDelivery() {
        return delivery;
    }

    /** 取消所有请求 */
    public void cancelAll() {
        okHttpClient.dispatcher().cancelAll();
    }
}
