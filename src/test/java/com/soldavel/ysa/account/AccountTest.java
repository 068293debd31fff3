/*
 * Exercises the consumer account flows against the stub server: SMS login and its checks, an
 * invalidated token, profile and phone edits, settings, the update offer and APK download,
 * collections and comments, messages and push, and merchant-only chat. Each test drives real
 * activities through the base-class helpers. Many then read the server's records by posting
 * straight to the API paths, so a change that only showed locally would fail. tapTwoRows is the
 * one local helper; it taps two rows while replies are held back.
 */
package com.soldavel.ysa.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soldavel.ysa.AppTestCase;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.EditPhoneActivity;
import com.soldavel.ysa.activity.LoginActivity;
import com.soldavel.ysa.activity.MainActivity;
import com.soldavel.ysa.activity.MyCollectionActivity;
import com.soldavel.ysa.activity.MyMessageActivity;
import com.soldavel.ysa.activity.NormalUserSettingActivity;
import com.soldavel.ysa.activity.SettingActivity;
import com.soldavel.ysa.activity.ShopDetailActivity;
import com.soldavel.ysa.activity.WebViewActivity;
import com.soldavel.ysa.bean.user.NormalUser;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.page.ShopLoginPage;
import com.soldavel.ysa.stub.StubServer;
import com.soldavel.ysa.update.DownLoadService;

import java.io.File;
import java.time.Duration;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 12：消费者的账号——登录、个人资料与手机号、设置与更新、收藏与评论、消息与推送、和商家聊天。
 */
public class AccountTest extends AppTestCase {

    @Test
    public void guestLogsInWithAnSmsCodeFromTheMineTab() {
        MainActivity main = mineTab();
        // 未设置 is what the mine tab shows with nobody logged in; the settings test expects it again
        // after logout.
        assertTrue(texts(main).contains("未设置"));
        // Collections need a login, so a guest tap produces the login prompt, and confirming it
        // opens LoginActivity.
        click(main, R.id.id_normal_page_my_collect_tv);
        assertEquals("请先登录", alertMessage());
        confirm();
        LoginActivity login = next(main, LoginActivity.class);

        type(login, R.id.id_login_normal_phone_edit, "13800000005");
        click(login, R.id.id_login_code_tv);
        assertEquals("验证码已发送成功", toast());
        // A wrong code is rejected, and the login screen must stay open for another try.
        type(login, R.id.id_login_normal_code_edit, "000000");
        click(login, R.id.id_login_normal_tv);
        assertEquals("验证码错误或已过期", toast());
        assertFalse(login.isFinishing());

        // StubServer.smsCode supplies the code the stub issued for this number, so this attempt
        // succeeds and the login screen finishes.
        type(login, R.id.id_login_normal_code_edit, StubServer.smsCode("13800000005", 1));
        click(login, R.id.id_login_normal_tv);
        assertTrue(login.isFinishing());
        String mine = texts(main);
        // The whole screen text is passed as the assertion message, so a failure shows what was
        // actually displayed.
        assertTrue(mine, mine.contains("食安用户0005") && mine.contains("您的食安指数:60"));
        assertEquals("13800000005", MySharePreference.getNormalUser().mobile);
    }

    @Test
    public void loginChecksPhoneCodeCountdownAndPushId() {
        LoginActivity login = launch(LoginActivity.class);
        TextView codeButton = login.findViewById(R.id.id_login_code_tv);
        // Ten digits, one short of a mobile number, so the code request is refused and the button
        // keeps its original label.
        type(login, R.id.id_login_normal_phone_edit, "1380000000");
        click(codeButton);
        assertEquals("请输入正确的手机号", toast());
        assertEquals("获取验证码", codeButton.getText().toString());

        type(login, R.id.id_login_normal_phone_edit, USER_MOBILE);
        click(codeButton);
        // After a valid request, the button label becomes digits followed by s, and it ignores
        // taps while counting down.
        assertTrue(codeButton.getText().toString().matches("\\d+s"));
        assertFalse(codeButton.isClickable());
        click(login, R.id.id_login_normal_tv);
        assertEquals("验证码不能为空", toast());
        // Advancing the main looper by 61 seconds lets the whole countdown run out; after that the
        // label reads 重新发送 and the button takes taps again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", codeButton.getText().toString());
        assertTrue(codeButton.isClickable());

        // 极光还没给注册 id：不发登录请求
        MySharePreference.setRegistrationID(null);
        // The code is correct, so the only reason for the refusal is the missing registration id.
        type(login, R.id.id_login_normal_code_edit, StubServer.smsCode(USER_MOBILE, 1));
        click(login, R.id.id_login_normal_tv);
        assertEquals("退出后重试！", toast());
        // The stored state is still Constant.STATE_UN_LOING, which shows that nothing was recorded
        // as a login.
        assertEquals(Constant.STATE_UN_LOING, MySharePreference.getCurrentLoginState());
    }

