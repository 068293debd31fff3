/*
 * Robolectric UI tests that drive the merchant side of the app (login, joining, merchant centre,
 * shop info, dishes and categories, received bookings, own-shop comments) by clicking through the
 * real activities. Each result is checked on screen and, where it matters, against the stub server
 * by posting straight to its API. The private helpers are shared steps. shopLoginPage reaches the
 * merchant login form from a logged-out "mine" tab, login and fillEntry fill forms, and shopCentre
 * logs a merchant in and returns the mine tab. menu calls the server as the logged-in shop. Tests
 * that use menu or shopOnServer must log the shop in first, because menu reads uid and token from
 * the saved shop user.
 */
package com.soldavel.ysa.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.EditPhoneActivity;
import com.soldavel.ysa.activity.FoodSettingActivity;
import com.soldavel.ysa.activity.LoginActivity;
import com.soldavel.ysa.activity.MainActivity;
import com.soldavel.ysa.activity.MyMessageActivity;
import com.soldavel.ysa.activity.NewAddFoodCateActivity;
import com.soldavel.ysa.activity.OrderingMessageActivity;
import com.soldavel.ysa.activity.OrderingMsgDetailActivity;
import com.soldavel.ysa.activity.OrderingYuYueActivity;
import com.soldavel.ysa.activity.ShopBaseInfoActivity;
import com.soldavel.ysa.activity.ShopDetailActivity;
import com.soldavel.ysa.activity.ShopEntryActivity;
import com.soldavel.ysa.activity.ShopFoodActivity;
import com.soldavel.ysa.activity.ShopMoreCommentActivity;
import com.soldavel.ysa.activity.ShopSysSettingActivity;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.order.OrderAreaTestCase;
import com.soldavel.ysa.stub.StubServer;

import in.srain.cube.views.ptr.PtrFrameLayout;
import io.rong.imkit.RongIM;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 14：商家（登录状态 2）的登录与入驻、商家中心、店铺信息、菜品与分类、收到的预约、本店评论。
 * （首次登录表单 ShopFirstLoginActivity 没有任何入口能到达，不测。）
 */
@Config(qualifiers = "w360dp-h1600dp")
public class MerchantTest extends OrderAreaTestCase {

    /** 未登录时从“我的”进入登录界面，翻到“商家登录” */
    private static View shopLoginPage(MainActivity main) {
        // While nobody is logged in, tapping the logo raises a "please log in first" dialog, and
        // only confirming it starts LoginActivity.
        click(main, R.id.id_normal_page_logo);
        assertEquals("请先登录", alertMessage());
        confirm();
        LoginActivity login = next(main, LoginActivity.class);
        // Page 1 of the login pager holds the merchant fields used by login() and the code and
        // join buttons.
        return page((ViewPager) login.findViewById(R.id.id_login_vp), 1);
    }

    /** 商家登录页：账号、手机号、验证码，点登录 */
    private static void login(View page, String account, String mobile, String code) {
        ((EditText) page.findViewById(R.id.id_shop_login_number_edit)).setText(account);
        ((EditText) page.findViewById(R.id.id_shop_login_phone_edit)).setText(mobile);
        ((EditText) page.findViewById(R.id.id_shop_login_code_edit)).setText(code);
        // Only the login button is clicked here; callers read the toast or check whether the login
        // activity is finishing.
        click(page.findViewById(R.id.id_shop_logo_but));
    }

    /** 入驻表单：area 为 true 时选好区域，code 为验证码 */
    private static void fillEntry(ShopEntryActivity entry, boolean area, String code) {
        type(entry, R.id.id_rz_shop_name_et, "滇池人家");
        type(entry, R.id.id_rz_fullname_et, "昆明滇池人家餐饮有限公司");
        type(entry, R.id.id_rz_yyzz_et, "91530112MA6K000099");
        // Passing false leaves the region unpicked, which loginAndEntryChecks uses to trigger the
        // "please choose a region" check before any other.
        if (area) {
            click(entry, R.id.id_rz_dinwei_tv);
            pick("云南省", "昆明市", "西山区");
        }
        type(entry, R.id.id_rz_street_et, "滇池路1号");
        type(entry, R.id.id_rz_name_et, "赵六");
        type(entry, R.id.id_rz_phone_et, "13900000999");
        // The code is typed last so a caller can pass "" and type the real SMS code later, after
        // tapping "get code".
        type(entry, R.id.id_rz_code_et, code);
        type(entry, R.id.id_rz_reason_et, "开新店");
    }

