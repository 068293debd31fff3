/*
 * Starts walking directions in the Baidu Map app. startRoutePlanWalking asks for confirmation, and
 * its confirm button calls navigation, which routes from the current position saved in preferences
 * to the shop's coordinates; if the Baidu call throws, showDialog offers to install the latest
 * Baidu Map app.
 */
package com.soldavel.ysa.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.soldavel.ysa.confige.MySharePreference;

public class BaiduMapUtils {
    /** 通过百度地图导航
     */
    public static void navigation(Context context,String shopName,String city,String endLat, String endLng) {
        // Saved coordinates are decimal strings; they are parsed before the try block, so a null
        // or non-numeric saved value throws to the caller instead of showing the install dialog.
        String startLat= MySharePreference.getCurrentLat();
        String startLng= MySharePreference.getCurrentLng();
        LatLng ptStart = new LatLng(Double.valueOf(startLat), Double.valueOf(startLng));// 起点经纬度
        LatLng ptEnd = new LatLng(Double.valueOf(endLat), Double.valueOf(endLng));// 终点经纬度
        RouteParaOption para = new RouteParaOption().startPoint(ptStart).endPoint(ptEnd).startName("我的位置").endName(shopName);
        try {
            // Any exception from opening the route leads to showDialog, whose message tells the
            // user the app is missing or too old.
            BaiduMapRoutePlan.openBaiduMapWalkingRoute(para, context);
        } catch (Exception e) {
            e.printStackTrace();
            showDialog(context);
        }
    }

    /**
     * 用百度地图进行导航
     */
    public static void startRoutePlanWalking(final Context context, final String shopName, final String city, final String endLat, final String endLng) {
        AlertView mAlertView = new AlertView("提示", "将通过百度地图导航到该商家", "取消", new String[]{"好的"},
                null, context , AlertView.Style.Alert, new OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    // Only position 0, the "好的" button, starts navigation.
                    case 0:
                        navigation(context,shopName,city,endLat,endLng);
                        break;
                }
            }
        }).setCancelable(true);
        mAlertView.show();
    }

    /**
     * 显示未安装百度地图的Dialog
     */
    private static void showDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Dismisses first, then asks the SDK helper to open the latest Baidu Map app for
                // installation.
                OpenClientUtil.getLatestBaiduMapApp(context);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }
}
