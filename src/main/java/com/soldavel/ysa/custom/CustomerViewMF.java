/*
 * Turns each Article into one marquee row by inflating the pmd_item layout and filling its title
 * and description text views. The inflater is created once in the constructor and reused for every
 * row.
 */
package com.soldavel.ysa.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.bean.common.Article;
import com.gongwen.marqueen.MarqueeFactory;

public class CustomerViewMF extends MarqueeFactory<LinearLayout, Article> {

    private LayoutInflater inflater;
    public CustomerViewMF(Context mContext) {
        super(mContext);
        inflater=LayoutInflater.from(mContext);
    }

    //generateMarqueeItemView自定义布局
    @Override
    protected LinearLayout generateMarqueeItemView(Article data) {

        // Inflated with a null parent, so the new row is returned unattached and the calling
        // container decides where it goes.
        LinearLayout pmdItem= (LinearLayout) inflater.inflate(R.layout.pmd_item,null);
        TextView title= (TextView) pmdItem.findViewById(R.id.id_pmd_item_title);
        TextView des= (TextView) pmdItem.findViewById(R.id.id_pmd_item_des);
        title.setText(data.title);
        des.setText(data.description);
        return pmdItem;
    }
}
