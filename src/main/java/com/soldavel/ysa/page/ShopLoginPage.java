/*
 * Shop login panel. It validates account, phone and verification code, posts them with the saved
 * registration ID, and on a success code stores the business login state and the shop user,
 * refreshes FragmentMine and finishes the inherited mLoginActivity. The code button hands the
 * phone and a shared 60-second CountTime to GetCodeUtils. CountTime's ticks relabel and disable
 * that button until the countdown finishes, and the timer is cancelled when the view detaches. The
 * other buttons open the agreement web page or the shop entry screen.
 */
package com.soldavel.ysa.page;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ShopEntryActivity;
import com.soldavel.ysa.activity.WebViewActivity;
import com.soldavel.ysa.base.BaseFrameLayout;
import com.soldavel.ysa.bean.user.ShopLoginScuuessBean;
import com.soldavel.ysa.bean.user.ShopLoginScuuessUser;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.fragment.FragmentMine;
import com.soldavel.ysa.utils.CallPhoneUtils;
import com.soldavel.ysa.utils.GetCodeUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import es.dmoral.toasty.Toasty;

//商家登录界面
public class ShopLoginPage extends BaseFrameLayout {

    @BindView(R.id.id_shop_login_number_edit)
    EditText mShopNumberEdit;
    @BindView(R.id.id_shop_login_phone_edit)
    EditText mShopPhoneEdit;
    @BindView(R.id.id_shop_login_code_edit)
    EditText mShopCodeEdit;
    @BindView(R.id.id_login_code_tv)
    TextView mSendCodeTv;
    /**
     * One timer per page, created in init, passed to GetCodeUtils and cancelled in
     * onDetachedFromWindow.
     */
    private CountTime myCountTime;
    private Context context;
    public ShopLoginPage(Context context) {
        super(context);
        this.context=context;
        init();
    }
    private void init() {
       View view = UIUtils.inflater(R.layout.page_shop_login);
        addView(view);
        ButterKnife.bind(this, view);
        // 60000 ms in 1000 ms steps gives roughly one tick per second for a minute.
        myCountTime = new CountTime(60000, 1000);
    }

    @OnClick({R.id.id_shop_logo_but,R.id.id_shop_logo_sj_ruzhu,R.id.id_shop_xieyi_tv,R.id.id_login_code_tv})
    void click(View view){
        switch (view.getId()){
            case R.id.id_shop_xieyi_tv:
                Intent intent = new Intent(mLoginActivity, WebViewActivity.class);
                intent.putExtra("title", "《云食安商家协议》");
                intent.putExtra("url", Urls.URL_SHOP_XY);
                mLoginActivity.startActivity(intent);
                break;
            case R.id.id_login_code_tv:
                getCode();
                break;
            case R.id.id_shop_logo_but:
              login();
                break;
            case R.id.id_shop_logo_sj_ruzhu:
                shopEntry();
                break;
        }
    }
    //获取验证码
    private void getCode() {
        String phone = mShopPhoneEdit.getText().toString().trim();
        closeSoftware();
        // The phone is passed without being checked here, unlike in login, and the trailing 2 is
        // passed through unchanged.
        GetCodeUtils.getCode(context, myCountTime, phone,2);
    }
    //商家登录请求
    private void login() {
        closeSoftware();
        String shopNumber = mShopNumberEdit.getText().toString().trim();
        String shopPhone = mShopPhoneEdit.getText().toString().trim();
        String shopCode = mShopCodeEdit.getText().toString().trim();
        if(TextUtils.isEmpty(shopNumber)){
            ToasUtils.showToastMessage("商家账号不能为空");
            return;
        }else if(!CallPhoneUtils.isPhone(shopPhone)){
            ToasUtils.showToastMessage("请输入正确的手机号");
            return;
        }else if(TextUtils.isEmpty(shopCode)){
            ToasUtils.showToastMessage("验证码不能为空");
            return;
        }
        if(!NetworkUtil.checkedNetWork(context)){
            ToasUtils.showToastMessage("网络异常，请连接成功后重试");
            return;
        }
        String registerId = MySharePreference.getRegistrationID();
        // The request is tagged with this page. The parameter keys are sent exactly as written.
        PostRequest loginRequest = OkGo.<String>post(Urls.URL_SHOP_LOGIN)
                .tag(this)
                .params("accout",shopNumber)
                .params("mobile",shopPhone)
                .params("registrationID",registerId)
                .params("code",shopCode);
        loginRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.v("TAG","商家登录");
                // Only the success callback is overridden, and the body goes straight to
                // parasJson.
                parasJson(response.body().toString());
            }
        });
    }

    //商家入驻
    private void shopEntry() {
        closeSoftware();
        Intent intent = new Intent(mLoginActivity, ShopEntryActivity.class);
        mLoginActivity.startActivity(intent);
    }
    /**
     * 解析json数据
     *
     * @param jsonStr
     */
    private void parasJson(String jsonStr) {
        Gson gson = new Gson();
        ShopLoginScuuessBean shopLoginScuuessBean = gson.fromJson(jsonStr, ShopLoginScuuessBean.class);
        int code = shopLoginScuuessBean.code;
        if (code == Constant.RESULT_SUCCESS_CODE) {
            ShopLoginScuuessUser shopUser = shopLoginScuuessBean.data;
            //保存用户登录成功的状态，2:商家
            MySharePreference.setCurrentLoginState(Constant.STATE_BUSINESS_LOGIN_SUC);
            MySharePreference.saveShopUser(shopUser);
            FragmentMine.initState();
            FragmentMine.connect();
            mLoginActivity.finish();
        } else {
            Toasty.error(context, shopLoginScuuessBean.msg).show();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the countdown so that no ticks update the button after the page is gone.
        super.onDetachedFromWindow();
        //界面关闭时停止倒计时
        myCountTime.cancel();
    }

    /**
     * Declared as an inner class so it can reach mSendCodeTv and context.
     */
    class CountTime extends CountDownTimer{
        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {//每个计时间隔调用一次
            // Integer division truncates the remaining time, so 42500 ms left shows "42s". The
            // button stays unclickable on every tick.
            mSendCodeTv.setText(millisUntilFinished / 1000 + "s");
            mSendCodeTv.setTextColor(context.getResources().getColor(R.color.yzm_color));
            mSendCodeTv.setClickable(false);
        }
        @Override
        public void onFinish() {//表示计时完成后调用的方法
            // Restores the resend label and colour and makes the button clickable again.
            mSendCodeTv.setText("重新发送");
            mSendCodeTv.setTextColor(context.getResources().getColor(R.color.red_normal_color));
            mSendCodeTv.setClickable(true);
        }
    }
}
