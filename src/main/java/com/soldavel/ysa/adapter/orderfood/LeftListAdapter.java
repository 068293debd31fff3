/*
 * Feeds the left-hand category list of the food hall screen, where each row shows a GoodsCate
 * name. The row whose position equals selectTypeId gets the selected text colour and a visible
 * icon; the other rows get the normal colour with the icon hidden. selectTypeId is public, so
 * whoever changes it must then call notifyDataSetChanged for the highlight to move.
 */
package com.soldavel.ysa.adapter.orderfood;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.FoodOrderActivity;
import com.soldavel.ysa.bean.ordering.GoodsCate;

import java.util.List;

/**
 * 功能: 美食大厅左侧菜品分类列表
 */

public class LeftListAdapter extends BaseAdapter {
    private List<GoodsCate> list;
    private LayoutInflater inflater;
    private FoodOrderActivity activity;

    /**
     * This value is compared with row positions, not category ids, so 2 highlights the third row.
     * It starts at 0.
     */
    public int selectTypeId;//选中的条目位置

    public LeftListAdapter(List<GoodsCate> list, FoodOrderActivity context) {
        this.list = list;
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GoodsCate getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_type, parent, false);
            holder = new ViewHolder();
            holder.iconIv = (ImageView) convertView.findViewById(R.id.tvIcon);
            holder.typeNameTv = (TextView) convertView.findViewById(R.id.tvType);
            holder.countTv = (TextView) convertView.findViewById(R.id.tvCount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.typeNameTv.setText(list.get(position).name);
        // The count view is hidden on every row in this list.
        holder.countTv.setVisibility(View.GONE);
        // Both branches set the icon and the colour, so a recycled row never keeps the previous
        // row's highlight.
        if (position == selectTypeId) {
            holder.iconIv.setVisibility(View.VISIBLE);
            holder.typeNameTv.setTextColor(activity.getResources().getColor(R.color.red_select_color));
        } else {
            holder.iconIv.setVisibility(View.GONE);
            holder.typeNameTv.setTextColor(activity.getResources().getColor(R.color.normal_select_color));
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iconIv;
        TextView typeNameTv;
        TextView countTv;
    }
}
