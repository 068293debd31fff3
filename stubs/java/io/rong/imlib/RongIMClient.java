/*
 * Only types; ErrorCode holds just NOT_INIT, unlike the SDK's many codes.
 */
package io.rong.imlib;

/** 替身（stubs/）：融云 IM 客户端里本应用用到的回调类型：连接状态监听、连接回调、错误码。 */
public class RongIMClient {

    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            CONNECTED,
            DISCONNECTED,
            CONNECTING,
            NETWORK_UNAVAILABLE,
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ConnectCallback {
        /** token 无效 */
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        /** 连接前没有调用 RongIM.init */
        NOT_INIT
    }
}
