/**
 * 替身（stubs/）：OkGo 3 的请求回调接口（本应用调用的部分）。
 * convertResponse 在 okhttp 线程把响应体转成 T；onSuccess / onError 在主线程回调。
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.io.IOException;

/**
 * Only these three methods. OkGo's Callback also has onStart, onFinish, onCacheSuccess and the
 * progress hooks.
 */
public interface Callback<T> {

    /** 把 2xx 响应转换成 T（在子线程执行） */
    T convertResponse(okhttp3.Response response) throws IOException;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
