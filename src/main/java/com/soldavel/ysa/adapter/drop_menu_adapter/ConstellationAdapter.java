package com.soldavel.ysa.adapter.drop_menu_adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldavel.ysa.R;

import java.util.List;

/**
 * 下拉菜单：筛选网格，选中项红字浅红底
 */

public class ConstellationAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    private int checkItemPosition = 0;

    public ConstellationAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drop_down_grid, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.id_drop_down_grid_tv);
        textView.setText(list.get(position));
        if (position == checkItemPosition) {
            textView.setTextColor(context.getResources().getColor(R.color.red_select_color));
            textView.setBackgroundColor(Color.parseColor("#fdecec"));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.normal_select_color));
            textView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        }
        return convertView;
    }
}
