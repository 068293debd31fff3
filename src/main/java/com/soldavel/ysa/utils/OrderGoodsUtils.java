/*
 * Sends the cart requests for the ordering screens. changeCart posts to the add URL or the edit
 * URL depending on isAdd, and clearCart posts to the clear URL. Both send uid, token and shop_id
 * from the stored user, plus goods_id for changes, and hand the request to execute. execute calls
 * the listener's success only from JsonUtils' resultCodeTrue path; a false result code or a
 * network error shows a toast instead. The public methods serve FoodOrderActivity, while
 * OrderFoodUtils reuses the package-private ones for OrderActivity.
 */
package com.soldavel.ysa.utils;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.soldavel.ysa.activity.FoodOrderActivity;
import com.soldavel.ysa.bean.ordering.GoodsData;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;

/**
 * 点餐（FoodOrderActivity）购物车操作：加、减一份美食，清空购物车
 * OrderFoodUtils 也使用这里的请求实现
 */
public class OrderGoodsUtils {

    /**
     * 加/减一份美食
     *
     * @param isAdd    true 加，false 减
     * @param shopId   商铺id
     * @param listener 服务器操作成功后的回调
     */
    public static void addVsMinus(boolean isAdd, FoodOrderActivity activity, GoodsData goodsData, int shopId, IoperationListener listener) {
        changeCart(isAdd, activity, goodsData.id, shopId, listener);
    }

    /**
     * 清空购物车，成功后刷新界面
     */
    public static void clearAllCart(int shopId, final FoodOrderActivity activity) {
        clearCart(shopId, activity, new IoperationListener() {
            @Override
            public void success() {
                // The screen is refreshed only after the server confirms the clear.
                activity.updateUi();
            }
        });
    }

    /**
     * 购物车中加/减一份（booking/inc、booking/modify）
     */
    static void changeCart(boolean isAdd, Activity activity, int goodsId, int shopId, IoperationListener listener) {
        // Tagging with the activity groups the request under it, so OkGo.cancelTag(activity) can
        // cancel it. clearCart uses the same tag.
        PostRequest<String> request = OkGo.<String>post(isAdd ? Urls.URL_ADD_OREDR_FOOD : Urls.URL_EDIT_OREDR_FOOD)
                .tag(activity)
                .params("uid", MySharePreference.getNormalUser().id)
                .params("token", MySharePreference.getNormalUser().token)
                .params("shop_id", shopId)
                .params("goods_id", goodsId);
        execute(request, activity, listener);
    }

    /**
     * 清空购物车（booking/clear）
     */
    static void clearCart(int shopId, Activity activity, IoperationListener listener) {
        PostRequest<String> request = OkGo.<String>post(Urls.URL_CLEAR_ALL_CART)
                .tag(activity)
                .params("uid", MySharePreference.getNormalUser().id)
                .params("token", MySharePreference.getNormalUser().token)
                .params("shop_id", shopId);
        execute(request, activity, listener);
    }

    private static void execute(PostRequest<String> request, final Activity activity, final IoperationListener listener) {
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The activity is passed along with the raw body so JsonUtils can act on it while
                // parsing.
                JsonUtils.parasJson(response.body(), activity, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String jsonStr) {
                        listener.success();
                    }

                    @Override
                    public void resultCodeFalse() {
                        ToasUtils.showToastMessage("操作失败,请重试");
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                // Neither failure path calls the listener, so callers get no signal beyond the
                // toast.
                ToasUtils.showToastMessage("网络异常请重试!");
            }
        });
    }

    /**
     * 操作成功的回调
     */
    public interface IoperationListener {
        void success();
    }
}
