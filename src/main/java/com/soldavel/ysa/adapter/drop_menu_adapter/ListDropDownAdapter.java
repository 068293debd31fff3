/*
 * Adapter for a drop-down menu list of strings with a single selected position. Each row shows its
 * text in either the selected or the normal colour and then calls check. Subclasses override check
 * to mark the selection in their own way, and they can also supply their own layout and text view
 * id.
 */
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
    /**
     * The position starts at 0, so the first entry shows as selected until setCheckItem is called;
     * a position outside the list marks no row.
     */
    private int checkItemPosition = 0;
    private int layoutId = R.layout.item_drop_down_list;
    private int textId = R.id.id_drop_down_item_tv;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    //网格样式的子类换用自己的条目布局
    protected ListDropDownAdapter(Context context, List<String> list, int layoutId, int textId) {
        this(context, list);
        this.layoutId = layoutId;
        this.textId = textId;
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
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        // The text view is looked up on every call, because no holder is kept on the row.
        TextView textView = (TextView) convertView.findViewById(textId);
        textView.setText(list.get(position));
        boolean checked = position == checkItemPosition;
        textView.setTextColor(context.getResources().getColor(checked ? R.color.red_select_color : R.color.normal_select_color));
        // Text colour is set here for every subclass; check only adds the subclass-specific
        // marker. Both states are always set, so a recycled row never keeps the previous row's
        // marker.
        check(textView, checked);
        return convertView;
    }

    //选中项的标记：右侧打勾
    protected void check(TextView textView, boolean checked) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, checked ? R.mipmap.icon_check : 0, 0);
    }
}
