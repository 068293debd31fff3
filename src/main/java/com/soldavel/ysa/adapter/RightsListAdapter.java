/*
 * Binds QualityItem entries to rows that show a round logo, title, creation time and description.
 * The list passed to the constructor is changed in place: addData appends and refreshData
 * replaces, and both redraw the rows.
 */
package com.soldavel.ysa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.bean.rights.QualityItem;
import com.soldavel.ysa.custom.CircleImageView;
import com.soldavel.ysa.utils.UIUtils;

import java.util.List;

public class RightsListAdapter extends BaseAdapter {
    private Context context;
    private List<QualityItem> list;
    private LayoutInflater inflater;

    public RightsListAdapter(Context context, List<QualityItem> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // size() is called directly, so the constructor must be given a non-null list.
        return list.size();
    }

    public void addData(List<QualityItem> list) {
        // Items are appended to the same list instance, and notifyDataSetChanged makes the view
        // redraw.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void refreshData(List<QualityItem> list) {
        this.list.clear();
        // Clears first and then reuses addData, so a refresh sends a single change notification.
        addData(list);
    }

    @Override
    public QualityItem getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are looked up once per inflated row and cached in the tag; recycled rows reuse
        // them and overwrite all four fields.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tab_rights_zzpj, null);
            holder = new ViewHolder();
            holder.logo = (CircleImageView) convertView.findViewById(R.id.id_tab_rights_zzpj_logo);
            holder.titleTv = (TextView) convertView.findViewById(R.id.id_tab_rights_zzpj_title);
            holder.timeTv = (TextView) convertView.findViewById(R.id.id_tab_rights_zzpj_time);
            holder.descTv = (TextView) convertView.findViewById(R.id.id_tab_rights_zzpj_jinjie);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QualityItem bean = list.get(i);
        // two_iv shows while the logo loads and if it fails.
        Glide.with(context).load(bean.img).placeholder(R.mipmap.two_iv).error(R.mipmap.two_iv).into(holder.logo);
        holder.titleTv.setText(bean.title);
        // create_time is turned into a string before UIUtils.timedate formats it for display.
        holder.timeTv.setText(UIUtils.timedate(String.valueOf(bean.create_time)));
        holder.descTv.setText(bean.description);
        return convertView;
    }

    class ViewHolder {
        CircleImageView logo;
        TextView titleTv;
        TextView timeTv;
        TextView descTv;
    }

}
