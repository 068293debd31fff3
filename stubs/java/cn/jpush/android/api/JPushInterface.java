/**
 * 替身（stubs/）：极光推送入口。不联网：init 时生成一次注册 id（保存在替身自己的 SharedPreferences 里），
 * 然后像真 SDK 那样给本应用发广播 cn.jpush.android.intent.REGISTRATION（extra cn.jpush.android.REGISTRATION_ID）。
 * 不会收到任何推送。
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_stub";
    private static final String KEY_ID = "registration_id";

    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_ID, null);
        if (id == null) {
            // The id is the first 19 hex digits of a random UUID made on the device; the real SDK
            // gets its id from the push server.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString(KEY_ID, id).apply();
        }
        Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("cn.jpush.android.REGISTRATION_ID", id);
        context.sendBroadcast(intent);
    }

    /** 注册 id，init 之前为 "" */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, "");
    }
}
