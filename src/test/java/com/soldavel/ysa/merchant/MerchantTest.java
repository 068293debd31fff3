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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.BackKitchenSettingActivity;
import com.soldavel.ysa.activity.EditPhoneActivity;
import com.soldavel.ysa.activity.FoodSettingActivity;
import com.soldavel.ysa.activity.LoginActivity;
import com.soldavel.ysa.activity.MainActivity;
import com.soldavel.ysa.activity.MyMessageActivity;
import com.soldavel.ysa.activity.NewAddFoodCateActivity;
import com.soldavel.ysa.activity.OrderingMessageActivity;
import com.soldavel.ysa.activity.OrderingMsgDetailActivity;
import com.soldavel.ysa.activity.OrderingYuYueActivity;
import com.soldavel.ysa.activity.ReportResultActivity;
import com.soldavel.ysa.activity.ShopBaseInfoActivity;
import com.soldavel.ysa.activity.ShopDetailActivity;
import com.soldavel.ysa.activity.ShopEntryActivity;
import com.soldavel.ysa.activity.ShopFoodActivity;
import com.soldavel.ysa.activity.ShopMoreCommentActivity;
import com.soldavel.ysa.activity.ShopSupplierActivity;
import com.soldavel.ysa.activity.ShopSysSettingActivity;
import com.soldavel.ysa.activity.ShopTaiZhanActivity;
import com.soldavel.ysa.activity.ShopWeifaActivity;
import com.soldavel.ysa.activity.ShopZhiZhiShowActivity;
import com.soldavel.ysa.activity.WebViewActivity;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.order.OrderAreaTestCase;
import com.soldavel.ysa.stub.StubServer;

import io.rong.imkit.RongIM;
import me.iwf.photopicker.PhotoPicker;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 14：商家（登录状态 2）的登录与入驻、商家中心、店铺信息、菜品与分类、收到的预约、本店评论。
 * （首次登录表单 ShopFirstLoginActivity 没有任何入口能到达，不测。）
 */
@Config(qualifiers = "w360dp-h1600dp")
public class MerchantTest extends OrderAreaTestCase {

    /** 未登录时从“我的”进入登录界面，翻到“商家登录” */
    private static View shopLoginPage(MainActivity main) {
        click(main, R.id.id_normal_page_logo);
        assertEquals("请先登录", alertMessage());
        confirm();
        LoginActivity login = launch(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        return page((ViewPager) login.findViewById(R.id.id_login_vp), 1);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String shopOnServer() {
        return post("public/api/Shop/detail", "id", "1");
    }

    /** 从相册选了几张图（系统选择器交回本地文件） */
    private static void choosePhotos(Activity activity, int count) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = File.createTempFile("photo", ".png");
            Files.write(f.toPath(), new byte[]{(byte) i, 1, 2, 3});
            paths.add(f.getPath());
        }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settle();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        settle();
    }

    @Test
    public void shopOwnerLogsIn() {
        MainActivity main = mineTab();
        View page = shopLoginPage(main);
        type(page, R.id.id_shop_login_number_edit, SHOP_ACCOUNT);
        type(page, R.id.id_shop_login_phone_edit, SHOP_MOBILE);
        click(page.findViewById(R.id.id_login_code_tv));
        assertEquals("验证码已发送成功", ShadowToast.getTextOfLatestToast());
        type(page, R.id.id_shop_login_code_edit, "000000");
        click(page.findViewById(R.id.id_shop_logo_but));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());

