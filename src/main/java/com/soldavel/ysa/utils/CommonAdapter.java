/*
 * A generic ListView adapter: it holds the item list and a row layout id, and getView gets a
 * CommonViewHolder for the row, reusing a recycled one when present, and passes it with the item
 * to the subclass's convert. refreshData replaces the list and addData appends to it, each then
 * telling the ListView to redraw.
 */
package com.soldavel.ysa.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的ListView适配器，子类只需实现 convert 给条目设置数据
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent, mLayoutId);
        // convert runs on every call, including recycled rows, so it must set every view it uses
        // or old values show through.
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * 给条目设置数据
     */
    public abstract void convert(CommonViewHolder holder, T t);

    /**
     * 刷新数据（替换全部）
     */
    public void refreshData(List<T> datas) {
        // Stores the given list itself; later changes made by the caller show up after the next
        // notify.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * 加载更多（追加）
     */
    public void addData(List<T> datas) {
        // Appends into the stored list object, the one passed to the constructor or refreshData,
        // so the caller's list grows too.
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }
}
