/**
 * 替身（stubs/）：NVR 云视频 SDK 的静态接口。没有设备也不联网，全部在内存里：
 * 每个云账号（NETDEV_LoginCloud 登录，任意密码）有一张绑定的 NVR 表：NETDEV_AddCloudDevice 按注册码和名称绑定一台
 * （设备用户名 "nvr_" + 注册码，序列号 "SN" + 注册码），FindCloudDevList / FindNextCloudDevInfo 枚举，
 * DeleteCloudDevice 解绑。每个云账号一开始就有平台上早已登记的 NVR：设备用户名 nvr_dwxc01、注册码 00000001
 * （替身服务器种子里滇味小厨绑定的那台）。按设备用户名登录已绑定的 NVR 得到用户 id（> 0），未知设备返回 0、错误码 17（创建连接失败）。
 * 每台 NVR 固定有 4 个在线通道（通道号 1-4）；RealPlay 返回播放句柄（> 0），不出画面。
 * 返回值约定：成功 1 或句柄（> 0），失败 0，错误码由 NETDEV_GetLastError 取得（成功时为 0）。
 * 查找句柄就是云账号句柄（一个账号同时只有一次枚举），所以 FindCloseCloudDevList 传云账号句柄即可。
 */
package com.sdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NetDEVSDK {
    /** 云账号句柄 */
    public static int glpcloudID;
    /** 当前登录设备的用户 id */
    public static int lpUserID;
    /** 选中的设备用户名 */
    public static String strDevName;

    /** 参数或句柄无效 */
    private static final int ERR_FAILED = 1;
    /** 创建连接失败：设备不在该云账号下 */
    private static final int ERR_CONNECT = 17;
    private static final int CHANNEL_COUNT = 4;

    private static int lastError;
    /** 所有句柄（云账号、设备用户、播放）共用一个计数，互不重复 */
    private static int nextHandle = 1;
    private static final Map<String, List<Device>> accounts = new HashMap<>();
    private static final Map<Integer, String> clouds = new HashMap<>();
    private static final Map<Integer, Integer> finds = new HashMap<>();
    private static final Map<Integer, Device> sessions = new HashMap<>();
    private static final Map<Integer, Integer> plays = new HashMap<>();

    /** 一台绑定的 NVR */
    private static class Device {
        String account;
        String registerCode;
        String userName;
        String serialNum;
        String name;
    }

    public static synchronized int NETDEV_Init() {
        return ok(1);
    }

    /** 登录云账号，返回云账号句柄 */
    public static synchronized int NETDEV_LoginCloud(String url, String userName, String password) {
        if (TextUtils.isEmpty(userName)) {
            return fail(ERR_FAILED);
        }
        if (!accounts.containsKey(userName)) {
            accounts.put(userName, new ArrayList<Device>());
            // 平台上早已登记的 NVR
            Device device = new Device();
            device.account = userName;
            device.registerCode = "00000001";
            device.userName = "nvr_dwxc01";
            device.serialNum = "SN00000001";
            device.name = "滇味小厨";
            accounts.get(userName).add(device);
        }
        int handle = nextHandle++;
        clouds.put(handle, userName);
        return ok(handle);
    }

    public static synchronized int NETDEV_GetLastError() {
        return lastError;
    }

    /** 绑定设备：成功返回 1，并填写设备用户名和序列号 */
    public static synchronized int NETDEV_AddCloudDevice(int cloudID, String registerCode, String devName,
                                                         NETDEV_CLOUD_DEV_BASE_INFO_S out) {
        List<Device> devices = devicesOf(cloudID);
        if (devices == null || TextUtils.isEmpty(registerCode)) {
            return fail(ERR_FAILED);
        }
        for (Device device : devices) {
            if (device.registerCode.equals(registerCode)) {
                return fail(ERR_FAILED);
            }
        }
        Device device = new Device();
        device.account = clouds.get(cloudID);
        device.registerCode = registerCode;
        device.userName = "nvr_" + registerCode;
        device.serialNum = "SN" + registerCode;
        device.name = devName;
        devices.add(device);
        out.szDevUserName = device.userName;
        out.szDevSerialNum = device.serialNum;
        return ok(1);
    }

    /** 解绑设备：devUserName 为 null 时解绑该设备用户 id 登录的设备，否则解绑云账号句柄下同名的设备 */
    public static synchronized int NETDEV_DeleteCloudDevice(int handle, String devUserName) {
        Device device;
        if (devUserName == null) {
            device = sessions.get(handle);
        } else {
            device = findDevice(devicesOf(handle), devUserName);
        }
        if (device == null) {
            return fail(ERR_FAILED);
        }
        accounts.get(device.account).remove(device);
        return ok(1);
    }

    /** 开始枚举云账号下的设备，返回查找句柄（即云账号句柄） */
    public static synchronized int NETDEV_FindCloudDevList(int cloudID) {
        if (devicesOf(cloudID) == null) {
            return fail(ERR_FAILED);
        }
        finds.put(cloudID, 0);
        return ok(cloudID);
    }

    /** 取下一台设备：有则填写并返回 1，没有了返回 0 */
    public static synchronized int NETDEV_FindNextCloudDevInfo(int findHandle, NETDEV_CLOUD_DEV_INFO_S out) {
        Integer index = finds.get(findHandle);
        List<Device> devices = devicesOf(findHandle);
        if (index == null || devices == null || index >= devices.size()) {
            return fail(ERR_FAILED);
        }
        Device device = devices.get(index);
        finds.put(findHandle, index + 1);
        out.szIPAddr = "127.0.0.1";
        out.szDevUserName = device.userName;
        out.szDevSerialNum = device.serialNum;
        out.szDevName = device.name;
        out.szDevModel = "NVR";
        out.dwDevPort = 80;
        return ok(1);
    }

    public static synchronized int NETDEV_FindCloseCloudDevList(int findHandle) {
        if (finds.remove(findHandle) == null) {
            return fail(ERR_FAILED);
        }
        return ok(1);
    }

    public static synchronized int NETDEV_LoginByDynamic(int cloudID, NETDEV_CLOUD_DEV_LOGIN_S login, NETDEV_DEVICE_INFO_S out) {
        return loginDevice(cloudID, login);
    }

    public static synchronized int NETDEV_LoginCloudDev(int cloudID, NETDEV_CLOUD_DEV_LOGIN_S login, NETDEV_DEVICE_INFO_S out) {
        return loginDevice(cloudID, login);
    }

    public static synchronized int NETDEV_Logout(int userID) {
        if (sessions.remove(userID) == null) {
            return fail(ERR_FAILED);
        }
        Iterator<Integer> it = plays.values().iterator();
        while (it.hasNext()) {
            if (it.next() == userID) {
                it.remove();
            }
        }
        return ok(1);
    }

    /** 设备的视频通道：固定 4 个在线通道（最多 expectCount 个），未登录的用户 id 返回 null */
    public static synchronized ArrayList<NETDEV_VIDEO_CHL_DETAIL_INFO_S> NETDEV_QueryVideoChlDetailList(int userID, int expectCount) {
        if (!sessions.containsKey(userID)) {
            fail(ERR_FAILED);
            return null;
        }
        ArrayList<NETDEV_VIDEO_CHL_DETAIL_INFO_S> list = new ArrayList<>();
        for (int i = 1; i <= Math.min(CHANNEL_COUNT, expectCount); i++) {
            NETDEV_VIDEO_CHL_DETAIL_INFO_S info = new NETDEV_VIDEO_CHL_DETAIL_INFO_S();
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
        if (!sessions.containsKey(userID) || previewInfo.dwChannelID < 1 || previewInfo.dwChannelID > CHANNEL_COUNT) {
            return fail(ERR_FAILED);
        }
        int handle = nextHandle++;
        plays.put(handle, userID);
        return ok(handle);
    }

    public static synchronized int NETDEV_StopRealPlay(int playHandle) {
        if (plays.remove(playHandle) == null) {
            return fail(ERR_FAILED);
        }
        return ok(1);
    }

    private static int loginDevice(int cloudID, NETDEV_CLOUD_DEV_LOGIN_S login) {
        List<Device> devices = devicesOf(cloudID);
        if (devices == null) {
            return fail(ERR_FAILED);
        }
        Device device = findDevice(devices, login.szDeviceName);
        if (device == null) {
            return fail(ERR_CONNECT);
        }
        int userID = nextHandle++;
        sessions.put(userID, device);
        return ok(userID);
    }

    /** 云账号句柄对应的设备表，句柄无效时为 null */
    private static List<Device> devicesOf(int cloudID) {
        String account = clouds.get(cloudID);
        return account == null ? null : accounts.get(account);
    }

    private static Device findDevice(List<Device> devices, String userName) {
        if (devices != null) {
            for (Device device : devices) {
                if (device.userName.equals(userName)) {
                    return device;
                }
            }
        }
        return null;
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
