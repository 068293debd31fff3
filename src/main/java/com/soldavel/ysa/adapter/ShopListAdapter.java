/*
 * Binds recommended shop entries to rows that show a picture, name, distance, rating, average
 * spend, popularity, a type label and an optional credit level. addData appends and refreshData
 * replaces the list contents in place, and both redraw the rows.
 */
package com.soldavel.ysa.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.bean.YsaTueijinShopBean;

import java.util.List;

public class ShopListAdapter extends BaseAdapter {
    private Context mContext;
    private List<YsaTueijinShopBean> list;

    public ShopListAdapter(Context context, List<YsaTueijinShopBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The constructor's list must be non-null because size() is called directly.
        return list.size();
    }

    public void addData(List<YsaTueijinShopBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void refreshData(List<YsaTueijinShopBean> list) {
        // Clears the same list instance the adapter reads and refills it, so outside references to
        // it see the new contents.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public YsaTueijinShopBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        View view = null;
        // Views are looked up once when a row is inflated and cached in the tag; recycled rows
        // skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.tab_ysa_tueijin_item, null);
            holder.logoIv = (ImageView) view.findViewById(R.id.id_tab_ysa_tueijin_iv);
            holder.shopNameTv = (TextView) view.findViewById(R.id.id_tab_ysa_shopname_tv);
            holder.distanceIv = (TextView) view.findViewById(R.id.id_tab_ysa_shop_distance_tv);
            holder.zhpfTv = (TextView) view.findViewById(R.id.id_tab_ysa_shop_pf_tv);
            holder.moneyTv = (TextView) view.findViewById(R.id.id_tab_ysa_money_tv);
            holder.renquTv = (TextView) view.findViewById(R.id.id_tab_ysa_shop_renqu_tv);
            holder.typetv1 = (TextView) view.findViewById(R.id.id_tab_ysa_shop_type_tv);
            holder.typeTv2 = (TextView) view.findViewById(R.id.id_tab_ysa_shop_denji_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        YsaTueijinShopBean data = list.get(i);
        Glide.with(mContext).load(data.imgUrl).centerCrop()
                .placeholder(R.mipmap.two_iv).error(R.mipmap.two_iv).into(holder.logoIv);
        holder.shopNameTv.setText(data.shopName);
        // Distance is shown as an upper bound, for example 300 gives "<300m".
        holder.distanceIv.setText("<" + data.distance + "m");
        // Prefixing "" makes a String, so the CharSequence overload of setText is used.
        holder.zhpfTv.setText("" + data.zhpf);
        // For example, money 35 shows "人均35元".
        holder.moneyTv.setText("人均" + data.money + "元");
        holder.renquTv.setText(data.renquCount + "人气值");
        // The first entry of types is the type label; the second is the credit level.
        holder.typetv1.setText(data.types.get(0).toString());
        // An empty credit level hides the label. Otherwise it is made visible again, since a
        // recycled row may have hidden it, and shown with a prefix and suffix, for example "A"
        // gives "企业信用A级".
        if (TextUtils.isEmpty(data.types.get(1))){
            holder.typeTv2.setVisibility(View.GONE);
        }else {
            holder.typeTv2.setVisibility(View.VISIBLE);
            holder.typeTv2.setText("企业信用" + data.types.get(1) + "级");
        }
        return view;
    }


    class ViewHolder {
        ImageView logoIv;
        TextView shopNameTv, distanceIv, zhpfTv, moneyTv, renquTv, typetv1, typeTv2;
    }
}
