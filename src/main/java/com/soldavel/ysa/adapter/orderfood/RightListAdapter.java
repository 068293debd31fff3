/*
 * Feeds a ListView of goods rows for one restaurant, each row showing an image, a name, a price,
 * up to three labels and a minus/count/plus stepper. getView recycles rows through a ViewHolder
 * kept in the view tag, and bindData fills it and records the row's GoodsData, which the click
 * handlers later read and change. A plus or minus tap first goes through
 * OrderGoodsUtils.addVsMinus, and only its success callback changes the row's total, animates the
 * stepper and notifies FoodOrderActivity through add, remove and playAnimation. Adding also needs
 * a normal login; otherwise a dialog offers the login screen.
 */
package com.soldavel.ysa.adapter.orderfood;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.FoodOrderActivity;
import com.soldavel.ysa.activity.LoginActivity;
import com.soldavel.ysa.bean.ordering.GoodsData;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.utils.AlertViewUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.OrderGoodsUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;

import java.util.List;

public class RightListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so addData, refreshData and clearAllListData also change the
     * list the caller passed in.
     */
    private List<GoodsData> list;
    private LayoutInflater inflater;
    private FoodOrderActivity activity;
    /**
     * Passed unchanged to every addVsMinus call made from a row.
     */
    private int shopId;//餐馆id

    public RightListAdapter(List<GoodsData> list, int shopId, FoodOrderActivity context) {
        this.list = list;
        this.shopId = shopId;
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Appends to the end, so pages of results stack in the order they arrive, then redraws.
     */
    public void addData(List<GoodsData> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The held list is cleared first, so the argument must be a different list object; passing the
     * held list itself would leave it empty.
     */
    public void refreshData(List<GoodsData> list) {
        this.list.clear();
        this.addData(list);
    }

    public void clearAllListData() {
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public GoodsData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever addData or refreshData shifts the
        // rows.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is stored in the tag; a recycled row reuses its holder, and bindData rebinds it on every
        // call.
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root layout params are not applied from
            // the ListView.
            convertView = inflater.inflate(R.layout.item_right_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsData data = list.get(position);
        holder.bindData(data);
        return convertView;
    }

    /**
     * Caches one row's views and handles its minus and plus taps; itemData points at the GoodsData
     * bound last, so after recycling a tap acts on the item the row currently shows.
     */
    class ViewHolder implements View.OnClickListener {
        ImageView goodLogo;// 商品logo
        TextView foodNameTv;// 食物名称
        TextView priceTv;               // 食物价格
        TextView minusTv;               // 减
        TextView countTv;               // 食物总数
        TextView addTv;                 // 加
        TextView lable1Tv;              // 标签
        TextView lable2Tv;
        TextView lable3Tv;
        GoodsData itemData;

        public ViewHolder(View view) {
            goodLogo = (ImageView) view.findViewById(R.id.id_r_i_food_logo);
            foodNameTv = (TextView) view.findViewById(R.id.id_r_i_food_name_tv);
            priceTv = (TextView) view.findViewById(R.id.id_r_i_food_price_tv);
            minusTv = (TextView) view.findViewById(R.id.id_r_i_food_jin_tv);
            countTv = (TextView) view.findViewById(R.id.id_r_i_food_count_tv);
            addTv = (TextView) view.findViewById(R.id.id_r_i_food_add_tv);
            lable1Tv = (TextView) view.findViewById(R.id.type1);
            lable2Tv = (TextView) view.findViewById(R.id.type2);
            lable3Tv = (TextView) view.findViewById(R.id.type3);

            minusTv.setOnClickListener(this);
            addTv.setOnClickListener(this);
        }

        /**
         * Status 0 turns the count into a grey "not on sale" note with no buttons. Status 1 shows
         * only plus when total is 0, and shows minus, count and plus when total is above zero; for
         * example, total 3 shows "3" in black. initLables runs before the status checks and is
         * also where itemData is updated for the click handlers.
         */
        public void bindData(GoodsData data) {
            // 加载商品图片
            Glide
                    .with(activity)
                    .load(data.imgs)
                    .placeholder(R.mipmap.two_iv)
                    .error(R.mipmap.two_iv)
                    .into(goodLogo);
            foodNameTv.setText(data.goods_name);
            priceTv.setText("￥" + data.price);
            int status = data.status;

            // 初始化标签
            initLables(data);
            if (status == 0) {
                minusTv.setVisibility(View.INVISIBLE);
                addTv.setVisibility(View.INVISIBLE);
                countTv.setVisibility(View.VISIBLE);
                countTv.setText("该商品未上架");
                countTv.setTextColor(Color.GRAY);
                countTv.setTextSize(UIUtils.dp2px(3));
            } else if (status == 1) {
                int total = data.total;// 已选商品数量
                if (total == 0) {
                    minusTv.setVisibility(View.INVISIBLE);
                    countTv.setVisibility(View.INVISIBLE);
                    addTv.setVisibility(View.VISIBLE);
                } else {
                    minusTv.setVisibility(View.VISIBLE);
                    countTv.setVisibility(View.VISIBLE);
                    addTv.setVisibility(View.VISIBLE);
                    countTv.setText(String.valueOf(total));
                    // Colour and size are set again because a recycled row may still carry the
                    // grey note style from a status 0 item.
                    countTv.setTextColor(Color.BLACK);
                    countTv.setTextSize(UIUtils.dp2px(5));
                }
            }
        }

        /**
         * Fills the three label views from the first one, two or three entries of account_label
         * and hides the unused ones; a list of five shows only the first three, and a null or
         * empty list hides all three. It also stores data as itemData.
         */
        private void initLables(GoodsData data) {
            this.itemData = data;
            List<String> account_label = data.account_label;
            if (account_label != null && account_label.size() > 0) {
                int size = account_label.size();
                switch (size) {
                    case 1:
                        String s = account_label.get(0);
                        // Only the single-label case checks for a null entry, and a lone null
                        // hides every label.
                        if (s == null) {
                            lable1Tv.setVisibility(View.INVISIBLE);
                            lable2Tv.setVisibility(View.INVISIBLE);
                            lable3Tv.setVisibility(View.INVISIBLE);
                        } else {
                            lable1Tv.setVisibility(View.VISIBLE);
                            lable2Tv.setVisibility(View.INVISIBLE);
                            lable3Tv.setVisibility(View.INVISIBLE);
                            lable1Tv.setText(account_label.get(0));
                        }
                        break;
                    case 2:
                        lable1Tv.setVisibility(View.VISIBLE);
                        lable2Tv.setVisibility(View.VISIBLE);
                        lable3Tv.setVisibility(View.INVISIBLE);

                        lable1Tv.setText(account_label.get(0));
                        lable2Tv.setText(account_label.get(1));
                        break;
                    default:
                        lable1Tv.setVisibility(View.VISIBLE);
                        lable2Tv.setVisibility(View.VISIBLE);
                        lable3Tv.setVisibility(View.VISIBLE);

                        lable1Tv.setText(account_label.get(0));
                        lable2Tv.setText(account_label.get(1));
                        lable3Tv.setText(account_label.get(2));
                        break;
                }
            } else {
                lable1Tv.setVisibility(View.INVISIBLE);
                lable2Tv.setVisibility(View.INVISIBLE);
                lable3Tv.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(final View view) {
            // Minus needs only a network check, while plus also needs a normal login; in both
            // cases the displayed count stays unchanged until addVsMinus reports success.
            switch (view.getId()) {
                case R.id.id_r_i_food_jin_tv:
                    if (!NetworkUtil.checkedNetWork(activity)) {
                        ToasUtils.showToastMessage("网络异常请重试!");
                        return;
                    }
                    OrderGoodsUtils.addVsMinus(false, activity, itemData, shopId, new OrderGoodsUtils.IoperationListener() {
                        @Override
                        public void success() {
                            minus();
                        }
                    });
                    break;
                case R.id.id_r_i_food_add_tv:
                    int loginState = MySharePreference.getCurrentLoginState();
                    if (loginState == Constant.STATE_NORMAL_LOGIN_SUC) {
                        if (!NetworkUtil.checkedNetWork(activity)) {
                            ToasUtils.showToastMessage("网络异常请重试!");
                            return;
                        }
                        OrderGoodsUtils.addVsMinus(true, activity, itemData, shopId, new OrderGoodsUtils.IoperationListener() {
                            @Override
                            public void success() {
                                add(view);
                            }
                        });
                    } else {
                        // Without a login the plus tap sends no request; the dialog's OK opens
                        // LoginActivity with its own transition pair.
                        AlertViewUtils.show(null, "登陆会员端后方可点餐", null, null, activity, new AlertViewUtils.ItemClickListener() {
                            @Override
                            public void okClick() {
                                Intent intent = new Intent(activity, LoginActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                            }
                        });
                    }
                    break;
            }
        }


        /**
         * 减
         */
        private void minus() {
            // Going from 1 to 0 hides minus and count. Each animation starts before its view is
            // hidden, so the views animate out rather than vanishing at once. Example: total 1
            // becomes 0, both views are hidden, and the count text is set to "0".
            if (itemData.total == 1) {
                minusTv.startAnimation(getHiddenAnimation());
                countTv.startAnimation(getHiddenAnimation());
                minusTv.setVisibility(View.INVISIBLE);
                countTv.setVisibility(View.INVISIBLE);
            }
            itemData.total--;
            countTv.setText(String.valueOf(itemData.total));
            // Tells the activity that one unit was removed, after the local total has already been
            // decremented.
            activity.remove();
        }


        /**
         * 加
         */
        private void add(View view) {
            // From 0 to 1, the minus and count views are revealed with the show animation. The
            // count colour and size are set below because this row may not have shown a count
            // before.
            int total = itemData.total;
            if (total == 0) {
                minusTv.startAnimation(getShowAnimation());
                countTv.startAnimation(getShowAnimation());
                minusTv.setVisibility(View.VISIBLE);
                countTv.setVisibility(View.VISIBLE);
            }
            itemData.total++;
            countTv.setText(String.valueOf(itemData.total));
            countTv.setTextColor(Color.BLACK);
            countTv.setTextSize(UIUtils.dp2px(5));
            // The tapped plus button's window coordinates go to the activity's playAnimation
            // before activity.add() records the addition.
            int[] loc = new int[2];
            view.getLocationInWindow(loc);
            activity.playAnimation(loc);
            activity.add();
        }
    }


    /**
     * 获取显示动画
     *
     * @return 返回动画
     */
    private Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        set.addAnimation(rotate);
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translate);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        set.addAnimation(alpha);
        set.setDuration(500);
        return set;
    }


    /**
     * 获取隐藏动画
     *
     * @return 返回动画
     */
    private Animation getHiddenAnimation() {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        set.addAnimation(rotate);
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 2f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translate);
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        set.addAnimation(alpha);
        set.setDuration(500);
        return set;
    }
}
