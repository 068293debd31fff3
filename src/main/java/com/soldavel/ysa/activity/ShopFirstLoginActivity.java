/*
 * A first-login form for a shop that checks a name, an 18-character credit code and an address,
 * then opens SetVideoKitchenActivity. The entered values are neither sent nor put into the intent:
 * commit only starts the next screen and adds this activity to the list held by ActivityListUtils.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.utils.ActivityListUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.jaeger.library.StatusBarUtil;

/**
 * 类描述：商家首次登录
 */

public class ShopFirstLoginActivity extends BaseActivity {


    @BindView(R.id.id_shop_name_edit)
    EditText shopNameEdit;//店铺名称
    @BindView(R.id.id_shop_code_edit)EditText shopCodeEdit;//商铺代码
    @BindView(R.id.id_shop_address_detail_address)EditText shopxxAddressEdit;//商铺具体地址
    @BindView(R.id.back_colse_view)
    View backView;
    @Override
    protected int setContentViewId() {
        return R.layout.activity_shop_first_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void statueBar() {
        StatusBarUtil.setTransparent(this);
    }

    @Override
    protected void initView() {

    }
    /**
     * Only the next button is routed here.
     */
    @OnClick({R.id.id_next_but})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_next_but:
                next();
                break;
            default:break;
        }
    }
    private void next() {
        // Rules run in order and stop at the first failure: the three emptiness checks, then the
        // 10-character name limit, then the exact code length, and the network check last. An
        // 11-character name fails at the limit even with a valid code, and a 17-character code
        // fails at the length check.
        if (TextUtils.isEmpty(shopNameEdit.getText().toString().trim())) {
            ToasUtils.showToastMessage("店铺名称不能为空");
        } else if (TextUtils.isEmpty(shopCodeEdit.getText().toString().trim())) {
            ToasUtils.showToastMessage("社会统一信用代码不能为空");
        }else if (TextUtils.isEmpty(shopxxAddressEdit.getText().toString().trim())) {
            ToasUtils.showToastMessage("具体地址不能为空");
        }else if (shopNameEdit.getText().toString().trim().length() > 10) {
            ToasUtils.showToastMessage("店铺名称不能超过10位");
        }else if (shopCodeEdit.getText().toString().trim().length()!=18){
            ToasUtils.showToastMessage("社会信用代码需为18为");
        } else if (!NetworkUtil.checkedNetWork(ShopFirstLoginActivity.this)) {
            ToasUtils.showToastMessage("网络连接异常，请连接后重试");
        } else {
           commit();
        }
    }

    private void commit() {
        startAty();
    }

    /**
     * Adds this activity to ActivityListUtils' list after starting the next screen and does not
     * finish it, so it stays on the back stack.
     */
    private void startAty(){
        Intent intent = new Intent(ShopFirstLoginActivity.this, SetVideoKitchenActivity.class);
        startActivity(intent);
        ActivityListUtils.getInstance().activityArrayList.add(ShopFirstLoginActivity.this);
    }
}
