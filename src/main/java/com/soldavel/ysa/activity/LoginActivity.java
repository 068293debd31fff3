/*
 * Hosts two login pages in a swipeable pager with matching tabs: position 0 is NormalLoginPage and
 * every other position is ShopLoginPage. Each page receives this activity, and mTitles supplies
 * both the page list and the page count.
 */
package com.soldavel.ysa.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.CommonVpPageAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.page.NormalLoginPage;
import com.soldavel.ysa.page.ShopLoginPage;

import java.util.Arrays;
import java.util.List;

/**
 * 登录界面：用户登录 / 商家登录，登录成功后由页面关闭本界面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.id_login_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.id_login_vp)
    ViewPager viewPager;

    private String[] mTitles = {"用户登录", "商家登录"};

    @Override
    protected int setContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // Each page is built from its position alone; the list argument is not read.
        viewPager.setAdapter(new CommonVpPageAdapter<String>(Arrays.asList(mTitles), null, mTitles.length) {
            @Override
            public View getPageItemView(int position, List<String> list) {
                if (position == 0) {
                    return new NormalLoginPage(LoginActivity.this);
                }
                return new ShopLoginPage(LoginActivity.this);
            }
        });
        // Must follow setAdapter, so that the tab layout can build its tabs from the pager's
        // pages.
        tabLayout.setupWithViewPager(viewPager);
    }
}
