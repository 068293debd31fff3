/**
 * 替身（stubs/）：OkGo 3 的响应结果。成功时 body() 是转换后的响应体，失败时 body() 为 null、getException() 是原因。
 */
package com.lzy.okgo.model;

/**
 * Only body and exception are kept; the OkGo 3 Response also exposes the raw call, HTTP status
 * code and headers.
 */
public final class Response<T> {

    private T body;
    private Throwable exception;

    public static <T> Response<T> success(T body) {
        Response<T> response = new Response<>();
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(Throwable exception) {
        Response<T> response = new Response<>();
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
