/**
 * 替身（stubs/）：ShareSDK 的分享平台。不联网、不调起任何 app：share 什么也不发送，
 * 在主线程回调监听的 onComplete(平台, ACTION_SHARE, 分享参数)。
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    /** 分享类型：网页 */
    public static final int SHARE_WEBPAGE = 1;
    /** 回调里的动作：分享 */
    public static final int ACTION_SHARE = 2;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Always ends in onComplete; the real ShareSDK may call onError or onCancel instead, which
     * this stub never does.
     */
    public void share(ShareParams params) {
        final HashMap<String, Object> res = new HashMap<>(params.values);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, res);
                }
            }
        });
    }

    /** 分享参数，按名字保存 */
    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