    @Test
    public void staleTokenLeadsBackToLogin() {
        loginUser(USER_MOBILE);
        // 同一账号在另一台手机上登录，本机的 token 作废
        post("public/api/Login/index", "mobile", USER_MOBILE, "code", sms(USER_MOBILE, 1), "registrationID", "other");
        MainActivity main = mineTab();
        click(main, R.id.id_normal_page_my_msg_tv);
        MyMessageActivity messages = next(main, MyMessageActivity.class);
        // The stale-token reply arrives asynchronously, so the test polls until a dialog exists
        // before it reads the message.
        waitFor("重新登录的提示", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("该账号已经在其他设备登录,请重新登录", alertMessage());
        confirm();
        // Confirming the dialog must lead from the message screen to LoginActivity.
        next(messages, LoginActivity.class);
    }

    @Test
    public void profileChangesAvatarNicknameCityAndAddress() throws Exception {
        NormalUser user = loginUser(USER_MOBILE);
        MainActivity main = mineTab();
        click(main, R.id.id_normal_user_xx_rl);
        NormalUserSettingActivity profile = next(main, NormalUserSettingActivity.class);
        // Before any edit, the profile shows the user's saved province-city-district line.
        assertTrue(texts(profile).contains("云南省-昆明市-西山区"));

        // The save button also toggles editing: the first tap only unlocks the form, as the toast
        // confirms.
        click(profile, R.id.id_user_modify_save_tv);
        assertEquals("可进行编辑了", toast());
        click(profile, R.id.item_one_image_iv);
        // album hands avatar.png back for the avatar tap; the server record later checked for an
        // uploads path depends on this.
        album(profile, "avatar.png");
        click(profile, R.id.id_user_choose_city_tv);
        // The picker choice changes only the district part, from 西山区 to 呈贡区.
        pick(0, 0, 5);
        assertTrue(texts(profile).contains("云南省-昆明市-呈贡区"));
        // An empty nickname blocks the save and keeps the form editable, so the next save can
        // succeed.
        type(profile, R.id.id_user_modify_nickname_ed, "");
        click(profile, R.id.id_user_modify_save_tv);
        assertEquals("昵称不能为空", toast());
        type(profile, R.id.id_user_modify_nickname_ed, "小明");
        type(profile, R.id.id_user_modify_address_ed, "前卫西路1号");
        click(profile, R.id.id_user_modify_save_tv);

        // A successful save closes the profile, and the mine tab shows the new nickname.
        assertTrue(profile.isFinishing());
        assertTrue(texts(main).contains("小明"));
        // Reading the user record back from the server proves the nickname, district, address and
        // uploaded avatar were sent, not just shown on screen.
        String saved = post("public/api/User/basic", "uid", "" + user.id, "token", user.token);
        assertTrue(saved, saved.contains("\"nickname\":\"小明\"") && saved.contains("\"district\":\"呈贡区\"")
                && saved.contains("\"address\":\"前卫西路1号\"") && saved.contains("public/uploads/"));
    }

    @Test
    public void phoneIsChangedWithACodeSentToTheNewNumber() {
        NormalUser user = loginUser(USER_MOBILE);
        NormalUserSettingActivity profile = launch(NormalUserSettingActivity.class);
        click(profile, R.id.id_user_modify_modify_tv);
        // peekNextStartedActivity keeps the request intent without consuming it, so next can still
        // open the editor and receiveResult can later answer this same request.
        Intent request = shadowOf(profile).peekNextStartedActivity();
        EditPhoneActivity edit = next(profile, EditPhoneActivity.class);
        type(edit, R.id.id_old_phone_et, USER_MOBILE);
        type(edit, R.id.id_new_phone_et, "13800000009");
        click(edit, R.id.id_edit_phone_code_tv);
        type(edit, R.id.id_code_et, "1");
        click(edit, R.id.id_chang_ok);
        assertEquals("验证码错误或已过期", toast());
        // The code must be the one issued to the new number; the earlier wrong code left the
        // editor open.
        type(edit, R.id.id_code_et, StubServer.smsCode("13800000009", 4));
        click(edit, R.id.id_chang_ok);

        // The editor reports success with result code 222. Handing that code to the profile by
        // hand is what makes it show the new number.
        assertEquals(222, shadowOf(edit).getResultCode());
        shadowOf(profile).receiveResult(request, 222, null);
        assertEquals("13800000009", ((TextView) profile.findViewById(R.id.id_user_phone_tv)).getText().toString());
        String saved = post("public/api/User/basic", "uid", "" + user.id, "token", user.token);
        assertTrue(saved, saved.contains("\"mobile\":\"13800000009\""));
    }

    @Test
    public void profileAndPhoneFormsCheckTheirFields() {
        loginUser(USER_MOBILE);
        NormalUserSettingActivity profile = launch(NormalUserSettingActivity.class);
        // 不在编辑状态：头像、城市点了没反应
        click(profile, R.id.item_one_image_iv);
        // No dialog appears for the avatar tap.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // This tap only enters edit mode, so the address check below can run.
        click(profile, R.id.id_user_modify_save_tv);
        // A single space counts as empty, so the address is checked after trimming.
        type(profile, R.id.id_user_modify_address_ed, " ");
        click(profile, R.id.id_user_modify_save_tv);
        assertEquals("详细地址不能为空", toast());
        assertFalse(profile.isFinishing());

        // The editor is opened directly with the user=normalUser extra, so its field checks run
        // without going through the profile.
        EditPhoneActivity edit = launch(EditPhoneActivity.class,
                new Intent(profile, EditPhoneActivity.class).putExtra("user", "normalUser"));
        // The checks run in field order — old number, then new number, then code — and each tap
        // stops at the first field that fails.
        click(edit, R.id.id_chang_ok);
        assertEquals("请输入正确的原手机号", toast());
        type(edit, R.id.id_old_phone_et, USER_MOBILE);
        type(edit, R.id.id_new_phone_et, "1380000000");
        click(edit, R.id.id_chang_ok);
        assertEquals("请输入正确的新手机号", toast());
        type(edit, R.id.id_new_phone_et, "13800000009");
        click(edit, R.id.id_chang_ok);
        assertEquals("验证码不能为空", toast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void settingsClearCacheShowAboutAndLogOut() throws Exception {
        NormalUser user = loginUser(USER_MOBILE);
        // Glide 和它的磁盘缓存是进程里的单例，还指着前一个测试的临时目录：让它们按本测试的应用重新建立
        java.lang.reflect.Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // Clearing DiskLruCacheWrapper's static wrapper field through reflection makes the next
        // disk-cache access build a new one; both reflective steps depend on these private Glide
        // members existing.
        java.lang.reflect.Field disk = com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        disk.setAccessible(true);
        disk.set(null, null);
        // A 3000-byte file in Glide's default disk-cache directory makes the cache size shown
        // before clearing non-zero.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        java.nio.file.Files.write(new File(cache, "cached.0").toPath(), new byte[3000]);
        MainActivity main = mineTab();
        click(main, R.id.id_normal_user_setting_rl);
        SettingActivity settings = next(main, SettingActivity.class);
        TextView size = settings.findViewById(R.id.id_setting_cache_tv);
        // The label must differ from 0B before clearing and read exactly 0B once the confirmation
        // dialog is accepted.
        assertNotEquals("0B", size.getText().toString());
        click(settings, R.id.id_setting_clear);
        assertEquals("确定要清除缓存吗?", alertMessage());
        confirm();
        assertEquals("0B", size.getText().toString());

        click(settings, R.id.id_setting_adout_me);
        WebViewActivity about = next(settings, WebViewActivity.class);
        // The title is screen text, while the platform description is checked in the page loaded
        // into the web view.
        assertTrue(texts(about).contains("关于我们"));
        assertTrue(webPage(about).contains("面向市民和餐饮商家的食品安全服务平台"));

        // Logging out closes settings and puts the mine tab back to its guest text.
        click(settings, R.id.id_setting_login_out_tv);
        assertTrue(settings.isFinishing());
        assertTrue(texts(main).contains("未设置"));
        // The old token must also be dead on the server: a request made with it reports is_token
        // 0.
        String old = post("public/api/Message/public_index", "uid", "" + user.id, "token", user.token);
        assertTrue(old, old.contains("\"is_token\":0"));
        // A new settings screen with nobody logged in answers logout with a 未登录 toast.
        SettingActivity again = launch(SettingActivity.class);
        click(again, R.id.id_setting_login_out_tv);
        assertEquals("未登录", toast());
    }

    @Test
    public void homeOffersTheNewVersionAndDownloadsTheApkTheServerNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        launch(MainActivity.class);
        assertNull("版本相同不提示", ShadowAlertDialog.getLatestAlertDialog());
        // 装的是旧版本
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // versionCode 0 makes the installed package older than the server's version, so the next
        // check finds an update.
        installed.versionCode = 0;
        // 检查更新的回复到来前首页已经关掉：不再弹出
        slowly(() -> Robolectric.buildActivity(MainActivity.class).setup().get().finish());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A home screen that stays open does receive the reply and offers the update, with the
        // server's version name as title and its notes as message.
        launch(MainActivity.class);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("云食安 1.0", shadowOf(offer).getTitle().toString());
        assertEquals("新增后厨直播\n优化投诉举报流程", shadowOf(offer).getMessage().toString());
        // Accepting hands the download to a service rather than the activity, and the toast says
        // it was queued.
        click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("已加入后台下载中", toast());

        // getNextStartedService takes the intent the dialog sent. The test then creates and starts
        // the service itself with that same intent.
        Intent start = shadowOf(app).getNextStartedService();
        String apkUrl = start.getStringExtra("apkUrl");
        assertTrue(apkUrl, apkUrl.endsWith("public/static/apk/ysa-1.0.apk"));
        // startCommand is called with flags 0 and start id 1.
        Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
        // The download finishes asynchronously; its end shows up as the installer activity being
        // started.
        waitFor("安装界面", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is passed to the installer through a content URI under the app's provider cache
        // path, and the file's bytes must equal what the server serves at apkUrl.
        assertEquals("content://com.soldavel.ysa.provider/cache/ysa.apk", install.getDataString());
        File apk = new File(app.getCacheDir(), "ysa.apk");
        assertArrayEquals(download(apkUrl), java.nio.file.Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void collectionsAndCommentsAreUncollectedAndDeleted() {
        loginUser(USER_MOBILE);
        MainActivity main = mineTab();
        click(main, R.id.id_normal_page_my_collect_tv);
        MyCollectionActivity collections = next(main, MyCollectionActivity.class);
        // find returns the ListViews in layout order; the test treats index 0 as the shop
        // collection and index 1 as the article collection.
        List<ListView> lists = find(collections.getWindow().getDecorView(), ListView.class);
        String shops = texts(lists.get(0));
        assertTrue(shops, shops.indexOf("云岭过桥米线") < shops.indexOf("滇味小厨"));
        assertTrue(texts(lists.get(1)).contains("雨季谨防野生菌中毒"));
        // 上拉加载更多，回复来得慢：加载一直等到回复，没有更多时提示
        pullUpSlowly(find(collections.getWindow().getDecorView(), PtrFrameLayout.class).get(0));
        assertEquals("没有更多数据啦", toast());
        // Each tap cancels the first row of its list. The shop removal is checked on screen, and
        // both removals are checked on the server.
        click(withId(lists.get(0), R.id.id_tab_ysa_shop_cancel_tv).get(0));
        click(withId(lists.get(1), R.id.id_my_art_coll_cancel_tv).get(0));
        assertFalse(texts(lists.get(0)).contains("云岭过桥米线"));
        // Both collection types are fetched and joined, so one string check covers what was
        // removed and what must remain.
        String left = post("public/api/User/collect", "uid", "1", "type", "1")
                + post("public/api/User/collect", "uid", "1", "type", "2");
        assertTrue(left, left.contains("滇味小厨") && !left.contains("云岭过桥米线")
                && left.contains("雨季谨防野生菌中毒") && !left.contains("夏季饮食宜清淡"));
        // After the removal, row 0 is the remaining shop, and it opens ShopDetailActivity with id
        // 1.
        shadowOf(lists.get(0)).performItemClick(0);
        assertEquals(1, next(collections, ShopDetailActivity.class).getIntent().getIntExtra("id", 0));

        // The comments screen reuses MyCollectionActivity under a 我的评论 title, again with two
        // lists.
        click(main, R.id.id_normal_user_commen_rl);
        MyCollectionActivity comments = next(main, MyCollectionActivity.class);
        assertTrue(texts(comments).contains("我的评论"));
        lists = find(comments.getWindow().getDecorView(), ListView.class);
        assertTrue(texts(lists.get(0)).contains("汤头正宗，米线爽滑。"));
        // The second delete button of the first list removes 汤头正宗 while 汽锅鸡汤很鲜 stays; the first
        // button of the second list removes 检查得好.
        click(withId(lists.get(0), R.id.id_comment_delete_tv).get(1));
        click(withId(lists.get(1), R.id.id_comment_delete_tv).get(0));
        assertFalse(texts(lists.get(0)).contains("汤头正宗"));
        String mine = post("public/api/User/msg", "uid", "1", "type", "1") + post("public/api/User/msg", "uid", "1", "type", "2");
        assertTrue(mine, mine.contains("汽锅鸡汤很鲜") && !mine.contains("汤头正宗") && !mine.contains("检查得好"));
    }

    @Test
    public void twoRowsTappedBeforeTheRepliesAreBothRemoved() {
        NormalUser user = loginUser(USER_MOBILE);
        // An extra article comment is posted first, so the second comments list has two rows to
        // tap.
        post("public/api/Article/msg", "uid", "" + user.id, "token", user.token, "art_id", "4", "body", "雨季不吃野生菌。");
        MainActivity main = mineTab();
        click(main, R.id.id_normal_page_my_collect_tv);
        MyCollectionActivity collections = next(main, MyCollectionActivity.class);
        List<ListView> lists = find(collections.getWindow().getDecorView(), ListView.class);
        tapTwoRows(lists.get(0), R.id.id_tab_ysa_shop_cancel_tv);
        tapTwoRows(lists.get(1), R.id.id_my_art_coll_cancel_tv);
        // Both taps in each list must take effect even though the second came before the first
        // reply, leaving both collection lists empty.
        assertEquals(0, lists.get(0).getCount() + lists.get(1).getCount());

        click(main, R.id.id_normal_user_commen_rl);
        MyCollectionActivity comments = next(main, MyCollectionActivity.class);
        lists = find(comments.getWindow().getDecorView(), ListView.class);
        tapTwoRows(lists.get(0), R.id.id_comment_delete_tv);
        tapTwoRows(lists.get(1), R.id.id_comment_delete_tv);
        String shops = texts(lists.get(0));
        // 烧饵块 is outside the two tapped rows, so it must survive on screen and on the server.
        assertTrue(shops, !shops.contains("汽锅鸡汤很鲜") && !shops.contains("汤头正宗") && shops.contains("烧饵块"));
        assertEquals(0, lists.get(1).getCount());
        String left = post("public/api/User/msg", "uid", "1", "type", "1");
        assertTrue(left, left.contains("烧饵块") && !left.contains("汤头正宗"));
    }

    /** 网络慢：一行的按钮点下后，回复到来前又点了下一行的 */
    private static void tapTwoRows(ListView list, int button) {
        // The buttons are collected before any tap, so the second click hits the view that was row
        // 1 when the list was shown, even if the first removal rebinds the list.
        List<View> buttons = withId(list, button);
        slowly(() -> {
            buttons.get(0).performClick();
            // idle runs the first click's work on the main looper before the second tap, while its
            // server reply is still held back.
            idle();
            buttons.get(1).performClick();
        });
    }

    @Test
    public void messagesListNewestFirstAndOpenTheirPages() {
        loginUser(USER_MOBILE);
        MainActivity main = mineTab();
        click(main, R.id.id_normal_page_msg);
        MyMessageActivity messages = next(main, MyMessageActivity.class);
        // Messages load asynchronously, so the test waits for the newest one before it reads the
        // order.
        waitFor("消息列表", () -> texts(messages).contains("预约成功"));
        String shown = texts(messages);
        // Newest first means 预约成功, then 投诉处理完毕, then 欢迎使用云食安 in the screen text.
        assertTrue(shown, shown.indexOf("预约成功") < shown.indexOf("投诉处理完毕")
                && shown.indexOf("投诉处理完毕") < shown.indexOf("欢迎使用云食安"));
        assertFalse(shown, shown.contains("雨季野生菌中毒预警"));
        // Row 1 is the second message; its detail opens in WebViewActivity as HTML containing its
        // query code.
        shadowOf((ListView) messages.findViewById(R.id.id_msg_listview)).performItemClick(1);
        WebViewActivity detail = next(messages, WebViewActivity.class);
        assertTrue(texts(detail).contains("消息详情"));
        String page = webPage(detail);
        assertTrue(page, page.startsWith("<") && page.contains("查询码 KM2301"));
    }

    @Test
    public void tappedPushNotificationOpensItsMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast imitates a notification-opened action from the push library, with a JSON
        // extra naming message 908.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"id\":908}");
        app.sendBroadcast(opened);
        // settle lets the receiver run and start its activity before the app's start queue is
        // read.
        settle();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        // 从广播接收者里打开界面，必须是新任务
        assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The started intent is launched unchanged, so the loaded page proves that id 908 leads to
        // the 雨季野生菌中毒预警 message.
        WebViewActivity page = launch(WebViewActivity.class, detail);
        String html = webPage(page);
        assertTrue(html, html.startsWith("<") && html.contains("雨季野生菌中毒预警"));
    }

    @Test
    public void onlyMerchantsChatAndConnectAsTheirShop() {
        MainActivity main = launch(MainActivity.class);
        // A guest who taps the chat entry is turned away with a toast.
        click(main, R.id.id_tab_ysa_type_tv11);
        assertEquals("该功能仅对商家开放", toast());

        LoginActivity login = launch(LoginActivity.class);
        // The merchant form is a ShopLoginPage inside LoginActivity, located by type in the view
        // tree.
        ShopLoginPage shop = find(login.getWindow().getDecorView(), ShopLoginPage.class).get(0);
        ((TextView) shop.findViewById(R.id.id_shop_login_number_edit)).setText(SHOP_ACCOUNT);
        ((TextView) shop.findViewById(R.id.id_shop_login_phone_edit)).setText(SHOP_MOBILE);
        click(shop.findViewById(R.id.id_login_code_tv));
        ((TextView) shop.findViewById(R.id.id_shop_login_code_edit)).setText(StubServer.smsCode(SHOP_MOBILE, 2));
        click(shop.findViewById(R.id.id_shop_logo_but));
        // After the shop logs in, the chat client's current user id is shop_1.
        assertEquals("shop_1", RongIM.getInstance().getCurrentUserId());

        // Toasts are reset, so a null toast afterwards proves the same tap, now as a merchant,
        // shows no refusal.
        ShadowToast.reset();
        click(main, R.id.id_tab_ysa_type_tv11);
        assertNull(toast());
    }
}
