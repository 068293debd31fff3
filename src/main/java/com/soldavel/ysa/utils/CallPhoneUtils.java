/*
 * Checks whether a string is a mainland mobile number and starts a direct phone call to a given
 * number.
 */
package com.soldavel.ysa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号校验和拨打电话
 */
public class CallPhoneUtils {
    //大陆手机号：1开头的11位数字，第二位3-9
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否是手机号
     */
    public static boolean isPhone(String phone) {
        // Null or empty returns false before the regex runs, since matcher does not accept null.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Anchored full match: "13812345678" passes, "12812345678" fails on the second digit, and
        // "+8613812345678" fails on the prefix.
        return PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * 直接拨打电话
     */
    public static void callPhone(Context context, String phoneNum) {
        // ACTION_CALL dials without the dialer's confirmation step and needs the CALL_PHONE
        // permission; phoneNum is not checked here.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context such as the application context
            // requires FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
