/*
 * Holds one inflated row view and caches its child views by id; the holder is stored as the row's
 * tag so a recycled row yields the same holder and its cached views. CommonAdapter calls get for
 * each row, then convert reads views through getView or setTvText.
 */
package com.soldavel.ysa.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 通用的ViewHolder，缓存条目中的控件
 */
public class CommonViewHolder {
    private SparseArray<View> mViews;
    private View mConvertView;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mViews = new SparseArray<>();
        // attachToRoot is false: the parent supplies layout params, but the ListView itself adds
        // the row.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // This tag is what get reads back when the row is recycled.
        mConvertView.setTag(this);
    }

    /**
     * 获取ViewHolder，复用convertView
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId);
        }
        // Expects every convertView to have been inflated by this class; a row tagged with
        // anything else fails the cast.
        return (CommonViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过id获取控件
     */
    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // A null result from findViewById is also stored, but SparseArray.get then returns null
        // again, so the lookup repeats on later calls.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    /**
     * 设置TextView的文字
     */
    public CommonViewHolder setTvText(int viewId, String text) {
        // The id must refer to a TextView or the cast throws ClassCastException; returning this
        // lets calls chain.
        TextView tv = (TextView) getView(viewId);
        tv.setText(text);
        return this;
    }
}
