/*
 * Changes the signed-in user's phone number: a verification code is requested for the new number,
 * then the old number, new number and code are submitted. The string extra "user" chooses which
 * stored account supplies uid and token and later receives the new number; "shopUser" selects the
 * shop account, and any other value, null included, selects the normal account. On a success
 * response the new number is saved to preferences, result 222 is set and the screen closes. A
 * failure response shows the server's "msg". While the 60-second CountTime runs, the send-code
 * label cannot be clicked.
 */
package com.soldavel.ysa.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.user.NormalUser;
import com.soldavel.ysa.bean.user.ShopLoginScuuessUser;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.MyTextView;
import com.soldavel.ysa.utils.CallPhoneUtils;
import com.soldavel.ysa.utils.GetCodeUtils;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import es.dmoral.toasty.Toasty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号：extra user 为 normalUser（普通用户）或 shopUser（商家），成功后返回 222
 */
public class EditPhoneActivity extends BaseActivity {

    @BindView(R.id.id_chang_ok)
    MyTextView changeOkTv;
    @BindView(R.id.id_old_phone_et)
    EditText oldPhoneEt;
    @BindView(R.id.id_new_phone_et)
    EditText newPhoneEt;
    @BindView(R.id.id_code_et)
    EditText codeEt;
    @BindView(R.id.id_edit_phone_code_tv)
    TextView mSendCodeTv;

    //修改手机号的验证码类型
    private static final int DIFF_CHANGE_PHONE = 4;

    /**
     * Raw "user" extra; it is only compared against "shopUser".
     */
    private String user;
    /**
     * Created once in initData and cancelled in onDestroy.
     */
    private CountTime myCountTime;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_edit_phone;
    }

    @Override
    protected void initData() {
        user = getIntent().getStringExtra("user");
        // 60000 ms in total with a 1000 ms step, so the label counts down one second per tick.
        myCountTime = new CountTime(60000, 1000);
    }

    @OnClick({R.id.id_chang_ok, R.id.id_edit_phone_code_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_edit_phone_code_tv:
                //验证码发到新手机号
                closeSoftware();
                // The code is requested for the trimmed new-number field, not the old number.
                GetCodeUtils.getCode(this, myCountTime, newPhoneEt.getText().toString().trim(), DIFF_CHANGE_PHONE);
                break;
            case R.id.id_chang_ok:
                changePhone();
                break;
            default:
                break;
        }
    }

    /**
     * 提交修改
     */
    private void changePhone() {
        closeSoftware();
        String oldPhone = oldPhoneEt.getText().toString().trim();
        final String newPhone = newPhoneEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();
        // Checks run in order, and the first failure shows its toast and sends nothing: old number
        // format, new number format, non-empty code, then network.
        if (!CallPhoneUtils.isPhone(oldPhone)) {
            ToasUtils.showToastMessage("请输入正确的原手机号");
        } else if (!CallPhoneUtils.isPhone(newPhone)) {
            ToasUtils.showToastMessage("请输入正确的新手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToasUtils.showToastMessage("验证码不能为空");
        } else if (!NetworkUtil.checkedNetWork(this)) {
            ToasUtils.showToastMessage("网络连接异常，请连接成功后再试");
        } else {
            long uid;
            String token;
            // Shop accounts supply uid and normal accounts supply id, each with its own token.
            if ("shopUser".equals(user)) {
                uid = MySharePreference.getShopUser().uid;
                token = MySharePreference.getShopUser().token;
            } else {
                uid = MySharePreference.getNormalUser().id;
                token = MySharePreference.getNormalUser().token;
            }
            // Posts uid, token, old mobile, new mobile and code, with the request tagged with this
            // activity.
            OkGo.<String>post(Urls.URL_CHANGE_PHONE).tag(this)
                    .params(Constant.UID, uid)
                    .params(Constant.TOKEN, token)
                    .params(Constant.OLD_MOBILE, oldPhone)
                    .params(Constant.MOBILE, newPhone)
                    .params(Constant.CODE, code)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            final String body = response.body();
                            JsonUtils.parasJson(body, EditPhoneActivity.this, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String jsonStr) {
                                    // The local copy is updated before 222 is set and finish runs,
                                    // so preferences already hold the new number when the caller
                                    // gets the result.
                                    saveMobile(newPhone);
                                    ToasUtils.showToastMessage("修改成功");
                                    setResult(222);
                                    finish();
                                }

                                @Override
                                public void resultCodeFalse() {
                                    try {
                                        // The body is parsed again here to show the server's
                                        // "msg"; a body without "msg" only logs the JSONException.
                                        Toasty.error(EditPhoneActivity.this, new JSONObject(body).getString("msg")).show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Reached when the request itself fails; a rejected change arrives
                            // through resultCodeFalse instead.
                            ToasUtils.showToastMessage("修改失败，请检查您的网络连接");
                        }
                    });
        }
    }

    /**
     * 保存新手机号到本地用户
     */
    private void saveMobile(String mobile) {
        // Reads the stored account, changes only mobile and saves it back, using the same user
        // switch as changePhone.
        if ("shopUser".equals(user)) {
            ShopLoginScuuessUser shopUser = MySharePreference.getShopUser();
            shopUser.mobile = mobile;
            MySharePreference.saveShopUser(shopUser);
        } else {
            NormalUser normalUser = MySharePreference.getNormalUser();
            normalUser.mobile = mobile;
            MySharePreference.saveNormalUser(normalUser);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no later tick touches the label of a destroyed screen.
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
            // Integer division truncates, so 45300 ms left shows "45s".
            mSendCodeTv.setText(millisUntilFinished / 1000 + "s");
            mSendCodeTv.setTextColor(getResources().getColor(R.color.yzm_color));
            // The label stays unclickable while counting, so another code cannot be requested
            // until onFinish.
            mSendCodeTv.setClickable(false);
        }

        @Override
        public void onFinish() {
            mSendCodeTv.setText("重新发送");
            mSendCodeTv.setTextColor(getResources().getColor(R.color.red_normal_color));
            // Makes the label clickable again for a new request.
            mSendCodeTv.setClickable(true);
        }
    }
}
