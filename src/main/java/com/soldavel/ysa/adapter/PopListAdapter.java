/*
 * Feeds a popup list of plain strings, drawing one chosen position with a different background and
 * text color. Colors are resolved once in the constructor from the resource ids passed in. The
 * caller marks a row with setClickItemPosition and then refreshes the adapter, after which getView
 * styles each row as highlighted or normal.
 */
package com.soldavel.ysa.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldavel.ysa.R;

import java.util.List;

public class PopListAdapter extends BaseAdapter {
    private List<String> list;
    private LayoutInflater inflater;

    /**
     * Resolved once in the constructor and shared by all rows.
     */
    private ColorStateList textColorNormalSelector;
    private ColorStateList textColorPressSelector;
    private int itemNormalSelector;//正常item背景
    private int itemPressAndCheckSelector;//选中item背景
    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until the
     * caller sets one.
     */
    private int clickItemPosition = -1;

    @SuppressLint("ResourceType")
    public PopListAdapter(Context context, List<String> list, int itemNormalSelector, int itemPressAndCheckSelector, int itemNormalTextSelector, int itemTextPressAndCheckSelector) {
        super();
        this.list = list;
        inflater = LayoutInflater.from(context);

        this.itemNormalSelector = itemNormalSelector;
        this.itemPressAndCheckSelector = itemPressAndCheckSelector;

        // Only when both text ids are 0 are the defaults used. Both states then get
        // pop_item_tv_normal_color, so the highlighted row differs only by its background.
        if (itemNormalTextSelector == 0 && itemTextPressAndCheckSelector == 0) {
            textColorNormalSelector = context.getResources().getColorStateList(R.drawable.pop_item_tv_normal_color);
            textColorPressSelector = context.getResources().getColorStateList(R.drawable.pop_item_tv_normal_color);
        } else {
            textColorNormalSelector = context.getResources().getColorStateList(itemNormalTextSelector);
            textColorPressSelector = context.getResources().getColorStateList(itemTextPressAndCheckSelector);
        }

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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.pop_cyfl_list_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.pop_cyfl_list_item_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String text = list.get(position);
        holder.textView.setText(text);

        // Both branches set background and color explicitly, so a recycled row never keeps a
        // highlight from the position it showed before.
        if (clickItemPosition == position) {
            holder.textView.setBackgroundResource(itemPressAndCheckSelector);
            holder.textView.setTextColor(textColorPressSelector);
        } else {
            holder.textView.setBackgroundResource(itemNormalSelector);
            holder.textView.setTextColor(textColorNormalSelector);
        }

        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }

    /**
     * Only stores the position. Visible rows change only after the caller calls
     * notifyDataSetChanged.
     */
    public void setClickItemPosition(int clickItemPosition) {
        this.clickItemPosition = clickItemPosition;
    }

}
