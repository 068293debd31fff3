/*
 * Feeds the home page's top banner ViewPager with one stretched ImageView per Banner, loaded
 * through Glide with a local image shown while loading and on error. Tapping a banner that has an
 * outside link opens WebViewActivity on that URL with a fixed title; tapping a banner without one
 * does nothing.
 */
package com.soldavel.ysa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.WebViewActivity;
import com.soldavel.ysa.bean.common.Banner;

import java.util.List;

/**
 * 首页顶部轮播图适配器
 */

public class YsaTopVpAdapter extends PagerAdapter {

    private Activity activity;
    private List<Banner> list;

    public YsaTopVpAdapter(Activity activity, List<Banner> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, and its size is the page count, so an empty list gives no
        // pages.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new ImageView is created on every instantiation; destroyItem removes it and nothing is
        // cached.
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        final Banner banner = list.get(position);
        Glide.with(activity).load(banner.img).placeholder(R.mipmap.one_iv).error(R.mipmap.one_iv).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //有站外链接时打开网页
                if (!TextUtils.isEmpty(banner.outlink)) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", "详情");
                    intent.putExtra("url", banner.outlink);
                    activity.startActivity(intent);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
