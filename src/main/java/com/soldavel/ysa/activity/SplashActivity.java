/*
 * Gates the rest of the app on four runtime permissions: coarse location, external storage writes,
 * phone calls and camera. onCreate asks the dispatcher to check them, and when all are held, init
 * opens the main screen and finishes. Otherwise the system's answer comes back through
 * onRequestPermissionsResult, which the dispatcher routes to init, permissionDenied or
 * nerverAskAlert. The denied dialog can loop back into the same check, while the never-ask dialog
 * offers this app's system settings page. Both dialogs close this screen on exit.
 */
package com.soldavel.ysa.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 启动页：申请定位、存储、电话、相机权限，通过后进入主界面
 */
@RuntimePermissions
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs after super.onCreate each time the activity is created. If all four
        // permissions are already held, init runs immediately without a prompt.
        SplashActivityPermissionsDispatcher.initWithPermissionCheck(this);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_splash;
    }

    /**
     * There is nothing to load here; this screen's only work starts from the permission check in
     * onCreate.
     */
    @Override
    protected void initData() {

    }

    /**
     * 权限都已获得，进入主界面
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA})
    void init() {
        // Finishing removes this screen, so pressing back on the main screen does not return here.
        startAty(MainActivity.class);
        finish();
    }

    /**
     * 拒绝了权限：说明用途，可重新申请
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA})
    void permissionDenied() {
        // The dialog has a cancel button, "exit", and one other button, "request again".
        // setCancelable(false) keeps it open until a button is chosen.
        new AlertView("权限申请", "云食安需要定位（查找附近商家）、存储（保存图片）、电话（拨打服务电话）和相机（拍照、扫码）权限，否则无法正常使用",
                "退出", new String[]{"重新申请"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is the single extra button. Retrying runs the same check again, which
                // leads back to this dialog if the user denies again.
                if (position == 0) {
                    SplashActivityPermissionsDispatcher.initWithPermissionCheck(SplashActivity.this);
                } else {
                    // Any other position, including the exit button, closes this screen.
                    finish();
                }
            }
        }).setCancelable(false).show();
    }

    /**
     * 选择了不再询问：提示到设置中开启
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA})
    void nerverAskAlert() {
        // Once never-ask-again is chosen, a new request shows no system prompt, so this dialog
        // points to the system settings instead of offering a retry.
        new AlertView("权限申请", "权限已被禁止，请在 设置-应用-云食安-权限 中开启定位、存储、电话和相机权限后重新打开云食安",
                "退出", new String[]{"去设置"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    // This action opens the system's details page for a single app, chosen by the
                    // data URI set on the next line.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package-scheme URI built from this app's own package name selects this
                    // app's details page.
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
                // finish runs for either button, so the user has to reopen the app after changing
                // the permissions in settings.
                finish();
            }
        }).setCancelable(false).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without forwarding the result here, the dispatcher never sees it, and none of init,
        // permissionDenied or nerverAskAlert would run after a request.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
