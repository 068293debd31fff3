/*
 * Covers the rights area under Robolectric: rights cases, monthly red and black lists, quality
 * ratings, exposures and their search, the complaint form with photo upload, complaint lookup, a
 * shop's received complaints, and code scanning. Many tests compare the screen with the server's
 * own answer fetched through post, instead of with fixed values. The complaint helpers run in
 * sequence: fillForm fills every field, addPhoto opens the picture menu, takePhoto fakes a camera
 * result, and queryCode reads back the code that submitting sends to the user. The scan helpers
 * build the scan screen from the intent that MainActivity asked for, then hand its result back to
 * the tab.
 */
package com.soldavel.ysa.rights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.camera.ScanCamera;
import com.soldavel.ysa.AppTestCase;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ComplaintActivity;
import com.soldavel.ysa.activity.CustomScanCodeActivity;
import com.soldavel.ysa.activity.ExposureActivity;
import com.soldavel.ysa.activity.LoginActivity;
import com.soldavel.ysa.activity.MainActivity;
import com.soldavel.ysa.activity.RedBlackActivity;
import com.soldavel.ysa.activity.ReportResultActivity;
import com.soldavel.ysa.activity.SearchActivity;
import com.soldavel.ysa.activity.SearchDetailActivity;
import com.soldavel.ysa.activity.WebViewActivity;
import com.soldavel.ysa.bean.user.NormalUser;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.CodeUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * 维权：维权案例、红黑榜、质量评级、曝光及搜索；投诉举报（表单、图片、提交）、查询、商家收到的投诉；扫码。
 */
public class RightsTest extends AppTestCase {

    // ---------- 帮手 ----------

    /** 投诉页的图片格子：点“添加”，在弹出的菜单里选第 item 项（0 拍照，1 相册） */
    static void addPhoto(ComplaintActivity c, int item) {
        // The last grid cell is always the add cell, so its index is the adapter count minus one.
        GridView grid = c.findViewById(R.id.id_page_comlaintpage);
        click(grid.getChildAt(grid.getAdapter().getCount() - 1).findViewById(R.id.id_item_f_s_upload_iv));
        // The photo menu is the latest alert dialog, and clicking one of its items stands in for a
        // user's choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        settle();
    }

