package com.soldavel.ysa.activity;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;

/**
 * A screen that shows the user-agreement title when the "type" extra is 1 (the default) and the
 * merchant-agreement title when it is 2, under a white status bar.
 */
public class ShopAgreementActivity extends BaseActivity {
    @BindView(R.id.id_xy_title)
    TextView mTitleTv;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_shop_agreement;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 1, so the user agreement is shown. Any value other than 1 or
        // 2 leaves the title text that the layout set.
        int type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                mTitleTv.setText("《云食安用户协议》");
                break;
            case 2:
                mTitleTv.setText("《云食安商家协议》");
                break;
            default:
                break;
        }
    }

    @Override
    protected void statueBar() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }
}
