/**
 * 替身（stubs/）：OkGo 3 的 StringCallback。响应体按字符串交给 onSuccess；onError 默认只打印错误日志。
 */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

import java.io.IOException;

public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        return response.body().string();
    }

    @Override
    public abstract void onSuccess(Response<String> response);

    @Override
    public void onError(Response<String> response) {
        Log.w("OkGo", "请求失败", response.getException());
    }
}
