/*
 * Base class for ViewPager adapters with a fixed page count, optional tab titles and an optional
 * data list passed to subclasses. Each page's view is built once by getPageItemView, cached in
 * views by position, and added back to the pager on later instantiations. destroyItem only
 * detaches the view, so a page keeps its state when it returns.
 */
package com.soldavel.ysa.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonVpPageAdapter<T> extends PagerAdapter {

    protected List<T> list;
    // 页数
    protected int itemCount;
    // TabLayout 显示的标题
    protected List<String> titles;
    // page views are cached and reused when a page is instantiated again
    protected View[] views;


    public CommonVpPageAdapter(int itemCount) {
        this(null, null, itemCount);
    }

    public CommonVpPageAdapter(List<T> list, int itemCount) {
        this(null, list, itemCount);
    }

    public CommonVpPageAdapter(List<String> titles, List<T> list, int itemCount) {
        this.titles = titles;
        this.list = list;
        this.itemCount = itemCount;
        // The cache is sized once from itemCount, so the page count is fixed for the adapter's
        // life; any position at or past itemCount would be outside the array.
        views = new View[itemCount];
    }


    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View tabItemView = views[position];
        if (tabItemView == null) {
            tabItemView = getPageItemView(position, list);
            views[position] = tabItemView;
        }
        container.addView(tabItemView);
        return tabItemView;
    }

    /**
     * @param position
     * @return 需要实现该方法获取条目的view
     */

    public abstract View getPageItemView(int position, List<T> list);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every page title is null; with titles, the list needs at least itemCount
        // entries.
        return titles == null ? null : titles.get(position);
    }


}
