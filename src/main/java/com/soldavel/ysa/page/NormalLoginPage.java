/*
 * Consumer login form shown inside the login activity held by the base class as mLoginActivity.
 * The code button hands the trimmed phone and a shared 60-second countdown to GetCodeUtils, while
 * the countdown locks and unlocks the send button. Login checks phone, code, network and the
 * stored registration ID in that order, posts them, and on a success response with data stores the
 * login state and user, calls FragmentMine.initState and finishes the activity. The countdown is
 * cancelled when the page leaves the window.
 */
package com.soldavel.ysa.page;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.WebViewActivity;
import com.soldavel.ysa.base.BaseFrameLayout;
import com.soldavel.ysa.bean.user.NormalUserLoginBean;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.fragment.FragmentMine;
import com.soldavel.ysa.utils.CallPhoneUtils;
import com.soldavel.ysa.utils.GetCodeUtils;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import es.dmoral.toasty.Toasty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费者登录界面
 */

public class NormalLoginPage extends BaseFrameLayout {

    @BindView(R.id.id_login_normal_phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.id_login_normal_code_edit)
    EditText mCodeEdit;
    @BindView(R.id.id_login_code_tv)
    TextView mSendCodeTv;

    /**
     * One timer instance, created in init and passed to GetCodeUtils on every code request.
     */
    private CountTime myCountTime;
    private Context mContext;

    public NormalLoginPage(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View view = UIUtils.inflater(R.layout.page_normal_login);
        addView(view);
        // Binds against the inflated view, so ids are looked up in it.
        ButterKnife.bind(this, view);

        // 60000 ms total with a 1000 ms tick; onTick shows whole seconds by integer division, so
        // 42500 ms left displays "42s".
        myCountTime = new CountTime(60000, 1000);
    }

    @OnClick({ R.id.id_normal_xieyi_tv, R.id.id_login_code_tv,R.id.id_login_normal_tv })
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_login_code_tv:
                //获取验证码
                getCode();
                break;
            case R.id.id_normal_xieyi_tv:
                Intent intent=new Intent(mLoginActivity,WebViewActivity.class);
                intent.putExtra("title","《云食安用户协议》");
                intent.putExtra("url", Urls.URL_NORMAL_XY);
                mLoginActivity.startActivity(intent);

                break;
            case R.id.id_login_normal_tv:
                //登录
                login();
                break;
            default:
                break;
        }
    }

    /**
     * 点击获取验证码
     */
    private void getCode() {

        String phone = mPhoneEdit.getText().toString().trim();
        closeSoftware();
        /**
         * 调用获取验证码工具类
         */
        GetCodeUtils.getCode(mContext,myCountTime,phone,1);
    }

    /**
     * 点击登录
     *
     */
    private void login() {
        closeSoftware();
        final String phone = mPhoneEdit.getText().toString().trim();
        String code = mCodeEdit.getText().toString().trim();

        // Checks run in order and the first failure shows its toast and sends nothing; a valid
        // phone with an empty code stops at the code check.
        if (!CallPhoneUtils.isPhone(phone)) {
            ToasUtils.showToastMessage("请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToasUtils.showToastMessage("验证码不能为空");
        } else if (!NetworkUtil.checkedNetWork(mContext)) {
            ToasUtils.showToastMessage("网络连接异常，请连接成功后再试");
        } else if (MySharePreference.getRegistrationID()==null){
            ToasUtils.showToastMessage("退出后重试！");
        }
        else {
            // Posts mobile, code and registrationID, tagged with this page; only onSuccess is
            // overridden, so a failed request leaves the page unchanged.
            OkGo.<String>post(Urls.URL_LOGIN_NORMAL).tag(this).params("mobile", phone).params("code", code)
                    .params("registrationID", MySharePreference.getRegistrationID()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                       //解析返回过来的json数据
                        parasLoginJson(response.body().toString());
                }
            });
        }
    }

    private void parasLoginJson(String jsonStr) {
        if (!JsonUtils.isBadJson(jsonStr)) {//判断json数据是否畸形
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                int code = jsonObject.getInt("code");
                if (code == Constant.RESULT_SUCCESS_CODE) {
                    // A success code alone is not enough: without a data key, or with data equal
                    // to an empty string, nothing is stored and no message is shown.
                    if(jsonObject.has("data")&&!"".equals(jsonObject.get("data"))){
                        // The state and user are stored before FragmentMine.initState runs and the
                        // activity is finished.
                        MySharePreference.setCurrentLoginState(Constant.STATE_NORMAL_LOGIN_SUC);
                        Gson gson = new Gson();
                        // The whole response is parsed again into the bean and only its data field
                        // is saved.
                        NormalUserLoginBean normalUserLoginBean = gson.fromJson(jsonStr, NormalUserLoginBean.class);
                        MySharePreference.saveNormalUser(normalUserLoginBean.data);

                        FragmentMine.initState();

                        mLoginActivity.finish();
                    }
                } else {
                    // A non-success code shows the server's msg; a missing msg throws
                    // JSONException, caught below.
                    Toasty.error(mLoginActivity, jsonObject.getString("msg")).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the timer on detach keeps its ticks from updating the send button after the
        // page is removed.
        super.onDetachedFromWindow();
        //界面关闭时停止倒计时
        myCountTime.cancel();
    }

    /***
     * 获取验证码的定时器
     */
    class CountTime extends CountDownTimer {

        public CountTime(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            mSendCodeTv.setText(millisUntilFinished / 1000 + "s");
            mSendCodeTv.setTextColor(mContext.getResources().getColor(R.color.yzm_color));
            // The send button stays unclickable while counting; onFinish shows "重新发送" and makes it
            // clickable again.
            mSendCodeTv.setClickable(false);
        }

        @Override
        public void onFinish() {

            mSendCodeTv.setText("重新发送");
            mSendCodeTv.setTextColor(mContext.getResources().getColor(R.color.red_normal_color));
            mSendCodeTv.setClickable(true);
        }
    }
}
