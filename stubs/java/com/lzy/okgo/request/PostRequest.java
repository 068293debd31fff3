/**
 * 替身（stubs/）：OkGo 3 的 POST 请求（本应用调用的部分）。
 * 收集参数（null 值丢弃，数字按十进制字符串），execute 时用 okhttp3 发出：
 * 有 File 参数时为 multipart/form-data，否则为 application/x-www-form-urlencoded。
 * 非 2xx 或 IOException 回调 onError；回调在主线程；已取消的请求什么也不回调。
 */
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {

    private final String url;
    private Object tag;
    /** 参数：值是 String 或 File，同名可多值 */
    private final LinkedHashMap<String, List<Object>> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        return params(key, value, true);
    }

    public PostRequest<T> params(String key, String value, boolean isReplace) {
        return put(key, value, isReplace);
    }

    public PostRequest<T> params(String key, int value) {
        return params(key, value, true);
    }

    public PostRequest<T> params(String key, int value, boolean isReplace) {
        return put(key, String.valueOf(value), isReplace);
    }

    public PostRequest<T> params(String key, long value) {
        return params(key, value, true);
    }

    public PostRequest<T> params(String key, long value, boolean isReplace) {
        return put(key, String.valueOf(value), isReplace);
    }

    public PostRequest<T> params(String key, float value) {
        return put(key, String.valueOf(value), true);
    }

    public PostRequest<T> params(String key, double value) {
        return put(key, String.valueOf(value), true);
    }

    public PostRequest<T> params(String key, File file) {
        return put(key, file, true);
    }

    /** isReplace 为 true 时覆盖同名参数，否则追加一个同名值 */
    private PostRequest<T> put(String key, Object value, boolean isReplace) {
        if (key == null || value == null) return this;
        List<Object> values = params.get(key);
        if (values == null) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        if (isReplace) values.clear();
        values.add(value);
        return this;
    }

    public void execute(final Callback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        final Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).post(buildBody()).build();
        } catch (final IllegalArgumentException e) {
            // 地址不合法：和网络错误一样回调 onError
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(Response.<T>error(e));
                }
            });
            return;
        }
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(call, callback, Response.<T>error(e), false);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes a plain IOException whose message holds the
                        // code and reason, where OkGo 3 reports it with its own HTTP exception
                        // type.
                        deliver(call, callback, Response.<T>error(
                                new IOException("HTTP " + response.code() + " " + response.message())), false);
                        return;
                    }
                    T body = callback.convertResponse(response);
                    deliver(call, callback, Response.success(body), true);
                } catch (IOException e) {
                    deliver(call, callback, Response.<T>error(e), false);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** 切到主线程回调；请求已取消则不回调 */
    private void deliver(final Call call, final Callback<T> callback, final Response<T> response, final boolean success) {
        if (call.isCanceled()) return;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }

    private RequestBody buildBody() {
        boolean multipart = false;
        for (List<Object> values : params.values()) {
            for (Object value : values) {
                if (value instanceof File) multipart = true;
            }
        }
        if (multipart && !params.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<Object>> entry : params.entrySet()) {
                for (Object value : entry.getValue()) {
                    if (value instanceof File) {
                        File file = (File) value;
                        builder.addFormDataPart(entry.getKey(), file.getName(),
                                RequestBody.create(guessMediaType(file.getName()), file));
                    } else {
                        builder.addFormDataPart(entry.getKey(), (String) value);
                    }
                }
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, List<Object>> entry : params.entrySet()) {
            for (Object value : entry.getValue()) {
                builder.add(entry.getKey(), (String) value);
            }
        }
        return builder.build();
    }

    private static MediaType guessMediaType(String fileName) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }
}
