/** 替身（stubs/）：ShareSDK 的微信朋友圈平台，只有名字 NAME；分享行为见 Platform。 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
