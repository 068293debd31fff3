/*
 * Drives the shop detail screen and the screens it opens, and checks them against fixed server
 * data: details and rating, the call intent, the certificate and health-certificate galleries, the
 * read-only supplier list, sharing, collecting, the kitchen video stream, and the comment list and
 * form. Private helpers open a shop either by tapping a recommendation on the home screen or by
 * launching the detail activity with an id extra. Other helpers call the server directly, to sign
 * the same mobile in elsewhere or to read the collected shops. Order matters in several tests:
 * signing in elsewhere after a local login is what makes the local token stale, so later requests
 * from the device are refused.
 */
package com.soldavel.ysa.eat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ImageDetailActivity;
import com.soldavel.ysa.activity.MainActivity;
import com.soldavel.ysa.activity.OrderingYuYueActivity;
import com.soldavel.ysa.activity.ShareCustomActivity;
import com.soldavel.ysa.activity.ShopDetailActivity;
import com.soldavel.ysa.activity.ShopMoreCommentActivity;
import com.soldavel.ysa.activity.ShopSupplierActivity;
import com.soldavel.ysa.activity.ShopXgZhizhiActivity;
import com.soldavel.ysa.activity.UserCommentActivity;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.page.MyOrderPage;
import com.sdk.CPlayView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 一家店：详情和评分、收藏、电话、证照、供应商、后厨直播、分享；评论的筛选翻页和写评论。
 */
public class ShopPageTest extends EatTestCase {

    /** 从首页的安心推荐打开第 index 家店 */
    private static ShopDetailActivity openRecommended(MainActivity main, int index) {
        // The tap on the child at index must come first, because the following next call expects
        // the ShopDetailActivity to have been started from main.
        click(((android.view.ViewGroup) main.findViewById(R.id.id_tab_ysa_tueijin_ll)).getChildAt(index));
        return next(main, ShopDetailActivity.class);
    }

