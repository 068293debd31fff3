/*
 * Feeds a sticky-header food list on the ordering screen. Each row shows a food's image, up to
 * three labels, its name, price and selected count, and each header shows a category name. The
 * adapter does not keep the selected count itself: every bind and every click asks the owning
 * OrderActivity for it by zdyFoodId, so the activity holds the shared cart state. An add or minus
 * click checks the network (and, for add, the login state) and passes the change to
 * OrderFoodUtils.addVsMinus. Only when that call's success callback runs does the row change its
 * count, tell the activity to add or remove the food, and animate the minus and count views in or
 * out.
 */
package com.soldavel.ysa.adapter;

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
import com.soldavel.ysa.activity.LoginActivity;
import com.soldavel.ysa.activity.OrderActivity;
import com.soldavel.ysa.bean.ordering.Food;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.utils.AlertViewUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.OrderFoodUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Each row and each header is built from the same Food list, indexed by the same position.
 */
public class RightLvAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private List<Food> list;
    private LayoutInflater inflater;
    private OrderActivity activity;
    private int shopId;//商家id
    /**
     * The list is kept by reference, so later changes the caller makes to it show after
     * notifyDataSetChanged.
     */
    public RightLvAdapter(OrderActivity activity , List<Food> list ,int shopId){
        this.inflater= LayoutInflater.from(activity);
        this.activity = activity;
        this.list = list;
        this.shopId =  shopId;
    }
    @Override
    public int getCount() {
        // A null list yields zero rows, so the methods that index list are never reached with it.
        return list==null?0:list.size();
    }

    @Override
    public Food getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        // Inflates a new header on every call and labels it with the typeName of the food at this
        // position.
        convertView = inflater.inflate(R.layout.header_view, null);
        TextView tv  = (TextView) convertView.findViewById(R.id.id_list_header_tv);
        tv.setText(list.get(position).typeName);
        return convertView;
    }

    /**
     * 使用分类的列表id来做header id
     * @param position
     * @return
     */
    @Override
    public long getHeaderId(int position) {
        // StickyListHeaders puts consecutive rows with the same header id under one header, so the
        // foods of one category need to sit next to each other in the list.
        return list.get(position).rightListItemTypeId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A holder is created once per inflated row and kept as its tag. Recycled rows get their
        // holder back, and bindData must reset everything the previous food set.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.right_item_view,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        Food item = list.get(position);
        holder.bindData(item);
        return convertView;
    }

    /**
     * Caches a row's views and keeps the bound Food in item, so a click acts on the food the
     * recycled row shows now.
     */
    class ViewHolder implements View.OnClickListener{
    ImageView logoIv;
    TextView foodNameTv;
        TextView typeTv1;
        TextView typeTv2;
        TextView typeTv3;
    TextView priceTv;
    TextView minusTv,countTv,addTv;
        Food item;
        public ViewHolder(View convertView) {
       logoIv = (ImageView) convertView.findViewById(R.id.id_r_i_food_logo);
        typeTv1 = (TextView)convertView.findViewById(R.id.type1);
        typeTv2 = (TextView)convertView.findViewById(R.id.type2);
        typeTv3 = (TextView)convertView.findViewById(R.id.type3);
         foodNameTv = (TextView) convertView.findViewById(R.id.id_r_i_food_name_tv);
         priceTv = (TextView) convertView.findViewById(R.id.id_r_i_food_price_tv);
            minusTv = (TextView) convertView.findViewById(R.id.id_r_i_food_jin_tv);
            countTv = (TextView) convertView.findViewById(R.id.id_r_i_food_count_tv);
            addTv = (TextView) convertView.findViewById(R.id.id_r_i_food_add_tv);
            minusTv.setOnClickListener(this);
            addTv.setOnClickListener(this);
        }
        public void bindData(Food food){
            item = food;
            // The two_iv image shows while the bitmap loads and again if the load fails.
            Glide.with(activity).load(food.imgs).asBitmap()
                    .placeholder(R.mipmap.two_iv).error(R.mipmap.two_iv).into(logoIv);
            List<String> lables = food.account_label;
            // All three labels are hidden first because a recycled row may still show another
            // food's labels. Only sizes 1 to 3 match a case, so a list of four or more labels
            // leaves all three hidden.
            hindAllLables();
            if(lables!=null&&lables.size()>0){
                int size =lables.size();
                switch (size) {
                    case 1:
                        String lab = lables.get(0);
                        // Only the single-label case skips a null entry; it leaves that slot
                        // hidden.
                        if(lab!=null) {
                            typeTv1.setText(lables.get(0));
                            typeTv1.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        typeTv1.setText(lables.get(0));
                        typeTv1.setVisibility(View.VISIBLE);
                        typeTv2.setText(lables.get(1));
                        typeTv2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        typeTv1.setText(lables.get(0));
                        typeTv1.setVisibility(View.VISIBLE);
                        typeTv2.setText(lables.get(1));
                        typeTv2.setVisibility(View.VISIBLE);
                        typeTv3.setText(lables.get(2));
                        typeTv3.setVisibility(View.VISIBLE);
                        break;
                }
            }
            foodNameTv.setText(food.goods_name);
            priceTv.setText("￥"+String.valueOf(food.price));
            // The count is read from the activity on every bind and written back into food.count.
            // For example, 2 shows "2" with the minus view visible, and 0 hides both the minus and
            // count views.
            food.count = activity.getSelectedItemCountById(food.zdyFoodId);
            countTv.setText(String.valueOf(food.count));
            if(food.count<1){
                minusTv.setVisibility(View.GONE);
                countTv.setVisibility(View.GONE);
            }else{
                minusTv.setVisibility(View.VISIBLE);
                countTv.setVisibility(View.VISIBLE);
            }
            // Status 0 replaces the count with grey "not on shelf" text and hides both buttons.
            // Any other status restores the black text, its size and the add button, which a
            // recycled row may have hidden.
            if(food.status==0){
                minusTv.setVisibility(View.GONE);
                countTv.setText("该商品未上架");
                countTv.setTextColor(Color.GRAY);
                countTv.setTextSize(UIUtils.dp2px(3f));
                countTv.setVisibility(View.VISIBLE);
                addTv.setVisibility(View.GONE);
            }else{
                countTv.setTextColor(Color.BLACK);
                countTv.setTextSize(UIUtils.dp2px(5f));
                addTv.setVisibility(View.VISIBLE);
            }
        }

        private void hindAllLables() {
            typeTv1.setVisibility(View.GONE);
            typeTv2.setVisibility(View.GONE);
            typeTv3.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.id_r_i_food_add_tv:
                    // Adding needs STATE_NORMAL_LOGIN_SUC; any other state opens a dialog whose OK
                    // button starts LoginActivity with a slide-down transition.
                    int loginState = MySharePreference.getCurrentLoginState();
                    if(loginState==Constant.STATE_NORMAL_LOGIN_SUC){
                        if(!NetworkUtil.checkedNetWork(activity)){
                            ToasUtils.showToastMessage("网络异常请重试!");
                            return;
                        }
                        // The row and the activity change only inside success(), so if the
                        // listener is never called the shown count stays as it was.
                        OrderFoodUtils.addVsMinus(true, activity, item, shopId, new OrderFoodUtils.IoperationListener() {
                            @Override
                            public void success() {
                                // view is the clicked add button; add uses its window position as
                                // the start point of the activity's animation.
                                add(view);
                            }
                        });

                    }else{
                        AlertViewUtils.show(null, "登陆会员端后方可点餐", null,
                                null, activity, new AlertViewUtils.ItemClickListener() {
                            @Override
                            public void okClick() {
                                Intent intent =new Intent(activity,LoginActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.translate_down_to_between,R.anim.translate_none);
                            }
                        });
                    }

                    break;
                case R.id.id_r_i_food_jin_tv:
                    // Removing skips the login check and needs only a network connection.
                    if(!NetworkUtil.checkedNetWork(activity)){
                        ToasUtils.showToastMessage("网络异常请重试!");
                        return;
                    }
                    OrderFoodUtils.addVsMinus(false, activity, item, shopId, new OrderFoodUtils.IoperationListener() {
                        @Override
                        public void success() {
                            minus();
                        }
                    });

                   break;

            }
        }

        private void add(View view) {
            // The count is read before it is raised. For example, 0 makes the minus and count
            // views animate in, shows "1", and then asks the activity to add the food.
            int count = activity.getSelectedItemCountById(item.zdyFoodId);
            if(count<1){
                minusTv.startAnimation(getShowAnimation());
                countTv.startAnimation(getShowAnimation());
                minusTv.setVisibility(View.VISIBLE);
                countTv.setVisibility(View.VISIBLE);
            }
            count++;
            countTv.setText(String.valueOf(count));
            activity.add(item,false);
            int[] loc = new int[2];
            // Window coordinates of the add button go to playAnimation as its start point.
            view.getLocationInWindow(loc);//获取点在窗口中的位置
            activity.playAnimation(loc);
        }

        private void minus() {
           // A count below 2 means this removal reaches zero. For example, 1 hides both views with
           // the hide animation and shows "0", while 3 shows "2" and the views stay visible.
           int count = activity.getSelectedItemCountById(item.zdyFoodId);
            if(count<2){
                minusTv.startAnimation(getHiddenAnimation());
                countTv.startAnimation(getHiddenAnimation());
                minusTv.setVisibility(View.GONE);
                countTv.setVisibility(View.GONE);
            }
            count--;
            countTv.setText(String.valueOf(count));
            activity.remove(item,false);
        }
    }


    /**
     * 显示动画
     * @return
     */
    private Animation getShowAnimation() {
        // Builds a new 500 ms set on each call, since the minus and count views each start their
        // own. It spins the view two full turns about its centre, slides it in from two
        // view-widths to the right, and fades it in. AnimationSet(true) gives all three parts one
        // shared interpolator.
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotateAnimation);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF
                , 2, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
        set.addAnimation(alphaAnimation);
        set.setDuration(500);
        return set;
    }

    /**
     * 隐藏动画
     * @return
     */
    private Animation getHiddenAnimation() {
        // Mirror of the show animation: two turns while sliding from place to two view-widths
        // right and fading out over 500 ms. The caller sets GONE right after starting it.
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotateAnimation);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF
                , 0, Animation.RELATIVE_TO_SELF, 2, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);
        set.addAnimation(alphaAnimation);
        set.setDuration(500);
        return set;
    }
}
