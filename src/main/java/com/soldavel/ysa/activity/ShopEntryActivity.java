/*
 * Collects a merchant's application to join: shop, legal entity and licence fields, a
 * province/city/district chosen from a three-level picker, a contact name and phone, a
 * verification code, a reason, and a tap-to-toggle agreement flag. initView builds the picker and
 * a 60-second CountTime. The picker callback fills the three region names and sets isChooseCity,
 * and the code button passes the phone and the timer to GetCodeUtils. ruzhu checks the network and
 * a stored registration ID, validates the fields in a fixed order, maps the region names to
 * numeric codes through DataBaseDao, and posts everything with OkGo. A success code closes the
 * screen; any other result shows a toast.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.db.DataBaseDao;
import com.soldavel.ysa.db.ProviceCityObtainUtils;
import com.soldavel.ysa.utils.CallPhoneUtils;
import com.soldavel.ysa.utils.GetCodeUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import es.dmoral.toasty.Toasty;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：商家入驻
 */

public class ShopEntryActivity extends BaseActivity {
    @BindView(R.id.id_shop_entry_agree_iv)
    ImageView agreeIv;//是否同意协议
    @BindView(R.id.id_rz_shop_name_et)
    EditText shopNameEt;//商铺名称
    @BindView(R.id.id_rz_fullname_et)
    EditText fullNameEt;//主体名称
    @BindView(R.id.id_rz_yyzz_et)
    EditText yyzzEt;//营业证

    @BindView(R.id.id_rz_dinwei_tv)
    TextView dinweiTv;//定位城市
    @BindView(R.id.id_rz_street_et)
    EditText streetEt;//经营地址
    @BindView(R.id.id_rz_name_et)
    EditText youNameEt;//您的姓名

    @BindView(R.id.id_rz_phone_et)
    EditText phoneEt;//手机号
    @BindView(R.id.id_rz_code_et)
    EditText codeEt;//验证码
    @BindView(R.id.id_rz_reason_et)
    EditText reasonEt;//入住原因

