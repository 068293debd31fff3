/** 替身（stubs/）：ShareSDK 的微信好友平台，只有名字 NAME；分享行为见 Platform。 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
