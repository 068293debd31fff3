/**
 * 替身（stubs/）：Marqueen 的条目工厂（旧版，点击监听挂在工厂上）。
 * setData 为每条数据调用 generateMarqueeItemView 生成一个条目视图，交给 MarqueeView 轮播；
 * 点击条目回调 OnItemClickListener，ViewHolder 里带着条目视图、数据和位置。
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    private final List<T> mViews = new ArrayList<>();
    private OnItemClickListener<T, E> onItemClickListener;
    private MarqueeView mMarqueeView;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        mViews.clear();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                final E data = datas.get(i);
                final T view = generateMarqueeItemView(data);
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClickListener(new ViewHolder<>(view, data, position));
                        }
                    }
                });
                mViews.add(view);
            }
        }
        if (mMarqueeView != null) {
            mMarqueeView.refreshViews();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** 轮播的条目视图 */
    public List<T> getMarqueeViews() {
        return mViews;
    }

    /** 由 MarqueeView.setMarqueeFactory 调用：以后 setData 时让它刷新 */
    void attachedToMarqueeView(MarqueeView marqueeView) {
        this.mMarqueeView = marqueeView;
    }

    public interface OnItemClickListener<V extends View, D> {
        void onItemClickListener(ViewHolder<V, D> holder);
    }

    public static class ViewHolder<V extends View, D> {
        public V mView;
        public D data;
        public int position;

        public ViewHolder(V mView, D data, int position) {
            this.mView = mView;
            this.data = data;
            this.position = position;
        }
    }
}
