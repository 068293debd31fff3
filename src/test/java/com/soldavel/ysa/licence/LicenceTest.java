/*
 * Tests the licence-handling flow end to end: the hub with its scrolling announcements and
 * entries, the three-page application wizard, the paged list of a user's applications, and the
 * downloadable forms and information pages. Helpers reach the hub from the home tab or launch it
 * directly, open the wizard from a chosen hub row, fill page one with fixed values, and collect
 * the attachment category headers on page two. The wizard is checked in its fixed order: page-one
 * fields, then at least one attachment per category, then contact details and an SMS code.
 * Afterwards the server record is queried to confirm what was stored.
 */
package com.soldavel.ysa.licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.gongwen.marqueen.MarqueeView;
import com.soldavel.ysa.AppTestCase;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.AptitudeBanliActivity;
import com.soldavel.ysa.activity.CommonQuestionActivity;
import com.soldavel.ysa.activity.FileDownloadActivity;
import com.soldavel.ysa.activity.LoginActivity;
import com.soldavel.ysa.activity.MainActivity;
import com.soldavel.ysa.activity.MyBanLiActivity;
import com.soldavel.ysa.activity.WebViewActivity;
import com.soldavel.ysa.activity.ZhizhiBanliActivity;
import com.soldavel.ysa.bean.user.NormalUser;
import com.soldavel.ysa.page.FileDownPage;
import com.soldavel.ysa.stub.StubServer;

import org.junit.Test;

/**
 * Issue 13：证照办理——办理大厅、三步申请、我的办理、资料下载与说明。
 */
public class LicenceTest extends AppTestCase {

