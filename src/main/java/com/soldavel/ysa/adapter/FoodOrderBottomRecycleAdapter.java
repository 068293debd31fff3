/*
 * Lists the items in the food hall screen's bottom cart from a list of CartFoodBean, and
 * refreshRecycleData swaps in a new cart snapshot. When a row's plus or minus button is tapped,
 * the adapter checks the network and converts the cart entry into a GoodsData. It then asks
 * OrderGoodsUtils to change that item's quantity for this shop, and on success tells the activity
 * to adjust its cart by goods id.
 */
package com.soldavel.ysa.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.FoodOrderActivity;
import com.soldavel.ysa.bean.cart_list.CartFoodBean;
import com.soldavel.ysa.bean.ordering.GoodsData;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.OrderGoodsUtils;
import com.soldavel.ysa.utils.ToasUtils;

import java.util.List;

/**
 * 功能: 美食大厅底部购物车列表适配器
 */

public class FoodOrderBottomRecycleAdapter extends RecyclerView.Adapter<FoodOrderBottomRecycleAdapter.ViewHolder> {

    private FoodOrderActivity activity;
    /**
     * The list is public and shared by reference with the caller; refreshRecycleData clears and
     * refills this same list.
     */
    public List<CartFoodBean> list;
    private LayoutInflater inflater;
    private int shopId;//商家id

    public FoodOrderBottomRecycleAdapter(FoodOrderActivity activity, List<CartFoodBean> list, int shopId) {
        this.activity = activity;
        this.list = list;
        this.shopId = shopId;
        this.inflater = LayoutInflater.from(activity);
    }

    //刷新购物车数据
    public void refreshRecycleData(List<CartFoodBean> list) {
        // The argument must be a different list object; if it is this one, clear empties it before
        // addAll and the cart ends up empty.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public FoodOrderBottomRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bottom_cart, parent, false);
        return new FoodOrderBottomRecycleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FoodOrderBottomRecycleAdapter.ViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty cart.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameTv;
        TextView priceTv;
        TextView minusTv, countTv, addTv;
        CartFoodBean item;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.id_bottom_cart_name_tv);
            priceTv = (TextView) itemView.findViewById(R.id.id_bottom_cart_price_tv);
            minusTv = (TextView) itemView.findViewById(R.id.id_bottom_cart_minus_tv);
            countTv = (TextView) itemView.findViewById(R.id.id_bottom_cart_count_tv);
            addTv = (TextView) itemView.findViewById(R.id.id_bottom_cart_add_tv);
            minusTv.setOnClickListener(this);
            addTv.setOnClickListener(this);
        }

        public void bindData(CartFoodBean bean) {
            item = bean;
            nameTv.setText(bean.goods_name);
            // The price is appended as it is, so a price of 12.5 shows as ￥12.5; total is the
            // quantity in the cart.
            priceTv.setText("￥" + bean.price);
            countTv.setText(String.valueOf(bean.total));
        }

        @Override
        public void onClick(View view) {
            if (!NetworkUtil.checkedNetWork(activity)) {
                ToasUtils.showToastMessage("网络异常请重试!");
                return;
            }
            // The entry is captured so the callback reports the goods id of the entry that was
            // tapped, even if the row is rebound in the meantime.
            final CartFoodBean bean = item;
            //购物车条目转成菜品数据
            GoodsData goodsData = new GoodsData();
            goodsData.id = bean.goodsid;
            goodsData.goods_name = bean.goods_name;
            goodsData.price = bean.price;
            goodsData.imgs = bean.img;
            goodsData.total = bean.total;
            goodsData.status = 1;
            switch (view.getId()) {
                case R.id.id_bottom_cart_add_tv:
                    OrderGoodsUtils.addVsMinus(true, activity, goodsData, shopId, new OrderGoodsUtils.IoperationListener() {
                        @Override
                        public void success() {
                            // The activity updates its cart only after success, and it finds the
                            // entry by goodsid.
                            activity.bottomAdd(bean.goodsid);
                        }
                    });
                    break;
                case R.id.id_bottom_cart_minus_tv:
                    OrderGoodsUtils.addVsMinus(false, activity, goodsData, shopId, new OrderGoodsUtils.IoperationListener() {
                        @Override
                        public void success() {
                            activity.bottomRemove(bean.goodsid);
                        }
                    });
                    break;
            }
        }
    }
}
