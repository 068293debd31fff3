/*
 * Shows the dishes already in the ordering screen's bottom cart, reading them from a SparseArray
 * in index order. When a row's plus or minus button is tapped, the adapter first checks the
 * network, then asks OrderFoodUtils to change the quantity for this shop. Only in its success
 * callback does it update the activity's cart through add or remove.
 */
package com.soldavel.ysa.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.OrderActivity;
import com.soldavel.ysa.bean.ordering.Food;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.OrderFoodUtils;
import com.soldavel.ysa.utils.ToasUtils;

/**
 * 功能: 底部购物车已点菜品列表适配器
 */

public class BottomRecycleAdapter extends RecyclerView.Adapter<BottomRecycleAdapter.ViewHolder> {

    private OrderActivity activity;
    /**
     * The array is shared with the caller by reference. Positions follow valueAt order, which is
     * ascending key order, not insertion order.
     */
    private SparseArray<Food> foodSparseArray;
    private LayoutInflater inflater;
    private int shopId;//商家id

    public BottomRecycleAdapter(OrderActivity activity, SparseArray<Food> foodSparseArray, int shopId) {
        this.activity = activity;
        this.foodSparseArray = foodSparseArray;
        this.shopId = shopId;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public BottomRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bottom_cart, parent, false);
        return new BottomRecycleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BottomRecycleAdapter.ViewHolder holder, int position) {
        holder.bindData(foodSparseArray.valueAt(position));
    }

    @Override
    public int getItemCount() {
        // A null array counts as an empty cart.
        return foodSparseArray == null ? 0 : foodSparseArray.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameTv;
        TextView priceTv;
        TextView minusTv, countTv, addTv;
        /**
         * Holds the Food that was bound last, which onClick reads so that each tap acts on what
         * the row currently shows.
         */
        Food item;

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

        public void bindData(Food food) {
            item = food;
            nameTv.setText(food.goods_name);
            priceTv.setText("￥" + String.valueOf(food.price));
            countTv.setText(String.valueOf(food.count));
        }

        @Override
        public void onClick(View view) {
            // With no network a tap only shows a toast; no request is made and the count stays the
            // same.
            if (!NetworkUtil.checkedNetWork(activity)) {
                ToasUtils.showToastMessage("网络异常请重试!");
                return;
            }
            // The dish is copied into a final local so that the callback updates the dish that was
            // tapped, even if the row is rebound before the callback runs.
            final Food food = item;
            switch (view.getId()) {
                case R.id.id_bottom_cart_add_tv:
                    OrderFoodUtils.addVsMinus(true, activity, food, shopId, new OrderFoodUtils.IoperationListener() {
                        @Override
                        public void success() {
                            // The activity's cart changes only when OrderFoodUtils reports
                            // success; otherwise this adapter does nothing.
                            activity.add(food, true);
                        }
                    });
                    break;
                case R.id.id_bottom_cart_minus_tv:
                    OrderFoodUtils.addVsMinus(false, activity, food, shopId, new OrderFoodUtils.IoperationListener() {
                        @Override
                        public void success() {
                            activity.remove(food, true);
                        }
                    });
                    break;
            }
        }
    }
}
