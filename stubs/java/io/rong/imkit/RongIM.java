/**
 * 替身（stubs/）：融云 IMKit 的入口。不联网、没有聊天界面：
 * connect 时 token 为空 → onTokenIncorrect()；否则连接状态监听收到 CONNECTED，再回调 onSuccess(userId)，都在主线程。
 * userId 由 token 确定：token 里第一个 ':' 之前的部分，没有 ':' 则是整个 token。
 * 没有要显示名字的界面：用户信息提供者和用户信息缓存都不保存，startConversationList 不打开任何界面。
 */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Context context;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;

    private String currentUserId;

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private RongIM() {
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void init(Context context) {
        RongIM.context = context.getApplicationContext();
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /** 没有界面来问用户信息：不保存 */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    callback.onError(RongIMClient.ErrorCode.NOT_INIT);
                } else if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                } else {
                    int i = token.indexOf(':');
                    instance.currentUserId = i >= 0 ? token.substring(0, i) : token;
                    if (connectionStatusListener != null) {
                        connectionStatusListener.onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
                    }
                    callback.onSuccess(instance.currentUserId);
                }
            }
        });
    }

    /** 当前连接的用户 id，未连接时为 null */
    public String getCurrentUserId() {
        return currentUserId;
    }

    /** 没有用户信息缓存：不保存 */
    public void setCurrentUserInfo(UserInfo userInfo) {
    }

    /**
     * This does nothing here; the real IMKit updates its cached user info so later screens show
     * the new name and portrait.
     */
    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    /** 没有聊天界面：不打开任何东西 */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
    }
}