    /**
     * Skips the home screen and opens a shop by its numeric id extra; the tests use 1 for a shop
     * with a bound NVR and 2 for one without.
     */
    private static ShopDetailActivity openShop(int id) {
        return launch(ShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", id));
    }

    /** 在别的手机上登录同一个账号，本机保存的 token 就过期了 */
    private static void loginElsewhere(String mobile) {
        // Uses a different registration id, so the token stored on this device is no longer
        // accepted; the tests call it after loginUser for that reason.
        post("public/api/Login/index", "mobile", mobile, "code", sms(mobile, 1), "registrationID", "other");
    }

    /**
     * Returns the raw response for uid 4, so the assertions only check whether the shop name
     * appears anywhere in it.
     */
    private static String collectedShops() {
        return post("public/api/User/collect", "uid", "4");
    }

    @Test
    public void shopPageShowsDetailsCertificatesSuppliersAndShares() {
        ShopDetailActivity shop = openRecommended(home(), 0);
        String page = texts(shop);
        // texts joins the screen's texts in layout order with newlines, so each assertion checks a
        // run of adjacent views, for example name, rating, hours, popularity and address.
        assertTrue(page, page.contains("滇味小厨\n4\n营业时间 9:00 - 22:00\n人气 357\n西坝路36号"));
        assertTrue(page, page.contains("汽锅鸡\n招牌\n￥88.00"));
        assertTrue(page, page.contains("用户评论(12)\n4.0\n累计(9)好评\n高于33%的同行"));
        assertTrue(page, page.contains("汽锅鸡汤很鲜，后厨直播看着放心。"));

        click(shop, R.id.id_lin3);
        // The phone entry must start an activity whose data is the tel: URI of the shop's number.
        assertEquals("tel:0871-64100001", shadowOf(shop).getNextStartedActivity().getData().toString());

        // 商家资质：两张审核通过的证照，点开看大图
        click(shop, R.id.id_shop_detail_sjzz);
        ShopXgZhizhiActivity certs = next(shop, ShopXgZhizhiActivity.class);
        assertEquals("返回\n商家资质\n营业执照\n审核通过\n食品经营许可证\n审核通过\n", texts(certs));
        GridView grid = certs.findViewById(R.id.id_xg_zz_gridview);
        // Opening the second certificate must show it as image 2 of 2, in a pager that holds both
        // approved certificates rather than only the tapped one.
        click(grid.getChildAt(1).findViewById(R.id.id_upload_iv));
        ImageDetailActivity image = next(certs, ImageDetailActivity.class);
        assertTrue(texts(image), texts(image).contains("2/2"));
        assertEquals(2, ((ViewPager) image.findViewById(R.id.id_img_detail_vp)).getAdapter().getCount());
        // 健康证：审核中的不公开
        click(shop, R.id.id_shop_detail_ryjkz);
        ShopXgZhizhiActivity health = next(shop, ShopXgZhizhiActivity.class);
        // The approved certificate must be listed while the one still under review stays absent.
        assertTrue(texts(health), texts(health).contains("人员健康证\n张师傅健康证") && !texts(health).contains("王阿姨"));

        // 供应商：只看，不能添加
        click(shop, R.id.id_shop_detail_gys);
        ShopSupplierActivity suppliers = next(shop, ShopSupplierActivity.class);
        pause();
        String list = texts(suppliers);
        // One supplier must be filtered out while the other two are shown.
        assertTrue(list, list.contains("宣威火腿专卖") && list.contains("昆明绿源蔬菜配送中心") && !list.contains("蒙自米线厂"));
        assertFalse(suppliers.findViewById(R.id.id_shop_supplier_add_but).isShown());

        click(shop, R.id.id_lin1);
        ShareCustomActivity share = next(shop, ShareCustomActivity.class);
        // The share screen gets the share page URL, built from Urls.BASE with shop id 1, in the
        // articleUrl extra.
        assertEquals(Urls.BASE + "public/share.html?shopid=1", share.getIntent().getStringExtra("articleUrl"));
        click(share, R.id.id_share_wx);
        // Tapping this share target closes the share screen and reports success by toast.
        assertTrue(share.isFinishing());
        assertEquals("分享成功", toast());
    }

    @Test
    public void collectingNeedsALoggedInConsumer() {
        ShopDetailActivity shop = openRecommended(home(), 0);
        // This tap comes before any login, so the request must be refused with the login prompt.
        click(shop, R.id.id_lin2);
        assertEquals("登录会员端后方可收藏", toast());

        loginUser("13800000004");
        click(shop, R.id.id_lin2);
        assertEquals("收藏成功", toast());
        assertTrue(collectedShops().contains("滇味小厨"));
        // A second tap on the same button removes the shop again; the check reads the server
        // rather than the UI.
        click(shop, R.id.id_lin2);
        assertFalse(collectedShops().contains("滇味小厨"));

        // 在别处登录后，本机的收藏请求被拒，提示重新登录
        loginElsewhere("13800000004");
        // With the token now stale, the tap must show the re-login alert and leave the server-side
        // collection unchanged.
        click(shop, R.id.id_lin2);
        assertEquals("该账号已经在其他设备登录,请重新登录", alertMessage());
        assertFalse(collectedShops().contains("滇味小厨"));
    }

    /** 后厨直播：连上店铺绑定的 NVR 播第一个区域，可切换区域；没有 NVR 的店连不上，也不会列出上一家店的区域 */
    @Test
    public void kitchenVideoPlaysTheShopsBoundNvr() {
        ShopDetailActivity shop = openShop(1);
        View start = shop.findViewById(R.id.start_iv);
        View loading = shop.findViewById(R.id.loading_bar);
        click(start);
        // Playback counts as started only when the player can draw frames and the loading bar is
        // gone.
        waitFor("开始播放", () -> ((CPlayView) shop.findViewById(R.id.cplayView)).m_bCanDrawFrame
                && loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, start.getVisibility());

        // 切换区域：一点就弹出 NVR 的四个通道
        click(shop, R.id.shop_detail_right_red_linear);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The area picker lists four channels, so displayed value index 3 must read as area 4.
        assertEquals("区域 4", find(picker.getWindow().getDecorView(), NumberPicker.class).get(0).getDisplayedValues()[3]);
        // Picking index 1 switches to the second area; the stream reloads and the picker dialog
        // closes.
        pick(1);
        waitFor("换到区域 2", () -> loading.getVisibility() == View.GONE);
        assertFalse(picker.isShowing());
        assertEquals(View.GONE, start.getVisibility());

        // 没有 NVR 的店：连不上，开始按钮回来；区域里没有上一家店的摄像头
        ShopDetailActivity other = openShop(2);
        View otherStart = other.findViewById(R.id.start_iv);
        click(otherStart);
        // Shop 2 has no NVR, so connecting must fail with a toast, and after settle the start
        // button is visible again.
        waitFor("连接失败", () -> "视频连接失败,请稍后重试".equals(toast()));
        settle();
        assertEquals(View.VISIBLE, otherStart.getVisibility());
        click(other, R.id.shop_detail_right_red_linear);
        // No new dialog opens for shop 2: the latest dialog is still the first shop's picker, so
        // its areas are not offered here.
        assertEquals(picker, ShadowDialog.getLatestDialog());
    }

    @Test
    public void moreCommentsFilterAndPage() {
        ShopDetailActivity shop = openShop(1);
        click(shop, R.id.shop_detail_more_food_commen_linearlayout);
        ShopMoreCommentActivity more = next(shop, ShopMoreCommentActivity.class);
        assertTrue(texts(more), texts(more).contains("更多评论"));
        RecyclerView comments = more.findViewById(R.id.id_shop_more_recycleview);
        // The first page holds 10 comments; one pull-up adds the remaining 2 for 12 in all, and a
        // further pull only reports that there are no more.
        assertEquals(10, comments.getAdapter().getItemCount());
        PtrFrameLayout ptr = more.findViewById(R.id.id_shop_more_ptrframelayout);
        pullUp(ptr);
        assertEquals(12, comments.getAdapter().getItemCount());
        pullUp(ptr);
        assertEquals("没有更多评论啦", toast());

        int[] tabs = {R.id.id_type_tv2, R.id.id_type_tv3, R.id.id_type_tv4, R.id.id_type_tv5};
        // Tabs and counts are paired by index; for example tabs[0] (the second tab) must leave 9
        // comments.
        int[] counts = {9, 7, 2, 3};
        for (int i = 0; i < tabs.length; i++) {
            click(more, tabs[i]);
            pause();
            assertEquals(counts[i], comments.getAdapter().getItemCount());
        }
        // After the last filter, this known comment must still be in the list.
        assertTrue(texts(comments), texts(comments).contains("带孩子来吃，烧饵块很受欢迎。"));

        // 没有差评的店：列表清空，不留上一个筛选的评论
        ShopMoreCommentActivity other = launch(ShopMoreCommentActivity.class,
                new Intent(more, ShopMoreCommentActivity.class).putExtra("shop_id", 2).putExtra("title", "更多评论"));
        RecyclerView list = other.findViewById(R.id.id_shop_more_recycleview);
        assertTrue(texts(list), texts(list).contains("汤头正宗，米线爽滑。"));
        click(other, R.id.id_type_tv4);
        settle();
        assertEquals("没有更多评论啦", toast());
        // An empty string from texts means no rows from the earlier filter remain.
        assertEquals("", texts(list));
    }

    @Test
    public void consumerWritesARatedCommentWithPhotos() throws Exception {
        loginUser(USER_MOBILE);
        OrderingYuYueActivity bookings = launch(OrderingYuYueActivity.class);
        ((ViewPager) bookings.findViewById(R.id.id_my_order_vp)).setCurrentItem(3);
        pause();
        MyOrderPage done = null;
        // Every page in the booking window is scanned, and the last one whose text shows the
        // redeemed state is kept.
        for (MyOrderPage p : find(bookings.getWindow().getDecorView(), MyOrderPage.class)) {
            if (texts(p).contains("已成功核销")) {
                done = p;
            }
        }
        click(done.findViewById(R.id.id_m_yy_comment));
        UserCommentActivity form = next(bookings, UserCommentActivity.class);

        // Submit is tried twice to check the order of validation: empty text is reported first,
        // then the missing rating.
        click(form, R.id.id_comment_submit);
        assertEquals("评论不能为空", toast());
        type(form, R.id.id_comment_edit, "汤很鲜，米线爽滑");
        click(form, R.id.id_comment_submit);
        assertEquals("给个评分呗", toast());
        ((MaterialRatingBar) form.findViewById(R.id.id_user_commen_ratingbar)).setRating(2);

        // 从相册选两张照片，上传后显示在格子里
        GridView grid = form.findViewById(R.id.id_commen_gridview);
        click(grid.getChildAt(0).findViewById(R.id.id_item_f_s_upload_iv));
        album(form, "dish.jpg", "table.jpg");
        // After two photos are chosen, the grid adapter must report 3 entries.
        assertEquals(3, grid.getAdapter().getCount());

        click(form, R.id.id_comment_submit);
        assertEquals("评论成功", toast());
        assertTrue(form.isFinishing());
        // Page 1 with page size 1 returns only shop 2's newest comment, which must carry the typed
        // text, score 2 and an uploaded image URL.
        String newest = post("public/api/Shop/lst", "shop_id", "2", "page", "1", "pagesize", "1");
        assertTrue(newest, newest.contains("\"body\":\"汤很鲜，米线爽滑\",\"score\":2,\"imgs\":[\"" + Urls.BASE + "public/uploads/"));
        // The message count must be 4 here, while the stale-token test below expects 3 when
        // nothing is posted.
        assertTrue(post("public/api/Shop/detail", "id", "2").contains("\"msgcount\":4"));
    }

    @Test
    public void commentWithAStaleTokenAsksToLogInAgain() {
        loginUser(USER_MOBILE);
        loginElsewhere(USER_MOBILE);
        UserCommentActivity form = launch(UserCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCommentActivity.class).putExtra("shop_id", 2));
        type(form, R.id.id_comment_edit, "好吃");
        ((MaterialRatingBar) form.findViewById(R.id.id_user_commen_ratingbar)).setRating(5);
        click(form, R.id.id_comment_submit);
        assertEquals("该账号已经在其他设备登录,请重新登录", alertMessage());
        // After the refusal the form stays open and the server count stays at 3.
        assertFalse(form.isFinishing());
        assertTrue(post("public/api/Shop/detail", "id", "2").contains("\"msgcount\":3"));
    }
}
