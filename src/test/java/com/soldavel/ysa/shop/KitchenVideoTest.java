/*
 * Tests the back-kitchen video screens: listing the cameras of the shop's bound NVR, binding
 * another NVR from a scanned QR code (camera or album image), binding before the cloud account is
 * logged in, rejecting codes without a register code, handling a stale token, and the camera and
 * storage permission flow in first-login setup. Camera scanning is driven through
 * ScanCamera.point, which is set after the scan button is clicked and before the scanner page is
 * obtained, then cleared. Binding results are checked in the camera grid and in the get_nvr
 * response.
 */
package com.soldavel.ysa.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.GridView;

import com.camera.ScanCamera;
import com.sdk.NetDEVSDK;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.BackKitchenSettingActivity;
import com.soldavel.ysa.activity.CustomScanCodeActivity;
import com.soldavel.ysa.activity.SetVideoKitchenActivity;
import com.soldavel.ysa.activity.ShopFirstLoginActivity;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.video.NetDEVSDKManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * 后厨视频：看已绑定 NVR 下的摄像头，扫 NVR 上的二维码绑定一台；首次设置时的权限和扫码。
 */
public class KitchenVideoTest extends ShopCase {

    private static String nvr() {
        // Raw JSON for shop 1's NVR, checked by substring because field order is fixed in the
        // response.
        return post("public/api/Shop/get_nvr", "uid", "100", "token", token(), "shop_id", "1");
    }

    /** 点“扫一扫”，摄像头对着 code，扫到后回到 from */
    private static void scan(Activity from, int buttonId, String code) {
        click(from, buttonId);
        ScanCamera.point(code);
        Activity scanner = next(from, CustomScanCodeActivity.class);
        // The scanner page finishes itself once it decodes a code, so finishing means the scan was
        // read.
        waitFor("扫到码", scanner::isFinishing);
        // Cleared so that a later scan in the same test reads nothing unless a new code is pointed
        // at.
        ScanCamera.point(null);
        // Delivers the scanner's result back to the calling page, which then reacts to the scanned
        // content.
        handBack(from, scanner);
    }

    /** 点“扫一扫”，在扫码页从相册选一张画着 code 的图片，识别后回到 from */
    private static void fromAlbum(Activity from, String code) {
        click(from, R.id.id_hc_saomiao_tv);
        Activity scanner = next(from, CustomScanCodeActivity.class);
        click(scanner, R.id.id_scan_xc_tv);
        // An image encoding code is written as qr.png and then chosen in the scanner's album
        // picker.
        qrCodePhoto("qr.png", code);
        choosePhotos(scanner, "qr.png");
        handBack(from, scanner);
    }

    /** 等加载框收起（NVR 的登录、查询在后台线程） */
    private static void loaded() {
        // The most recent dialog is taken to be the loading dialog; settle then runs the UI work
        // that the background thread posted.
        waitFor("加载完", () -> !ShadowDialog.getLatestDialog().isShowing());
        settle();
    }

    @Test
    public void boundNvrShowsItsCameras() {
        Activity kitchen;
        // NVR 应答慢（替身 SDK 的调用都同步在 NetDEVSDK 上，这里先占着）：界面不等它，加载框显示着
        synchronized (NetDEVSDK.class) {
            kitchen = fromCentre(R.id.id_shop_login_success_zhibo_set_tv, BackKitchenSettingActivity.class);
            assertTrue("加载时显示加载框", ShadowDialog.getLatestDialog().isShowing());
        }
        loaded();
        GridView cameras = kitchen.findViewById(R.id.id_back_kitchen_gridview);
        // The bound NVR from the fixture has four cameras.
        assertEquals(4, cameras.getAdapter().getCount());
        String page = texts(kitchen);
        // In the page text each area's name is followed by its status line and then the next area.
        assertTrue(page, page.contains("区域 1\n在线\n区域 2") && page.contains("区域 4"));
    }

    @Test
    public void bindNvrFromScannedCode() {
        Activity kitchen = fromCentre(R.id.id_shop_login_success_zhibo_set_tv, BackKitchenSettingActivity.class);
        // The part after '?' (KM0002) is the register code; the assertion below shows it stored as
        // dev_registercode and as dev_username with an nvr_ prefix.
        scan(kitchen, R.id.id_hc_saomiao_tv, "YSA-NVR?KM0002");
        loaded();
        assertEquals("绑定成功", toast());
        assertEquals(4, ((GridView) kitchen.findViewById(R.id.id_back_kitchen_gridview)).getAdapter().getCount());
        assertTrue(nvr(), nvr().contains("\"dev_username\":\"nvr_KM0002\",\"dev_registercode\":\"KM0002\""));
    }

    /** 取消扫码、从相册图片识别 */
    @Test
    public void otherScanResults() {
        Activity kitchen = fromCentre(R.id.id_shop_login_success_zhibo_set_tv, BackKitchenSettingActivity.class);
        click(kitchen, R.id.id_hc_saomiao_tv);
        Activity scanner = next(kitchen, CustomScanCodeActivity.class);
        // Closing the scanner without a code returns no content, which the page reports with the
        // retry toast.
        click(scanner, R.id.back_colse_view);
        handBack(kitchen, scanner);
        assertEquals("抱歉!请重试", toast());

        fromAlbum(kitchen, "YSA-NVR?KM0003");
        loaded();
        assertEquals("绑定成功", toast());
        assertTrue(nvr(), nvr().contains("\"dev_username\":\"nvr_KM0003\""));
    }

