/*
 * List-style drop-down adapter that marks the selected row with a grey background and leaves the
 * other rows white, instead of showing the base class's check mark. It passes its layout ids
 * through the protected constructor.
 */
package com.soldavel.ysa.adapter.drop_menu_adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.soldavel.ysa.R;

import java.util.List;

/**
 * 下拉菜单：分类列表，选中项红字灰底
 */

public class GirdDropDownAdapter extends ListDropDownAdapter {

    public GirdDropDownAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_drop_down_list, R.id.id_drop_down_item_tv);
    }

    @Override
    protected void check(TextView textView, boolean checked) {
        textView.setBackgroundColor(checked ? Color.parseColor("#f2f2f2") : Color.WHITE);
    }
}
