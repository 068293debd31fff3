package com.soldavel.ysa.activity;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;

public class TsjbActivity extends BaseActivity {
    @Override
    protected int setContentViewId() {
        return R.layout.activity_tsjb;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void statueBar() {
        StatusBarUtil.setColor(this, 0xffffffff, 0);
    }
}
