/*
 * On process start, keeps the application context, a Handler and the id of the thread running
 * onCreate in static fields for app-wide access. It then initialises local storage, networking,
 * maps, push, instant messaging and sharing SDKs.
 */
package com.soldavel.ysa.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.baidu.mapapi.SDKInitializer;
import com.lzy.okgo.OkGo;
import com.mob.MobSDK;
import com.soldavel.ysa.confige.MySharePreference;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

/**
 * 应用入口：保存全局上下文、主线程Handler和主线程id，初始化各个SDK
 */
public class BaseApplication extends Application {
    private static Context context;
    private static Handler handler;
    private static long mainThreadId;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The Handler is created on the thread running onCreate, which is the main thread, so
        // anything posted to it runs on the UI thread; mainThreadId is that thread's id, kept for
        // comparisons.
        handler = new Handler();
        mainThreadId = Thread.currentThread().getId();

        //本地存储
        MySharePreference.init(this);
        //网络请求
        OkGo.getInstance().init(this);
        //百度地图
        SDKInitializer.initialize(this);
        //极光推送
        JPushInterface.init(this);
        //融云
        RongIM.init(this);
        //分享
        MobSDK.init(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static long getMainThreadId() {
        return mainThreadId;
    }
}