    /**
     * Reaches the hub the way a user would, through the fourth type tab on the home screen.
     */
    private static AptitudeBanliActivity hubFromHome() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.id_tab_ysa_type_tv4);
        return next(main, AptitudeBanliActivity.class);
    }

    /**
     * entry is the id of the hub row to tap; as the hub test shows, zzbl_l2 passes document_type 2
     * to the wizard it opens.
     */
    private static ZhizhiBanliActivity wizard(int entry) {
        AptitudeBanliActivity hub = launch(AptitudeBanliActivity.class);
        click(hub, entry);
        return next(hub, ZhizhiBanliActivity.class);
    }

    /** 第一步：业务类型、区域（昆明市西山区）、证件类型（身份证）和四个输入框 */
    private static void fillStepOne(ZhizhiBanliActivity wizard, int business) {
        // Each chooser is opened by tapping its field and answered with pick: business uses the
        // given index, the area a three-level choice 0, 0, 3, and the ID type index 0.
        click(wizard, R.id.id_one_page_yw_type_tv);
        pick(business);
        click(wizard, R.id.id_one_page_area_tv);
        pick(0, 0, 3);
        click(wizard, R.id.id_one_page_zj_type_tv);
        pick(0);
        type(wizard, R.id.id_one_page_shopname_edit, "滇池餐饮有限公司");
        type(wizard, R.id.id_one_page_shopaddress_edit, "滇池路100号");
        type(wizard, R.id.id_one_page_name_edit, "赵六");
        // Every page-one field is filled, so a caller can blank one field afterwards to test a
        // single check.
        type(wizard, R.id.id_one_page_number_edit, "530112199001010011");
    }

    /** 第二步里列出的附件类别 */
    private static String categories(ZhizhiBanliActivity wizard) {
        StringBuilder sb = new StringBuilder();
        // Headers are found by id across the whole window in layout order, and their texts are
        // joined.
        for (View title : withId(wizard.getWindow().getDecorView(), R.id.id_stick_header_title)) {
            sb.append(texts(title));
        }
        return sb.toString();
    }

    @Test
    public void hubShowsAnnouncementsAndNeedsLoginForTheLicences() {
        AptitudeBanliActivity hub = hubFromHome();
        MarqueeView marquee = hub.findViewById(R.id.id_banli_marqueeView);
        // The marquee has three children, but texts returns only one announcement line.
        assertEquals(3, marquee.getChildCount());
        assertEquals("食品经营许可证办理实行全程网办\n", texts(marquee));
        // Tapping the second announcement opens a web view whose loaded page must contain that
        // announcement's title.
        click(marquee.getChildAt(1));
        WebViewActivity notice = next(hub, WebViewActivity.class);
        assertTrue(texts(notice).contains("公告详情"));
        String page = webPage(notice);
        assertTrue(page, page.contains("端午节期间窗口办理时间调整"));

        // Before login the licence entry shows an alert, and confirming it must lead to the login
        // screen.
        click(hub, R.id.zzbl_l2);
        assertEquals("请先登录", alertMessage());
        confirm();
        next(hub, LoginActivity.class);

        loginUser(USER_MOBILE);
        click(hub, R.id.zzbl_l2);
        ZhizhiBanliActivity wizard = next(hub, ZhizhiBanliActivity.class);
        assertEquals(2, wizard.getIntent().getIntExtra("document_type", 0));
        assertTrue(texts(wizard).contains("食品经营许可证"));

        click(hub, R.id.id_lxpt_ll);
        Intent call = shadowOf(hub).getNextStartedActivity();
        // The contact row must start an ACTION_CALL intent, not a dial screen.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0000-00000000", call.getDataString());
    }

    @Test
    public void applyForABusinessLicenceInThreeSteps() throws Exception {
        NormalUser user = loginUser(USER_MOBILE);
        ZhizhiBanliActivity wizard = wizard(R.id.zzbl_l1);
        fillStepOne(wizard, 0);
        // Blanking the ID number after filling checks that this last page-one check fires on its
        // own.
        type(wizard, R.id.id_one_page_number_edit, "");
        click(wizard, R.id.id_one_next_tv);
        assertEquals("请输入证件号码", toast());
        type(wizard, R.id.id_one_page_number_edit, "530112199001010011");
        click(wizard, R.id.id_one_next_tv);

        // Business type index 0 yields two attachment categories.
        assertEquals("申请人身份证明\n经营场所使用证明（房产证或租赁合同）\n", categories(wizard));
        // 每一类各传图片：第一类两张，第二类一张
        String[][] photos = {{"id_front.png", "id_back.png"}, {"lease.png"}};
        for (int i = 0; i < 2; i++) {
            // Upload buttons are matched to categories by position: photos[i] goes to category i,
            // which gives 3 images in all.
            click(withId(wizard.getWindow().getDecorView(), R.id.id_stick_header_upload).get(i));
            album(wizard, photos[i]);
        }
        assertEquals(3, withId(wizard.getWindow().getDecorView(), R.id.id_item_f_s_upload_iv).size());
        click(wizard, R.id.id_two_next_tv);

        type(wizard, R.id.id_three_page_name_et, "赵六");
        type(wizard, R.id.id_three_page_tel_et, "13800000006");
        click(wizard, R.id.id_code);
        type(wizard, R.id.id_three_page_code_et, "111111");
        click(wizard, R.id.id_three_commit_tv);
        // A made-up code is rejected; the accepted one is fetched from the stub server for the
        // same mobile.
        assertEquals("验证码错误或已过期", toast());
        type(wizard, R.id.id_three_page_code_et, StubServer.smsCode("13800000006", 13));
        click(wizard, R.id.id_three_commit_tv);
        assertEquals("提交成功", toast());
        assertTrue(wizard.isFinishing());

        // The record must show a total of 2, with business_type 1 for the index 0 picked on page
        // one, and the shop and applicant names typed there.
        String mine = post("public/api/qualification/record", "uid", "" + user.id, "token", user.token);
        assertTrue(mine, mine.contains("\"total\":2") && mine.contains("\"document\":\"营业执照\",\"business_type\":1")
                && mine.contains("\"merch_name\":\"滇池餐饮有限公司\",\"real_name\":\"赵六\""));
    }

    @Test
    public void everyStepChecksItsFieldsInOrder() {
        loginUser(USER_MOBILE);
        ZhizhiBanliActivity wizard = wizard(R.id.zzbl_l1);
        String[] expected = {"请选择业务类型", "请选择区域", "请选择证件类型", "请输入商家姓名", "请输入商家地址",
                "请输入申请人姓名", "请输入证件号码"};
        int[] fill = {R.id.id_one_page_yw_type_tv, R.id.id_one_page_area_tv, R.id.id_one_page_zj_type_tv,
                R.id.id_one_page_shopname_edit, R.id.id_one_page_shopaddress_edit, R.id.id_one_page_name_edit};
        // On each pass, submit reports the first empty field, which is then filled so the next
        // submit moves on: i 0 to 2 are pickers (the area needs three indexes), i 3 to 5 are text
        // fields, and at i = 6 the ID number message appears and nothing is filled.
        for (int i = 0; i < expected.length; i++) {
            click(wizard, R.id.id_one_next_tv);
            assertEquals(expected[i], toast());
            if (i < 3) {
                click(wizard, fill[i]);
                pick(i == 1 ? new int[]{0, 0, 3} : new int[]{0});
            } else if (i < fill.length) {
                type(wizard, fill[i], "某");
            }
        }
        // A four-digit ID number is accepted, since the next click reaches page two.
        type(wizard, R.id.id_one_page_number_edit, "5301");
        click(wizard, R.id.id_one_next_tv);
        // 第二步：每类至少一张
        click(wizard, R.id.id_two_next_tv);
        assertEquals("各类别附件至少要上传一张哦", toast());
        ViewPager pager = wizard.findViewById(R.id.id_bl_vp);
        // The refusal keeps the pager on index 1.
        assertEquals(1, pager.getCurrentItem());
        // 第三步
        pager.setCurrentItem(2);
        // Page three is reached directly through the pager, without passing the attachment check.
        click(wizard, R.id.id_three_commit_tv);
        assertEquals("请输入姓名", toast());
        type(wizard, R.id.id_three_page_name_et, "赵六");
        type(wizard, R.id.id_three_page_tel_et, "1380000");
        // Both the code button and submit reject a seven-digit phone number.
        click(wizard, R.id.id_code);
        assertEquals("请输入正确的手机号码", toast());
        click(wizard, R.id.id_three_commit_tv);
        assertEquals("请输入正确的手机号码", toast());
        type(wizard, R.id.id_three_page_tel_et, "13800000006");
        click(wizard, R.id.id_three_commit_tv);
        assertEquals("请输入验证码", toast());
        // Every check failed, so the wizard is still open.
        assertFalse(wizard.isFinishing());
    }

    @Test
    public void cookedFoodFilingIsAskedOnlyForANewLicence() {
        loginUser(USER_MOBILE);
        // 新办才问要不要备案（售卖熟食等）；换发不问
        ZhizhiBanliActivity wizard = wizard(R.id.zzbl_l2);
        // The picker is opened twice to check that the checkbox follows the current choice.
        click(wizard, R.id.id_one_page_yw_type_tv);
        pick(0);
        assertTrue(wizard.findViewById(R.id.id_check_food).isShown());
        click(wizard, R.id.id_one_page_yw_type_tv);
        pick(1);
        assertFalse(wizard.findViewById(R.id.id_check_food).isShown());
    }

    @Test
    public void myApplicationsComeTwentyAPage() {
        NormalUser user = loginUser(USER_MOBILE);
        String[] business = {"1", "2", "3"};
        // Twenty-one applications are posted straight to the API, cycling through business types
        // 1, 2 and 3; for example, i = 4 gives 4 % 3 = 1, which sends "2".
        for (int i = 0; i < 21; i++) {
            // Each submission carries one attachment per category id, 1 to 3, as a JSON string.
            String attachment = "[{\"id\":1,\"file_url\":[\"public/uploads/a.jpg\"]},{\"id\":2,\"file_url\":[\"public/uploads/b.jpg\"]},"
                    + "{\"id\":3,\"file_url\":[\"public/uploads/c.jpg\"]}]";
            post("public/api/qualification/submit", "uid", "" + user.id, "token", user.token, "document_type", "1",
                    "business_type", business[i % 3], "merch_name", "商家" + i, "real_name", "申请人" + i,
                    "credentials_no", "5301", "address", "滇池路", "mrealname", "赵六", "mmobile", "13800000006",
                    "is_notself", "1", "attachment", attachment, "code", sms("13800000006", 13));
        }
        AptitudeBanliActivity hub = launch(AptitudeBanliActivity.class);
        click(hub, R.id.id_mybl_ll);
        MyBanLiActivity mine = next(hub, MyBanLiActivity.class);
        ListView list = mine.findViewById(R.id.id_base_ref_listview);
        // The first page must hold exactly 20 rows.
        waitFor("第一页", () -> list.getCount() == 20);
        String first = texts(mine);
        assertTrue(first, first.contains("新办") && first.contains("换发") && first.contains("注销"));

        pullUp(mine.findViewById(R.id.id_base_ref_ptr));
        // After the pull-up the list holds 22 rows, one more than the 21 posted here, and the row
        // at position 21 is scrolled into view before its text is checked.
        waitFor("第二页", () -> list.getCount() == 22);
        list.setSelection(21);
        settle();
        assertTrue(texts(list).contains("小张便利店    张三"));
    }

    @Test
    public void formsOfEachLicenceOpenTheirFiles() {
        AptitudeBanliActivity hub = launch(AptitudeBanliActivity.class);
        click(hub, R.id.id_down_ll);
        FileDownloadActivity forms = next(hub, FileDownloadActivity.class);
        ViewPager pager = forms.findViewById(R.id.id_fd_vp);
        pager.setCurrentItem(1);
        settle();
        // The second page is read after the pager moves to it, and its list must load 3 forms,
        // none of them from the other licence.
        FileDownPage food = find(pager, FileDownPage.class).get(1);
        waitFor("食品经营许可证的表格", () -> food.listView.getCount() == 3);
        String shown = texts(food);
        assertTrue(shown, shown.contains("食品经营许可申请书") && shown.contains("食品经营许可注销申请书"));
        assertFalse(shown, shown.contains("企业登记（备案）申请书"));

        // Clicking the third form must start an ACTION_VIEW intent for its file path; fetching
        // that URL must return a non-empty body that does not start with an HTTP status line.
        shadowOf(food.listView).performItemClick(2);
        Intent open = shadowOf(forms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString(), open.getDataString().endsWith("public/static/forms/food_trade_cancel.doc"));
        assertTrue(download(open.getDataString()).length > 0);
        assertFalse(new String(download(open.getDataString())).startsWith("HTTP "));

        click(forms, R.id.id_question_tv);
        CommonQuestionActivity questions = next(forms, CommonQuestionActivity.class);
        // The question link on the forms screen leads to the common-questions page.
        assertTrue(texts(questions).contains("可以委托他人办理吗？"));
    }

    @Test
    public void scopeQuestionsAndPoliciesPages() {
        AptitudeBanliActivity hub = launch(AptitudeBanliActivity.class);
        // The three hub entries open the same activity, and each is paired by index with its title
        // and a phrase from its body.
        int[] entries = {R.id.id_blfw_ll, R.id.id_question_ll, R.id.id_xgzc_ll};
        String[][] expected = {{"办理范围", "应当依法取得食品生产许可"}, {"常见问题", "一般在10个工作日内办结"},
                {"相关政策", "食品经营许可管理办法"}};
        for (int i = 0; i < entries.length; i++) {
            click(hub, entries[i]);
            String shown = texts(next(hub, CommonQuestionActivity.class));
            assertTrue(shown, shown.contains(expected[i][0]) && shown.contains(expected[i][1]));
        }
    }
}