        type(page, R.id.id_shop_login_code_edit, StubServer.smsCode(SHOP_MOBILE, 2));
        click(page.findViewById(R.id.id_shop_logo_but));
        assertTrue(((Activity) page.getContext()).isFinishing());
        assertEquals(2, MySharePreference.getCurrentLoginState());
        String centre = texts(main);
        assertTrue(centre, centre.contains("商家中心") && centre.contains("滇味小厨") && centre.contains("营业中"));
        assertEquals(MySharePreference.getShopUser().rongcloudtoken, RongIM.getInstance().getCurrentUserId());
    }

    @Test
    public void newShopAppliesToJoin() {
        View page = shopLoginPage(mineTab());
        Activity login = (Activity) page.getContext();
        ShopEntryActivity entry = open(login, page.findViewById(R.id.id_shop_logo_sj_ruzhu), ShopEntryActivity.class);
        setText(entry, R.id.id_rz_shop_name_et, "滇池人家");
        setText(entry, R.id.id_rz_fullname_et, "昆明滇池人家餐饮有限公司");
        setText(entry, R.id.id_rz_yyzz_et, "91530112MA6K000099");
        click(entry, R.id.id_rz_dinwei_tv);
        pick("云南省", "昆明市", "西山区");
        setText(entry, R.id.id_rz_street_et, "滇池路1号");
        setText(entry, R.id.id_rz_name_et, "赵六");
        setText(entry, R.id.id_rz_phone_et, "13900000999");
        click(entry, R.id.id_shop_entry_getcode_tv);
        setText(entry, R.id.id_rz_code_et, StubServer.smsCode("13900000999", 3));
        setText(entry, R.id.id_rz_reason_et, "开新店");
        click(entry, R.id.id_shop_entry_agreement_tv);
        assertEquals(Urls.URL_SHOP_XY, shadowOf(entry).getNextStartedActivity().getStringExtra("url"));
        click(entry, R.id.id_shop_entry_agree_iv);
        click(entry, R.id.id_shop_entry_agree_but);
        assertEquals("信息提交成功,后台审核中", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // 新店（第 8 家，账号 YSA0008）审核通过前不能登录
        String refused = post("public/api/Login/seller", "accout", "YSA0008", "mobile", "13900000999",
                "code", sms("13900000999", 2));
        assertTrue(refused, refused.contains("店铺入驻申请审核中"));
    }

    @Test
    public void shopCentre() {
        loginShop();
        MainActivity main = mineTab();
        String centre = texts(main);
        assertTrue(centre, centre.contains("滇味小厨") && centre.contains("营业中") && centre.contains("平台将于本周六凌晨进行系统维护"));

        click(main, R.id.id_shop_login_success_state_tv);
        assertEquals("是否打烊本店?", alertMessage());
        confirm();
        assertTrue(texts(main).contains("休息中"));
        assertTrue(shopOnServer().contains("\"shop_status\":2"));

        click(((ViewFlipper) main.findViewById(R.id.id_shop_pmd)).getCurrentView());
        assertEquals(Urls.URL_SYS_MEG_DETAIL + "901", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        MyMessageActivity messages = open(main, main.findViewById(R.id.id_shop_login_success_mesg_iv), MyMessageActivity.class);
        later();
        assertTrue(texts(messages).contains("新的订餐预约"));

        int[] entries = {R.id.id_shop_login_success_mian_md_tv, R.id.id_shop_login_success_shop_food_tv,
                R.id.id_shop_login_success_dc_tv, R.id.id_shop_login_success_commen_tv, R.id.id_shop_login_success_jy_tv,
                R.id.id_shop_login_success_zhibo_set_tv, R.id.id_shop_success_shop_base_info_ll,
                R.id.id_shop_success_shop_zhizhi_ll, R.id.id_shop_success_shop_taizhan_ll,
                R.id.id_shop_success_shop_supplier_rl, R.id.id_shop_success_shop_weifa_rl};
        Class<?>[] screens = {ShopDetailActivity.class, ShopFoodActivity.class, OrderingMessageActivity.class,
                ShopMoreCommentActivity.class, ReportResultActivity.class, BackKitchenSettingActivity.class,
                ShopBaseInfoActivity.class, ShopZhiZhiShowActivity.class, ShopTaiZhanActivity.class,
                ShopSupplierActivity.class, ShopWeifaActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        ShopSysSettingActivity settings = open(main, main.findViewById(R.id.id_shop_success_shop_setting_ll), ShopSysSettingActivity.class);
        click(settings, R.id.id_exit_shop_count_but);
        assertEquals("确定要退出登录吗?", alertMessage());
        confirm();
        assertEquals(0, MySharePreference.getCurrentLoginState());
        assertFalse(texts(main).contains("商家中心"));
        assertTrue(texts(main).contains("我的预约"));
    }

    @Test
    public void editBasicInformation() throws IOException {
        loginShop();
        MainActivity main = mineTab();
        ShopBaseInfoActivity info = open(main, main.findViewById(R.id.id_shop_success_shop_base_info_ll), ShopBaseInfoActivity.class);
        click(info, R.id.id_shop_base_info_save_setting_tv);
        click(info, R.id.id_shop_info_logo);
        choosePhotos(info, 1);
        setText(info, R.id.id_shop_info_name_et, "滇味小厨总店");
        click(info, R.id.id_shop_info_choose_area_tv);
        pick("云南省", "昆明市", "五华区");
        click(info, R.id.id_shop_info_before_tv);
        pick("8时", "30分");
        setText(info, R.id.id_shop_info_choose_jiedao_et, "翠湖路2号");
        click(info, R.id.id_shop_base_info_save_setting_tv);
        assertEquals("信息修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        String shop = shopOnServer();
        assertTrue(shop, shop.contains("\"name\":\"滇味小厨总店\"") && shop.contains("\"district\":\"五华区\"")
                && shop.contains("\"address\":\"翠湖路2号\"") && shop.contains("\"start_time\":\"8:30\"")
                && shop.contains("public/uploads/"));
        assertTrue(texts(main).contains("滇味小厨总店"));

        // 手机号：验证码发到新手机
        info = open(main, main.findViewById(R.id.id_shop_success_shop_base_info_ll), ShopBaseInfoActivity.class);
        EditPhoneActivity phone = open(info, info.findViewById(R.id.id_shop_info_modify_phone_tv), EditPhoneActivity.class);
        setText(phone, R.id.id_old_phone_et, SHOP_MOBILE);
        setText(phone, R.id.id_new_phone_et, "13900000777");
        click(phone, R.id.id_edit_phone_code_tv);
        setText(phone, R.id.id_code_et, StubServer.smsCode("13900000777", 4));
        click(phone, R.id.id_chang_ok);
        handBack(info, phone);
        assertTrue(texts(info).contains("13900000777"));
        assertTrue(texts(info).contains("早上 8:30"));
    }

    @Test
    public void manageDishes() throws IOException {
        loginShop();
        MainActivity main = mineTab();
        ShopFoodActivity food = open(main, main.findViewById(R.id.id_shop_login_success_shop_food_tv), ShopFoodActivity.class);
        ListView list = food.findViewById(R.id.id_s_f_listview);
        assertTrue(texts(list), texts(list).contains("汽锅鸡") && texts(list).contains("酸汤鱼"));
        later();
        click(withText(food.findViewById(R.id.id_flowlayout), "主食"));
        assertTrue(texts(list), texts(list).contains("烧饵块") && !texts(list).contains("汽锅鸡"));
        later();
        EditText search = food.findViewById(R.id.id_s_f_edit);
        search.setText("火腿");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(texts(list), texts(list).contains("火腿炒饭") && !texts(list).contains("烧饵块"));

        // 改价
        tap(list, "火腿炒饭");
        FoodSettingActivity edit = launch(FoodSettingActivity.class, shadowOf(food).getNextStartedActivity());
        assertTrue(texts(edit), texts(edit).contains("火腿炒饭") && texts(edit).contains("儿童适宜"));
        setText(edit, R.id.id_f_s_price_edit, "20");
        click(edit, R.id.id_f_s_bottom_tv);
        assertEquals("菜品修改成功", ShadowToast.getTextOfLatestToast());
        handBack(food, edit);
        assertTrue(texts(list), texts(list).contains("￥20.00"));

        // 删除
        click(row(list, "烧饵块").findViewById(R.id.id_delete_iv));
        assertEquals("确定要删除烧饵块吗?", alertMessage());
        confirm();
        assertFalse(texts(list).contains("烧饵块"));

        // 添加：两张照片、分类、两个标签
        FoodSettingActivity add = open(food, food.findViewById(R.id.id_s_f_bottom_tv), FoodSettingActivity.class);
        GridView photos = add.findViewById(R.id.id_f_s_gridview);
        click(photos.getChildAt(0).findViewById(R.id.id_item_f_s_upload_iv));
        choosePhotos(add, 2);
        assertEquals(3, photos.getAdapter().getCount());
        setText(add, R.id.id_f_s_fn_edit, "小锅饵丝");
        click(add, R.id.id_f_s_choose_tv);
        pick("主食");
        setText(add, R.id.id_f_s_price_edit, "16");
        click(add, R.id.id_f_s_add_lable_iv);
        pick("微辣");
        click(add, R.id.id_f_s_add_lable_iv);
        pick("招牌");
        click(add, R.id.id_f_s_bottom_tv);
        assertEquals("菜品添加成功,是否继续添加?", alertMessage());
        answer(DialogInterface.BUTTON_NEGATIVE);
        handBack(food, add);
        later();
        assertTrue(texts(list), texts(list).contains("小锅饵丝") && texts(list).contains("微辣") && texts(list).contains("招牌"));
        String onServer = post("public/api/Goods/index", "shop_id", "1", "cate_id", "3");
        assertTrue(onServer, onServer.contains("\"price\":\"20.00\"") && !onServer.contains("烧饵块"));
        JsonObject added = null;
        for (JsonElement dish : JsonParser.parseString(onServer).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list")) {
            if (dish.getAsJsonObject().get("goods_name").getAsString().equals("小锅饵丝")) {
                added = dish.getAsJsonObject();
            }
        }
        assertEquals("16.00", added.get("price").getAsString());
        assertEquals(2, added.getAsJsonArray("imgs").size());
        assertEquals(2, added.getAsJsonArray("account_label").size());
    }

    @Test
    public void manageDishCategories() {
        loginShop();
        MainActivity main = mineTab();
        ShopFoodActivity food = open(main, main.findViewById(R.id.id_shop_login_success_shop_food_tv), ShopFoodActivity.class);
        NewAddFoodCateActivity cates = open(food, food.findViewById(R.id.id_add_fod_cate_tv), NewAddFoodCateActivity.class);
        ListView list = cates.findViewById(R.id.id_add_food_cate_lv);
        assertTrue(texts(list), texts(list).contains("招牌菜") && texts(list).contains("4份菜品"));

        click(cates, R.id.id_add_food_cate_ll);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.etName)).setText("汤品");
        confirm();
        assertTrue(texts(list), texts(list).contains("汤品") && texts(list).contains("0份菜品"));
        tap(list, "汤品");
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.etName)).setText("汤锅");
        confirm();
        assertTrue(texts(list), texts(list).contains("汤锅") && !texts(list).contains("汤品"));

        View row = row(list, "饮品");
        list.getOnItemLongClickListener().onItemLongClick(list, row, list.getPositionForView(row), 0);
        assertEquals("确定要删除【饮品】分类吗?", alertMessage());
        confirm();
        // 饮品下还有菜，服务器不让删
        assertTrue(texts(list).contains("饮品"));

        click(cates, R.id.back_colse_ll);
        handBack(food, cates);
        assertTrue(texts(food.findViewById(R.id.id_flowlayout)).contains("汤锅"));
        String onServer = post("public/api/Goodscate/lst", "shop_id", "1");
        assertTrue(onServer, onServer.contains("汤锅") && !onServer.contains("汤品") && onServer.contains("饮品"));
    }

    @Test
    public void handleReceivedBookings() {
        loginShop();
        MainActivity main = mineTab();
        OrderingMessageActivity list = open(main, main.findViewById(R.id.id_shop_login_success_dc_tv), OrderingMessageActivity.class);
        ListView bookings = list.findViewById(R.id.id_order_listview);
        String row = texts(row(bookings, "李女士"));
        assertTrue(row, row.contains("待处理") && row.contains("人数6位") && row.contains("宝宝椅"));

        tap(bookings, "李女士");
        OrderingMsgDetailActivity detail = launch(OrderingMsgDetailActivity.class, shadowOf(list).getNextStartedActivity());
        String shown = texts(detail);
        assertTrue(shown, shown.contains("烧饵块") && shown.contains("凉拌折耳根") && shown.contains("27.00元"));
        click(detail, R.id.id_qrjd_tv);
        assertEquals("确认接单?", alertMessage());
        confirm();
        assertTrue(texts(detail).contains("成功,可使用") && texts(detail).contains("确认到店"));
        click(detail, R.id.id_ok_tv);
        confirm();
        shown = texts(detail);
        assertTrue(shown, shown.contains("已成功核销") && !shown.contains("确认到店") && !shown.contains("确认接单"));

        // 预约的人在“我的预约”里看到已核销
        loginUser("13800000002");
        MainActivity consumer = mineTab();
        OrderingYuYueActivity mine = open(consumer, consumer.findViewById(R.id.id_normal_page_yuyue_tv), OrderingYuYueActivity.class);
        String done = texts(page((ViewPager) mine.findViewById(R.id.id_my_order_vp), 3));
        assertTrue(done, done.contains("YY20250005") && done.contains("已成功核销"));
    }

    @Test
    public void commentsOnOwnShop() {
        loginShop();
        MainActivity main = mineTab();
        ShopMoreCommentActivity comments = open(main, main.findViewById(R.id.id_shop_login_success_commen_tv), ShopMoreCommentActivity.class);
        String shown = texts(comments);
        assertTrue(shown, shown.contains("用户评论") && shown.contains("汽锅鸡汤很鲜") && !shown.contains("汤头正宗"));
        later();
        click(comments, R.id.id_type_tv4);
        shown = texts(comments.findViewById(R.id.id_shop_more_recycleview));
        assertTrue(shown, shown.contains("上菜太慢") && shown.contains("凉菜不新鲜") && !shown.contains("汽锅鸡汤很鲜"));
    }

    /** 登录与入驻表单的检查，非商家手机号要不到商家验证码 */
    @Test
    public void loginAndEntryChecks() {
        View page = shopLoginPage(mineTab());
        String[][] steps = {
                {"", SHOP_MOBILE, "123456", "商家账号不能为空"},
                {SHOP_ACCOUNT, "1390000", "123456", "请输入正确的手机号"},
                {SHOP_ACCOUNT, SHOP_MOBILE, "", "验证码不能为空"},
                {"YSA0002", SHOP_MOBILE, "123456", "商家账号或手机号不正确"},
        };
        for (String[] step : steps) {
            type(page, R.id.id_shop_login_number_edit, step[0]);
            type(page, R.id.id_shop_login_phone_edit, step[1]);
            type(page, R.id.id_shop_login_code_edit, step[2]);
            click(page.findViewById(R.id.id_shop_logo_but));
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        type(page, R.id.id_shop_login_phone_edit, USER_MOBILE);
        click(page.findViewById(R.id.id_login_code_tv));
        assertEquals("该手机号未入驻商家", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.smsCode(USER_MOBILE, 2));

        ShopEntryActivity entry = open((Activity) page.getContext(), page.findViewById(R.id.id_shop_logo_sj_ruzhu), ShopEntryActivity.class);
        setText(entry, R.id.id_rz_shop_name_et, "滇池人家");
        setText(entry, R.id.id_rz_fullname_et, "昆明滇池人家餐饮有限公司");
        setText(entry, R.id.id_rz_yyzz_et, "91530112MA6K000099");
        click(entry, R.id.id_shop_entry_agree_but);
        assertEquals("请选择区域定位", ShadowToast.getTextOfLatestToast());
        click(entry, R.id.id_rz_dinwei_tv);
        pick("云南省", "昆明市", "西山区");
        setText(entry, R.id.id_rz_street_et, "滇池路1号");
        setText(entry, R.id.id_rz_name_et, "赵六");
        setText(entry, R.id.id_rz_phone_et, "13900000999");
        setText(entry, R.id.id_rz_code_et, "123456");
        setText(entry, R.id.id_rz_reason_et, "开新店");
        click(entry, R.id.id_shop_entry_agree_but);
        assertEquals("请同意《云食安商家协议》", ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());
    }

    /** 店铺信息：编辑前不能改，名称必填，没重选的营业时间原样保存 */
    @Test
    public void basicInformationRules() {
        loginShop();
        post("public/api/Shop/basic", "uid", "100", "token", MySharePreference.getShopUser().token,
                "shop_id", "1", "start_time", "10:00", "end_time", "21:30");
        loginShop();
        MainActivity main = mineTab();
        ShopBaseInfoActivity info = open(main, main.findViewById(R.id.id_shop_success_shop_base_info_ll), ShopBaseInfoActivity.class);
        assertTrue(texts(info).contains("早上 10:00"));
        click(info, R.id.id_shop_info_choose_area_tv);
        assertNull(ShadowDialog.getLatestDialog());
        click(info, R.id.id_shop_base_info_save_setting_tv);
        setText(info, R.id.id_shop_info_name_et, "");
        click(info, R.id.id_shop_base_info_save_setting_tv);
        assertEquals("商家名称不能为空", ShadowToast.getTextOfLatestToast());
        setText(info, R.id.id_shop_info_name_et, "滇味小厨");
        click(info, R.id.id_shop_base_info_save_setting_tv);
        String shop = shopOnServer();
        assertTrue(shop, shop.contains("\"start_time\":\"10:00\"") && shop.contains("\"end_time\":\"21:30\""));
    }

    /** 菜品表单的检查；分类名不能空 */
    @Test
    public void dishFormChecks() throws IOException {
        loginShop();
        MainActivity main = mineTab();
        ShopFoodActivity food = open(main, main.findViewById(R.id.id_shop_login_success_shop_food_tv), ShopFoodActivity.class);
        FoodSettingActivity add = open(food, food.findViewById(R.id.id_s_f_bottom_tv), FoodSettingActivity.class);
        click(add, R.id.id_f_s_bottom_tv);
        assertEquals("至少要上传一张菜品图片", ShadowToast.getTextOfLatestToast());
        click(((GridView) add.findViewById(R.id.id_f_s_gridview)).getChildAt(0).findViewById(R.id.id_item_f_s_upload_iv));
        choosePhotos(add, 1);
        click(add, R.id.id_f_s_bottom_tv);
        assertEquals("请输入菜品名称", ShadowToast.getTextOfLatestToast());
        setText(add, R.id.id_f_s_fn_edit, "小锅饵丝");
        click(add, R.id.id_f_s_bottom_tv);
        assertEquals("请选择菜品类别", ShadowToast.getTextOfLatestToast());
        click(add, R.id.id_f_s_choose_tv);
        pick("主食");
        click(add, R.id.id_f_s_bottom_tv);
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        setText(add, R.id.id_f_s_price_edit, "16");
        click(add, R.id.id_f_s_bottom_tv);
        assertEquals("请选择菜品食材", ShadowToast.getTextOfLatestToast());
        assertFalse(post("public/api/Goods/index", "shop_id", "1", "cate_id", "3").contains("小锅饵丝"));

        NewAddFoodCateActivity cates = open(food, food.findViewById(R.id.id_add_fod_cate_tv), NewAddFoodCateActivity.class);
        click(cates, R.id.id_add_food_cate_ll);
        confirm();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** 拒单、取消的状态；在别处登录后旧的登录失效 */
    @Test
    public void bookingOperationsAndStaleLogin() {
        loginShop();
        MainActivity main = mineTab();
        OrderingMessageActivity list = open(main, main.findViewById(R.id.id_shop_login_success_dc_tv), OrderingMessageActivity.class);
        ListView bookings = list.findViewById(R.id.id_order_listview);
        tap(bookings, "靠窗");
        OrderingMsgDetailActivity detail = launch(OrderingMsgDetailActivity.class, shadowOf(list).getNextStartedActivity());
        click(detail, R.id.id_byjd_tv);
        confirm();
        String shown = texts(detail);
        assertTrue(shown, shown.contains("预约失败") && !shown.contains("确认接单") && !shown.contains("取消订单"));

        tap(bookings, "成功,可使用");
        detail = launch(OrderingMsgDetailActivity.class, shadowOf(list).getNextStartedActivity());
        click(detail, R.id.id_cancel_tv);
        confirm();
        assertTrue(texts(detail).contains("商家取消"));

        // 同一商家账号在另一台设备登录
        loginShopElsewhere();
        click(main, R.id.id_shop_login_success_state_tv);
        confirm();
        assertEquals("该账号已经在其他设备登录,请重新登录", alertMessage());
        assertTrue(texts(main).contains("营业中"));
    }

    private static void loginShopElsewhere() {
        post("public/api/Login/seller", "accout", SHOP_ACCOUNT, "mobile", SHOP_MOBILE, "code", sms(SHOP_MOBILE, 2));
    }

    /** 本店评论翻到底 */
    @Test
    public void commentsEnd() {
        loginShop();
        MainActivity main = mineTab();
        ShopMoreCommentActivity comments = open(main, main.findViewById(R.id.id_shop_login_success_commen_tv), ShopMoreCommentActivity.class);
        RecyclerView recycler = comments.findViewById(R.id.id_shop_more_recycleview);
        pull(recycler, false);
        assertEquals(12, recycler.getAdapter().getItemCount());
        pull(recycler, false);
        assertEquals("没有更多评论啦", ShadowToast.getTextOfLatestToast());
        assertEquals(12, recycler.getAdapter().getItemCount());
    }
}
