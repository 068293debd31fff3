/*
 * Lists the cameras under an NVR on the kitchen settings screen, with one row per CameraBean
 * showing its channel as an area label and its online or offline state. Rows are recycled, with a
 * ViewHolder stored in each row's tag.
 */
package com.soldavel.ysa.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.BackKitchenSettingActivity;
import com.soldavel.ysa.video.CameraBean;

import java.util.List;

/**
 * 功能: 后厨设置，NVR 下的摄像头列表
 */

public class BackKitchenGridAdapter extends BaseAdapter {
    private List<CameraBean> list;
    private LayoutInflater inflater;

    /**
     * The activity is used only to get a LayoutInflater, and no reference to it is kept.
     */
    public BackKitchenGridAdapter(BackKitchenSettingActivity activity, List<CameraBean> list) {
        this.list = list;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CameraBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so lookups by id happen only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_back_kitchen_camera, viewGroup, false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.id_back_kitchen_camera_name_tv);
            holder.stateTv = (TextView) convertView.findViewById(R.id.id_back_kitchen_camera_state_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CameraBean cameraBean = list.get(i);
        // Channel 3, for example, shows as "区域 3". Any enStatus other than 0 counts as online.
        holder.nameTv.setText("区域 " + cameraBean.dwChannelID);
        //0:离线
        holder.stateTv.setText(cameraBean.enStatus == 0 ? "离线" : "在线");
        return convertView;
    }

    class ViewHolder {
        TextView nameTv;
        TextView stateTv;
    }
}
