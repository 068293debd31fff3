/*
 * Shows one booking order's detail and lets the shop act on it. initData reads the order id from
 * the intent, and requestNetData posts it with the stored user's uid and token. A good reply goes
 * to parasJson, which fills the header text, picks an action layout from order.status, and
 * rebuilds the goods list collapsed to one row. The action buttons confirm through a dialog; then
 * option and caozuo post an ops value and, on success, fetch the detail again so the whole screen
 * redraws. The expanded and collapsed heights that parasJson stores drive popValueAnimation when
 * the toggle row is tapped.
 */
package com.soldavel.ysa.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.ordering.Goods;
import com.soldavel.ysa.bean.ordering.Order;
import com.soldavel.ysa.bean.ordering.OrderMsgDetail;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.MyTextView;
import com.soldavel.ysa.utils.AlertViewUtils;
import com.soldavel.ysa.utils.CallPhoneUtils;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class OrderingMsgDetailActivity extends BaseActivity{
    @BindView(R.id.id_item_order_phone)
    TextView phoneTv;
    @BindView(R.id.id_item_order_name)
    TextView nameTv;
    @BindView(R.id.id_item_order_time)
    TextView timeTv;
    @BindView(R.id.id_item_order_count)
    TextView rensuTv;
    @BindView(R.id.id_item_order_beizu)
    TextView beizuTv;
    @BindView(R.id.id_cost_tv)
    TextView costTv;
    @BindView(R.id.id_order_content_ll)
    LinearLayout orderContentListLL;
    @BindView(R.id.id_open_tv)
    TextView openTv;
    @BindView(R.id.id_rote_iv)
    ImageView roteIv;
    @BindView(R.id.id_state_one_ll)
    LinearLayout oneStateLayoutLL;
    @BindView(R.id.id_state_two_ll)
    LinearLayout twoStateLayoutLL;
    @BindView(R.id.id_item_order_read)
    MyTextView readStateTv;
    @BindView(R.id.id_order_cardView)
    CardView cardView;
    /**
     * Sent with both the detail and the state-change requests; it is 0 when the intent carries no
     * "orderId" extra.
     */
    private int orderId;
    /**
     * Last parsed order. It is null until the first good reply, which is why the call button and
     * option check it before use.
     */
    private Order order;
    private boolean isOpen;//内容列表是否打开
    /**
     * Natural height of the list with every goods row, measured in parasJson; it is the open
     * target of popValueAnimation.
     */
    private int contentListHeight;
    /**
     * Collapsed height, the full height divided by the row count, which is one row's worth when
     * all rows are the same height.
     */
    private int defShowHeight;
    /**
     * Replaced by a new animator on every toggle.
     */
    private ValueAnimator valueAnimator;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_order_msg_detail;
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
         orderId=intent.getIntExtra("orderId",0);
        requestNetData();
    }

    private void requestNetData() {
        // Tagged with this activity so OkGo can find it by tag; the same uid and token are read
        // again for each request.
        OkGo.<String>post(Urls.URL_ORDER_MSG_DETAIL)
                .tag(this)
                .params("id",orderId)
                .params("uid", MySharePreference.getShopUser().uid)
                .params("token",MySharePreference.getShopUser().token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), OrderingMsgDetailActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String jsonStr) {
                                // The card is shown only when JsonUtils accepts the reply, and it
                                // must be visible before parasJson fills it.
                                cardView.setVisibility(View.VISIBLE);
                                parasJson(jsonStr);
                            }

                            @Override
                            public void resultCodeFalse() {
                                // A rejected reply hides the card rather than leaving empty or
                                // stale fields on screen.
                                cardView.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure hides the card the same way.
                        cardView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fills every view from a reply JsonUtils has accepted. There is no null check, so data and
     * data.order must be present. It can run more than once, because caozuo refetches after each
     * action.
     */
    private void parasJson(String jsonStr) {
        Gson gson = new Gson();
        OrderMsgDetail orderMsgDetail = gson.fromJson(jsonStr, OrderMsgDetail.class);
          order = orderMsgDetail.data.order;
          phoneTv.setText(order.mobile);
          nameTv.setText(order.contacts);
          timeTv.setText(UIUtils.timedate(String.valueOf(order.booking_time)));
          beizuTv.setText(order.remark);
          rensuTv.setText("人数:"+String.valueOf(order.num)+"位");
          costTv.setText(order.price+"元");


//        orderState: //  -5 商家未处理0 待处理   1 成功   2 已成功核销   -1 预约失败 -2 过期未消费  -3 用户取消 -4 商家取消
//                  oneStateLayoutLL:商家处理  twoStateLayoutLL: 扫码核销
        String msg=null;
        // Status -5 and 0 show the first action layout, 1 shows the second, and every other listed
        // status hides both. A status with no case leaves msg null and keeps both layouts as they
        // were.
        switch (order.status) {
            case -5:
                msg = "商家未处理";
                oneStateLayoutLL.setVisibility(View.VISIBLE);

                twoStateLayoutLL.setVisibility(View.GONE);
                break;
            case -4:
                msg = "商家取消";

                oneStateLayoutLL.setVisibility(View.GONE);
                twoStateLayoutLL.setVisibility(View.GONE);
                break;
            case -3:
                msg = "用户取消";
                oneStateLayoutLL.setVisibility(View.GONE);
                twoStateLayoutLL.setVisibility(View.GONE);
                break;
            case -2:
                msg = "过期未消费";

                oneStateLayoutLL.setVisibility(View.GONE);
                twoStateLayoutLL.setVisibility(View.GONE);
                break;
            case -1:
                msg = "预约失败";
                oneStateLayoutLL.setVisibility(View.GONE);
                twoStateLayoutLL.setVisibility(View.GONE);
                break;
            case 0:
                msg = "待处理";
                oneStateLayoutLL.setVisibility(View.VISIBLE);
                twoStateLayoutLL.setVisibility(View.GONE);

                break;
            case 1:
                msg = "成功,可使用";
                oneStateLayoutLL.setVisibility(View.GONE);
                twoStateLayoutLL.setVisibility(View.VISIBLE);

                break;
            case 2:
                msg = "已成功核销";
                oneStateLayoutLL.setVisibility(View.GONE);
                twoStateLayoutLL.setVisibility(View.GONE);

                break;
        }
        readStateTv.setText(msg);
        // Old rows are cleared first, so a refetch after an action does not append a second copy
        // of the goods.
        orderContentListLL.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        List<Goods> goods = orderMsgDetail.data.goods;
        // The size check also keeps the division at defShowHeight from dividing by zero.
        if (goods != null && goods.size() > 0) {
            for (int i = 0; i < goods.size(); i++) {
                Goods good = goods.get(i);
                View itemView = inflater.inflate(R.layout.item_goods_list, null);
                ImageView foodIv = (ImageView) itemView.findViewById(R.id.id_goods_item_food_iv);
                TextView foodNameTv = (TextView) itemView.findViewById(R.id.id_goods_item_food_name);
                TextView priceTv = (TextView) itemView.findViewById(R.id.id_goods_item_food_price);
                TextView countTv = (TextView) itemView.findViewById(R.id.id_goods_item_food_count);
                TextView cateTv = (TextView) itemView.findViewById(R.id.id_goods_item_food_fenblei);

                // The same image is shown while loading and when loading fails.
                Glide.with(this).load(good.imgs).placeholder(R.mipmap.one_iv).error(R.mipmap.one_iv).into(foodIv);

                foodNameTv.setText(good.goods_name);
                priceTv.setText("¥" +good.price);
                countTv.setText("x " + good.num);
                cateTv.setText(good.cate_name);

                orderContentListLL.addView(itemView);
            }
            // A spec of 0 means unspecified, so the list reports the natural height of all its
            // rows, not the height it has on screen.
            orderContentListLL.measure(0, 0);
            contentListHeight = orderContentListLL.getMeasuredHeight();//测量后的实际高度

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) orderContentListLL.getLayoutParams();
            // Example: three rows measuring 420 px in all give 420 / 3 = 140, so the list first
            // shows only the top row.
            defShowHeight = contentListHeight / goods.size();//默认显示 一个子项的高度
            params.height = defShowHeight;//设置默认显示， 一个子项的高度
            orderContentListLL.setLayoutParams(params);
            //重新加载后列表是收起的，箭头和文字也回到收起
            isOpen = false;
            openTv.setText("点击展开");
            roteIv.clearAnimation();
        }

    }

    /**
     * Handles the six bound views by id. The four action buttons each ask in a dialog and, on OK,
     * pass an ops value to option: byjd sends "fail", cancel sends "cancel", qrjd sends "finish"
     * and ok sends "done".
     */
    @OnClick({R.id.id_call_iv,R.id.id_cancel_tv,R.id.id_qrjd_tv,R.id.id_ok_tv,R.id.id_byjd_tv,R.id.id_rote_ll})
    void click(View view){
        switch (view.getId()) {
            case R.id.id_byjd_tv:
                AlertViewUtils.show(null, "不予接单?", null, null, this, new AlertViewUtils.ItemClickListener() {
                    @Override
                    public void okClick() {
                        option("fail");
                    }
                });

                break;
            case R.id.id_call_iv:
                // No number is known before the first load, so the tap does nothing.
                if (order != null) {
                    CallPhoneUtils.callPhone(this, order.mobile);
                }
                break;
            case R.id.id_cancel_tv:
                AlertViewUtils.show(null, "取消订单?", null, null, this, new AlertViewUtils.ItemClickListener() {
                    @Override
                    public void okClick() {
                        option("cancel");
                    }
                });
                break;
            case R.id.id_qrjd_tv:
                AlertViewUtils.show(null, "确认接单?", null, null, this, new AlertViewUtils.ItemClickListener() {
                    @Override
                    public void okClick() {
                        option("finish");
                    }
                });
                break;
            case R.id.id_ok_tv:
                AlertViewUtils.show(null, "确认到店?", null, null, this, new AlertViewUtils.ItemClickListener() {
                    @Override
                    public void okClick() {
                        option("done");
                    }
                });
                break;
            case R.id.id_rote_ll://展开
                // Passes the full height and the list's current params; popValueAnimation picks
                // the direction from isOpen.
                popValueAnimation(orderContentListLL, contentListHeight, (LinearLayout.LayoutParams) orderContentListLL.getLayoutParams());
                break;

        }
    }

    /**
     * Passes ops to caozuo only when an order is loaded and its status is -5, 0 or 1; for any
     * other status nothing is sent.
     */
    private void option(String ops) {
        if (order != null) {
            switch (order.status) {
                case -5:
                case 0:
                    caozuo(ops);
                    break;
                case 1:
                    caozuo(ops);
                    break;
            }
        }
    }

    /**
     * Posts ops for this order with the user's uid, token and shop id. A successful reply reloads
     * the detail through requestNetData, which redraws the status and layouts. A rejected reply
     * does nothing here, and a network error shows a retry toast.
     */
    private void caozuo(String ops) {
        OkGo.<String>post(Urls.URL_OPOTION_ORDER_STATE)
                .tag(this)
                    .params("uid",MySharePreference.getShopUser().uid)
                    .params("token",MySharePreference.getShopUser().token)
                    .params("id",orderId)
                    .params("shop_id",MySharePreference.getShopUser().id)
                    .params("ops",ops)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JsonUtils.parasJson(response.body(), OrderingMsgDetailActivity.this, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String jsonStr) {
                                    requestNetData();
                                }

                                @Override
                                public void resultCodeFalse() {

                                }
                            });
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            Toasty.error(OrderingMsgDetailActivity.this,"操作失败,请重试").show();
                        }
                    });
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to follow finish to replace the default exit animation
        // with this pair.
        overridePendingTransition(R.anim.translate_none,R.anim.translate_between_to_down);
    }
    /**
     * Animates the list height between defShowHeight and viewHeight over 300 ms and turns the
     * arrow. Example: when closed with heights 140 and 420, a tap animates 140 to 420, rotates the
     * arrow 0 to 180 and sets isOpen; the next tap runs 420 to 140 and 180 to 360. Until a goods
     * list has loaded, both heights are 0.
     */
    private void popValueAnimation(final View popView, int viewHeight, final LinearLayout.LayoutParams params) {

        if (isOpen) {//关闭
            rotate(roteIv,180,360);
            openTv.setText("点击展开");
            valueAnimator = ValueAnimator.ofFloat(viewHeight, defShowHeight);
        } else {//打开
            rotate(roteIv,0,180);
            openTv.setText("点击关闭");
            valueAnimator = ValueAnimator.ofFloat(defShowHeight, viewHeight);
        }
        // isOpen flips only after the direction is chosen, so the next tap reverses this one.
        isOpen = isOpen ? false : true;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float height = (float) valueAnimator.getAnimatedValue();
                // The value is cut to an int, and setting the params on every frame requests a new
                // layout so each step shows.
                params.height = (int) height;
                popView.setLayoutParams(params);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();


    }

    /**
     * 旋转
     */
    private void rotate(View view, int fromDegress, int ToDegress) {
        //toDegress, fromDegress ： 旋转的开始角度。负值以及超过
        //360的值表示顺时针旋转度数。
        //pivotXType, pivotXValue ：旋转中心点 x 轴坐标的定位类型
        //pivotYType, pivotYValue ：旋转中心点 y 轴坐标的定位类型
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegress, ToDegress, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The pivot is the view's centre. The 500 ms turn lasts longer than the 300 ms height
        // change.
        rotateAnimation.setDuration(500);
        // Keeps the final angle after the animation ends, so the arrow stays turned until the next
        // toggle or until parasJson clears it.
        rotateAnimation.setFillAfter(true);
        view.startAnimation(rotateAnimation);
    }

}
