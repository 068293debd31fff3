/*
 * Shop settings screen whose only action is logging out of the shop account after a confirm
 * dialog.
 */
package com.soldavel.ysa.activity;

import android.view.View;

import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.user.ShopLoginScuuessUser;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.fragment.FragmentMine;
import com.soldavel.ysa.utils.AlertViewUtils;

/**
 * 商家系统设置
 */
public class ShopSysSettingActivity extends BaseActivity {

    @Override
    protected int setContentViewId() {
        return R.layout.activity_shop_sys_setting;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.id_exit_shop_count_but})
    void click(View view) {
        //退出商家账号
        AlertViewUtils.show(null, "确定要退出登录吗?", null, null, this, new AlertViewUtils.ItemClickListener() {
            @Override
            public void okClick() {
                // On confirm, the login state is set to logged out and the stored shop user is
                // replaced by an empty one; after that, FragmentMine.initState runs and the screen
                // closes.
                MySharePreference.setCurrentLoginState(Constant.STATE_UN_LOING);
                MySharePreference.saveShopUser(new ShopLoginScuuessUser());
                FragmentMine.initState();
                finish();
            }
        });
    }
}
