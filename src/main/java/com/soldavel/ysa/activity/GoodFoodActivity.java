/*
 * Hosts a nearby-food list page, built with category id 0 and an empty name, inside a frame of its
 * layout. The back key closes that page's drop-down menu before it can leave the screen.
 */
package com.soldavel.ysa.activity;

import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.common.CateBean;
import com.soldavel.ysa.page.GoodFoodsNearbyPage;

public class GoodFoodActivity extends BaseActivity {


    @BindView(R.id.id_good_food_frame)
    FrameLayout frameLayout;

    private GoodFoodsNearbyPage goodFoodsPage;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_goods_food;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        CateBean cateBean = new CateBean(0,"");//分类置空
        goodFoodsPage = new GoodFoodsNearbyPage(this,cateBean);
        frameLayout.addView(goodFoodsPage);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){//如果按下的是返回键
            // When the menu is open, back only closes it and skips super.onKeyDown, so the
            // activity stays; any other case gets the default handling.
            boolean isShow = goodFoodsPage.mDropDownMenu.isShowing();
            if (isShow){//下拉菜单显示的情况下按返回键
                goodFoodsPage.mDropDownMenu.closeMenu();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
