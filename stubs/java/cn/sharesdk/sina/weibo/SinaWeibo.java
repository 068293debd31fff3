/** 替身（stubs/）：ShareSDK 的新浪微博平台，只有名字 NAME；分享行为见 Platform。 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
