/*
 * Shows the cameras behind the shop's bound NVR and lets the user bind a new NVR by scanning a
 * code. On start it asks the server for the shop's NVR; a success yields a device user name that
 * getCamearList passes to getCameras on a background thread, which logs in through the NetDEV SDK
 * and fills the grid with one cell per video channel. A scan result carries a register code after
 * "?", which initAlert hands to bindDevice on a background thread; a successful SDK bind is
 * recorded on the server by commit, whose success again leads to getCamearList. The cloud login
 * flag on NetDEVSDKManager and the cloud and user IDs on NetDEVSDK are shared static state across
 * these steps.
 */
package com.soldavel.ysa.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.BackKitchenGridAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.backkitchen.NVRBean;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.CustomDialog;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.video.CameraBean;
import com.soldavel.ysa.video.NetDEVSDKManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sdk.NETDEV_CLOUD_DEV_BASE_INFO_S;
import com.sdk.NETDEV_CLOUD_DEV_LOGIN_S;
import com.sdk.NETDEV_DEVICE_INFO_S;
import com.sdk.NETDEV_VIDEO_CHL_DETAIL_INFO_S;
import com.sdk.NetDEVSDK;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：NVR配置界面
 */

public class BackKitchenSettingActivity extends BaseActivity {


    /**
     * Grid of camera channels; it is shown while NVR data is expected and hidden whenever notifyTv
     * carries a message instead.
     */
    @BindView(R.id.id_back_kitchen_gridview)
    GridView gridView;
    /**
     * Notice shown in place of the grid; it is clickable, and then retries the request, only after
     * a network error.
     */
    @BindView(R.id.id_msg_noti_tv)
    TextView notifyTv;
    /**
     * Progress dialog shared by every request path; it must be created in initProgressDailog
     * before any show() or dismiss() call.
     */
    private CustomDialog customDialog;
    private InputMethodManager imm;


    @Override
    protected int setContentViewId() {
        return R.layout.activity_back_kitchen_set;
    }

    /**
     * The dialog is created first because requestNetData calls customDialog.show() straight away.
     */
    @Override
    protected void initData() {
        initProgressDailog();
        requestNetData();

    }

