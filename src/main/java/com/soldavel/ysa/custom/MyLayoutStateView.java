/*
 * Lays three full-size state screens over the content: loading, error and empty. Each one is
 * addressed by its child position, and the view starts on loading. Tapping the retry text on the
 * error screen switches back to loading and calls the registered listener. hind hides all three
 * and stops intercepting touches, so the views underneath can be used.
 */
package com.soldavel.ysa.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.soldavel.ysa.R;

public class MyLayoutStateView extends FrameLayout{


    //加载界面
    private View loadingView;
    //错误重新加载界面
    private View errorView;
    //空界面
    private View emptyView;
    //重新加载点击回调
    private ILoadingClickListener iLoadingClickListener;
    //重新加载
    private MyTextView myTextView;
    //构造方法
    public MyLayoutStateView(Context context) {
        this(context,null);
    }

    public MyLayoutStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLayoutStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化界面
        init(context);
    }
    //初始化界面
    private void init(Context context){
        loadingView=LayoutInflater.from(context).inflate(R.layout.common_loading,null);
        errorView=LayoutInflater.from(context).inflate(R.layout.common_error,null);
        emptyView=LayoutInflater.from(context).inflate(R.layout.common_empty,null);
        // Adding the views at positions 0, 1 and 2 fixes the mapping that the show methods depend
        // on: getChildAt(0) is loading, 1 is error and 2 is empty. Changing this order swaps which
        // screen each method shows.
        addView(loadingView,0);
        addView(errorView,1);
        addView(emptyView,2);
        //拦截点击事件
        setClickable(true);
        myTextView=(MyTextView)errorView.findViewById(R.id.id_common_loading_tv);
        myTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the error screen stays up.
                if (iLoadingClickListener!=null){
                    showLoading();
                    iLoadingClickListener.loading();
                }
            }
        });
        showLoading();
    }


    //显示加载界面
    public void showLoading(){
        getChildAt(0).setVisibility(VISIBLE);
        getChildAt(1).setVisibility(GONE);
        getChildAt(2).setVisibility(GONE);
    }

    public void showError(){
        getChildAt(0).setVisibility(GONE);
        getChildAt(1).setVisibility(VISIBLE);
        getChildAt(2).setVisibility(GONE);
    }

    public void showEmpty(){
        getChildAt(0).setVisibility(GONE);
        getChildAt(1).setVisibility(GONE);
        getChildAt(2).setVisibility(VISIBLE);
    }

    /**
     * Turns click interception off so touches reach the views below. Clickability is set to true
     * only in init, so any show call made after this leaves touches passing through.
     */
    public void hind(){
        setClickable(false);
        getChildAt(0).setVisibility(GONE);
        getChildAt(1).setVisibility(GONE);
        getChildAt(2).setVisibility(GONE);
    }



    //错误重新加载
    public interface ILoadingClickListener {
        void loading();
    }

    public void setiLoadingClickListener( ILoadingClickListener iLoadingClickListener) {
        this.iLoadingClickListener = iLoadingClickListener;
    }


}
