/*
 * Gates SplashActivity's init behind four runtime permissions. initWithPermissionCheck calls init
 * at once when all of them are held and otherwise asks for them. The activity must pass its
 * permission result to onRequestPermissionsResult, which then calls init, nerverAskAlert or
 * permissionDenied.
 */
package com.soldavel.ysa.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
  private static final int REQUEST_INIT = 0;

  /**
   * All four must be granted for init to run.
   */
  private static final String[] PERMISSION_INIT = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CALL_PHONE", "android.permission.CAMERA"};

  private SplashActivityPermissionsDispatcher() {
  }

  static void initWithPermissionCheck(SplashActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INIT)) {
      target.init();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INIT, REQUEST_INIT);
    }
  }

  /**
   * Request codes other than REQUEST_INIT are ignored.
   */
  static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INIT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.init();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INIT)) {
        target.nerverAskAlert();
      } else {
        target.permissionDenied();
      }
      break;
    }
  }
}
