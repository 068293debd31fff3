/** 替身（stubs/）：ShareSDK 的QQ平台，只有名字 NAME；分享行为见 Platform。 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