    /**
     * Posts the stored shop user's uid, token and shop_id; the three outcomes are a bound NVR, no
     * NVR, or a network error, each setting grid and notice visibility differently.
     */
    private void requestNetData() {
        customDialog.show();
        OkGo.<String>post(Urls.URL_GET_SHOP_NVR)
                .tag(this)
                .params("uid", MySharePreference.getShopUser().uid)
                .params("token", MySharePreference.getShopUser().token)
                .params("shop_id", MySharePreference.getShopUser().id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.v("TAG", "请求结果：" + response.body());
                        // JsonUtils.parasJson receives the body with a listener whose two
                        // callbacks handle the success and failure cases.
                        JsonUtils.parasJson(response.body(), BackKitchenSettingActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String jsonStr) {
                                gridView.setVisibility(View.VISIBLE);
                                notifyTv.setVisibility(View.GONE);
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonStr);
                                    JSONObject dataObj = jsonObject.getJSONObject("data");
                                    // The NVR's dev_username becomes the login name in getCameras;
                                    // the dialog stays open because getCameras closes it when
                                    // done.
                                    String nvr_name = dataObj.getString("dev_username");
                                    getCamearList(nvr_name);


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void resultCodeFalse() {
                                customDialog.dismiss();
                                gridView.setVisibility(View.GONE);
                                notifyTv.setVisibility(View.VISIBLE);
                                notifyTv.setText("暂未绑定NVR,点击下方按钮扫一扫绑定");
                                // Left unclickable so tapping the no-NVR notice does not
                                // re-request; binding goes through the scan button instead.
                                notifyTv.setClickable(false);

                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        customDialog.dismiss();
                        gridView.setVisibility(View.GONE);
                        notifyTv.setVisibility(View.VISIBLE);
                        notifyTv.setText("网络异常,请连接成功后点我试试");
                        // Enables the retry tap; the listener hides both views and calls
                        // requestNetData again, which reapplies visibility when its answer
                        // arrives.
                        notifyTv.setClickable(true);
                        notifyTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gridView.setVisibility(View.GONE);
                                notifyTv.setVisibility(View.GONE);
                                requestNetData();
                            }
                        });
                    }
                });
    }


    /**
     * Handler for the scan button, wired to it in the view binding.
     */
    @OnClick({R.id.id_hc_saomiao_tv})
    void click(View view) {

        openCameraScannCode();
    }

    /**
     * 打开自定义二维码扫描
     */
    private void openCameraScannCode() {
        Intent intent = new Intent(BackKitchenSettingActivity.this, CustomScanCodeActivity.class);
        // The scanner's answer returns to onActivityResult under Constant.REQUEST_CODE.
        startActivityForResult(intent, Constant.REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two result shapes exist: any result code other than TYPE_XC_RETURN_CODE carries a bundle
        // with result_type and result_string, while TYPE_XC_RETURN_CODE carries a plain "result"
        // extra.
        if (requestCode == Constant.REQUEST_CODE && resultCode != Constant.TYPE_XC_RETURN_CODE) {
            /**
             * 处理扫描结果
             */
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // result_type 1 carries decoded text and 2 shows the retry warning; any other
                    // value is ignored silently.
                    if (bundle.getInt("result_type") == 1) {
                        String content = bundle.getString("result_string");
                        // For "abc?XYZ" the split gives ["abc", "XYZ"], so the code is "XYZ"; text
                        // without "?" gives one element and the warning, and with two "?" only the
                        // part between them is used.
                        final String[] split = content.split("\\?");
                        // 注册码位于"?"之后
                        if (split.length > 1) {
                            final String registerCode = split[1];
                            initAlert(registerCode);
                        } else {
                            Toasty.warning(BackKitchenSettingActivity.this, "抱歉!请重试", Toast.LENGTH_SHORT).show();
                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        Toasty.warning(BackKitchenSettingActivity.this, "抱歉!请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } else if (requestCode == Constant.REQUEST_CODE && resultCode == Constant.TYPE_XC_RETURN_CODE) {
            // Same "?" split as the bundle branch, applied to the "result" extra.
            String scanResult = data.getStringExtra("result");
            String[] split = scanResult.split("\\?");
            if (split.length > 1) {
                final String registerCode = split[1];
                initAlert(registerCode);
            } else {
                Toasty.warning(BackKitchenSettingActivity.this, "抱歉!请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 显示进度并绑定扫描到的设备
     */
    private void initAlert(final String registerCode) {
        // Dialog and grid are switched on here on the main thread, before the blocking work moves
        // off it.
        customDialog.show();
        gridView.setVisibility(View.VISIBLE);
        notifyTv.setVisibility(View.GONE);
        // SDK 的调用会阻塞，放在后台线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 尚未登录云账号时先登录
                if (!NetDEVSDKManager.isLoginBigCountSuccess) {
                    NetDEVSDKManager.getInstance().loginBigCount();
                }
                // Every NVR bound here gets the same fixed alias.
                bindDevice(registerCode, "NVR别名");
            }
        }).start();

    }


    /**
     * 初始化进度条
     */
    private void initProgressDailog() {
        customDialog = new CustomDialog(this);
        // Touching outside cannot close the dialog, so it stays up until a step dismisses it.
        customDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * 绑定一台设备
     *
     * @param registerCode 注册码
     * @param deviceName   设备名称
     */
    private void bindDevice(String registerCode, String deviceName) {

        // Runs on the background thread from initAlert; NETDEV_AddCloudDevice fills oRespbuffer
        // with the device serial number and user name, and a status of 1 is taken as success.
        NETDEV_CLOUD_DEV_BASE_INFO_S oRespbuffer = new NETDEV_CLOUD_DEV_BASE_INFO_S();
        int bindStatus = NetDEVSDK.NETDEV_AddCloudDevice(NetDEVSDK.glpcloudID, registerCode, deviceName, oRespbuffer);
        Log.v("TAG", "绑状态值:" + bindStatus);
        Log.v("TAG", "设备串行编号:" + oRespbuffer.szDevSerialNum);
        Log.v("TAG", "设备名称:" + oRespbuffer.szDevUserName);
        Log.v("TAG", "GroupId: " + NetDEVSDK.glpcloudID);
        Log.v("TAG", "userId: " + NetDEVSDK.lpUserID);
        if (bindStatus == 1) {
            //上传服务器记录
            NVRBean bindNVRBean = new NVRBean();
            bindNVRBean.registerCode = registerCode;
            bindNVRBean.nvrAlias = deviceName;
            bindNVRBean.nvrSerialNum = oRespbuffer.szDevSerialNum;
            bindNVRBean.nvrName = oRespbuffer.szDevUserName;
            // The SDK-reported user name is what the server stores as dev_username, the same value
            // requestNetData later reads back to list cameras.
            commit(registerCode, oRespbuffer.szDevUserName, bindNVRBean);

        } else {
            // On failure the SDK's last error code is appended to the toast so the user sees which
            // error occurred.
            int errorCode = NetDEVSDK.NETDEV_GetLastError();
            ToasUtils.showToastMessage("绑定失败 " + errorCode);
            customDialog.dismiss();
        }
    }


    /**
     * 上传服务器
     *
     * @param registercode 注册码
     * @param bindNVRBean  绑定对象
     */
    private void commit(final String registercode, final String nvr_name, NVRBean bindNVRBean) {
        // Records the binding for the shop on the server; only a success code moves on to loading
        // the camera list for nvr_name.
        OkGo.<String>post(Urls.URL_BIND_NVR)
                .tag(this)
                .params("uid", MySharePreference.getShopUser().uid)
                .params("token", MySharePreference.getShopUser().token)
                .params("shop_id", MySharePreference.getShopUser().id)
                .params("dev_registercode", registercode)
                .params("dev_username", nvr_name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), BackKitchenSettingActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String jsonStr) {
                                ToasUtils.showToastMessage("绑定成功");
                                getCamearList(nvr_name);

                            }

                            @Override
                            public void resultCodeFalse() {
                                // A failure code ends the flow here with only the dialog closed.
                                customDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToasUtils.showToastMessage("绑定失败,请重试");
                        customDialog.dismiss();
                    }
                });
    }


    /**
     * 根据参数解绑设备
     */
    private void unBindDevice() {
        NetDEVSDK.NETDEV_DeleteCloudDevice(NetDEVSDK.lpUserID, null);
    }

    /**
     * 根据NVR获设备取摄像头列表
     */
    private void getCamearList(final String nvr_name) {
        /* 网络连接状态   判断终端当前的网络 */
        if (NetworkUtil.checkedNetWork(this)) {
            // SDK 的登录和查询会阻塞，放在后台线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 尚未登录云账号时先登录
                    if (!NetDEVSDKManager.isLoginBigCountSuccess) {
                        // Same lazy cloud login as initAlert, so the device login below runs after
                        // the cloud account is signed in.
                        NetDEVSDKManager.getInstance().loginBigCount();
                    }
                    getCameras(nvr_name);
                }
            }).start();
        } else {
            // Without a network no thread is started; the toast is shown and the dialog closed
            // right away.
            Toasty.error(BackKitchenSettingActivity.this, "网络连接异常,请连接后重试").show();
            customDialog.dismiss();
        }
    }

    /**
     * Runs on a background thread, so every view change is posted with runOnUiThread. Because the
     * password is set to "", the dynamic login branch is the one taken; its returned handle is
     * stored in the shared NetDEVSDK.lpUserID, and zero there means the login failed.
     */
    public void getCameras(String nvr_name) {
        NETDEV_CLOUD_DEV_LOGIN_S stCloudDevInfo = new NETDEV_CLOUD_DEV_LOGIN_S();
        NETDEV_DEVICE_INFO_S stDeviceInfo = new NETDEV_DEVICE_INFO_S();
        stCloudDevInfo.szDeviceName = nvr_name;
        stCloudDevInfo.szDevicePassword = "";
        stCloudDevInfo.dwT2UTimeout = 10;

        // With no device name, no login is tried; only an alert is posted to the UI thread.
        if (stCloudDevInfo.szDeviceName == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder oBuilder = new AlertDialog.Builder(BackKitchenSettingActivity.this);
                    oBuilder.setMessage("Username is empty  !");
                    oBuilder.setTitle("");
                    oBuilder.setPositiveButton("OK",
                            null);
                    oBuilder.show();
                }
            });
        } else {
            /* 登录 */
            if (stCloudDevInfo.szDevicePassword.isEmpty()) {
                // 根据条件调用不同的登录
                NetDEVSDK.lpUserID = NetDEVSDK.NETDEV_LoginByDynamic(NetDEVSDK.glpcloudID,
                        stCloudDevInfo, stDeviceInfo);
                // The last SDK error is read right after the dynamic login; code 17 triggers a
                // toast asking for cameras to be connected to the NVR.
                int code = NetDEVSDK.NETDEV_GetLastError();
                if (code == 17) {
                    ToasUtils.showToastMessage("创建连接失败,请将摄像头连接到NVR");
                }
                Log.v("TAG", "后厨：errorCode:" + code + "  用户ID  " + NetDEVSDK.lpUserID);
            } else {
                NetDEVSDK.lpUserID = NetDEVSDK.NETDEV_LoginCloudDev(NetDEVSDK.glpcloudID,
                        stCloudDevInfo, stDeviceInfo);
                NetDEVSDK.NETDEV_GetLastError();
            }

            // If login failed nothing more is shown beyond a possible toast, and the method falls
            // through to closing the dialog.
            if (NetDEVSDK.lpUserID != 0) {

                ArrayList<NETDEV_VIDEO_CHL_DETAIL_INFO_S> oResultVidoChannelInfo = NetDEVSDK.
                        NETDEV_QueryVideoChlDetailList(NetDEVSDK.lpUserID, 64);
                // A null or empty channel list gives the no-cameras toast instead of a grid.
                if (oResultVidoChannelInfo != null && oResultVidoChannelInfo.size() > 0) {
                    List<CameraBean> cameraBeanList = new ArrayList<>();
                    // Copies channel ID, PTZ support, status and stream count from each channel
                    // record into a CameraBean.
                    for (NETDEV_VIDEO_CHL_DETAIL_INFO_S info : oResultVidoChannelInfo) {
                        CameraBean cameraBean = new CameraBean();
                        cameraBean.dwChannelID = info.dwChannelID;
                        cameraBean.bPtzSupported = info.bPtzSupported;
                        cameraBean.enStatus = info.enStatus;
                        cameraBean.dwStreamNum = info.dwStreamNum;
                        cameraBeanList.add(cameraBean);
                    }

                    // The adapter is built on this thread; only setAdapter is posted to the UI
                    // thread.
                    final BackKitchenGridAdapter adapter = new BackKitchenGridAdapter(this, cameraBeanList);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gridView.setAdapter(adapter);
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(BackKitchenSettingActivity.this, "该NVR下还没有连接摄像头哦,请连接后重试", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }
        // Reached on every path through this method, including the null-name alert and a failed
        // login, so the dialog always closes here.
        customDialog.dismiss();
    }
}
