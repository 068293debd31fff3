/*
 * A screen whose QR-code button leads to CustomScanCodeActivity, and whose scan result comes back
 * as a toast. Before the scanner opens, the camera permission and then the external-storage read
 * permission are secured, one request at a time. checkPermission asks for the first permission
 * that is missing. onRequestPermissionsResult either continues that chain or shows the blocking
 * alert, and the alert's single button runs checkPermission again. The complete button simply
 * closes the screen.
 */
package com.soldavel.ysa.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.confige.Constant;
import com.jaeger.library.StatusBarUtil;

import es.dmoral.toasty.Toasty;

/**
 * 设置视频厨房
 */
public class SetVideoKitchenActivity extends BaseActivity {

    /**
     * Built once in initView and shown whenever a permission is denied. setCancelable(false) is
     * applied to it, so the user leaves it through its button, which dismisses it and restarts the
     * permission check.
     */
    private AlertView mAlertView;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_set_video_kitchen_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // This must run before any permission result arrives, because onRequestPermissionsResult
        // calls mAlertView.show() on this field.
        initAlertDailog();

    }


    @Override
    protected void statueBar() {
        StatusBarUtil.setTransparent(this);
    }

    private void initAlertDailog() {

        // The alert has a title, a message and a single "好的" button, with no cancel or destructive
        // button.
        mAlertView = new AlertView("提示",
                "请授予该权限,否则无法进行扫描",
                null, new String[]{"好的"},
                null,
                this, AlertView.Style.Alert, new OnItemClickListener() {
            // Marked for API 23 because checkPermission calls Activity.requestPermissions, which
            // exists only from that level.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(Object o, int position) {
                mAlertView.dismiss();
                checkPermission();
            }
        }).setCancelable(false);

    }

    /**
     * ButterKnife routes clicks on both views to this method, and the view ID picks the action.
     */
    @OnClick({R.id.set_video_complete_tv, R.id.set_video_qr_code_img})
    @RequiresApi(api = Build.VERSION_CODES.M)
    void click(View view) {
        switch (view.getId()) {
            case R.id.set_video_complete_tv:
                // 关闭当前页面
                colse();
                break;
            case R.id.set_video_qr_code_img:
                checkPermission();
                break;
            default:
                break;
        }
    }

    private void colse() {
        finish();
    }

    private void openCameraScannCode() {
        // The scanner is started for a result so that its outcome returns to onActivityResult
        // under Constant.REQUEST_CODE.
        Intent intent = new Intent(this, CustomScanCodeActivity.class);
        startActivityForResult(intent, Constant.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two result shapes are handled. With any result code other than TYPE_XC_RETURN_CODE, a
        // Bundle carries result_type. With TYPE_XC_RETURN_CODE, the text comes directly in the
        // "result" extra.
        if (requestCode == Constant.REQUEST_CODE && resultCode != Constant.TYPE_XC_RETURN_CODE) {
            //处理扫描结果（在界面上显示）
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // For result_type 1 with result_string "abc", a long success toast shows "abc".
                // Type 2 shows a short retry warning, and any other type shows nothing.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    Toasty.success(this, result, Toast.LENGTH_LONG).show();
                } else if (bundle.getInt("result_type") == 2) {
                    Toasty.warning(this, "抱歉!请重试", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == Constant.REQUEST_CODE && resultCode == Constant.TYPE_XC_RETURN_CODE) {
            // In the direct-return shape, the scanned text is read from the plain "result" string
            // extra rather than from a Bundle.
            String result = data.getStringExtra("result");
            Toasty.success(this, result, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests at most one permission per call, camera first. If the camera is granted but storage
     * is not, only storage is requested, under REQUEST_READ_SD_CODE. If both are held, the scanner
     * opens at once.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkPermission() {
        //检测是否有相机权限
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, Constant.REQUEST_OPEN_CAMERA_CODE);
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constant.REQUEST_READ_SD_CODE);
        } else {
            openCameraScannCode();
        }
    }

    /**
     * Continues the chain that checkPermission started, and request codes other than the two shown
     * are ignored.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.v("TAG", "A权限结果：" + permissions.toString() + "  " + grantResults.length + "   " + grantResults.toString());
        if (requestCode == Constant.REQUEST_OPEN_CAMERA_CODE) {
            // An empty grantResults (an interrupted request) is treated the same as a denial. If
            // the camera is granted, storage is checked next and either requested or skipped
            // straight to the scanner.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constant.REQUEST_READ_SD_CODE);
                } else {
                    openCameraScannCode();
                }
            } else {
                mAlertView.show();
            }
        } else if (requestCode == Constant.REQUEST_READ_SD_CODE) {
            // Storage is the last link in the chain, so a grant here opens the scanner, and a
            // denial shows the alert again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCameraScannCode();
            } else {
                mAlertView.show();
            }
        }
    }


}