    /** 相机把照片写到 App 给的位置，返回 RESULT_OK */
    static void takePhoto(ComplaintActivity c) throws IOException {
        addPhoto(c, 0);
        // Robolectric records the camera intent instead of starting a camera. The picture file is
        // written by hand at the location the app supplied.
        Intent camera = shadowOf(c).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is named by the output Uri's last path segment and placed in the external
        // storage root, which is where the app is expected to look. Three bytes are enough for the
        // upload.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()))) {
            out.write(new byte[]{1, 2, 3});
        }
        // The result carries no data intent, so the app must read the photo from the output
        // location it supplied itself.
        shadowOf(c).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
    }

    /** 表单的选项都选好、字段都填好（举报单位：云岭过桥米线） */
    static void fillForm(ComplaintActivity c) {
        // Each picker opens with a click and is answered by index. The area picker takes three
        // indices, one for each level.
        click(c, R.id.complaint_jblx_tv);
        pick(0);
        click(c, R.id.complaint_jblb_tv);
        pick(1);
        click(c, R.id.complaint_area_tv);
        pick(0, 0, 0);
        type(c, R.id.complaint_detail_address_et, "西坝路12号");
        click(c, R.id.complaint_jbhj_tv);
        pick(2);
        type(c, R.id.complaint_constact_name_et, "王五");
        type(c, R.id.complaint_page_tel_et, "13800000003");
        click(c, R.id.complaint_zjlx_tv);
        pick(0);
        type(c, R.id.complaint_zj_et, "530112199001010033");
        click(c, R.id.complaint_jbdw_tv);
        pick(1);
        type(c, R.id.complaint_content_et, "米线里吃出虫子");
    }

    /** 提交后发给用户的站内消息里的查询码 */
    static String queryCode(NormalUser user) {
        // Only the first page of ten messages is searched. The first match wins.
        String messages = post("public/api/Message/public_index", "uid", String.valueOf(user.id), "token", user.token,
                "page", "1", "pagesize", "10");
        // In Java, \w without a Unicode flag matches ASCII letters, digits and underscore, so the
        // code ends at the first other character.
        Matcher m = Pattern.compile("查询码 (\\w+)").matcher(messages);
        assertTrue(messages, m.find());
        return m.group(1);
    }

    // ---------- 维权栏目 ----------

    /** 维权页：维权案例、服务器给的红黑榜月份、分页的质量评级（末页提示），点评级看网页 */
    @Test
    public void rightsTabShowsCasesMonthsAndPagedQuality() throws JSONException {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.radio_3);
        String shown = texts(main);
        assertTrue(shown, shown.contains("火锅店吃出异物 消费者获赔\n- 西山区 -"));
        assertTrue(shown, shown.contains("外卖食物变质 平台先行赔付\n- 官渡区 -"));
        // The number of months comes from the server, so the test keeps passing when seeded months
        // change.
        JSONArray months = new JSONObject(post("public/api/refund")).getJSONObject("data").getJSONArray("red_black");
        ViewPager pager = main.findViewById(R.id.id_tab_rights_hhb_viewpager);
        assertEquals(months.length(), pager.getAdapter().getCount());
        JSONObject month = months.getJSONObject(0);
        assertTrue(shown, shown.contains("食安黑榜 " + month.getString("month") + "月\n《" + month.getString("year") + "年"));

        LinearLayout quality = main.findViewById(R.id.id_tab_rights_zlpj_ll);
        // The quality list has four entries before and after the pull-up, so it has only one page
        // and the end toast is expected.
        assertEquals(4, quality.getChildCount());
        assertTrue(shown, shown.contains("学校周边小食品质量评级\nA级占比85%，较上季度提升。"));
        pullUp(main.findViewById(R.id.id_tab_rights_ptrframelayout));
        assertEquals("没有更多数据啦", toast());
        assertEquals(4, quality.getChildCount());
        click(quality.getChildAt(1));
        WebViewActivity web = next(main, WebViewActivity.class);
        // The second rating opens the web page with id 23.
        assertEquals(23, web.getIntent().getIntExtra("id", 0));
        assertTrue(texts(web).contains("质量评级"));
    }

    /** 一个月的红榜（黑榜同一条路，只是类别不同）：条目，末页提示，点条目看网页 */
    @Test
    public void redAndBlackListOfAMonth() throws JSONException {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.radio_3);
        ViewPager pager = main.findViewById(R.id.id_tab_rights_hhb_viewpager);
        click(pager.getChildAt(0).findViewById(R.id.id_rights_ll1));
        RedBlackActivity screen = next(main, RedBlackActivity.class);
        Intent in = screen.getIntent();
        // Category 6 is the red list, according to the comment above the test.
        assertEquals(6, in.getIntExtra("cate_id", 0));
        // The expected list is fetched with the same time range the screen received, so both show
        // the same month.
        JSONArray expected = new JSONObject(post("public/api/refund/redBlack", "cate_id", "6",
                "start_time", in.getStringExtra("start_time"), "end_time", in.getStringExtra("end_time"),
                "page", "1", "pagesize", "10")).getJSONObject("data").getJSONArray("list");
        ListView entries = screen.findViewById(R.id.id_red_black_listview);
        assertEquals(expected.length(), entries.getAdapter().getCount());
        String shown = texts(screen);
        for (int i = 0; i < expected.length(); i++) {
            assertTrue(shown, shown.contains(expected.getJSONObject(i).getString("title")));
        }
        pullUp(screen.findViewById(R.id.id_red_black_ptr));
        assertEquals("没有更多数据啦", toast());
        // The first entry opens its web page, passing the first server item's id.
        entries.performItemClick(entries.getChildAt(0), 0, 0);
        WebViewActivity web = next(screen, WebViewActivity.class);
        assertEquals(expected.getJSONObject(0).getInt("id"), web.getIntent().getIntExtra("id", 0));
    }

    /** 榜单多于一页（借文章搜索的接口：同样的分页列表，13 条）：回复慢时上拉加载的一页也接在后面 */
    @Test
    public void redBlackListLoadsItsNextPage() {
        // The red-black list URL is pointed at the article search endpoint, which returns 13
        // items. That gives a first page of 10 and a second page of 3.
        redirect("URL_RED_BLACL_DETAIL", Urls.BASE + "public/api/Search/art");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedBlackActivity.class)
                .putExtra("cate_id", 6).putExtra("start_time", "0").putExtra("end_time", "0");
        RedBlackActivity screen = launch(RedBlackActivity.class, intent);
        ListView entries = screen.findViewById(R.id.id_red_black_listview);
        assertEquals(10, entries.getAdapter().getCount());
        // The slow pull-up loads the second page with a delayed reply, and those 3 items must be
        // appended: 10 + 3 = 13.
        pullUpSlowly(screen.findViewById(R.id.id_red_black_ptr));
        assertEquals(13, entries.getAdapter().getCount());
    }

    /** 曝光：首页进曝光列表，点开看网页；维权页搜索关键字，找不到时提示 */
    @Test
    public void exposuresAndTheirKeywordSearch() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.id_tab_ysa_type_tv3);
        ExposureActivity exposure = next(main, ExposureActivity.class);
        ListView list = exposure.findViewById(R.id.id_exposure_listview);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(texts(exposure).contains("曝光：某餐馆后厨老鼠出没\n已责令停业整顿。"));
        // The item at position 1 opens the web page with id 27.
        list.performItemClick(list.getChildAt(1), 1, 1);
        WebViewActivity web = next(exposure, WebViewActivity.class);
        assertEquals(27, web.getIntent().getIntExtra("id", 0));

        click(main, R.id.radio_3);
        click(main, R.id.id_tab_rights_serach);
        SearchActivity search = next(main, SearchActivity.class);
        assertTrue(texts(search).contains("推荐搜索\n过期\n异物\n三无"));
        search(search.findViewById(R.id.id_search_top_search_edit), "过期");
        final SearchDetailActivity found = next(search, SearchDetailActivity.class);
        // Search results load asynchronously, so the test waits until the refresh indicator stops
        // before reading the text.
        waitFor("搜索结束", () -> !((PtrFrameLayout) found.findViewById(R.id.id_search_detail_ptr)).isRefreshing());
        String shown = texts(found);
        assertTrue(shown, shown.contains("曝光：某面包店售卖过期面包"));
        // The search must match only exposures containing the keyword, so the rodent exposure must
        // not appear.
        assertTrue(shown, !shown.contains("老鼠"));

        search(found.findViewById(R.id.id_search_top_search_edit), "地沟油");
        assertEquals("你搜索的内容不存在", toast());
    }

    // ---------- 投诉举报 ----------

    /** 从“我的”投诉：选项来自服务器，拍一张、相册选两张（都上传），提交；服务器存下投诉和三张图，查询码发到消息里 */
    @Test
    public void fileAComplaintWithPhotos() throws Exception {
        NormalUser user = loginUser(USER_MOBILE);
        MainActivity main = mineTab();
        click(main, R.id.id_normal_page_tsjb_tv);
        ComplaintActivity c = next(main, ComplaintActivity.class);
        fillForm(c);
        assertTrue(texts(c), texts(c).contains("举报类型\n投诉\n举报类别\n餐饮服务\n所在地区\n云南省-"));
        assertTrue(texts(c), texts(c).contains("举报单位\n云岭过桥米线"));
        takePhoto(c);
        addPhoto(c, 1);
        choosePhotos(c, "a.jpg", "b.png");
        GridView grid = c.findViewById(R.id.id_page_comlaintpage);
        // One camera photo plus two album photos, plus the add cell, makes 4 grid cells.
        assertEquals(4, grid.getAdapter().getCount());

        click(c, R.id.id_aty_complaint_but);
        assertEquals("提交成功", toast());
        assertTrue(c.isFinishing());
        // The complaint is found through the query code sent to the user, which proves it was
        // stored for that user.
        JSONObject saved = new JSONObject(post("public/api/Report/query", "reporter", "王五", "code", queryCode(user)))
                .getJSONObject("data");
        assertEquals("云岭过桥米线", saved.getString("name"));
        assertEquals("米线里吃出虫子", saved.getString("event"));
        assertEquals(3, saved.getJSONArray("imgs").length());
    }

    /** 表单的检查：要登录；空选项、手机号格式、空内容各有提示；只有一张图时也随投诉提交 */
    @Test
    public void complaintFormChecks() throws Exception {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.radio_3);
        click(main, R.id.id_wq_tsjb_11);
        // Logged out, the complaint entry shows a login alert, and confirming it starts the login
        // screen.
        assertEquals("请先登录", alertMessage());
        confirm();
        started(main, LoginActivity.class);

        NormalUser user = loginUser(USER_MOBILE);
        click(main, R.id.id_wq_tsjb_11);
        ComplaintActivity c = next(main, ComplaintActivity.class);
        click(c, R.id.id_aty_complaint_but);
        // With the form empty, the complaint type is checked first.
        assertEquals("请选择举报类型", toast());
        fillForm(c);
        // A seven-digit number fails the phone check even with every other field filled.
        type(c, R.id.complaint_page_tel_et, "1380000");
        click(c, R.id.id_aty_complaint_but);
        assertEquals("请输入联系电话", toast());
        type(c, R.id.complaint_page_tel_et, "13800000003");
        // Content made only of a space is rejected like empty content, so the check trims the
        // text.
        type(c, R.id.complaint_content_et, " ");
        click(c, R.id.id_aty_complaint_but);
        assertEquals("请输入你要投诉的内容", toast());
        assertTrue(!c.isFinishing());

        type(c, R.id.complaint_content_et, "只有一张照片");
        takePhoto(c);
        click(c, R.id.id_aty_complaint_but);
        assertEquals("提交成功", toast());
        JSONObject saved = new JSONObject(post("public/api/Report/query", "reporter", "王五", "code", queryCode(user)))
                .getJSONObject("data");
        // A single photo is still uploaded with the complaint.
        assertEquals(1, saved.getJSONArray("imgs").length());
    }

    /** 查询投诉：举报人 + 查询码 + 图片验证码；结果页显示处理记录，点开展开 */
    @Test
    public void lookUpAComplaint() {
        loginUser(USER_MOBILE);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.radio_2);
        click(main, R.id.id_tt_tsjb_ll);
        ComplaintActivity c = next(main, ComplaintActivity.class);
        ((ViewPager) c.findViewById(R.id.id_complaint_vp)).setCurrentItem(1);
        settle();
        // Fields are checked in order: reporter, query code, then picture captcha.
        click(c, R.id.id_qbcx_but);
        assertEquals("举报人不能为空", toast());
        type(c, R.id.id_search_report_et, "张三");
        click(c, R.id.id_qbcx_but);
        assertEquals("查询码不能为空", toast());
        type(c, R.id.id_search_cxm_et, "KM2301");
        type(c, R.id.id_search_yzm_et, "0000");
        click(c, R.id.id_qbcx_but);
        assertEquals("验证码不正确", toast());
        // 换一张验证码图片，按图上的字填
        click(c, R.id.id_code_img);
        // Clicking the captcha image draws a new code. The CodeUtils singleton holds it, so the
        // test types the current value.
        type(c, R.id.id_search_yzm_et, CodeUtils.getInstance().getCode());
        type(c, R.id.id_search_cxm_et, "KM2302");
        click(c, R.id.id_qbcx_but);
        // A query code that does not belong to this reporter opens no result page.
        assertNull("举报人和查询码对不上", shadowOf(c).getNextStartedActivity());
        type(c, R.id.id_search_cxm_et, "KM2301");
        click(c, R.id.id_qbcx_but);

        ReportResultActivity result = next(c, ReportResultActivity.class);
        String shown = texts(result);
        assertTrue(shown, shown.contains("滇味小厨\n举报事件:\n在滇味小厨用餐时，菜品中发现头发。"));
        assertTrue(shown, shown.contains("西山区市场监管局已受理\n"));
        assertTrue(shown, shown.contains("经调解，商家已向投诉人道歉并退还餐费，处理完毕\n"));
        View records = result.findViewById(R.id.test_list_item_underline_layout);
        // The record list starts collapsed, with layout height 0.
        assertEquals(0, records.getLayoutParams().height);
        click(result.findViewById(R.id.tsjb_item_linearlayout));
        // Expanding is animated, so the main looper is run for a second before the new height is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(records.getLayoutParams().height > 0);
    }

    /** 处理记录长短不一（有一条写成两行）：展开的高度正好放下全部记录 */
    @Test
    public void expandedRecordsFitRecordsOfDifferentLengths() {
        // The first record contains a newline, so it wraps to two lines. This checks that
        // expansion does not assume one line per record.
        String found = "{\"id\":1,\"name\":\"滇味小厨\",\"event\":\"菜品中发现头发。\",\"create_time\":1700000000,\"record\":["
                + "{\"create_time\":1700000000,\"record\":\"西山区市场监管局已受理\\n承办人：王五\"},"
                + "{\"create_time\":1700300000,\"record\":\"处理完毕\"}]}";
        ReportResultActivity result = launch(ReportResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportResultActivity.class).putExtra("type", 1).putExtra("search_data", found));
        View records = result.findViewById(R.id.test_list_item_underline_layout);
        click(result.findViewById(R.id.tsjb_item_linearlayout));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A height spec of 0 is MeasureSpec.UNSPECIFIED, so the measured height is the natural
        // height of every record at the current width.
        records.measure(View.MeasureSpec.makeMeasureSpec(records.getWidth(), View.MeasureSpec.EXACTLY), 0);
        assertEquals(records.getMeasuredHeight(), records.getLayoutParams().height);
    }

    /** 商家在“我的”看针对本店的投诉，新的在前 */
    @Test
    public void shopSeesTheComplaintsAgainstIt() {
        loginShop();
        MainActivity main = mineTab();
        click(main, R.id.id_shop_login_success_jy_tv);
        ReportResultActivity result = next(main, ReportResultActivity.class);
        String shown = texts(result);
        int newer = shown.indexOf("餐具上有残留油渍，清洁不到位。");
        int older = shown.indexOf("在滇味小厨用餐时，菜品中发现头发。");
        // The newer complaint's text comes before the older one's, and both must be present.
        assertTrue(shown, newer >= 0 && older > newer);
        // A complaint about a different shop must not be listed.
        assertTrue(shown, !shown.contains("火锅店使用的牛油无标签。"));
    }

    // ---------- 扫码 ----------

    /** 点扫码入口，打开扫码界面（摄像头开始读码） */
    private ActivityController<CustomScanCodeActivity> startScan(MainActivity main, int entry) {
        click(main, entry);
        // The entry starts scanning for a result. Robolectric only records that intent, so the
        // test checks its target and builds the scan screen from it.
        Intent scanRequest = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CustomScanCodeActivity.class.getName(), scanRequest.getComponent().getClassName());
        // Building from the recorded intent gives the scan screen the same extras the tab sent.
        // The controller is returned so callers can pause it.
        ActivityController<CustomScanCodeActivity> scan = Robolectric.buildActivity(CustomScanCodeActivity.class, scanRequest).setup();
        settle();
        return scan;
    }

    /** 扫码界面关闭，结果回到发起的 tab */
    private void scanResultTo(MainActivity main, CustomScanCodeActivity scan) {
        // The scan screen must have finished on its own before its result is handed back to the
        // main screen.
        assertTrue(scan.isFinishing());
        handBack(main, scan);
    }

    /** 扫码：头条页的食安追溯提示扫到的码，维权页和首页弹框显示 */
    @Test
    public void scanACodeFromTheTabs() {
        // Sets the value the scan screen reads in this test.
        ScanCamera.point("6901234567892");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.radio_2);
        scanResultTo(main, startScan(main, R.id.id_tt_sazs_ll).get());
        // The headline tab shows the scanned value as a toast, while the rights and home tabs show
        // it in an alert.
        assertEquals("6901234567892", toast());

        click(main, R.id.radio_3);
        scanResultTo(main, startScan(main, R.id.id_tab_rights_qrcode).get());
        assertEquals("6901234567892", alertMessage());

        ScanCamera.point("http://trace.example/batch/42");
        click(main, R.id.radio_0);
        scanResultTo(main, startScan(main, R.id.id_tab_ysa_top_saoyisao_iv).get());
        assertEquals("http://trace.example/batch/42", alertMessage());
    }

    /** 扫码的另两条路：什么也没扫到就返回——提示重试；从相册选图片——显示图里的二维码，图里没有码也提示重试 */
    @Test
    public void scanCancelledOrFromTheAlbum() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.radio_3);
        CustomScanCodeActivity scan = startScan(main, R.id.id_wq_zuisu_11).get();
        // With nothing read yet, the scan screen stays open until the user closes it.
        assertTrue(!scan.isFinishing());
        click(scan, R.id.back_colse_view);
        scanResultTo(main, scan);
        assertEquals("抱歉!请重试", toast());
        // A cancelled scan shows only the retry toast and no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Creates an album image named qr.png that holds this QR payload.
        qrCodePhoto("qr.png", "YSA-TRACE-0001");
        ActivityController<CustomScanCodeActivity> album = startScan(main, R.id.id_wq_zuisu_11);
        click(album.get(), R.id.id_scan_xc_tv);
        // The scan screen is paused first, as it would be while the album is open.
        album.pause();
        choosePhotos(album.get(), "qr.png");
        // An album pick ends the scan screen with a result code of its own, not RESULT_OK.
        assertEquals(Constant.TYPE_XC_RETURN_CODE, shadowOf(album.get()).getResultCode());
        scanResultTo(main, album.get());
        assertEquals("YSA-TRACE-0001", alertMessage());

        ActivityController<CustomScanCodeActivity> blank = startScan(main, R.id.id_wq_zuisu_11);
        click(blank.get(), R.id.id_scan_xc_tv);
        blank.pause();
        // An image with no code in it leads to the same retry toast as a cancelled scan.
        choosePhotos(blank.get(), "blank.png");
        scanResultTo(main, blank.get());
        assertEquals("抱歉!请重试", toast());
    }
}
