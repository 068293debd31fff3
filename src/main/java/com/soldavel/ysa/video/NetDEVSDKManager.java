/*
 * Logs into the NVR cloud platform with fixed credentials. loginBigCount initialises the SDK on
 * first use and stores the handle from NETDEV_LoginCloud in NetDEVSDK.glpcloudID. It then records
 * success in a public static flag, set to whether that handle is non-zero.
 */
package com.soldavel.ysa.video;

import com.soldavel.ysa.confige.Urls;
import com.sdk.NetDEVSDK;

/**
 * NVR 云平台大账号登录管理
 */

public class NetDEVSDKManager {

    //云平台地址、大账号和密码
    private static final String CLOUD_URL = Urls.BASE;
    private static final String CLOUD_USER = "ysa";
    private static final String CLOUD_PASSWORD = "";

    public static boolean isLoginBigCountSuccess = false;
    private static boolean isInit = false;
    private static NetDEVSDKManager instance;

    private NetDEVSDKManager() {
    }

    public static synchronized NetDEVSDKManager getInstance() {
        if (instance == null) {
            instance = new NetDEVSDKManager();
        }
        return instance;
    }

    /**
     * 登录大账号，成功后 NetDEVSDK.glpcloudID 不为 0
     */
    public synchronized void loginBigCount() {
        // Both methods are synchronized and there is one instance, so concurrent logins cannot run
        // NETDEV_Init twice.
        if (!isInit) {
            NetDEVSDK.NETDEV_Init();
            isInit = true;
        }
        NetDEVSDK.glpcloudID = NetDEVSDK.NETDEV_LoginCloud(CLOUD_URL, CLOUD_USER, CLOUD_PASSWORD);
        isLoginBigCountSuccess = NetDEVSDK.glpcloudID != 0;
    }
}
