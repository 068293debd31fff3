/*
 * Static UI helpers, many built on the application context, main Handler and main thread id held
 * by BaseApplication. They cover thread checks, sizes, inflation, navigation behind a login check,
 * and conversion between second-based timestamps and date text.
 */
package com.soldavel.ysa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ComplaintActivity;
import com.soldavel.ysa.activity.LoginActivity;
import com.soldavel.ysa.base.BaseApplication;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 界面相关的工具类
 */
public class UIUtils {

    /**
     * 全局上下文
     */
    public static Context getContext() {
        return BaseApplication.getContext();
    }

    /**
     * 主线程的Handler
     */
    public static Handler getHandler() {
        return BaseApplication.getHandler();
    }

    /**
     * 主线程id
     */
    public static long getMainThreadId() {
        return BaseApplication.getMainThreadId();
    }

    /**
     * 当前是否在主线程
     */
    public static boolean isRunMainThread() {
        // Compares thread ids, so this is true only on the thread whose id BaseApplication
        // recorded as the main one.
        return Thread.currentThread().getId() == getMainThreadId();
    }

    /**
     * dp转px
     */
    public static int dp2px(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 3dp at density 1.5 is 4.5, plus 0.5 gives
        // 5, where plain truncation would give 4.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 加载布局
     */
    public static View inflater(int layoutId) {
        // No parent is given, so the root tag's layout_ attributes are not turned into
        // LayoutParams; the caller's container decides the size.
        return View.inflate(getContext(), layoutId, null);
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStateBarHeight() {
        int height = 0;
        // Looks up the framework dimension by name. An id of 0 means it was not found, and the
        // method then returns 0.
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 进入投诉举报界面（需要先登录）
     */
    public static void startTsjbActivity(final Context context) {
        // Only the logged-out state shows the prompt; any other state opens the complaint screen
        // directly.
        if (MySharePreference.getCurrentLoginState() == Constant.STATE_UN_LOING) {
            AlertViewUtils.show(null, "请先登录", null, "登录", context, new AlertViewUtils.ItemClickListener() {
                @Override
                public void okClick() {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    // overridePendingTransition needs an Activity; with any other context the
                    // login screen opens with the default transition.
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                    }
                }
            });
        } else {
            Intent intent = new Intent(context, ComplaintActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 时间戳（秒）转 年-月-日 时:分
     */
    public static String timedate(String time) {
        return formatSeconds(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 时间戳（秒）转 年-月-日
     */
    public static String timedate2(String time) {
        return formatSeconds(time, "yyyy-MM-dd");
    }

    /**
     * 时间戳（秒）转 xxxx年xx月xx日
     */
    public static String timeYYRDate(String time) {
        return formatSeconds(time, "yyyy年MM月dd日");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转时间戳（秒），解析失败返回null
     */
    public static String dateStrToStamp(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date date = sdf.parse(dateStr);
            // Parsed in the device's default time zone; milliseconds are divided by 1000, so in a
            // UTC zone "1970-01-01 00:00:01" gives "1".
            return String.valueOf(date.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    //秒数格式化，不是数字时原样返回
    private static String formatSeconds(String time, String pattern) {
        long seconds;
        try {
            // Text that does not parse as a long, null included, is returned unchanged.
            seconds = Long.parseLong(time);
        } catch (NumberFormatException e) {
            return time;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        // Seconds are scaled to milliseconds and formatted in the default time zone, so "86400"
        // gives 1970-01-02 in UTC.
        return sdf.format(new Date(seconds * 1000L));
    }
}
