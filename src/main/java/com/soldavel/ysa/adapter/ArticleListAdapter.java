/*
 * Backs a search results list of headline articles. Rows are built by LayoutLoadUtils from each
 * TtRecom, using the multi-image layout when the item is flagged for it and the single-image
 * layout otherwise. addData appends a page of results and refreshData replaces the content.
 */
package com.soldavel.ysa.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soldavel.ysa.activity.SearchDetailActivity;
import com.soldavel.ysa.bean.toutiao.home.TtRecom;
import com.soldavel.ysa.utils.LayoutLoadUtils;

import java.util.List;

/**
 * 搜索结果：文章列表（条目同头条列表，点击进入文章详情）
 */

public class ArticleListAdapter extends BaseAdapter {
    private SearchDetailActivity activity;
    private List<TtRecom> list;

    public ArticleListAdapter(SearchDetailActivity activity, List<TtRecom> list) {
        this.activity = activity;
        // The list is held by reference, so addData and refreshData also change the caller's list.
        this.list = list;
    }

    public void addData(List<TtRecom> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void refreshData(List<TtRecom> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TtRecom getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TtRecom recom = list.get(i);
        View itemView = null;
        //多图 / 单图或无图
        if (recom.is_imgs == 1) {
            itemView = LayoutLoadUtils.loadMoreView(activity, recom);
        }
        // If is_imgs is not 1, or loadMoreView gives no view, the single-image row is built
        // instead.
        if (itemView == null) {
            itemView = LayoutLoadUtils.loadOneView(activity, recom);
        }
        return itemView;
    }
}
