/**
 * 替身（stubs/）：NVR 云视频 SDK 的静态接口，一台简单的设备替身。没有设备也不联网：
 * 云账号登录（任意密码）得到句柄；绑定（NETDEV_AddCloudDevice）给出设备用户名 "nvr_" + 注册码、序列号 "SN" + 注册码。
 * 设备用户名来自服务器（种子数据里各店绑定的，和 App 绑定后记下的），登录这样的设备得到用户 id（> 0）；
 * 设备用户名为空（店铺没有 NVR）时返回 0、错误码 17（创建连接失败）。
 * 每台 NVR 有 4 个在线通道（通道号 1-4）；RealPlay 返回播放句柄（> 0），不出画面。
 * 替身不记云账号下的设备表：枚举（FindCloudDevList / FindNextCloudDevInfo）没有设备。
 * 返回值约定：成功 1 或句柄（> 0），失败 0，错误码由 NETDEV_GetLastError 取得（成功时为 0）。
 */
package com.sdk;

import android.text.TextUtils;

import java.util.ArrayList;

public class NetDEVSDK {
    /** 云账号句柄 */
    public static int glpcloudID;
    /** 当前登录设备的用户 id */
    public static int lpUserID;
    /** 选中的设备用户名 */
    public static String strDevName;

    /** 参数或句柄无效 */
    private static final int ERR_FAILED = 1;
    /** 创建连接失败：没有这台设备 */
    private static final int ERR_CONNECT = 17;
    private static final int CHANNEL_COUNT = 4;

    private static int lastError;
    /** 所有句柄（云账号、设备用户、播放）共用一个计数，互不重复 */
    private static int nextHandle = 1;

    public static synchronized int NETDEV_Init() {
        return ok(1);
    }

    /** 登录云账号，返回云账号句柄 */
    public static synchronized int NETDEV_LoginCloud(String url, String userName, String password) {
        // url and password are ignored, so any non-empty user name gets a new handle.
        return TextUtils.isEmpty(userName) ? fail(ERR_FAILED) : ok(nextHandle++);
    }

    public static synchronized int NETDEV_GetLastError() {
        return lastError;
    }

    /** 绑定设备：成功返回 1，并填写设备用户名和序列号 */
    public static synchronized int NETDEV_AddCloudDevice(int cloudID, String registerCode, String devName,
                                                         NETDEV_CLOUD_DEV_BASE_INFO_S out) {
        if (cloudID == 0 || TextUtils.isEmpty(registerCode)) {
            return fail(ERR_FAILED);
        }
        // The names are made up from the register code alone; devName is ignored and no device is
        // remembered, so a later enumeration still finds nothing.
        out.szDevUserName = "nvr_" + registerCode;
        out.szDevSerialNum = "SN" + registerCode;
        return ok(1);
    }

    public static synchronized int NETDEV_DeleteCloudDevice(int handle, String devUserName) {
        return handle == 0 ? fail(ERR_FAILED) : ok(1);
    }

    /** 开始枚举云账号下的设备，返回查找句柄（即云账号句柄） */
    public static synchronized int NETDEV_FindCloudDevList(int cloudID) {
        return cloudID == 0 ? fail(ERR_FAILED) : ok(cloudID);
    }

    /** 取下一台设备：替身没有设备表，总是没有了，返回 0 */
    public static synchronized int NETDEV_FindNextCloudDevInfo(int findHandle, NETDEV_CLOUD_DEV_INFO_S out) {
        return fail(ERR_FAILED);
    }

    public static synchronized int NETDEV_FindCloseCloudDevList(int findHandle) {
        return findHandle == 0 ? fail(ERR_FAILED) : ok(1);
    }

    /**
     * Both login calls act the same: the device name is not checked against bound devices, and out
     * is never filled.
     */
    public static synchronized int NETDEV_LoginByDynamic(int cloudID, NETDEV_CLOUD_DEV_LOGIN_S login, NETDEV_DEVICE_INFO_S out) {
        return loginDevice(cloudID, login);
    }

    public static synchronized int NETDEV_LoginCloudDev(int cloudID, NETDEV_CLOUD_DEV_LOGIN_S login, NETDEV_DEVICE_INFO_S out) {
        return loginDevice(cloudID, login);
    }

    public static synchronized int NETDEV_Logout(int userID) {
        return userID == 0 ? fail(ERR_FAILED) : ok(1);
    }

    /** 设备的视频通道：4 个在线通道（最多 expectCount 个） */
    public static synchronized ArrayList<NETDEV_VIDEO_CHL_DETAIL_INFO_S> NETDEV_QueryVideoChlDetailList(int userID, int expectCount) {
        if (userID == 0) {
            fail(ERR_FAILED);
            return null;
        }
        ArrayList<NETDEV_VIDEO_CHL_DETAIL_INFO_S> list = new ArrayList<>();
        for (int i = 1; i <= Math.min(CHANNEL_COUNT, expectCount); i++) {
            NETDEV_VIDEO_CHL_DETAIL_INFO_S info = new NETDEV_VIDEO_CHL_DETAIL_INFO_S();
            // Channel details are fixed: no PTZ, status 1 and two streams for every channel.
            info.dwChannelID = i;
            info.bPtzSupported = 0;
            info.enStatus = 1;
            info.dwStreamNum = 2;
            list.add(info);
        }
        ok(1);
        return list;
    }

    /** 实时预览：返回播放句柄，什么也不渲染 */
    public static synchronized int NETDEV_RealPlay(int userID, NETDEV_PREVIEWINFO_S previewInfo) {
        // The channel must be 1 to 4, and previewInfo must not be null; the play handle comes from
        // the same counter as the login handles, so it never equals one of them.
        if (userID == 0 || previewInfo.dwChannelID < 1 || previewInfo.dwChannelID > CHANNEL_COUNT) {
            return fail(ERR_FAILED);
        }
        return ok(nextHandle++);
    }

    public static synchronized int NETDEV_StopRealPlay(int playHandle) {
        return playHandle == 0 ? fail(ERR_FAILED) : ok(1);
    }

    private static int loginDevice(int cloudID, NETDEV_CLOUD_DEV_LOGIN_S login) {
        if (cloudID == 0) {
            return fail(ERR_FAILED);
        }
        return TextUtils.isEmpty(login.szDeviceName) ? fail(ERR_CONNECT) : ok(nextHandle++);
    }

    private static int ok(int result) {
        lastError = 0;
        return result;
    }

    private static int fail(int error) {
        lastError = error;
        return 0;
    }
}