    /**
     * The shop must be logged in before the tab is opened, so the tab shows the merchant centre
     * rather than the consumer page.
     */
    private static MainActivity shopCentre() {
        loginShop();
        return mineTab();
    }

    /**
     * Returns the raw JSON reply for shop 1, the shop this merchant account owns in these tests;
     * callers look for substrings such as "\"shop_status\":2".
     */
    private static String shopOnServer() {
        return post("public/api/Shop/detail", "id", "1");
    }

    private static void addPhotos(FoodSettingActivity dish, String... names) {
        // Cell 0 of the photo grid carries the upload button. After two photos the grid holds 3
        // cells, as manageDishes asserts.
        click(((GridView) dish.findViewById(R.id.id_f_s_gridview)).getChildAt(0).findViewById(R.id.id_item_f_s_upload_iv));
        album(dish, names);
    }

    /** 直接在服务器上改本店的菜单（path 是 Goods/add 这样的接口），带上登录的 uid 和 token */
    private static void menu(String path, String... params) {
        // Arrays.copyOf pads the 4-element uid/token prefix with nulls up to 4 + params.length.
        // arraycopy then fills the tail, so menu("Goods/del", "id", "7") posts {uid, <uid>, token,
        // <token>, id, 7} as name/value pairs.
        String[] all = Arrays.copyOf(new String[]{"uid", String.valueOf(MySharePreference.getShopUser().uid),
                "token", MySharePreference.getShopUser().token}, 4 + params.length);
        System.arraycopy(params, 0, all, 4, params.length);
        // The path is relative to public/api/, for example "Goodscate/del".
        post("public/api/" + path, all);
    }

    @Test
    public void shopOwnerLogsIn() {
        // A wrong code is tried first so the rejection toast is checked before the real login.
        MainActivity main = mineTab();
        View page = shopLoginPage(main);
        ((EditText) page.findViewById(R.id.id_shop_login_phone_edit)).setText(SHOP_MOBILE);
        click(page.findViewById(R.id.id_login_code_tv));
        assertEquals("验证码已发送成功", toast());
        login(page, SHOP_ACCOUNT, SHOP_MOBILE, "000000");
        assertEquals("验证码错误或已过期", toast());

        login(page, SHOP_ACCOUNT, SHOP_MOBILE, StubServer.smsCode(SHOP_MOBILE, 2));
        // A successful login finishes the login activity, returning to main, which now shows the
        // merchant centre.
        assertTrue(((Activity) page.getContext()).isFinishing());
        // 2 is the merchant login state described in the class comment; logout resets it to 0.
        assertEquals(2, MySharePreference.getCurrentLoginState());
        shows(main, "商家中心", "滇味小厨", "营业中");
        // 融云（替身）用商家的 token 连上：用户 id 是 token 里 ':' 之前的部分
        assertEquals(MySharePreference.getShopUser().rongcloudtoken.split(":")[0], RongIM.getInstance().getCurrentUserId());
    }

    @Test
    public void newShopAppliesToJoin() {
        View page = shopLoginPage(mineTab());
        click(page.findViewById(R.id.id_shop_logo_sj_ruzhu));
        ShopEntryActivity entry = next((Activity) page.getContext(), ShopEntryActivity.class);
        // The code is left empty here because it only exists after the get-code tap on the next
        // line.
        fillEntry(entry, true, "");
        click(entry, R.id.id_shop_entry_getcode_tv);
        type(entry, R.id.id_rz_code_et, StubServer.smsCode("13900000999", 3));
        click(entry, R.id.id_shop_entry_agreement_tv);
        // The agreement link opens a screen whose "url" extra is the merchant agreement address.
        assertEquals(Urls.URL_SHOP_XY, shadowOf(entry).getNextStartedActivity().getStringExtra("url"));
        // The agreement box must be ticked before submitting; loginAndEntryChecks shows a submit
        // without it being refused.
        click(entry, R.id.id_shop_entry_agree_iv);
        click(entry, R.id.id_shop_entry_agree_but);
        assertEquals("信息提交成功,后台审核中", toast());
        assertTrue(entry.isFinishing());
        // 新店（第 8 家，账号 YSA0008）审核通过前不能登录
        String refused = post("public/api/Login/seller", "accout", "YSA0008", "mobile", "13900000999",
                "code", sms("13900000999", 2));
        // The reply text is the assertion message, so a failure prints what the server actually
        // said.
        assertTrue(refused, refused.contains("店铺入驻申请审核中"));
    }

