/*
 * Lists a shop's own products, each with an image, name, price and up to three labels, and lets
 * the shop delete one. A click on a row's delete icon opens a confirm dialog. Confirming posts the
 * product id, together with the shop user's uid and token, to the delete URL. The item is removed
 * from the shared list, and the rows redrawn, only when JsonUtils reports a true result code.
 */
package com.soldavel.ysa.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.bean.add_food.FoodLable;
import com.soldavel.ysa.bean.shop_food.ShopFoodBeanData;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 商家自定义产品列表界面
 */

public class ShopFoodListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list is public, so outside code can read or change it. Any such change needs
     * notifyDataSetChanged to show.
     */
    public List<ShopFoodBeanData> list;
    private LayoutInflater inflater;

    public ShopFoodListAdapter(Context context, List<ShopFoodBeanData> list) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Appends to the existing list in place and then redraws.
     */
    public void addData(List<ShopFoodBeanData> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ShopFoodBeanData getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        View views = null;
        // A new row is inflated only when no recycled view is given; otherwise the cached holder
        // comes back from the tag.
        if (view == null) {
            views = inflater.inflate(R.layout.item_shop_food, null);
            holder = new ViewHolder(views);
            views.setTag(holder);
        } else {
            views = view;
            holder = (ViewHolder) views.getTag();
        }
        ShopFoodBeanData data = list.get(i);
        holder.bindData(data);
        return views;
    }

    class ViewHolder implements View.OnClickListener {
        /**
         * The product this row shows now, so the delete icon acts on the current item of a
         * recycled row.
         */
        ShopFoodBeanData data;
        ImageView logo, deleteIv;
        TextView shopNameTv, typeTv1, typeTv2, typeTv3, priceTv;

        public ViewHolder(View views) {
            logo = (ImageView) views.findViewById(R.id.id_tab_ysa_tueijin_iv);
            shopNameTv = (TextView) views.findViewById(R.id.id_tab_ysa_shopname_tv);
            typeTv1 = (TextView) views.findViewById(R.id.id_tab_ysa_shop_type_tv);
            typeTv2 = (TextView) views.findViewById(R.id.id_tab_ysa_shop_denji_tv);
            typeTv3 = (TextView) views.findViewById(R.id.id_tab_ysa_shop_type_tvss);
            priceTv = (TextView) views.findViewById(R.id.id_s_f_price_tv);
            deleteIv = (ImageView) views.findViewById(R.id.id_delete_iv);
            // The delete icon is the only view wired to this listener.
            deleteIv.setOnClickListener(this);
        }

        public void bindData(ShopFoodBeanData item) {
            data = item;
            // one_iv is shown while the image loads and if the load fails.
            Glide.with(mContext).load(item.images)
                    .placeholder(R.mipmap.one_iv).error(R.mipmap.one_iv).into(logo);
            shopNameTv.setText(item.goods_name);
            priceTv.setText("￥" + item.price);
            List<FoodLable> lables = item.account_label;
            if (lables != null && lables.size() > 0) {
                // 复用的条目可能之前被隐藏过
                typeTv1.setVisibility(View.VISIBLE);
                typeTv2.setVisibility(View.VISIBLE);
                typeTv3.setVisibility(View.VISIBLE);
                // More than three labels shows just the first three names. For one or two labels
                // the unused slots go INVISIBLE, which keeps their space in the layout, unlike
                // GONE.
                if (lables.size() > 3) {
                    typeTv1.setText(lables.get(0).name);
                    typeTv2.setText(lables.get(1).name);
                    typeTv3.setText(lables.get(2).name);
                } else {
                    switch (lables.size()) {
                        case 1:
                            // A null label entry shows the literal text "null" and does not throw.
                            typeTv1.setText(lables.get(0) == null ? "null" : lables.get(0).name);
                            typeTv2.setVisibility(View.INVISIBLE);
                            typeTv3.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            typeTv1.setText(lables.get(0) == null ? "null" : lables.get(0).name);
                            typeTv2.setText(lables.get(1) == null ? "null" : lables.get(1).name);
                            typeTv3.setVisibility(View.INVISIBLE);
                            break;
                        case 3:
                            typeTv1.setText(lables.get(0) == null ? "null" : lables.get(0).name);
                            typeTv2.setText(lables.get(1) == null ? "null" : lables.get(1).name);
                            typeTv3.setText(lables.get(2) == null ? "null" : lables.get(2).name);
                            break;
                    }
                }
            } else {
                // No labels or a null list hides all three slots but keeps their space.
                typeTv1.setVisibility(View.INVISIBLE);
                typeTv2.setVisibility(View.INVISIBLE);
                typeTv3.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Only the delete icon is handled; any other id falls through and does nothing.
                case R.id.id_delete_iv:
                    showAlertDialog(data);
                    break;
            }
        }
    }

    private void showAlertDialog(ShopFoodBeanData data) {
        // Title "删除", a message naming the product, a cancel button and one confirm button.
        // Tapping outside closes the dialog because it is set cancelable.
        com.bigkoo.alertview.AlertView mAlertView = new AlertView("删除",
                "确定要删除" + data.goods_name + "吗?", "取消", new String[]{
                "确定"}, null, mContext, AlertView.Style.Alert,
                new OnItemClickListener() {

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onItemClick(Object arg, int position) {
                        // Position 0 is the first entry of the others array, the confirm button.
                        // It is the only position that deletes.
                        switch (position) {
                            case 0:
                                del(data);
                                break;
                            default:
                                break;
                        }
                    }
                }).setCancelable(true);
        mAlertView.show();
    }

    private void del(final ShopFoodBeanData data) {
        // Tagging the request with mContext lets OkGo cancel it by that tag. uid and token are
        // read from the stored shop user each time a delete runs.
        OkGo.<String>post(Urls.URL_DEL_FOOD)
                .tag(mContext)
                .params("id", data.id)
                .params("uid", MySharePreference.getShopUser().uid)
                .params("token", MySharePreference.getShopUser().token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String bean) {
                                // Removes the first list element equal to the deleted item, then
                                // redraws. A false result code leaves the list unchanged.
                                list.remove(data);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void resultCodeFalse() {

                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a request error the list is left as it is and a network-failure toast
                        // is shown.
                        super.onError(response);
                        ToasUtils.showToastMessage("删除失败，请检查您的网络连接");
                    }
                });
    }

}
