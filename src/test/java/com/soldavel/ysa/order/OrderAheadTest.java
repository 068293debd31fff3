/*
 * Runs the ordering and booking screens end to end under Robolectric: the shop page, the dish list
 * and its cart sheet, the booking form, the success page and the user's booking list. Each test
 * checks what the screens show and also what the server holds, by posting to the API directly. The
 * private helpers chain screens in the order the app opens them: shopPage feeds ordering, ordering
 * feeds bookingForm, and tab picks one list out of the bookings pager. The tests rely on seeded
 * data: the logged-in user's cart at shop 1 already holds one portion of a cold dish, and bookings
 * YY20250001 to YY20250004 already exist. The tall screen qualifier lets long lists lay out more
 * rows as child views, and row() needs this because it searches only attached children.
 */
package com.soldavel.ysa.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.FoodOrderActivity;
import com.soldavel.ysa.activity.LoginActivity;
import com.soldavel.ysa.activity.MainActivity;
import com.soldavel.ysa.activity.NormalYuyueDetailActivity;
import com.soldavel.ysa.activity.OrderActivity;
import com.soldavel.ysa.activity.OrderCommitActivity;
import com.soldavel.ysa.activity.OrderCommitSuccActivity;
import com.soldavel.ysa.activity.OrderingYuYueActivity;
import com.soldavel.ysa.activity.ShopDetailActivity;
import com.soldavel.ysa.bean.user.ShopLoginScuuessUser;
import com.soldavel.ysa.confige.MySharePreference;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Issue 9：在店铺页在线点餐、提交预约，在“我的预约”里跟进、取消（在列表里）、删除。
 * （旧的点餐页 OrderActivity 没有入口，直接打开它，只看菜多的分类。）
 */
@Config(qualifiers = "w360dp-h1600dp")
public class OrderAheadTest extends OrderAreaTestCase {

    /**
     * Year label for the date picker: the current year plus one, followed by the year character. A
     * date picked with it lies in the future whenever the test runs.
     */
    private static final String NEXT_YEAR = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "年";

