package com.soldavel.ysa.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseVpTabAdapter<T> extends PagerAdapter {

    protected List<T> list;
    // page views are cached and reused when a page is instantiated again
    protected View[] views;


    public BaseVpTabAdapter(List<T> list) {
        this.list = list;
        views = new View[list.size()];
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View tabItemView = views[position];
        if (tabItemView == null) {
            tabItemView = getTabItemView(position, list);
            views[position] = tabItemView;
        }
        container.addView(tabItemView);
        return tabItemView;
    }

    /**
     * @param position
     * @return 需要实现该方法获取条目的view
     */

    protected abstract View getTabItemView(int position, List<T> list);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTabTitel(position);
    }

    protected abstract String getTabTitel(int position);


}
