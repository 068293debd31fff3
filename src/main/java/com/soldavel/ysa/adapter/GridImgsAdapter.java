/*
 * Backs a grid of uploaded pictures in which the last entry of images is drawn as an add button,
 * not a photo. Other entries are server-relative paths prefixed with Urls.URL_UPLOAD_IMAGES and
 * shown with a close icon. Tapping the add slot hides the keyboard and shows the caller's
 * AlertView. Tapping a photo opens ImageDetailActivity with the full URLs of all entries but the
 * last, and the close icon removes its entry.
 */
package com.soldavel.ysa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bigkoo.alertview.AlertView;
import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ImageDetailActivity;
import com.soldavel.ysa.confige.Urls;

import java.util.ArrayList;
import java.util.List;

public class GridImgsAdapter extends BaseAdapter {
    /**
     * Shared with the caller; the code treats its final element as the add slot, so edits must
     * keep that entry last.
     */
    public List<String> images ;
    private LayoutInflater inflater;
    private Activity mContext;
    private  AlertView alertView;

    public GridImgsAdapter(List<String> images, Activity mContext, AlertView alertView) {
        this.images = images;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.alertView = alertView;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public void addGridData( List<String> list){

        // Inserts at size-1, ahead of the add slot: [a, b, add] plus [c] becomes [a, b, c, add].
        // An empty list gives index -1 and addAll throws IndexOutOfBoundsException.
        images.addAll(images.size()-1,list);

        GridImgsAdapter.this.notifyDataSetChanged();
    }

    @Override
    public String getItem(int i) {
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }



    @Override
    public View getView(final int position, View conteneView, ViewGroup viewGroup) {
        ViewHolder vh ;
        if(conteneView==null){
            vh =new ViewHolder();
            conteneView = inflater.inflate(R.layout.item_food_setting_upload,null);
            vh.uploadImg = (ImageView) conteneView.findViewById(R.id.id_item_f_s_upload_iv);
            vh.colseImg = (ImageView) conteneView.findViewById(R.id.id_item_f_s_colse_iv);
            conteneView.setTag(vh);
        }else{
           vh  = (ViewHolder) conteneView.getTag();
        }
        // The add slot is loaded as given, with its own fallback and no close icon; photos get the
        // base URL and a visible close icon. Visibility is set in both branches because a recycled
        // view keeps its last state.
        String imgUrl = images.get(position);
        //如果为添加按钮
        if(position==images.size()-1){
            Glide.with(mContext).load(imgUrl).error(R.mipmap.tsjb_scimg).into(vh.uploadImg);
            vh.colseImg.setVisibility(View.GONE);
        }else{
            Glide.with(mContext).load(Urls .URL_UPLOAD_IMAGES+imgUrl).error(R.mipmap.two_iv).centerCrop().into(vh.uploadImg);
            vh.colseImg.setVisibility(View.VISIBLE);
        }

        vh.uploadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(position==images.size()-1){
                    closeSoftware();
                    alertView.show();
                }else{
                    ArrayList<String> imgUrls = new ArrayList<>();
                    // Skips the add slot so indexes match the grid: with [a, b, add], tapping b
                    // sends position 1 and [base+a, base+b].
                    for (int i = 0; i <images.size()-1; i++) {
                        imgUrls.add(Urls.URL_UPLOAD_IMAGES+images.get(i));
                    }

                    Intent intent = new Intent(mContext, ImageDetailActivity.class);
                    intent.putExtra("position",position);
                    intent.putStringArrayListExtra("imgs",imgUrls);
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(R.anim.translate_down_to_between,R.anim.translate_none);
                }
            }
        });


        vh.colseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time; the redraw rebinds later cells with
                // their shifted positions.
                images.remove(position);
                GridImgsAdapter.this.notifyDataSetChanged();
            }
        });

        return conteneView;
    }

    /** 关闭键盘 */
    private void closeSoftware() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && mContext.getCurrentFocus() != null) {
            if (mContext.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    class ViewHolder{
        ImageView uploadImg;
        ImageView colseImg;
    }

}