    @Test
    public void shopCentreAndLogout() {
        MainActivity main = shopCentre();
        shows(main, "滇味小厨", "营业中", "平台将于本周六凌晨进行系统维护");
        // Tapping the open/closed state asks for confirmation. After confirming, both the screen
        // ("休息中") and the server (shop_status 2) show the shop closed.
        click(main, R.id.id_shop_login_success_state_tv);
        assertEquals("是否打烊本店?", alertMessage());
        confirm();
        shows(main, "休息中");
        assertTrue(shopOnServer().contains("\"shop_status\":2"));

        // The marquee's visible item is a system message. Tapping it opens a web page whose url
        // ends with that message's id, 901.
        click(((ViewFlipper) main.findViewById(R.id.id_shop_pmd)).getCurrentView());
        assertEquals(Urls.URL_SYS_MEG_DETAIL + "901", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        MyMessageActivity messages = open(main, R.id.id_shop_login_success_mesg_iv, MyMessageActivity.class);
        pause();
        shows(messages, "新的订餐预约");

        // 其余入口各自打开自己的界面
        int[] entries = {R.id.id_shop_login_success_mian_md_tv, R.id.id_shop_login_success_jy_tv,
                R.id.id_shop_login_success_zhibo_set_tv, R.id.id_shop_success_shop_zhizhi_ll,
                R.id.id_shop_success_shop_taizhan_ll, R.id.id_shop_success_shop_supplier_rl, R.id.id_shop_success_shop_weifa_rl};
        String[] screens = {"ShopDetailActivity", "ReportResultActivity", "BackKitchenSettingActivity",
                "ShopZhiZhiShowActivity", "ShopTaiZhanActivity", "ShopSupplierActivity", "ShopWeifaActivity"};
        // entries and screens are parallel arrays, so index i pairs a centre button with the
        // activity it must start. getShortClassName is relative to the package, hence the
        // ".activity." prefix.
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            assertEquals(".activity." + screens[i], shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
        }

        ShopSysSettingActivity settings = open(main, R.id.id_shop_success_shop_setting_ll, ShopSysSettingActivity.class);
        click(settings, R.id.id_exit_shop_count_but);
        assertEquals("确定要退出登录吗?", alertMessage());
        confirm();
        // Confirming logout clears the login state to 0, and the same main activity switches back
        // to the consumer view with "我的预约".
        assertEquals(0, MySharePreference.getCurrentLoginState());
        lacks(main, "商家中心");
        shows(main, "我的预约");
    }

    @Test
    public void editBasicInformation() {
        MainActivity main = shopCentre();
        ShopBaseInfoActivity info = open(main, R.id.id_shop_success_shop_base_info_ll, ShopBaseInfoActivity.class);
        // The first tap on save switches the form into edit mode; basicInformationRules shows the
        // fields cannot be changed before it.
        click(info, R.id.id_shop_base_info_save_setting_tv);
        click(info, R.id.id_shop_info_logo);
        album(info, "logo.png");
        type(info, R.id.id_shop_info_name_et, "滇味小厨总店");
        click(info, R.id.id_shop_info_choose_area_tv);
        pick("云南省", "昆明市", "五华区");
        click(info, R.id.id_shop_info_before_tv);
        // Picking hour 7 and minute 5 is stored as "7:05" with no leading zero on the hour, as the
        // server check below expects.
        pick("7时", "5分");
        type(info, R.id.id_shop_info_choose_jiedao_et, "翠湖路2号");
        click(info, R.id.id_shop_base_info_save_setting_tv);
        assertEquals("信息修改成功", toast());
        assertTrue(info.isFinishing());
        // The chosen logo is uploaded and stored under public/uploads/, so only that prefix is
        // checked.
        shows(shopOnServer(), "\"name\":\"滇味小厨总店\"", "\"district\":\"五华区\"", "\"address\":\"翠湖路2号\"",
                "\"start_time\":\"7:05\"", "public/uploads/");
        shows(main, "滇味小厨总店");
        // 搬到五华区：五华区的首页列出这家店，店铺页的营业时间是 7:05
        locate(25.0410, 102.7030, "昆明市", "五华区", 530102);
        MainActivity wuhua = launch(MainActivity.class);
        // waitFor polls until the condition holds, because the home page and shop page fill in
        // after their requests return.
        waitFor("五华区首页的人气商铺", () -> texts(wuhua).contains("滇味小厨总店"));
        ShopDetailActivity shop = launch(ShopDetailActivity.class, new Intent().putExtra("id", 1));
        waitFor("店铺页的营业时间", () -> texts(shop).contains("营业时间 7:05 - "));

        // 手机号：验证码发到新手机
        info = open(main, R.id.id_shop_success_shop_base_info_ll, ShopBaseInfoActivity.class);
        EditPhoneActivity phone = open(info, R.id.id_shop_info_modify_phone_tv, EditPhoneActivity.class);
        type(phone, R.id.id_old_phone_et, SHOP_MOBILE);
        type(phone, R.id.id_new_phone_et, "13900000777");
        click(phone, R.id.id_edit_phone_code_tv);
        type(phone, R.id.id_code_et, StubServer.smsCode("13900000777", 4));
        click(phone, R.id.id_chang_ok);
        // handBack delivers the phone screen's result to info. Info then shows the new number and
        // still shows the 7:05 opening time saved above.
        handBack(info, phone);
        shows(info, "13900000777", "早上 7:05");
    }

    @Test
    public void manageDishes() {
        ShopFoodActivity food = open(shopCentre(), R.id.id_shop_login_success_shop_food_tv, ShopFoodActivity.class);
        ListView list = food.findViewById(R.id.id_s_f_listview);
        shows(list, "汽锅鸡", "酸汤鱼");
        pause();
        // Selecting the "主食" category chip narrows the list to that category, so a dish of another
        // category disappears.
        click(withText(food.findViewById(R.id.id_flowlayout), "主食"));
        shows(list, "烧饵块");
        lacks(list, "汽锅鸡");
        pause();
        // The keyword search then narrows further, to "火腿炒饭" only.
        search(food.findViewById(R.id.id_s_f_edit), "火腿");
        shows(list, "火腿炒饭");
        lacks(list, "烧饵块");

        tap(list, "火腿炒饭");
        FoodSettingActivity edit = next(food, FoodSettingActivity.class);
        shows(edit, "火腿炒饭", "儿童适宜");
        type(edit, R.id.id_f_s_price_edit, "20");
        click(edit, R.id.id_f_s_bottom_tv);
        assertEquals("菜品修改成功", toast());
        handBack(food, edit);
        // After the edit returns, the list reloads and shows the new price formatted with two
        // decimals.
        shows(list, "￥20.00");

        // Each row has its own delete icon, and the confirm dialog names the dish.
        click(row(list, "烧饵块").findViewById(R.id.id_delete_iv));
        assertEquals("确定要删除烧饵块吗?", alertMessage());
        confirm();
        lacks(list, "烧饵块");

        // 添加：两张照片、分类、两个标签
        FoodSettingActivity add = open(food, R.id.id_s_f_bottom_tv, FoodSettingActivity.class);
        addPhotos(add, "dish1.png", "dish2.png");
        // Two photos plus the upload cell make 3 grid cells.
        assertEquals(3, ((GridView) add.findViewById(R.id.id_f_s_gridview)).getAdapter().getCount());
        type(add, R.id.id_f_s_fn_edit, "小锅饵丝");
        click(add, R.id.id_f_s_choose_tv);
        pick("主食");
        type(add, R.id.id_f_s_price_edit, "16");
        click(add, R.id.id_f_s_add_lable_iv);
        pick("微辣");
        click(add, R.id.id_f_s_add_lable_iv);
        pick("招牌");
        click(add, R.id.id_f_s_bottom_tv);
        assertEquals("菜品添加成功,是否继续添加?", alertMessage());
        // Declining "continue adding?" returns to the dish list instead of clearing the form for
        // another dish.
        answer(DialogInterface.BUTTON_NEGATIVE);
        handBack(food, add);
        pause();
        shows(list, "小锅饵丝", "微辣", "招牌");
        // The added dish was put in "主食", the same category as the edited 火腿炒饭, so this one
        // listing shows the edited price, the new dish, its labels and that the deleted dish is
        // gone.
        String onServer = post("public/api/Goods/index", "shop_id", "1", "cate_id", "3");
        shows(onServer, "\"price\":\"20.00\"", "\"goods_name\":\"小锅饵丝\",\"price\":\"16.00\"",
                "\"account_label\":[{\"id\":1,\"name\":\"微辣\"},{\"id\":4,\"name\":\"招牌\"}]");
        // (?s) lets .* cross line breaks. The pattern requires exactly two upload paths in the
        // imgs array, one per photo.
        assertTrue(onServer, onServer.matches("(?s).*\"imgs\":\\[\"public/uploads/[^\"]+\",\"public/uploads/[^\"]+\"].*"));
        lacks(onServer, "烧饵块");
    }

    /** 搜索结果上拉加载：下一页仍按关键字搜 */
    @Test
    public void searchResultsLoadMoreOfTheSearch() {
        MainActivity main = shopCentre();
        // 招牌菜原有 4 道，再加 7 道，一页（10 道）放不下
        for (int i = 1; i <= 7; i++) {
            menu("Goods/add", "shop_id", "1", "goods_name", "家常菜" + i, "price", "20", "cate_id", "1",
                    "imgs", "public/static/images/goods/1.png", "account_label", "1");
        }
        ShopFoodActivity food = open(main, R.id.id_shop_login_success_shop_food_tv, ShopFoodActivity.class);
        ListView list = food.findViewById(R.id.id_s_f_listview);
        pause();
        search(food.findViewById(R.id.id_s_f_edit), "汽锅");
        shows(list, "汽锅鸡");
        lacks(list, "家常菜");
        // Pulling up asks for the next page. If that request dropped the keyword it would append
        // the 家常菜 dishes; the count staying 1 shows it did not.
        pullUp(food.findViewById(R.id.id_shop_food_ptrrefresh));
        lacks(list, "家常菜");
        assertEquals(1, list.getAdapter().getCount());
    }

    /** 编辑一道没有标签的菜：选的标签显示出来，保存到服务器 */
    @Test
    public void labelsForADishWithoutAny() {
        MainActivity main = shopCentre();
        // Saving dish 7 with an empty account_label leaves it with no labels before the form is
        // opened.
        menu("Goods/edit", "id", "7", "goods_name", "火腿炒饭", "price", "18", "cate_id", "3",
                "imgs", "public/static/images/goods/7.png", "account_label", "");
        ShopFoodActivity food = open(main, R.id.id_shop_login_success_shop_food_tv, ShopFoodActivity.class);
        pause();
        click(withText(food.findViewById(R.id.id_flowlayout), "主食"));
        tap(food.findViewById(R.id.id_s_f_listview), "火腿炒饭");
        FoodSettingActivity edit = next(food, FoodSettingActivity.class);
        click(edit, R.id.id_f_s_add_lable_iv);
        pick("微辣");
        // The picked label must appear in the form's own label layout, not only be saved.
        shows(edit.findViewById(R.id.id_f_s_flowlayout), "微辣");
        click(edit, R.id.id_f_s_bottom_tv);
        assertEquals("菜品修改成功", toast());
        shows(post("public/api/Goods/index", "shop_id", "1", "cate_id", "3"),
                "\"goods_name\":\"火腿炒饭\"", "\"account_label\":[{\"id\":1,\"name\":\"微辣\"}]");
    }

    @Test
    public void manageDishCategories() {
        ShopFoodActivity food = open(shopCentre(), R.id.id_shop_login_success_shop_food_tv, ShopFoodActivity.class);
        NewAddFoodCateActivity cates = open(food, R.id.id_add_fod_cate_tv, NewAddFoodCateActivity.class);
        ListView list = cates.findViewById(R.id.id_add_food_cate_lv);
        shows(list, "招牌菜", "4份菜品");

        // The add button opens a dialog with an etName field; confirm() presses its positive
        // button.
        click(cates, R.id.id_add_food_cate_ll);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.etName)).setText("汤品");
        confirm();
        shows(list, "汤品", "0份菜品");
        // Tapping an existing category opens the same dialog to rename it.
        tap(list, "汤品");
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.etName)).setText("汤锅");
        confirm();
        shows(list, "汤锅");
        lacks(list, "汤品");

        View drinks = row(list, "饮品");
        // The long-click listener is called directly with the row and its adapter position; the id
        // argument is not used by this check.
        list.getOnItemLongClickListener().onItemLongClick(list, drinks, list.getPositionForView(drinks), 0);
        assertEquals("确定要删除【饮品】分类吗?", alertMessage());
        confirm();
        shows(list, "饮品"); // 饮品下还有菜，服务器不让删

        // Closing the category screen and handing back lets the dish screen reload its category
        // chips, which now include the renamed one.
        click(cates, R.id.back_colse_ll);
        handBack(food, cates);
        shows(food.findViewById(R.id.id_flowlayout), "汤锅");
        String onServer = post("public/api/Goodscate/lst", "shop_id", "1");
        assertTrue(onServer, onServer.contains("汤锅") && !onServer.contains("汤品") && onServer.contains("饮品"));
    }

    /** 还没有分类的店（菜和分类都删光了）：分类页照样能添加分类 */
    @Test
    public void firstCategoryOfAnEmptyMenu() {
        MainActivity main = shopCentre();
        // Deleting dish ids 1 to 10, then category ids 1 to 4, empties this shop's menu before the
        // screens open.
        for (int id = 1; id <= 10; id++) {
            menu("Goods/del", "id", String.valueOf(id));
        }
        for (int id = 1; id <= 4; id++) {
            menu("Goodscate/del", "id", String.valueOf(id));
        }
        ShopFoodActivity food = open(main, R.id.id_shop_login_success_shop_food_tv, ShopFoodActivity.class);
        NewAddFoodCateActivity cates = open(food, R.id.id_add_fod_cate_tv, NewAddFoodCateActivity.class);
        click(cates, R.id.id_add_food_cate_ll);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.etName)).setText("汤品");
        confirm();
        shows(cates.findViewById(R.id.id_add_food_cate_lv), "汤品", "0份菜品");
        click(cates, R.id.back_colse_ll);
        handBack(food, cates);
        shows(food.findViewById(R.id.id_flowlayout), "汤品");
    }

    @Test
    public void handleReceivedBookings() {
        OrderingMessageActivity list = open(shopCentre(), R.id.id_shop_login_success_dc_tv, OrderingMessageActivity.class);
        ListView bookings = list.findViewById(R.id.id_order_listview);
        // The pending booking row shows its status, party size (6) and the baby-chair request.
        shows(row(bookings, "李女士"), "待处理", "人数6位", "宝宝椅");
        tap(bookings, "李女士");
        OrderingMsgDetailActivity detail = next(list, OrderingMsgDetailActivity.class);
        shows(detail, "烧饵块", "凉拌折耳根", "27.00元");
        // Accepting first asks "确认接单?". After confirming, the booking becomes "成功,可使用" and offers
        // "确认到店".
        click(detail, R.id.id_qrjd_tv);
        assertEquals("确认接单?", alertMessage());
        confirm();
        shows(detail, "成功,可使用", "确认到店");
        // Confirming arrival marks the booking redeemed, and both action buttons are hidden
        // afterwards.
        click(detail, R.id.id_ok_tv);
        confirm();
        shows(detail, "已成功核销");
        lacks(detail, "确认到店", "确认接单");

        // 预约的人在“我的预约”里看到已核销
        loginUser("13800000002");
        MainActivity consumer = mineTab();
        OrderingYuYueActivity mine = open(consumer, R.id.id_normal_page_yuyue_tv, OrderingYuYueActivity.class);
        shows(page((ViewPager) mine.findViewById(R.id.id_my_order_vp), 3), "YY20250005", "已成功核销");
    }

    @Test
    public void commentsOnOwnShop() {
        ShopMoreCommentActivity comments = open(shopCentre(), R.id.id_shop_login_success_commen_tv, ShopMoreCommentActivity.class);
        shows(comments, "用户评论", "汽锅鸡汤很鲜");
        // This comment is not on the first page and only appears after loading more.
        lacks(comments, "汤头正宗");
        RecyclerView list = comments.findViewById(R.id.id_shop_more_recycleview);
        // Two pull-ups: the first loads the rest, and the second finds nothing and shows the "no
        // more comments" toast, leaving 12 in all.
        pullUp((PtrFrameLayout) list.getParent());
        pullUp((PtrFrameLayout) list.getParent());
        assertEquals("没有更多评论啦", toast());
        assertEquals(12, list.getAdapter().getItemCount());
        pause();
        // The fourth type tab filters the list to comments of that type, so the first-page comment
        // drops out.
        click(comments, R.id.id_type_tv4);
        shows(list, "上菜太慢", "凉菜不新鲜");
        lacks(list, "汽锅鸡汤很鲜");
    }

    /** 登录与入驻表单的检查，非商家手机号要不到商家验证码 */
    @Test
    public void loginAndEntryChecks() {
        View page = shopLoginPage(mineTab());
        // Each row is account, mobile, code and the expected toast, and each check fires on its
        // own. For example, "1390000" has 7 digits and fails the mobile-number check.
        String[][] steps = {{"", SHOP_MOBILE, "1", "商家账号不能为空"}, {SHOP_ACCOUNT, "1390000", "1", "请输入正确的手机号"},
                {SHOP_ACCOUNT, SHOP_MOBILE, "", "验证码不能为空"}, {"YSA0002", SHOP_MOBILE, "1", "商家账号或手机号不正确"}};
        for (String[] step : steps) {
            login(page, step[0], step[1], step[2]);
            assertEquals(step[3], toast());
        }
        ((EditText) page.findViewById(R.id.id_shop_login_phone_edit)).setText(USER_MOBILE);
        click(page.findViewById(R.id.id_login_code_tv));
        assertEquals("该手机号未入驻商家", toast());
        assertNull(StubServer.smsCode(USER_MOBILE, 2));

        click(page.findViewById(R.id.id_shop_logo_sj_ruzhu));
        ShopEntryActivity entry = next((Activity) page.getContext(), ShopEntryActivity.class);
        // The region is skipped first to hit the region check. Refilling with a region then
        // reaches the agreement check.
        fillEntry(entry, false, "123456");
        click(entry, R.id.id_shop_entry_agree_but);
        assertEquals("请选择区域定位", toast());
        fillEntry(entry, true, "123456");
        click(entry, R.id.id_shop_entry_agree_but);
        assertEquals("请同意《云食安商家协议》", toast());
        assertFalse(entry.isFinishing());
        // 申请没能送到服务器：提示提交失败，表单留着
        click(entry, R.id.id_shop_entry_agree_iv);
        // URL_SHOP_RUZHU is pointed at a path the server does not have, so the submission fails.
        // The form must show the failure toast and stay open.
        redirect("URL_SHOP_RUZHU", Urls.BASE + "nowhere");
        click(entry, R.id.id_shop_entry_agree_but);
        assertEquals("提交失败,请重试", toast());
        assertFalse(entry.isFinishing());
    }

    /** 店铺信息：编辑前不能改，名称必填，没重选的营业时间原样保存 */
    @Test
    public void basicInformationRules() {
        loginShop();
        // Opening hours are set on the server first. The form should show 10:00 and, if not
        // re-picked, save 10:00 and 21:30 unchanged.
        post("public/api/Shop/basic", "uid", "100", "token", MySharePreference.getShopUser().token,
                "shop_id", "1", "start_time", "10:00", "end_time", "21:30");
        MainActivity main = shopCentre();
        ShopBaseInfoActivity info = open(main, R.id.id_shop_success_shop_base_info_ll, ShopBaseInfoActivity.class);
        shows(info, "早上 10:00");
        click(info, R.id.id_shop_info_choose_area_tv);
        // Before edit mode is on, tapping the region opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        // This tap turns edit mode on; the next save tap, with an empty name, is refused.
        click(info, R.id.id_shop_base_info_save_setting_tv);
        type(info, R.id.id_shop_info_name_et, "");
        click(info, R.id.id_shop_base_info_save_setting_tv);
        assertEquals("商家名称不能为空", toast());
        type(info, R.id.id_shop_info_name_et, "滇味小厨");
        click(info, R.id.id_shop_base_info_save_setting_tv);
        shows(shopOnServer(), "\"start_time\":\"10:00\"", "\"end_time\":\"21:30\"");
    }

    /** 菜品表单的检查；分类名不能空 */
    @Test
    public void dishFormChecks() {
        ShopFoodActivity food = open(shopCentre(), R.id.id_shop_login_success_shop_food_tv, ShopFoodActivity.class);
        FoodSettingActivity add = open(food, R.id.id_s_f_bottom_tv, FoodSettingActivity.class);
        // Each submit reports only the first missing field, in this order: photo, name, category,
        // price, ingredients. The server must hold no new dish afterwards.
        click(add, R.id.id_f_s_bottom_tv);
        assertEquals("至少要上传一张菜品图片", toast());
        addPhotos(add, "dish.png");
        click(add, R.id.id_f_s_bottom_tv);
        assertEquals("请输入菜品名称", toast());
        type(add, R.id.id_f_s_fn_edit, "小锅饵丝");
        click(add, R.id.id_f_s_bottom_tv);
        assertEquals("请选择菜品类别", toast());
        click(add, R.id.id_f_s_choose_tv);
        pick("主食");
        click(add, R.id.id_f_s_bottom_tv);
        assertEquals("请输入价格", toast());
        type(add, R.id.id_f_s_price_edit, "16");
        click(add, R.id.id_f_s_bottom_tv);
        assertEquals("请选择菜品食材", toast());
        lacks(post("public/api/Goods/index", "shop_id", "1", "cate_id", "3"), "小锅饵丝");

        NewAddFoodCateActivity cates = open(food, R.id.id_add_fod_cate_tv, NewAddFoodCateActivity.class);
        click(cates, R.id.id_add_food_cate_ll);
        // Confirming the category dialog with nothing typed is refused with a toast.
        confirm();
        assertEquals("输入不能为空", toast());
    }

    /** 拒单、商家取消的状态；在别处登录后旧的登录失效 */
    @Test
    public void bookingOperationsAndStaleLogin() {
        MainActivity main = shopCentre();
        OrderingMessageActivity list = open(main, R.id.id_shop_login_success_dc_tv, OrderingMessageActivity.class);
        ListView bookings = list.findViewById(R.id.id_order_listview);
        // Opens the pending booking whose row mentions a window seat, then refuses it.
        tap(bookings, "靠窗");
        OrderingMsgDetailActivity detail = next(list, OrderingMsgDetailActivity.class);
        click(detail, R.id.id_byjd_tv);
        confirm();
        shows(detail, "预约失败");
        // A refused booking shows "预约失败" and keeps neither the accept nor the cancel button.
        lacks(detail, "确认接单", "取消订单");

        // Opens an accepted booking, which the merchant then cancels.
        tap(bookings, "成功,可使用");
        detail = next(list, OrderingMsgDetailActivity.class);
        click(detail, R.id.id_cancel_tv);
        confirm();
        shows(detail, "商家取消");

        // 同一商家账号在另一台设备登录
        post("public/api/Login/seller", "accout", SHOP_ACCOUNT, "mobile", SHOP_MOBILE, "code", sms(SHOP_MOBILE, 2));
        click(main, R.id.id_shop_login_success_state_tv);
        confirm();
        assertEquals("该账号已经在其他设备登录,请重新登录", alertMessage());
        shows(main, "营业中");
    }
}