    /** App 刚启动、还没登录云账号，又取不到已绑定的 NVR 时扫码：先登录云账号再绑定 */
    @Test
    public void bindBeforeTheCloudAccountIsLoggedIn() {
        // Resetting these statics makes the app act as if freshly started with no cloud login, and
        // the redirect sends the NVR lookup to a path that gives no bound NVR.
        NetDEVSDKManager.isLoginBigCountSuccess = false;
        NetDEVSDK.glpcloudID = 0;
        redirect("URL_GET_SHOP_NVR", Urls.BASE + "nowhere");
        Activity kitchen = fromCentre(R.id.id_shop_login_success_zhibo_set_tv, BackKitchenSettingActivity.class);
        scan(kitchen, R.id.id_hc_saomiao_tv, "YSA-NVR?KM0002");
        loaded();
        assertEquals("绑定成功", toast());
        // Four cameras after binding show the cloud login ran before the bind completed.
        assertEquals(4, ((GridView) kitchen.findViewById(R.id.id_back_kitchen_gridview)).getAdapter().getCount());
    }

    /** 码里没有“?”后的注册码（相册图片、摄像头）：提示重试，仍是原来的 NVR */
    @Test
    public void codeWithoutRegisterCodeIsNotBound() {
        Activity kitchen = fromCentre(R.id.id_shop_login_success_zhibo_set_tv, BackKitchenSettingActivity.class);
        // An album image whose code has no '?' is rejected before any bind.
        fromAlbum(kitchen, "YSA-NVR");
        assertEquals("抱歉!请重试", toast());

        // A '-' in place of '?' is also rejected, so the register code is found only after '?'.
        scan(kitchen, R.id.id_hc_saomiao_tv, "YSA-NVR-KM0002");
        assertEquals("抱歉!请重试", toast());
        // The original binding from the fixture is unchanged after both failed scans.
        assertTrue(nvr(), nvr().contains("\"dev_username\":\"nvr_dwxc01\""));
    }

    /** 账号在别处登录后：提示重新登录，按未绑定显示 */
    @Test
    public void staleTokenAsksToLogInAgain() {
        loginShop();
        // 同一账号在另一台手机上登录
        post("public/api/Login/seller", "accout", SHOP_ACCOUNT, "mobile", SHOP_MOBILE,
                "code", sms(SHOP_MOBILE, 2), "registrationID", "other");
        Activity kitchen = launch(BackKitchenSettingActivity.class);
        assertTrue(texts(kitchen), texts(kitchen).contains("暂未绑定NVR,点击下方按钮扫一扫绑定"));
        assertEquals(View.GONE, kitchen.findViewById(R.id.id_back_kitchen_gridview).getVisibility());
        // The page still falls back to the unbound layout and also shows the re-login alert.
        assertEquals("该账号已经在其他设备登录,请重新登录", alertMessage());
    }

    /** 首次登录填完店铺信息后设置视频厨房：拒绝相机权限时提示，再要相机和读存储权限，都授予后扫码，显示扫到的内容 */
    @Test
    public void videoKitchenSetupAsksForCameraThenScans() {
        ShopFirstLoginActivity first = launch(ShopFirstLoginActivity.class);
        type(first, R.id.id_shop_name_edit, "滇味小厨");
        type(first, R.id.id_shop_code_edit, "91530112MA6K000011");
        type(first, R.id.id_shop_address_detail_address, "西坝路36号");
        click(first, R.id.id_next_but);
        Activity setup = next(first, SetVideoKitchenActivity.class);

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Both permissions are denied at the start so the page has to request them through the
        // system dialog.
        app.denyPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(setup, R.id.set_video_qr_code_img);
        answer(setup, Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
        assertEquals("请授予该权限,否则无法进行扫描", alertMessage());
        confirm();
        // Camera is granted first; the page then asks for storage, which answer checks as the next
        // request.
        app.grantPermissions(Manifest.permission.CAMERA);
        answer(setup, Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        answer(setup, Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

        // No further click follows: the scanner opens once both permissions are granted.
        ScanCamera.point("YSA-NVR?KM0004");
        Activity scanner = next(setup, CustomScanCodeActivity.class);
        waitFor("扫到码", scanner::isFinishing);
        handBack(setup, scanner);
        // The setup page toasts the raw scanned content.
        assertEquals("YSA-NVR?KM0004", toast());
        click(setup, R.id.set_video_complete_tv);
        assertTrue(setup.isFinishing());
    }

    /** 系统权限对话框：页面刚申请的是 permission，用户选了 result */
    private static void answer(Activity activity, String permission, int result) {
        // Robolectric records a permission request as an activity started for result, whose intent
        // carries the requested names.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Only the first requested name is checked, so each request is expected to put this
        // permission first.
        assertEquals(permission, names[0]);
        // The reply mirrors the system dialog's result extras, with one result, so only the first
        // permission gets an answer.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        settle();
    }
}
