/*
 * Checks JSON strings with Gson and interprets server replies shaped as code, msg and data.
 * parasJson sends a success code to resultCodeTrue with the raw reply; any other outcome reaches
 * resultCodeFalse once, and a failure whose data holds is_token 0 also shows a prompt whose button
 * opens LoginActivity.
 */
package com.soldavel.ysa.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.soldavel.ysa.activity.LoginActivity;
import com.soldavel.ysa.confige.Constant;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static boolean isBadJson(String json) {
        return !isGoodJson(json);
    }

    /**
     * Null or empty input is false without parsing; otherwise the result is whether Gson's parser
     * accepts the text.
     */
    public static boolean isGoodJson(String json) {
        boolean flag = false;
        if (TextUtils.isEmpty(json)) {
            Log.v("TAG", "字符串为空");
        } else {
            try {
                JsonParser parser = new JsonParser();
                parser.parse(json);
                Log.v("TAG", "正确的json字符串");
                flag = true;
            } catch (JsonParseException e) {
                Log.v("TAG", "无效Json字符串");
            }
        }
        return flag;
    }

    public interface IparasJsonListener {
        void resultCodeTrue(String jsonStr);

        void resultCodeFalse();
    }

    public static void parasJson(String jsonStr, Context context, IparasJsonListener listener) {
        // Set before the failure callback so the catch block does not report the same reply twice:
        // for a non-success reply with data "[1]", isGoodJson passes, resultCodeFalse runs, then
        // new JSONObject("[1]") throws and the catch finds answered already true.
        boolean answered = false;//已经回调了调用方
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int code = jsonObject.getInt("code");
            // A reply without msg throws here and is reported through the catch as a failure.
            jsonObject.getString("msg");
            if (code == Constant.RESULT_SUCCESS_CODE) {
                if (listener != null) {
                    listener.resultCodeTrue(jsonStr);
                }
            } else {
                // data is required on failure; if it is missing the exception comes before
                // answered is set, so the catch makes the single resultCodeFalse call.
                String data = jsonObject.getString("data");
                answered = true;
                if (isBadJson(data)) {
                    if (listener != null) {
                        listener.resultCodeFalse();
                    }
                } else {
                    if (listener != null) {
                        listener.resultCodeFalse();
                    }
                    JSONObject dataObj = new JSONObject(data);
                    // Only is_token equal to 0 opens the re-login prompt; a missing key or any
                    // other value ends after the failure callback.
                    if (dataObj.has("is_token")) {
                        int is_token = dataObj.getInt("is_token");
                        if (is_token == 0) {
                            //账号异常
                            initAlertView(context);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            //回复不是约定的格式，按失败告诉调用方
            if (listener != null && !answered) {
                listener.resultCodeFalse();
            }
        }
    }

    private static void initAlertView(final Context context) {
        AlertView mAlertView = new AlertView("提示", "该账号已经在其他设备登录,请重新登录", "取消", new String[]{"登录"},
                null, context, AlertView.Style.Alert, new OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        break;
                }
            }
        }).setCancelable(true);
        mAlertView.show();
    }

}
