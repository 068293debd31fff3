/*
 * Shows one reservation for a normal user. initData reads orderId and status from the intent and
 * shows the status at once, then posts uid, token and id to the detail endpoint. parasJson maps
 * the reply with Gson, replaces status with the server's value, and fills the text fields and the
 * rows of ordered dishes. shop comes from that reply and is used by the call button. Delete asks
 * for confirmation, posts the same three parameters to the delete endpoint, and on success returns
 * RESULT_OK so the caller can refresh.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.normal_order_detail.Goods;
import com.soldavel.ysa.bean.normal_order_detail.Order;
import com.soldavel.ysa.bean.normal_order_detail.RootJson;
import com.soldavel.ysa.bean.normal_order_detail.Shop;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.AlertViewUtils;
import com.soldavel.ysa.utils.CallPhoneUtils;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 预约详情 - 普通用户
 */
public class NormalYuyueDetailActivity extends BaseActivity {
    @BindView(R.id.id_yy_detail_status_tv)
    TextView statusTv;
    @BindView(R.id.id_yy_detail_number_tv)
    TextView numberTv;
    @BindView(R.id.id_yy_detail_shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.id_yy_detail_shop_address_tv)
    TextView shopAddressTv;
    @BindView(R.id.id_yy_detail_time_tv)
    TextView timeTv;
    @BindView(R.id.id_yy_detail_num_tv)
    TextView numTv;
    @BindView(R.id.id_yy_detail_mobile_tv)
    TextView mobileTv;
    @BindView(R.id.id_yy_detail_price_tv)
    TextView priceTv;
    @BindView(R.id.id_yy_detail_goods_ll)
    LinearLayout goodsLL;
    @BindView(R.id.id_yy_detail_delete_tv)
    TextView deleteTv;

    /**
     * Taken from the "orderId" extra, or 0 when the extra is absent; sent as the id parameter of
     * both requests.
     */
    private int orderId;
    /**
     * Starts as the caller's value and is overwritten by the detail reply, so the screen first
     * shows the status the caller knew.
     */
    private int status;
    /**
     * Null until the detail reply arrives, so the call button does nothing before then.
     */
    private Shop shop;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_normal_yuyue_detail;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", 0);
        status = intent.getIntExtra("status", 0);
        // Rendering before the request shows a status and the delete-button state while the detail
        // loads.
        updateStatus();
        requestNetData();
    }

    private void requestNetData() {
        // uid and token come from the stored normal user. The reply body goes through JsonUtils,
        // which passes the JSON to resultCodeTrue.
        OkGo.<String>post(Urls.URL_YY_DETAIL_NORMAL)
                .tag(this)
                .params("uid", MySharePreference.getNormalUser().id)
                .params("token", MySharePreference.getNormalUser().token)
                .params("id", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), NormalYuyueDetailActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String jsonStr) {
                                parasJson(jsonStr);
                            }

                            @Override
                            public void resultCodeFalse() {

                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToasUtils.showToastMessage("网络异常，请重试");
                    }
                });
    }

    private void parasJson(String jsonStr) {
        // The reply is expected to hold data.order and data.shop, and optionally data.goods.
        RootJson rootJson = new Gson().fromJson(jsonStr, RootJson.class);
        Order order = rootJson.data.order;
        shop = rootJson.data.shop;

        status = order.status;
        updateStatus();
        numberTv.setText("订单编号:" + order.order_no);
        shopNameTv.setText(shop.name);
        shopAddressTv.setText(shop.address);
        // booking_time is passed through UIUtils.timedate before display.
        timeTv.setText("预约时间:" + UIUtils.timedate(order.booking_time));
        numTv.setText("预约人数:" + order.num + "人");
        mobileTv.setText("预留电话:" + order.mobile);
        priceTv.setText("合计:¥" + order.price);

        //预订的菜品
        goodsLL.removeAllViews();
        // Clearing the container first keeps a second load from appending duplicate rows.
        LayoutInflater inflater = LayoutInflater.from(this);
        List<Goods> goods = rootJson.data.goods;
        // A reply without goods leaves the dish area empty.
        if (goods != null) {
            for (Goods good : goods) {
                // Inflating with the parent but attachToRoot set to false gives the row the
                // container's layout params without adding it yet; addView below adds it.
                View itemView = inflater.inflate(R.layout.item_goods_list, goodsLL, false);
                ImageView foodIv = (ImageView) itemView.findViewById(R.id.id_goods_item_food_iv);
                TextView foodNameTv = (TextView) itemView.findViewById(R.id.id_goods_item_food_name);
                TextView foodPriceTv = (TextView) itemView.findViewById(R.id.id_goods_item_food_price);
                TextView countTv = (TextView) itemView.findViewById(R.id.id_goods_item_food_count);
                TextView cateTv = (TextView) itemView.findViewById(R.id.id_goods_item_food_fenblei);

                // The same image is shown while loading and when loading fails.
                Glide.with(this).load(good.img).placeholder(R.mipmap.one_iv).error(R.mipmap.one_iv).into(foodIv);
                foodNameTv.setText(good.goods_name);
                foodPriceTv.setText("¥" + good.price);
                countTv.setText("x " + good.num);
                cateTv.setText(good.cate_name);
                goodsLL.addView(itemView);
            }
        }
    }

    /**
     * 状态文字和可做的操作：-5 0 1 还在进行（在列表里取消），其余可删除订单
     */
    private void updateStatus() {
        String msg = null;
        // Unknown codes match no case and leave msg null, which shows as empty text.
        switch (status) {
            case -5:
                msg = "商家未处理";
                break;
            case -4:
                msg = "商家取消";
                break;
            case -3:
                msg = "用户取消";
                break;
            case -2:
                msg = "过期未消费";
                break;
            case -1:
                msg = "预约失败";
                break;
            case 0:
                msg = "待处理";
                break;
            case 1:
                msg = "成功,可使用";
                break;
            case 2:
                msg = "已成功核销";
                break;
        }
        statusTv.setText(msg);
        // For example, status 1 hides the delete button, while status 2 or -3 shows it.
        if (status == -5 || status == 0 || status == 1) {
            deleteTv.setVisibility(View.GONE);
        } else {
            deleteTv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.id_yy_detail_call_tv, R.id.id_yy_detail_delete_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_yy_detail_call_tv:
                // Guards against taps that come before the detail reply sets shop.
                if (shop != null) {
                    CallPhoneUtils.callPhone(this, shop.mobile);//呼叫商家
                }
                break;
            case R.id.id_yy_detail_delete_tv:
                // Deletion runs only after okClick on the confirmation dialog.
                AlertViewUtils.show(null, "确定要删除该订单吗?", null, null, this, new AlertViewUtils.ItemClickListener() {
                    @Override
                    public void okClick() {
                        deleteOrder();
                    }
                });
                break;
        }
    }

    //删除订单
    private void deleteOrder() {
        OkGo.<String>post(Urls.URL_NORMAL_DELETE_ORDER)
                .tag(this)
                .params("uid", MySharePreference.getNormalUser().id)
                .params("token", MySharePreference.getNormalUser().token)
                .params("id", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), NormalYuyueDetailActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String jsonStr) {
                                ToasUtils.showToastMessage("删除成功");
                                //列表需要刷新
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void resultCodeFalse() {

                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network failure the screen stays open and no result is set.
                        ToasUtils.showToastMessage("删除失败,请重试");
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation, so every close, including the one after a delete,
        // slides down.
        overridePendingTransition(R.anim.translate_none, R.anim.translate_between_to_down);
    }
}