    @BindView(R.id.id_shop_entry_getcode_tv)
    TextView mSendCodeTv;//发送验证码
    private DataBaseDao dataBaseDao;
    /**
     * Starts false on each launch. Every tap on agreeIv flips it, and ruzhu refuses to submit
     * while it is false.
     */
    private boolean isAgree;//商家协议
    /**
     * Created in initView and cancelled in onDestroy; it drives the countdown label on
     * mSendCodeTv.
     */
    private CountTime myCountTime;//计时器
    /**
     * Built in initShenShiView. click calls show() on it, so it must exist before the region label
     * is tapped.
     */
    private OptionsPickerView pvOptions;
    /**
     * Set together with cityName and areaName only by the picker callback. They are sent both as
     * text and, through DataBaseDao, as numeric codes.
     */
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * Becomes true after the first picker selection and is never reset, which is what lets ruzhu
     * pass its region check.
     */
    private boolean isChooseCity;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_shop_entry;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initShenShiView();
        dataBaseDao = new DataBaseDao(this);
        // Counts 60000 ms with a tick every 1000 ms, so the code button shows a seconds count that
        // drops by one each tick until onFinish re-enables it.
        myCountTime = new CountTime(60000, 1000);//构造CountDownTimer对象
    }

    @Override
    protected void doBackClick(View view) {
        closeSoftware();
        super.doBackClick(view);
    }

    @Override
    protected void statueBar() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    @OnClick({R.id.id_shop_entry_agree_iv, R.id.id_shop_entry_agreement_tv, R.id.id_shop_entry_agree_but,
            R.id.id_rz_dinwei_tv, R.id.id_shop_entry_getcode_tv})
    void click(View view) {
        // Single handler for the five views bound to it; dispatch is by the clicked view's id.
        switch (view.getId()) {
            case R.id.id_rz_dinwei_tv://选择定位城市
                pvOptions.show();
                break;
            case R.id.id_shop_entry_agree_but://立即入驻
                ruzhu();
                break;
            case R.id.id_shop_entry_agree_iv://同意协议
                // The image is chosen from the old value and the flag is flipped afterwards. With
                // isAgree false, a tap sets bldt_xuanzhe2 and leaves isAgree true; the next tap
                // sets bldt_xuanzhe and false again.
                if (isAgree) {
                    agreeIv.setBackgroundResource(R.mipmap.bldt_xuanzhe);
                } else {
                    agreeIv.setBackgroundResource(R.mipmap.bldt_xuanzhe2);
                }
                isAgree = !isAgree;
                break;
            case R.id.id_shop_entry_agreement_tv://商家协议
                // Shows the agreement page in WebViewActivity, passing the page title and
                // Urls.URL_SHOP_XY as extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "《云食安商家协议》");
                intent.putExtra("url", Urls.URL_SHOP_XY);
                startActivity(intent);
                break;
            case R.id.id_shop_entry_getcode_tv://获取验证码
                getCode();
                break;

            default:
                break;
        }
    }

    /**
     * Hides the keyboard, then hands the trimmed phone text, myCountTime and the value 3 to
     * GetCodeUtils.
     */
    private void getCode() {
        String phone = phoneEt.getText().toString().trim();
        closeSoftware();
        GetCodeUtils.getCode(this, myCountTime, phone, 3);
    }

    public boolean ispsd(String psd) {
        Pattern pattern = Pattern.compile("^[a-zA-Z].*[0-9]|.*[0-9].*[a-zA-Z]");
        Matcher matcher = pattern.matcher(psd);
        return matcher.matches();
    }

    /**
     * 入驻
     */
    private void ruzhu() {
        // Without a network the method stops at once and nothing is read from the form.
        if (!NetworkUtil.checkedNetWork(this)) {
            ToasUtils.showToastMessage("网络异常,操作失败");
            return;
        }
        // An empty registration ID blocks the submission with a retry message before any field is
        // read.
        String registerId = MySharePreference.getRegistrationID();
        if (TextUtils.isEmpty(registerId)) {
            ToasUtils.showToastMessage("网络异常请重试!");

        } else {
            String shopName = shopNameEt.getText().toString().trim();
            String qyFullName = fullNameEt.getText().toString().trim();
            String yyzz = yyzzEt.getText().toString().trim();
            String street = streetEt.getText().toString().trim();
            String youName = youNameEt.getText().toString().trim();
            String phone = phoneEt.getText().toString().trim();
            String code = codeEt.getText().toString().trim();
            String reason = reasonEt.getText().toString().trim();
            // Fields are checked in screen order, and only the first failing rule shows a toast.
            // For example, an empty shop name hides every later error until it is filled in. The
            // phone is checked for format by CallPhoneUtils; the other text fields are checked
            // only for emptiness.
            if (TextUtils.isEmpty(shopName)) {
                ToasUtils.showToastMessage("商家名称不能为空");
            } else if (TextUtils.isEmpty(qyFullName)) {
                ToasUtils.showToastMessage("企业全名不能为空");
            } else if (TextUtils.isEmpty(yyzz)) {
                ToasUtils.showToastMessage("营业执照不能为空");
            } else if (!isChooseCity) {
                ToasUtils.showToastMessage("请选择区域定位");
            } else if (TextUtils.isEmpty(street)) {
                ToasUtils.showToastMessage("街道地址不能为空");
            } else if (TextUtils.isEmpty(youName)) {
                ToasUtils.showToastMessage("联系姓名不能为空");
            } else if (!CallPhoneUtils.isPhone(phone)) {
                ToasUtils.showToastMessage("请输入正确的手机号码");
            } else if (TextUtils.isEmpty(code)) {
                ToasUtils.showToastMessage("验证码不能为空");
            } else if (TextUtils.isEmpty(reason)) {
                ToasUtils.showToastMessage("入驻申请原因不能为空");
            } else if (!isAgree) {
                ToasUtils.showToastMessage("请同意《云食安商家协议》");
            } else {
                closeSoftware();
                // Turns the three chosen names into numeric codes through DataBaseDao; the request
                // carries both the names and these codes.
                int province_code = dataBaseDao.getProvinceCodeByName(provinceName);
                int city_code = dataBaseDao.getCityCodeByName(cityName);
                int area_code = dataBaseDao.getAreaCodeByName(areaName);
                // Tagged with this activity, the tag OkGo uses to find requests for cancellation.
                // The registration ID travels with the form fields.
                OkGo.<String>post(Urls.URL_SHOP_RUZHU)
                        .tag(this)
                        .params("mobile", phone)
                        .params("code", code)
                        .params("registrationID", registerId)
                        .params("name", shopName)
                        .params("title", qyFullName)
                        .params("license", yyzz)
                        .params("province", provinceName)
                        .params("city", cityName)
                        .params("district", areaName)
                        .params("province_code", province_code)
                        .params("city_code", city_code)
                        .params("district_code", area_code)
                        .params("address", street)
                        .params("contact", youName)
                        .params("reason", reason).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body must be a JSON object with an integer code. On
                            // Constant.RESULT_SUCCESS_CODE, a success toast is shown and the
                            // activity finishes.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // This int shadows the verification-code string of the enclosing
                            // method; from here on, code means the server's result code.
                            int code = jsonObject.getInt("code");
                            if (code == Constant.RESULT_SUCCESS_CODE) {
                                Toasty.success(ShopEntryActivity.this, "信息提交成功,后台审核中").show();
                                finish();
                            } else {
                                // Any other result shows the server's msg text. A missing msg key
                                // throws and lands in the catch below.
                                String msg = jsonObject.getString("msg");
                                Toasty.error(ShopEntryActivity.this, msg).show();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON, or a missing code or msg key, ends here with a
                            // generic retry toast while the screen keeps its input.
                            e.printStackTrace();
                            ToasUtils.showToastMessage("提交失败,请重试");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Request failures show the same retry toast as parse failures, and the
                        // form stays filled so it can be resent.
                        ToasUtils.showToastMessage("提交失败,请重试");
                    }
                });
            }
        }


    }

    /**
     * 城市间联动
     */
    private void initShenShiView() {
        //条件选择器
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            // Receives the selected index at each level and reads the names from the same nested
            // lists given to setPicker. Indices 2, 0, 5 give provinces_names[2],
            // provin_citys_names[2][0] and provin_citys_areas_names[2][0][5].
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                provinceName = ProviceCityObtainUtils.provinces_names.get(options1);
                cityName = ProviceCityObtainUtils.provin_citys_names.get(options1).get(options2);
                areaName = ProviceCityObtainUtils.provin_citys_areas_names.get(options1).get(options2).get(options3);
                // Label format: a province name containing 市 shows province-district without the
                // city; an empty city name shows the province alone; otherwise all three names are
                // joined by hyphens.
                if (provinceName.contains("市")) {
                    dinweiTv.setText(provinceName + "-" + areaName);
                } else if (TextUtils.isEmpty(cityName)) {
                    dinweiTv.setText(provinceName);
                } else {
                    dinweiTv.setText(provinceName + "-" + cityName + "-" + areaName);
                }
                isChooseCity = true;
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(15)
                .build();
        // Loads the region lists only when one of them is still null, so lists already held in
        // ProviceCityObtainUtils' static fields are reused rather than reloaded.
        if (ProviceCityObtainUtils.provinces_names == null || ProviceCityObtainUtils.provin_citys_names == null || ProviceCityObtainUtils.provin_citys_areas_names == null) {
            ProviceCityObtainUtils.loadProvinceCityAreaData();
        }
        // Hands the three nested lists to the picker. The callback above indexes the same lists,
        // so their nesting must line up by index.
        pvOptions.setPicker(ProviceCityObtainUtils.provinces_names, ProviceCityObtainUtils.provin_citys_names, ProviceCityObtainUtils.provin_citys_areas_names);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no later onTick or onFinish writes to mSendCodeTv after the
        // activity is gone.
        myCountTime.cancel();
    }

    /**
     * Drives the code button: while counting, it shows the remaining seconds and ignores taps; at
     * the end, it offers a resend.
     */
    class CountTime extends CountDownTimer {
        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds by integer division, so 42700 ms left shows 42s. Colour and
            // clickability are reapplied on every tick.
            mSendCodeTv.setText(millisUntilFinished / 1000 + "s");
            mSendCodeTv.setTextColor(getResources().getColor(R.color.yzm_color));
            mSendCodeTv.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Restores the text, the red colour and clickability so another code can be requested.
            mSendCodeTv.setText("重新发送");
            mSendCodeTv.setTextColor(getResources().getColor(R.color.red_normal_color));
            mSendCodeTv.setClickable(true);

        }
    }
}
