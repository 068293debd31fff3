/*
 * Grid-style drop-down menu adapter that reuses ListDropDownAdapter with a grid item layout. It
 * marks the selected cell by its background colour instead of the base class's check mark.
 */
package com.soldavel.ysa.adapter.drop_menu_adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.soldavel.ysa.R;

import java.util.List;

/**
 * 下拉菜单：筛选网格，选中项红字浅红底
 */

public class ConstellationAdapter extends ListDropDownAdapter {

    public ConstellationAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_drop_down_grid, R.id.id_drop_down_grid_tv);
    }

    @Override
    protected void check(TextView textView, boolean checked) {
        textView.setBackgroundColor(checked ? Color.parseColor("#fdecec") : Color.parseColor("#f2f2f2"));
    }
}
