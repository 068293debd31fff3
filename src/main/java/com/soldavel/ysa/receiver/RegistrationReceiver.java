/*
 * Reacts to JPush broadcasts by comparing the intent action with three fixed action strings. A
 * registration broadcast reads the current registration ID and saves it to preferences, a received
 * notification vibrates the device for 200 ms, and an opened notification parses the JSON extra
 * and opens WebViewActivity on the message detail page.
 */
package com.soldavel.ysa.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.soldavel.ysa.activity.WebViewActivity;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationReceiver extends BroadcastReceiver {
    private String REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    private String NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private String NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Extras are read for every action but used only by the notification-opened branch.
        Bundle bundle = intent.getExtras();
        // Each branch checks action for null first, so a broadcast with no action does nothing.
        if (action != null && action.equals(REGISTRATION)) {
            String registrationID = JPushInterface.getRegistrationID(UIUtils.getContext());
            // 获取JPush id值
            MySharePreference.setRegistrationID(registrationID);
            Log.v("TAG", "极光id: " + registrationID);
        } else if (action != null && action.equals(NOTIFICATION_RECEIVED)) {
            // 收到通知时震动
            Vibrator vibrator = (Vibrator) UIUtils.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        } else if (action != null && action.equals(NOTIFICATION_OPENED)) {
            // 点击通知时打开消息详情
            processCustomMessage(context, bundle);
        }
    }


    /**
     * Expects the extra to be a JSON object with an integer id; for an extra of {"id":42} the page
     * opened is Urls.URL_JPUSH_DETAIL followed by 42. A JSONException from parsing or from a
     * missing id is only printed, so nothing opens.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        bundle.getString("cn.jpush.android.ALERT");
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject obj = new JSONObject(extra.toString());
            int id = obj.getInt("id");
            Intent mIntent = new Intent(context, WebViewActivity.class);
            mIntent.putExtra("title", "消息详情");
            mIntent.putExtra("url", Urls.URL_JPUSH_DETAIL + id);
            // A receiver context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
