package com.soldavel.ysa.adapter.drop_menu_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldavel.ysa.R;

import java.util.List;

/**
 * 下拉菜单：普通列表，选中项红字并在右侧打勾
 */

public class ListDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drop_down_list, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.id_drop_down_item_tv);
        textView.setText(list.get(position));
        if (position == checkItemPosition) {
            textView.setTextColor(context.getResources().getColor(R.color.red_select_color));
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_check, 0);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.normal_select_color));
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        return convertView;
    }
}
