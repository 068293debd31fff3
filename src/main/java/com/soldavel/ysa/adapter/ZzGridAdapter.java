/*
 * Shows a grid of uploaded pictures with their names and review status. Each cell's image opens
 * ImageDetailActivity over the separate imgs URL list, using the cell's grid position as the start
 * index. Status -1 shows a red label and 0 a gray one, and both show the close icon. Status 1
 * shows a blue label and keeps the icon hidden. imgs is only read at tap time, and the tapped
 * position is sent as an index into it.
 */
package com.soldavel.ysa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ImageDetailActivity;
import com.soldavel.ysa.bean.ZhizhiBean;

import java.util.ArrayList;
import java.util.List;

public class ZzGridAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Public; getCount and getView read it directly, so changes to it appear after the next
     * refresh.
     */
    public List<ZhizhiBean> zhizhiBeanList;
    /**
     * The whole list is passed to the detail screen on any tap, whichever cell was tapped.
     */
    private ArrayList<String> imgs;

    public ZzGridAdapter(Activity activity, List<ZhizhiBean> zhizhiBeanList, ArrayList<String> imgs) {
        this.activity = activity;
        this.zhizhiBeanList = zhizhiBeanList;
        this.imgs = imgs;
    }

    @Override
    public int getCount() {
        return zhizhiBeanList.size();
    }

    @Override
    public ZhizhiBean getItem(int position) {
        return zhizhiBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            // With a null parent, the root layout_ attributes of upload_grid_item are not applied
            // at inflation.
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.upload_grid_item, null);
            vh.uploadIv = (ImageView) convertView.findViewById(R.id.id_upload_iv);
            vh.colseIv = (ImageView) convertView.findViewById(R.id.id_upload_colse_iv);
            vh.picNameTv = (TextView) convertView.findViewById(R.id.id_upload_pic_name_tv);
            vh.shStatusTv = (TextView) convertView.findViewById(R.id.id_upload_pic_status_tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ZhizhiBean bean = zhizhiBeanList.get(position);
        Glide.with(activity)
                .load(bean.img)
                .placeholder(R.mipmap.two_iv)
                .error(R.mipmap.two_iv)
                .into(vh.uploadIv);
        //设置关闭按钮
        vh.colseIv.setVisibility(View.GONE);
        vh.uploadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,ImageDetailActivity.class);
                // The grid position is the start index in imgs for the detail screen.
                intent.putExtra("position",position);
                intent.putStringArrayListExtra("imgs",imgs);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.translate_down_to_between,R.anim.translate_none);


            }
        });
        // Any status outside -1, 0 and 1 leaves the label text and color as they were.
        switch (bean.status){//-1 0 1
            case -1://审核失败
                vh.shStatusTv.setText("审核失败");
                vh.shStatusTv.setTextColor(Color.parseColor("#ff3b30"));
                vh.colseIv.setVisibility(View.VISIBLE);
                break;
            case 0://审核中
                vh.shStatusTv.setText("审核中");
                vh.shStatusTv.setTextColor(Color.GRAY);
                vh.colseIv.setVisibility(View.VISIBLE);
                break;
            case 1://审核通过
                vh.shStatusTv.setText("审核通过");
                vh.shStatusTv.setTextColor(Color.BLUE);
                // The close icon stays hidden, as set above.
                break;
            default:
                break;
        }
        // The name is set after the status, on every bind.
        vh.picNameTv.setText(bean.name);

        return convertView;
    }


    class ViewHolder{
        ImageView uploadIv;
        ImageView colseIv;
        TextView picNameTv;
        TextView shStatusTv;//审核状态
    }

}
