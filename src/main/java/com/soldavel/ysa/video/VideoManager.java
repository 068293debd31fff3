/*
 * Connects to an NVR through the device SDK's cloud account, loads its channels and shows a live
 * stream of the first one in the CPlayView. start works on a new thread: it logs in to the cloud
 * account if that has not yet succeeded, then login signs in to the named device, rebuilds the
 * static cameraBeanList and calls play. The activity, player view, start button, loading bar and
 * live-view handle are static, so the static play and showPlayState can reach them. Every visible
 * result goes through showPlayState onto the UI thread. stop ends the stream and logs out of the
 * device, and GetDeviceList offers a dialog of all NVRs under the cloud account and logs in to the
 * chosen one.
 */
package com.soldavel.ysa.video;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.soldavel.ysa.activity.ShopDetailActivity;
import com.soldavel.ysa.bean.backkitchen.NVRBean;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.sdk.CPlayView;
import com.sdk.NETDEV_CLOUD_DEV_INFO_S;
import com.sdk.NETDEV_CLOUD_DEV_LOGIN_S;
import com.sdk.NETDEV_DEVICE_INFO_S;
import com.sdk.NETDEV_PREVIEWINFO_S;
import com.sdk.NETDEV_VIDEO_CHL_DETAIL_INFO_S;
import com.sdk.NetDEVSDK;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class VideoManager {
    private List<NVRBean> NVRList;
    /**
     * Static, so each new VideoManager replaces the activity and player for every static method;
     * the last one constructed wins.
     */
    private static ShopDetailActivity activity;
    private static CPlayView videoPlayer;
    /**
     * Handle of the current live stream; 0 means nothing is playing, which play uses to decide
     * whether to stop a stream and whether to restore the start button.
     */
    private static int lpLiveViewHandle;
    /**
     * Shared channel list of the logged-in NVR, emptied on every login attempt; login recreates it
     * if it has been set to null.
     */
    public static List<CameraBean> cameraBeanList = new ArrayList<>();
    private static ImageView startPlayIv;
    private static ProgressBar loadingBar;

    /**
     * The NVR list is per instance and only GetDeviceList fills it.
     */
    public VideoManager(ShopDetailActivity activity, CPlayView videoPlayer) {
        NVRList = new ArrayList<>();
        VideoManager.activity = activity;
        VideoManager.videoPlayer = videoPlayer;
    }

    /**
     * 直接登录店铺绑定的 nvr 并播放第一个摄像头
     */
    public void start(ImageView startPlayIv, ProgressBar loadingBar, final String nvrName) {
        VideoManager.startPlayIv = startPlayIv;
        VideoManager.loadingBar = loadingBar;
        // Without a network the views are left as they are and only a toast is shown.
        if (NetworkUtil.checkedNetWork(activity)) {
            startPlayIv.setVisibility(View.GONE);
            loadingBar.setVisibility(View.VISIBLE);
            // SDK login and channel queries block, so they run off the main thread; everything
            // after this reaches the UI only through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The cloud-account login is skipped once an earlier one has succeeded; the
                    // device login below runs every time.
                    if (!NetDEVSDKManager.isLoginBigCountSuccess) {
                        NetDEVSDKManager.getInstance().loginBigCount();
                    }
                    login(nvrName);
                }
            }).start();
        } else {
            Toasty.error(activity, "网络连接异常,请连接后重试").show();
        }
    }

    /**
     * 播放结果回到主线程刷新界面：提示 msg（可为空），隐藏加载条，失败时恢复开始按钮
     */
    private static void showPlayState(final String msg, final boolean showStartIv) {
        // Called from the worker thread in login and play, so all view changes are moved to the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null) {
                    Toasty.error(activity, msg).show();
                }
                // The null checks cover a call made before start has stored the views.
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.GONE);
                }
                if (showStartIv && startPlayIv != null) {
                    startPlayIv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     *  查找大账号下的nvr都有什么东西
     * */
    private void GetDeviceList() {
        //找到对应的大账号列表，
        int dwFileHandle = NetDEVSDK.NETDEV_FindCloudDevList(NetDEVSDK.glpcloudID);
        //得到一个句柄
        if (0 != dwFileHandle) {
            //如果句柄不为空，就创建一个对话框
            AlertDialog.Builder oBuilder = new AlertDialog.Builder(activity);
            oBuilder.setTitle("NVR Device List");//设置标题
            // The SDK returns 1 while it hands back another entry; the loop reuses one struct and
            // reads until a different status comes back.
            int status = 1;
            NETDEV_CLOUD_DEV_INFO_S nvr = new NETDEV_CLOUD_DEV_INFO_S();
            while (status == 1) {
                //依次遍历nvr列表，将每一个nvr封装成一个子列表的实体类
                status = NetDEVSDK.NETDEV_FindNextCloudDevInfo(dwFileHandle, nvr);
                // A status of 0 ends the loop and shows this toast.
                if (status == 0) {
                    ToasUtils.showToastMessage("该大账号下还没有NVR列表");
                } else {
                    NVRBean nvrBean = new NVRBean();
                    nvrBean.ip = nvr.szIPAddr;
                    nvrBean.nvrName = nvr.szDevUserName;
                    nvrBean.nvrSerialNum = nvr.szDevSerialNum;
                    nvrBean.nvrAlias = nvr.szDevName;
                    nvrBean.devModel = nvr.szDevModel;
                    nvrBean.devPort = nvr.dwDevPort;
                    NVRList.add(nvrBean);
                    Log.v("TAG", "我是status:" + status + "");
                }
            }

            //将创建的子对象，封装到titles数组里
            String[] titles = new String[NVRList.size()];
            // Labels are built in NVRList order, so the index a tap reports maps straight back to
            // the list.
            for (int i = 0; i < NVRList.size(); i++) {
                NVRBean nvrBean = NVRList.get(i);
                titles[i] = nvrBean.nvrName + "---" + nvrBean.nvrAlias;
            }
            // Item 0 is drawn as checked, while strDevName is set only when an item is tapped.
            oBuilder.setSingleChoiceItems(titles, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int witch) {
                            NetDEVSDK.strDevName = NVRList.get(witch).nvrName;
                        }
                    }
            );
            //继续
            oBuilder.setPositiveButton("选择", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //关闭当前的对话框
                            dialog.dismiss();

                            // The device search is closed before logging in; a 0 result reports
                            // failure and skips the login.
                            int dwFileHandle = NetDEVSDK.NETDEV_FindCloseCloudDevList(NetDEVSDK.glpcloudID);
                            if (0 == dwFileHandle) {
                                ToasUtils.showToastMessage("Find Close cloud device list failed");
                            } else {
                                //直接在这里进行登录
                                login(NetDEVSDK.strDevName);
                            }
                        }
                    }
            );

            //取消
            oBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancel also closes the search, with the same failure toast on a 0
                            // result.
                            int dwFileHandle = NetDEVSDK.NETDEV_FindCloseCloudDevList(NetDEVSDK.glpcloudID);
                            if (0 == dwFileHandle) {
                                ToasUtils.showToastMessage("Find Close cloud device list failed");
                            }
                        }
                    }
            ).show();
        } else {
            ToasUtils.showToastMessage("Query cloud device list failed");
        }
    }

    /**
     * 向服务器请求视频数据
     * */
    public void login(String nvrName) {
        //拿到nvr的信息，我猜这里是登录，select的操作
        NETDEV_CLOUD_DEV_LOGIN_S stCloudDevInfo = new NETDEV_CLOUD_DEV_LOGIN_S();
        NETDEV_DEVICE_INFO_S stDeviceInfo = new NETDEV_DEVICE_INFO_S();

        //设备名称
        stCloudDevInfo.szDeviceName = nvrName;
        //用户账号密码
        stCloudDevInfo.szDevicePassword = "";
        stCloudDevInfo.dwT2UTimeout = 10;

        // With no name, an alert is shown on the UI thread, the start button comes back, and no
        // login is tried.
        if (null == stCloudDevInfo.szDeviceName) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder oBuilder = new AlertDialog.Builder(activity);
                    oBuilder.setMessage("Username is empty  !");
                    oBuilder.setTitle("");
                    oBuilder.setPositiveButton("OK", null);
                    oBuilder.show();
                }
            });
            showPlayState(null, true);
        } else {
            //登录失败时不能留着上一个 NVR 的摄像头
            if (cameraBeanList != null) {
                cameraBeanList.clear();
            }
            //再次登录前登出上一次登录的设备
            if (NetDEVSDK.lpUserID != 0) {
                // lpUserID is a shared static in NetDEVSDK; a non-zero value means a device
                // session is open.
                NetDEVSDK.NETDEV_Logout(NetDEVSDK.lpUserID);
            }
            // The password is set empty just above, so the dynamic login is the branch taken; the
            // other call runs only with a non-empty password.
            if (stCloudDevInfo.szDevicePassword.isEmpty()) {
                //获得用户id
                NetDEVSDK.lpUserID = NetDEVSDK.NETDEV_LoginByDynamic(NetDEVSDK.glpcloudID, stCloudDevInfo, stDeviceInfo);
                // The error code is only logged; success is judged by lpUserID below.
                int errorCode = NetDEVSDK.NETDEV_GetLastError();
                Log.v("TAG", "密码为空：" + "errorCode:" + errorCode);
            } else {
                NetDEVSDK.lpUserID = NetDEVSDK.NETDEV_LoginCloudDev(NetDEVSDK.glpcloudID, stCloudDevInfo, stDeviceInfo);
                int errorCode = NetDEVSDK.NETDEV_GetLastError();
                Log.v("TAG", "密码非空：" + "errorCode:" + errorCode);
            }

            // A user id of 0 from either login call means the device login failed.
            if (0 != NetDEVSDK.lpUserID) {
                //ShopDetailActivity 退出时会把列表置空，这里重新创建
                if (cameraBeanList == null) {
                    cameraBeanList = new ArrayList<>();
                }
                cameraBeanList.clear();
                // Number of channel records requested from the SDK in one query.
                int dwExpectSize = 64;
                ArrayList<NETDEV_VIDEO_CHL_DETAIL_INFO_S> info_s = NetDEVSDK.NETDEV_QueryVideoChlDetailList(NetDEVSDK.lpUserID, dwExpectSize);
                // A null or empty result leaves the list empty, which leads to the no-camera
                // message below.
                if (info_s != null && info_s.size() > 0) {
                    for (NETDEV_VIDEO_CHL_DETAIL_INFO_S info : info_s) {
                        CameraBean cameraBean = new CameraBean();
                        cameraBean.dwChannelID = info.dwChannelID;
                        cameraBean.bPtzSupported = info.bPtzSupported;
                        cameraBean.enStatus = info.enStatus;
                        cameraBean.dwStreamNum = info.dwStreamNum;
                        cameraBeanList.add(cameraBean);
                        Log.v("TAG", info.toString());

                    }
                }
                // Only the first channel is played automatically after login.
                if (!cameraBeanList.isEmpty()) {
                    play(cameraBeanList.get(0));
                } else {
                    showPlayState("该NVR下还没有连接摄像头", true);
                }
            } else {
                showPlayState("视频连接失败,请稍后重试", true);
            }
        }
    }

    public static void play(CameraBean cameraBean) {
        // enStatus 0 marks a closed camera; the start button comes back only when no stream is
        // running, so a stream already playing keeps going.
        if (cameraBean.enStatus == 0) {
            showPlayState("该摄像头已经被关闭", lpLiveViewHandle == 0);
        } else {
            // Any running stream is stopped and the handle zeroed first, so only one live view is
            // open at a time.
            if (lpLiveViewHandle != 0) {
                NetDEVSDK.NETDEV_StopRealPlay(lpLiveViewHandle);
                lpLiveViewHandle = 0;
            }
            NETDEV_PREVIEWINFO_S stPreviewInfo = new NETDEV_PREVIEWINFO_S();
            stPreviewInfo.dwChannelID = cameraBean.dwChannelID;
            stPreviewInfo.dwLinkMode = 1;
            stPreviewInfo.dwStreamIndex = 0;
            if (lpLiveViewHandle != 0) {
                NetDEVSDK.NETDEV_StopRealPlay(lpLiveViewHandle);
            }
            // Set before the stream starts; stop sets it back to false.
            videoPlayer.m_bCanDrawFrame = true;
            // Uses the device session opened by login; a handle of 0 means the stream could not
            // start.
            lpLiveViewHandle = NetDEVSDK.NETDEV_RealPlay(NetDEVSDK.lpUserID, stPreviewInfo);
            if (lpLiveViewHandle == 0) {
                showPlayState("视频播放失败,请稍后重试", true);
            } else {
                showPlayState(null, false);
            }
        }
    }

    public void stop() {
        videoPlayer.m_bCanDrawFrame = false;
        NetDEVSDK.NETDEV_StopRealPlay(lpLiveViewHandle);
        // Reset to 0 so that a later play does not try to stop this stream again.
        lpLiveViewHandle = 0;
        /*******登出nvr*******/
        NetDEVSDK.NETDEV_Logout(NetDEVSDK.lpUserID);
    }
}
