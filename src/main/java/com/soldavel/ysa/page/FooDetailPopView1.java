/*
 * Food detail overlay shown inside OrderActivity. It inflates its layout, binds views and fills in
 * name, price, up to three labels and an image pager from a Food; it also adds the item to the
 * cart. The close button and the add-to-cart flow both call back into orderActivity (closePopView,
 * taidong, add), so the view needs that activity rather than a plain Context. Adding requires
 * status 1, a normal-user login and a network connection; without a login, a dialog offers the
 * login screen. The pager's dot indicators follow the selected page through lastPosition.
 */
package com.soldavel.ysa.page;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ImageDetailActivity;
import com.soldavel.ysa.activity.LoginActivity;
import com.soldavel.ysa.activity.OrderActivity;
import com.soldavel.ysa.adapter.CommonVpPageAdapter;
import com.soldavel.ysa.bean.ordering.Food;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.utils.AlertViewUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.OrderFoodUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 美食详情弹出层 - 点餐（OrderActivity）
 */
public class FooDetailPopView1 extends FrameLayout {
    @BindView(R.id.id_tab_ysa_top_vp)
    ViewPager viewPager;
    @BindView(R.id.id_tab_ysa_top_point_ll)
    LinearLayout linearLayoutPointView;
    @BindView(R.id.id_food_show_name_tv)
    TextView foodNameTv;
    @BindView(R.id.id_food_show_price_tv)
    TextView foodPriceTv;
    @BindView(R.id.id_food_show_type1_tv)
    TextView typeTvl;
    @BindView(R.id.id_food_show_type2_tv)
    TextView typeTv2;
    @BindView(R.id.id_food_show_type3_tv)
    TextView typeTv3;

    private OrderActivity orderActivity;
    private Food food;
    private int shopId;
    /**
     * Index of the selected dot; it starts at 0 to match the dot selected in updateVp.
     */
    private int lastPosition;
    private List<View> points;

    public FooDetailPopView1(@NonNull OrderActivity orderActivity, Food food, int shopId) {
        super(orderActivity);
        this.orderActivity = orderActivity;
        this.food = food;
        this.shopId = shopId;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(orderActivity).inflate(R.layout.page_food_detail_pop, null);
        addView(view);
        // Binding happens after addView so Butter Knife finds the ids in this view's own tree.
        ButterKnife.bind(this);
        foodNameTv.setText(food.goods_name);
        foodPriceTv.setText(String.valueOf(food.price));

        //最多显示三个标签
        TextView[] typeTvs = {typeTvl, typeTv2, typeTv3};
        List<String> lables = food.account_label;
        for (int i = 0; i < typeTvs.length; i++) {
            // Example: labels ["a", "b"] fill the first two views and make the third INVISIBLE,
            // which keeps its space unlike GONE; null entries and a null list are hidden the same
            // way.
            if (lables != null && i < lables.size() && lables.get(i) != null) {
                typeTvs[i].setText(lables.get(i));
            } else {
                typeTvs[i].setVisibility(View.INVISIBLE);
            }
        }

        //美食图片
        List<String> imgs = new ArrayList<>();
        // The pager always gets exactly one image, food.imgs, so one dot is drawn.
        imgs.add(food.imgs);
        updateVp(imgs);
    }

    @OnClick({R.id.back_colse_view, R.id.id_foood_show_jion_tv})
    void clicl(final View view) {
        switch (view.getId()) {
            case R.id.back_colse_view:
                orderActivity.closePopView();
                break;
            case R.id.id_foood_show_jion_tv://加入购物车
                // Only status 1 can be added; any other value stops here with a toast.
                if (food.status != 1) {
                    ToasUtils.showToastMessage("该商品未上架");
                    return;
                }
                if (MySharePreference.getCurrentLoginState() == Constant.STATE_NORMAL_LOGIN_SUC) {
                    if (!NetworkUtil.checkedNetWork(orderActivity)) {
                        ToasUtils.showToastMessage("网络异常请重试!");
                        return;
                    }
                    // The first argument is true here; orderActivity updates its cart only from
                    // the success callback.
                    OrderFoodUtils.addVsMinus(true, orderActivity, food, shopId, new OrderFoodUtils.IoperationListener() {
                        @Override
                        public void success() {
                            orderActivity.taidong(view);
                            orderActivity.add(food, true);
                        }
                    });
                } else {
                    AlertViewUtils.show(null, "登陆会员端后方可点餐", null, null, orderActivity, new AlertViewUtils.ItemClickListener() {
                        @Override
                        public void okClick() {
                            Intent intent = new Intent(orderActivity, LoginActivity.class);
                            orderActivity.startActivity(intent);
                            // The login screen opens with the same slide-in animation pair used
                            // for the image viewer.
                            orderActivity.overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                        }
                    });
                }
                break;
        }
    }

    private void updateVp(List<String> imgs) {
        viewPager.setAdapter(new VpAdapter(imgs, imgs.size()));
        // Draws one dot per image, each sized UIUtils.dp2px(5), with a left margin on all dots but
        // the first.
        points = new ArrayList<>();
        linearLayoutPointView.removeAllViews();
        for (int i = 0; i < imgs.size(); i++) {
            View point = new View(UIUtils.getContext());
            point.setBackgroundResource(R.drawable.point_selector);
            points.add(point);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.dp2px(5), UIUtils.dp2px(5));
            if (i != 0) {
                lp.leftMargin = UIUtils.dp2px(5);
            }
            linearLayoutPointView.addView(point, lp);
        }
        // Needs a non-empty image list; with the single image from initView, index 0 always
        // exists.
        points.get(0).setSelected(true);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Deselects the previous dot before selecting the new one, then remembers the
                // position for the next change.
                points.get(lastPosition).setSelected(false);
                points.get(position).setSelected(true);
                lastPosition = position;
            }
        });
    }

    class VpAdapter extends CommonVpPageAdapter<String> {
        public VpAdapter(List<String> pageDataList, int itemCount) {
            super(pageDataList, itemCount);
        }

        @Override
        public View getPageItemView(final int position, final List<String> pageDataList) {
            ImageView imageView = new ImageView(UIUtils.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Loading and failure both show R.mipmap.one_iv.
            Glide.with(orderActivity).load(pageDataList.get(position)).placeholder(R.mipmap.one_iv).error(R.mipmap.one_iv).into(imageView);
            //查看大图
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(orderActivity, ImageDetailActivity.class);
                    // Passes the position and a copy of the list as an ArrayList, which
                    // putStringArrayListExtra requires, so the viewer opens at the tapped image.
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("imgs", new ArrayList<>(pageDataList));
                    orderActivity.startActivity(intent);
                    orderActivity.overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                }
            });
            return imageView;
        }
    }
}