    /**
     * Shop 1 is the shop that the seeded cart and bookings belong to.
     */
    private static ShopDetailActivity shopPage() {
        return launch(ShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", 1));
    }

    /**
     * The shop activity stays alive under the ordering page. The back-navigation tests hand
     * results back to it later.
     */
    private static FoodOrderActivity ordering(ShopDetailActivity shop) {
        return open(shop, R.id.id_shop_bottom_dincan_linearlayout, FoodOrderActivity.class);
    }

    /**
     * Does not log in. Callers that need a user log in before calling it.
     */
    private static OrderCommitActivity bookingForm() {
        FoodOrderActivity order = ordering(shopPage());
        return open(order, R.id.id_show_food_yddc_tv, OrderCommitActivity.class);
    }

    /**
     * For an Activity, searches the whole decor view; for a View, searches only below that view.
     * Fails with a cast or null-pointer exception when the id is missing or is not a TextView.
     */
    private static String shown(Object where, int id) {
        View root = where instanceof View ? (View) where : ((android.app.Activity) where).getWindow().getDecorView();
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 服务器上 uid 在店铺 1 的购物车 */
    private static JsonObject cart(long uid) {
        // Reads the cart from the server with only uid and shop id, then unwraps the data object.
        // Tests read total and total_price from it.
        return JsonParser.parseString(post("public/api/booking/cart", "uid", String.valueOf(uid), "shop_id", "1"))
                .getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Reaches the booking list the way a user would, through the mine tab.
     */
    private static OrderingYuYueActivity myBookings() {
        MainActivity main = mineTab();
        return open(main, R.id.id_normal_page_yuyue_tv, OrderingYuYueActivity.class);
    }

    /**
     * Pager page 0 holds pending bookings, 1 successful ones, 2 cancelled or failed ones and 3
     * verified ones, as the tests below show.
     */
    private static ListView tab(OrderingYuYueActivity mine, int i) {
        return page((ViewPager) mine.findViewById(R.id.id_my_order_vp), i).findViewById(R.id.id_my_order_listview);
    }

    @Test
    public void orderDishesOnTheShopPage() {
        // The uid is kept so the server-side cart can be checked later.
        long uid = loginUser(USER_MOBILE).id;
        FoodOrderActivity order = ordering(shopPage());
        shows(order, "滇味小厨", "西坝路36号", "招牌菜", "饮品", "酸汤鱼");
        assertEquals("1", shown(order, R.id.id_count_tv)); // 购物车里原有一份凉拌折耳根

        ListView dishes = order.findViewById(R.id.id_right_listview);
        click(row(dishes, "汽锅鸡").findViewById(R.id.id_r_i_food_add_tv));
        click(row(dishes, "汽锅鸡").findViewById(R.id.id_r_i_food_add_tv));
        click(row(dishes, "黑三剁").findViewById(R.id.id_r_i_food_add_tv));
        assertEquals("2", shown(row(dishes, "汽锅鸡"), R.id.id_r_i_food_count_tv));
        // Count 4 is the seeded portion plus two of one dish and one of another. The price is
        // 220.00 at 88.00 per portion of the chicken dish.
        assertEquals("4", shown(order, R.id.id_count_tv));
        assertEquals("¥220.00元", shown(order, R.id.id_price_tv));

        // 购物车里少要一份汽锅鸡
        click(order, R.id.imgCart);
        ViewGroup sheet = order.findViewById(R.id.selectRecyclerView);
        click(row(sheet, "汽锅鸡").findViewById(R.id.id_bottom_cart_minus_tv));
        assertEquals("1", shown(row(sheet, "汽锅鸡"), R.id.id_bottom_cart_count_tv));
        // Removing one 88.00 portion: 220.00 - 88.00 = 132.00.
        assertEquals("¥132.00元", shown(order, R.id.id_price_tv));

        // 凉菜：原有的份数；凉拌米线从详情里加入
        pause();
        // Switching category rebinds the right-hand list. The seeded portion must still show its
        // count after the switch.
        tap((ListView) order.findViewById(R.id.id_left_listview), "凉菜");
        assertEquals("1", shown(row(dishes, "凉拌折耳根"), R.id.id_r_i_food_count_tv));
        tap(dishes, "凉拌米线");
        ViewGroup pop = order.findViewById(R.id.id_order_pop_framelayout);
        shows(pop, "凉拌米线", "10.00", "中辣");
        click(withText(pop, "加入购物车"));
        click(pop.findViewById(R.id.back_colse_view));
        assertEquals(View.GONE, pop.getVisibility());
        // 132.00 plus the 10.00 dish gives 142.00. It is checked on the server because the popup
        // adds to the remote cart.
        assertEquals("142.00", cart(uid).get("total_price").getAsString());

        BottomSheetLayout sheetLayout = order.findViewById(R.id.bottomsheet);
        // Adding from the popup may already have left the sheet open. Clicking the cart icon only
        // when the sheet is hidden makes the clear button reachable in both cases.
        if (!sheetLayout.isSheetShowing()) {
            click(order, R.id.imgCart);
        }
        click(withText(sheetLayout, "清空"));
        assertEquals(0, cart(uid).get("total").getAsInt());
        // An empty cart shows one decimal place, not two, and hides the count badge instead of
        // showing 0.
        assertEquals("¥0.0元", shown(order, R.id.id_price_tv));
        assertEquals(View.GONE, order.findViewById(R.id.id_count_tv).getVisibility());
    }

    @Test
    public void bookTheOrderAndGoBackToTheShop() {
        loginUser(USER_MOBILE);
        ShopDetailActivity shop = shopPage();
        FoodOrderActivity order = ordering(shop);
        OrderCommitActivity commit = open(order, R.id.id_show_food_yddc_tv, OrderCommitActivity.class);
        shows(commit, "滇味小厨", USER_MOBILE);
        click(commit, R.id.id_order_commit_time_tv);
        // Picker columns are chosen from left to right: year, month, day, hour, minute.
        pick(NEXT_YEAR, "6月", "1日", "18时", "30分");
        type(commit, R.id.id_order_commit_num_et, "3");
        type(commit, R.id.id_order_commit_name_et, "王五");
        type(commit, R.id.id_order_commit_remark_et, "靠窗");
        OrderCommitSuccActivity done = open(commit, R.id.id_order_commit_submit_tv, OrderCommitSuccActivity.class);
        // Only the part after the year is matched, because the year changes with NEXT_YEAR.
        shows(done, "订单编号:YY", "-06-01 18:30 预约3人", "预留电话:" + USER_MOBILE);

        // 购物车里的凉拌折耳根成了预约的菜
        String booked = post("public/api/booking/lst", "uid", "1", "token", MySharePreference.getNormalUser().token, "status", "0");
        // The booking's price of 12.00 is the seeded cart portion, so the cart's contents moved
        // into the booking and the cart on the server is now empty.
        assertTrue(booked, booked.contains("\"contacts\":\"王五\",\"remark\":\"靠窗\",\"price\":\"12.00\""));
        assertEquals(0, cart(1).get("total").getAsInt());

        // 返回店铺：成功页、预约页、点餐页依次关闭，店铺页还在
        click(done, R.id.id_back_shop_tv);
        // Results travel down the stack one screen at a time: success page to form, form to
        // ordering page, ordering page to shop.
        handBack(commit, done);
        handBack(order, commit);
        assertTrue(order.isFinishing());
        // Result code 300 from the ordering page is what the back-to-shop path gives the shop, and
        // the shop must not finish on it.
        assertEquals(300, shadowOf(order).getResultCode());
        handBack(shop, order);
        assertFalse(shop.isFinishing());
    }

    @Test
    public void followAndDeleteMyBooking() {
        loginUser(USER_MOBILE);
        OrderingYuYueActivity mine = myBookings();
        ListView pending = tab(mine, 0);
        shows(row(pending, "YY20250001"), "待处理", "滇味小厨", "预约4人");
        tap(pending, "YY20250001");
        NormalYuyueDetailActivity detail = next(mine, NormalYuyueDetailActivity.class);
        // A pending booking's detail lists its dishes but offers no delete.
        shows(detail, "待处理", "汽锅鸡", "x 2", "合计:¥152.00");
        lacks(detail, "删除订单");

        // 用户取消了的预约：详情里删除
        ListView failed = tab(mine, 2);
        tap(failed, "YY20250004");
        detail = next(mine, NormalYuyueDetailActivity.class);
        shows(detail, "用户取消");
        click(detail, R.id.id_yy_detail_delete_tv);
        // Deleting closes the detail page. After the result is handed back and the loopers run,
        // the cancelled tab no longer lists that booking.
        confirm();
        assertTrue(detail.isFinishing());
        handBack(mine, detail);
        pause();
        lacks(failed, "YY20250004");
    }

    /** 没登录不能加菜、未上架的菜、空购物车、菜品到底 */
    @Test
    public void orderingRules() {
        // 店铺页的推荐菜直接打开这道菜的详情
        ShopDetailActivity shop = shopPage();
        // A recommended dish on the shop page opens the ordering page with that dish's detail
        // popup already showing.
        click(row(shop.findViewById(R.id.id_shop_detail_moren_food_linearlayout), "汽锅鸡"));
        FoodOrderActivity order = next(shop, FoodOrderActivity.class);
        ViewGroup pop = order.findViewById(R.id.id_order_pop_framelayout);
        shows(pop, "汽锅鸡", "88.00");
        click(withText(pop, "加入购物车"));
        // Logged out, adding a dish raises an alert instead of changing the cart.
        assertEquals("登陆会员端后方可点餐", alertMessage());
        // 关掉详情后，它的两张图不再轮播
        ViewPager photos = pop.findViewById(R.id.id_tab_ysa_top_vp);
        click(pop.findViewById(R.id.back_colse_view));
        // The current photo is recorded, time is let pass, and the photo must be the same, which
        // proves the closed popup stopped cycling its photos.
        int shown = photos.getCurrentItem();
        pause();
        assertEquals(shown, photos.getCurrentItem());

        ListView dishes = order.findViewById(R.id.id_right_listview);
        // An unlisted dish shows its status text where the portion count would normally be.
        assertEquals("该商品未上架", shown(row(dishes, "菌子炒肉"), R.id.id_r_i_food_count_tv));
        tap(dishes, "菌子炒肉");
        shows(pop, "暂未上架");
        click(pop.findViewById(R.id.back_colse_view));

        // With nothing in the cart, the booking entry only shows a toast and opens no form.
        click(order, R.id.id_show_food_yddc_tv);
        assertEquals("你还没点餐哦", toast());
        click(row(dishes, "汽锅鸡").findViewById(R.id.id_r_i_food_add_tv));
        assertEquals("登陆会员端后方可点餐", alertMessage());
        confirm();
        // Confirming the login alert opens the login screen.
        next(order, LoginActivity.class);

        // The dish list sits directly inside the pull-to-refresh frame. Past the last page, the
        // list shows a toast and keeps its rows.
        pullUp((PtrFrameLayout) dishes.getParent());
        assertEquals("没有更多菜品啦", toast());
        shows(dishes, "汽锅鸡");
    }

    /** 换分类后，重用的一行不留上一道菜的标签 */
    @Test
    public void dishRowsShowOnlyTheirOwnLabels() {
        // Shop 3 has categories whose dishes carry different labels. ListView reuses row views
        // across categories, which is what this test exercises.
        FoodOrderActivity order = ordering(launch(ShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", 3)));
        ListView cates = order.findViewById(R.id.id_left_listview);
        ListView dishes = order.findViewById(R.id.id_right_listview);
        shows(row(dishes, "麻辣锅底"), "特辣");
        pause();
        tap(cates, "涮菜");
        shows(row(dishes, "手切鲜牛肉"), "招牌");
        pause();
        tap(cates, "锅底");
        // The row reused for this dish must drop the labels bound for dishes of the other
        // category.
        lacks(row(dishes, "清汤锅底"), "招牌", "素食");
    }

    /** 旧的点餐页：一个分类有十多道菜时，购物车里的菜各算各的 */
    @Test
    public void oldOrderPageCountsEveryDishOfABigCategory() {
        // The shop owner adds seven 20-yuan dishes to category 1. According to the comment below,
        // the last of them becomes that category's eleventh dish.
        ShopLoginScuuessUser owner = loginShop();
        String last = null;
        // last ends up holding the id of the seventh added dish. The loop always runs, so it is
        // never null afterwards.
        for (int i = 1; i <= 7; i++) {
            last = JsonParser.parseString(post("public/api/Goods/add", "uid", String.valueOf(owner.uid), "token", owner.token,
                    "shop_id", "1", "cate_id", "1", "goods_name", "小炒" + i, "price", "20", "imgs", "public/static/images/goods/1.png"))
                    .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        }
        // 招牌菜的第 11 道菜加一份；购物车里原有一份凉拌折耳根
        post("public/api/booking/inc", "uid", "1", "token", loginUser(USER_MOBILE).token, "goods_id", last);
        // The old ordering page is launched directly with a shop_id extra.
        OrderActivity order = launch(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("shop_id", 1));
        assertEquals("2", shown(order, R.id.id_count_tv));
        // Count 2 is the seeded portion plus the new dish. The price is 12.00 + 20 = 32. This page
        // formats with a full-width currency sign and one decimal place.
        assertEquals("￥32.0元", shown(order, R.id.id_price_tv));
    }

    /** 预约表单的检查；在别处登录后旧的登录失效 */
    @Test
    public void bookingFormChecksAndStaleLogin() {
        loginUser(USER_MOBILE);
        OrderCommitActivity commit = bookingForm();
        // A seven-digit phone number stays in the field through every step until it is replaced
        // after the loop.
        type(commit, R.id.id_order_commit_phone_et, "1380000");
        // 每步：选时间？人数、联系人（null 不动）→ 提示
        String[][] steps = {{"", null, null, "请选择预约时间"}, {"time", "0", "王五", "请输入预约人数"},
                {"", "2", "", "联系人不能为空"}, {"", null, "王五", "联系电话不正确"}};
        // Steps are not reset, so each one inherits the fields left by the step before. Traced:
        // nothing filled gives the time prompt; time, count "0" and a name give the count prompt,
        // so 0 counts as missing; count 2 with an empty name gives the contact prompt; the name
        // restored gives the phone prompt. The checks therefore run in the order time, count,
        // contact, phone.
        for (String[] step : steps) {
            if (!step[0].isEmpty()) {
                click(commit, R.id.id_order_commit_time_tv);
                pick(NEXT_YEAR, "6月", "1日", "18时", "30分");
            }
            if (step[1] != null) {
                type(commit, R.id.id_order_commit_num_et, step[1]);
            }
            if (step[2] != null) {
                type(commit, R.id.id_order_commit_name_et, step[2]);
            }
            click(commit, R.id.id_order_commit_submit_tv);
            assertEquals(step[3], toast());
        }

        // 同一手机号在另一台设备上登录：这里的登录过期
        String other = JsonParser.parseString(post("public/api/Login/index", "mobile", USER_MOBILE,
                "code", sms(USER_MOBILE, 1))).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        // With a valid phone, only the login that was replaced elsewhere can make the submit fail.
        type(commit, R.id.id_order_commit_phone_et, USER_MOBILE);
        click(commit, R.id.id_order_commit_submit_tv);
        assertEquals("提交失败,请重试", toast());
        assertEquals("该账号已经在其他设备登录,请重新登录", alertMessage());
        // The failed submit opens no success page.
        assertNull(shadowOf(commit).getNextStartedActivity());
        String pending = post("public/api/booking/lst", "uid", "1", "token", other, "status", "0");
        // Under the new token the pending list still totals 1, so the failed submit created no
        // booking.
        assertTrue(pending, pending.contains("\"total\":1,"));
    }

    /** 成功页：“返回首页”一路关到店铺页，返回键等于“返回店铺” */
    @Test
    public void successPageResults() {
        loginUser(USER_MOBILE);
        ShopDetailActivity shop = shopPage();
        FoodOrderActivity order = ordering(shop);
        OrderCommitActivity commit = open(order, R.id.id_show_food_yddc_tv, OrderCommitActivity.class);
        // 预约 2 已提交（提交本身见上面）：预约页像提交成功时那样打开成功页
        Intent succeed = new Intent(commit, OrderCommitSuccActivity.class).putExtra("order_id", "2");
        // Starting the success page for a result, with request code 100, records the form as its
        // caller. launch then builds a separate instance from the same intent.
        commit.startActivityForResult(succeed, 100);
        OrderCommitSuccActivity done = launch(OrderCommitSuccActivity.class, succeed);
        shows(done, "订单编号:YY20250002");
        // The back key gives the same 300 result as the back-to-shop button.
        done.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(300, shadowOf(done).getResultCode());

        // A fresh instance is needed because the back key already set a result on the previous
        // one.
        done = launch(OrderCommitSuccActivity.class, succeed);
        click(done, R.id.id_back_home_tv);
        handBack(commit, done);
        handBack(order, commit);
        // The back-home path ends the ordering page with 200, and unlike the 300 path it also
        // finishes the shop.
        assertEquals(200, shadowOf(order).getResultCode());
        handBack(shop, order);
        assertTrue(shop.isFinishing());
    }

    /** 各状态的文字和可做的事；从列表取消；列表到底 */
    @Test
    public void bookingStatesAndListEnd() {
        loginUser(USER_MOBILE);
        OrderingYuYueActivity mine = myBookings();
        ListView done = tab(mine, 3);
        // A verified booking offers a review but no cancel.
        shows(row(done, "YY20250003"), "已成功核销", "评价");
        lacks(row(done, "YY20250003"), "取消预约");
        tap(done, "YY20250003");
        NormalYuyueDetailActivity detail = next(mine, NormalYuyueDetailActivity.class);
        shows(detail, "删除订单");

        ListView ok = tab(mine, 1);
        shows(row(ok, "YY20250002"), "成功,可使用");
        // Cancelling from the list asks for confirmation and names the shop in the message.
        click(withText(row(ok, "YY20250002"), "取消预约"));
        assertEquals("确定要取消对【滇味小厨】的订餐预约吗?", alertMessage());
        confirm();
        pause();
        // The row leaves the success tab. The cancelled tab shows it only after a pull-down
        // reloads that tab.
        lacks(ok, "YY20250002");
        ListView failed = tab(mine, 2);
        pullDown(failed);
        shows(failed, "YY20250002");

        ListView pending = tab(mine, 0);
        // The pending list has one page. Pulling up shows the end toast and keeps the existing
        // row.
        pullUp((PtrFrameLayout) pending.getParent());
        assertEquals("到底啦,没有更多数据啦", toast());
        shows(pending, "YY20250001");
    }
}
