/*
 * Reads this app's own package record once in the constructor and serves its label, version code
 * and version name from it; the icon is looked up separately, and isUpGrade compares a given
 * version code with the installed one.
 */
package com.soldavel.ysa.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class AppInfoManagerUtils {
    private Context context;
    private PackageManager manager;
    private PackageInfo info;

    public AppInfoManagerUtils(Context context) {
        this.context = context;
        manager = context.getPackageManager();   //获取包的管理者
        try {
            // If this lookup fails, info stays null and each getter that reads it throws a
            // NullPointerException.
            info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到程序的logo
     */

    public Drawable getAppLogo() {
        Drawable icon = null;
        try {
            // Looked up by package name on each call; returns null when the lookup fails.
            icon = manager.getApplicationIcon(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }


    /**
     * 得到应用程序的名称
     */

    public String getAppName() {
        String appname = (String) manager.getApplicationLabel(info.applicationInfo);
        return appname;
    }


    /**
     * 得到程序的版本号
     */

    public int getAppVersionCode() {
        return info.versionCode;
    }


    /**
     * 获取应用的版本名称
     */

    public String getAppVersionName() {
        return info.versionName;
    }
    
    /**
     * 判断是否更新
     */
    
    public boolean isUpGrade(int newVersionCode) {
        // Strictly greater: installed 5 and server 5 gives false, server 6 gives true.
        return newVersionCode > getAppVersionCode();
    }

}
