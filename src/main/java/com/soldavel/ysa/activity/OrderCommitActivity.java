/*
 * Screen where a logged-in user books a shop for a chosen time and number of people. initView
 * fills the shop header, the optional total and the default phone number from the intent. initData
 * builds the time picker, which sets bookingTime. commit checks the inputs and posts the booking.
 * On success it opens OrderCommitSuccActivity with request code 100. onActivityResult passes that
 * page's result codes 200 and 300 back to this activity's caller.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.CircleImageView;
import com.soldavel.ysa.utils.CallPhoneUtils;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交预约订单 - 普通用户
 */
public class OrderCommitActivity extends BaseActivity {
    @BindView(R.id.id_order_commit_logo_iv)
    CircleImageView logoIv;
    @BindView(R.id.id_order_commit_shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.id_order_commit_time_tv)
    TextView timeTv;
    @BindView(R.id.id_order_commit_num_et)
    EditText numEdit;
    @BindView(R.id.id_order_commit_name_et)
    EditText nameEdit;
    @BindView(R.id.id_order_commit_phone_et)
    EditText phoneEdit;
    @BindView(R.id.id_order_commit_remark_et)
    EditText remarkEdit;
    @BindView(R.id.id_order_commit_cost_tv)
    TextView costTv;

    /**
     * Read from the "shopId" extra; it is 0 when the caller sent none, and it is posted as
     * shop_id.
     */
    private int shopId;
    /**
     * Starts at 0 and stays 0 until the picker reports a time, so commit reads 0 as "no time
     * chosen".
     */
    private long bookingTime;//预约时间，秒
    private TimePickerView timePickerView;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_order_commit;
    }

    @Override
    protected void initView() {
        // The caller supplies logoUrl, shopName and shopId; "cost" is optional.
        Intent intent = getIntent();
        String logoUrl = intent.getStringExtra("logoUrl");
        String shopName = intent.getStringExtra("shopName");
        shopId = intent.getIntExtra("shopId", 0);

        // The same mipmap image is shown while loading and when the logo fails to load, including
        // when no logoUrl came.
        Glide.with(this).load(logoUrl).asBitmap()
                .placeholder(R.mipmap.two_iv)
                .error(R.mipmap.two_iv)
                .into(logoIv);
        shopNameTv.setText(shopName);
        //点餐页（OrderActivity）带来了合计金额
        if (intent.hasExtra("cost")) {
            // Joins the double directly, so a cost of 60 shows as "合计:￥60.0元" and 58.5 as
            // "合计:￥58.5元".
            costTv.setText("合计:￥" + intent.getDoubleExtra("cost", 0) + "元");
        } else {
            costTv.setVisibility(View.GONE);
        }
        //预留电话默认为登录的手机号
        phoneEdit.setText(MySharePreference.getNormalUser().mobile);
    }

    @Override
    protected void initData() {
        // The picker must exist before the time view can be clicked, because click calls show on
        // it.
        initTimePicker();
    }

    private void initTimePicker() {
        // The picker opens on the current moment and accepts only times from now up to one year
        // ahead.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 1);
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Converts milliseconds to whole seconds by integer division; for example 90,500
                // ms becomes 90.
                bookingTime = date.getTime() / 1000;
                timeTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
    }

    @OnClick({R.id.id_order_commit_time_tv, R.id.id_order_commit_submit_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_order_commit_time_tv:
                // Hides the soft keyboard first, so it does not cover the picker.
                closeSoftware();
                timePickerView.show();
                break;
            case R.id.id_order_commit_submit_tv:
                commit();
                break;
        }
    }

    private void commit() {
        String num = numEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String mobile = phoneEdit.getText().toString().trim();
        String remark = remarkEdit.getText().toString().trim();
        // The checks run in this order and stop at the first failure, each with its own toast; no
        // request is sent until all pass.
        if (bookingTime == 0) {
            ToasUtils.showToastMessage("请选择预约时间");
            return;
        }
        // The isEmpty test short-circuits, so parseInt never sees an empty string; "0" is
        // rejected, while "05" passes as 5.
        if (TextUtils.isEmpty(num) || Integer.parseInt(num) == 0) {
            ToasUtils.showToastMessage("请输入预约人数");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToasUtils.showToastMessage("联系人不能为空");
            return;
        }
        // The phone is checked after the edit, so a user may replace the prefilled number.
        if (!CallPhoneUtils.isPhone(mobile)) {
            ToasUtils.showToastMessage("联系电话不正确");
            return;
        }
        if (!NetworkUtil.checkedNetWork(this)) {
            ToasUtils.showToastMessage("网络异常请重试!");
            return;
        }
        // Tagged with this activity, so the request can be cancelled by that tag; the user id and
        // token come from the stored logged-in user.
        OkGo.<String>post(Urls.URL_COMMIT_ORDER)
                .tag(this)
                .params("uid", MySharePreference.getNormalUser().id)
                .params("token", MySharePreference.getNormalUser().token)
                .params("shop_id", shopId)
                .params("booking_time", bookingTime)
                .params("num", Integer.parseInt(num))
                .params("name", name)
                .params("mobile", mobile)
                .params("remark", remark)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // JsonUtils.parasJson decides from the body whether the server accepted
                        // the booking and calls exactly one of the two methods below.
                        JsonUtils.parasJson(response.body(), OrderCommitActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String jsonStr) {
                                try {
                                    //data 为新订单的id
                                    String orderId = new JSONObject(jsonStr).getString("data");
                                    Intent intent = new Intent(OrderCommitActivity.this, OrderCommitSuccActivity.class);
                                    intent.putExtra("order_id", orderId);
                                    // Request code 100 is what onActivityResult matches to handle
                                    // the success page's return.
                                    startActivityForResult(intent, 100);
                                    overridePendingTransition(R.anim.translate_right_to_between, R.anim.translate_between_to_left);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void resultCodeFalse() {
                                ToasUtils.showToastMessage("提交失败,请重试");
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network or HTTP failure gives the same toast as a rejected booking, so
                        // the user sees no difference.
                        ToasUtils.showToastMessage("提交失败,请重试");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //预订成功页：200 返回首页，300 返回店铺，原样交给点餐页
        if (requestCode == 100 && (resultCode == 200 || resultCode == 300)) {
            // Passes the code on unchanged, so the caller decides whether to go home or back to
            // the shop.
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, including after a successful booking, uses the slide-down exit animation.
        overridePendingTransition(R.anim.translate_none, R.anim.translate_between_to_down);
    }
}
