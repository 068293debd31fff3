/*
 * Requests an SMS verification code for a phone number after checking the number format and the
 * network, showing a toast for the outcome of each step.
 */
package com.soldavel.ysa.utils;

import android.content.Context;
import android.os.CountDownTimer;

import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import es.dmoral.toasty.Toasty;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCodeUtils {
    /**
     * The caller's countTime is started here, and diff is sent unchanged as the diff form field.
     */
    public static void getCode(final Context context, CountDownTimer countTime, String phone, int diff) {
        if (CallPhoneUtils.isPhone(phone)) {
            if (NetworkUtil.checkedNetWork(context)) {
                // The countdown starts before the request and neither callback cancels it, so it
                // keeps running when sending fails.
                countTime.start();
                OkGo.<String>post(Urls.GET_CODE_URL)
                        .params("mobile", phone)
                        .params("diff",diff )
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().toString());
                                    int code = jsonObject.getInt("code");
                                    // A non-success code shows the server's msg text as an error
                                    // toast.
                                    if (code == Constant.RESULT_SUCCESS_CODE) {
                                        Toasty.success(context, "验证码已发送成功").show();
                                    } else {
                                        String msg = jsonObject.getString("msg");
                                        Toasty.error(context, msg).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                ToasUtils.showToastMessage("获取失败,请重试");
                            }
                        });
            } else {
                ToasUtils.showToastMessage("网络连接异常，请连接成功后再试");
            }
        } else {
            // An invalid number stops before the network check, so no countdown starts.
            ToasUtils.showToastMessage("请输入正确的手机号");
        }
    }

}
