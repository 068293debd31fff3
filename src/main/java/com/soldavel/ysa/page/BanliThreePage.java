/*
 * Third and final step of the application flow: it collects the contact name, phone and SMS code,
 * then submits the whole application. The code label asks GetCodeUtils for a code and uses a
 * 60-second CountTime to show the countdown. On commit, it validates the local fields and reads
 * the choices stored on page one and the uploaded attachments from page two's adapter. It then
 * posts everything to the server and finishes the activity when the server reports success.
 */
package com.soldavel.ysa.page;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.WebViewActivity;
import com.soldavel.ysa.activity.ZhizhiBanliActivity;
import com.soldavel.ysa.bean.BanliData;
import com.soldavel.ysa.bean.zhizhibanli.ListItemBean;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.CallPhoneUtils;
import com.soldavel.ysa.utils.GetCodeUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BanliThreePage extends FrameLayout {
    @BindView(R.id.id_three_page_name_et)
    EditText nameEdit;
    @BindView(R.id.id_three_page_tel_et)
    EditText telEdit;
    @BindView(R.id.id_code)
    TextView mSendCodeTv;
    @BindView(R.id.id_three_page_code_et)
    EditText codeEdit;
    /**
     * Created once in init and reused for every code request; its ticks disable the send-code
     * label until it finishes.
     */
    private CountTime myCountTime;
    private ZhizhiBanliActivity zhizhiBanliActivity;

    /**
     * Takes the concrete activity because init casts the context back to ZhizhiBanliActivity to
     * reach its adapter, intent and helpers.
     */
    public BanliThreePage(@NonNull ZhizhiBanliActivity activity) {
        super(activity);
        init(activity);
    }

    private void init(Context context) {
        zhizhiBanliActivity = (ZhizhiBanliActivity) context;
        // The layout is inflated with no parent and then added to this frame, so the root's own
        // layout attributes from the XML are not applied.
        View view = LayoutInflater.from(zhizhiBanliActivity).inflate(R.layout.page_banli_three, null);
        addView(view);
        ButterKnife.bind(this, view);
        // 60 000 ms total with a 1 000 ms step; for example, at 45 300 ms remaining the label
        // shows "45s".
        myCountTime = new CountTime(60 * 1000, 1000);
    }

    @OnClick({R.id.id_three_commit_tv, R.id.id_three_tiaokuan_tv, R.id.id_code})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_three_commit_tv:
                commit();
                break;
            case R.id.id_three_tiaokuan_tv:
                Intent intent = new Intent(zhizhiBanliActivity, WebViewActivity.class);
                // Opens the agreement page in WebViewActivity, passing the title and URL as
                // extras.
                intent.putExtra("title", "《商家资质办理协议》");
                intent.putExtra("url", Urls.URL_SHOP_ZHIZHI_BANLI_XIEYI);
                zhizhiBanliActivity.startActivity(intent);
                break;
            case R.id.id_code:
                // The trimmed number must pass CallPhoneUtils.isPhone. Otherwise a toast is shown
                // and no code is requested.
                String phoneNum = telEdit.getText().toString().trim();
                boolean isPhone = CallPhoneUtils.isPhone(phoneNum);
                if (!isPhone) {
                    ToasUtils.showToastMessage("请输入正确的手机号码");
                    return;
                }
                GetCodeUtils.getCode(zhizhiBanliActivity, myCountTime, phoneNum, 13);
                break;
        }
    }


    /**
     * Checks name, then phone, then code, and shows only the first failing message; the request is
     * built only when all three pass.
     */
    private void commit() {
        String name = nameEdit.getText().toString().trim();
        String tel = telEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToasUtils.showToastMessage("请输入姓名");
        } else if (!CallPhoneUtils.isPhone(tel)) {
            ToasUtils.showToastMessage("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(code)) {
            ToasUtils.showToastMessage("请输入验证码");
        } else {
            zhizhiBanliActivity.closeSoftware();
            // Relies on the pager adapter holding page one at index 0 and page two at index 1.
            BanliOnePage onePage = (BanliOnePage) zhizhiBanliActivity.adapter.pages[0];
            BanliTwoPage twoPage = (BanliTwoPage) zhizhiBanliActivity.adapter.pages[1];
            // Falls back to 1 when the launching intent has no document_type extra.
            int type = zhizhiBanliActivity.getIntent().getIntExtra("document_type", 1);
            Gson gson = new Gson();
            // Each category becomes one ListItemBean with its headerId and the paths of its
            // images. For example, a category holding two images yields one entry with two
            // file_url strings. Gson then writes the list as a JSON array string.
            List<BanliData> fujinList = twoPage.stickListUploadAdapter.banliDataList;
            List<ListItemBean> attachmentList = new ArrayList<>();
            for (int i = 0; i < fujinList.size(); i++) {
                BanliData bean = fujinList.get(i);
                ListItemBean listItemBean = new ListItemBean();
                listItemBean.id = bean.headerId;
                List<String> file_url = new ArrayList<>();
                for (int j = 0; j < bean.imgList.size(); j++) {
                    file_url.add(bean.imgList.get(j).path);
                }
                listItemBean.file_url = file_url;
                attachmentList.add(listItemBean);
            }
            String upload_imgs = gson.toJson(attachmentList);
            // If the login state is neither normal nor business, uid stays 0 and token stays null
            // when sent.
            long uid = 0;
            String token = null;
            switch (MySharePreference.getCurrentLoginState()) {
                case Constant.STATE_NORMAL_LOGIN_SUC:
                    uid = MySharePreference.getNormalUser().id;
                    token = MySharePreference.getNormalUser().token;
                    break;
                case Constant.STATE_BUSINESS_LOGIN_SUC:
                    uid = MySharePreference.getShopUser().uid;
                    token = MySharePreference.getShopUser().token;
                    break;
                default:
                    break;
            }
            // Tagged with the activity so that OkGo requests can be cancelled by that tag.
            OkGo.<String>post(Urls.URL_ZHIZHI_BANLI)
                    .tag(zhizhiBanliActivity)
                    .params("uid", uid)
                    .params("token", token)//用户token
                    .params("document_type", type)//办理业务的类型
                    .params("business_type", onePage.yewuTypeId)//具体单证类型 答应时的序号
                    .params("province", onePage.provinceName)//省
                    .params("city", onePage.cityName)//市
                    .params("district", onePage.areaName)//区
                    .params("address", onePage.shopAddress)//详细地址
                    .params("merch_name", onePage.shopName)//商家主体名称
                    .params("real_name", onePage.sqrName)//申请人姓名
                    .params("credentials_type", onePage.zjTypeId)//证件类型
                    .params("credentials_no", onePage.number)//证件号码
                    .params("is_vending", onePage.isAutoDevice ? 1 : 0)//是否售卖自动售货机 是1否0
                    .params("is_cooked", onePage.isAutoFood ? 1 : 0)//是否售卖熟食 是1否0
                    .params("is_homebrewed", onePage.isAutoWine ? 1 : 0)//是否售卖自制酒类 是1否0
                    .params("is_notself", onePage.isBenrenBanli ? 1 : 0)//是否本人办理是1否0
                    .params("mrealname", name)//联系人姓名
                    .params("mmobile", tel)//联系人电话
                    .params("attachment", upload_imgs)//JSON格式的数组 附件 类型用id
                    .params("code", code)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // The body must be a JSON object with an integer code. On a
                                // JSONException the error is only printed, and the user sees no
                                // message.
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.getInt("code");
                                if (code == Constant.RESULT_SUCCESS_CODE) {
                                    ToasUtils.showToastMessage("提交成功");
                                    // A successful submission closes the whole application
                                    // activity.
                                    zhizhiBanliActivity.finish();
                                } else {
                                    ToasUtils.showToastMessage(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToasUtils.showToastMessage("提交失败");
                        }
                    });

        }
    }


    /**
     * An inner (non-static) class, so it can update this page's mSendCodeTv and read the
     * activity's colours.
     */
    class CountTime extends CountDownTimer {
        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mSendCodeTv.setText(millisUntilFinished / 1000 + "s");
            mSendCodeTv.setTextColor(zhizhiBanliActivity.getResources().getColor(R.color.yzm_color));
            // The label stays unclickable while counting, which blocks repeated code requests;
            // onFinish makes it clickable again.
            mSendCodeTv.setClickable(false);
        }

        @Override
        public void onFinish() {
            mSendCodeTv.setText("重新发送");
            mSendCodeTv.setTextColor(zhizhiBanliActivity.getResources().getColor(R.color.red_normal_color));
            mSendCodeTv.setClickable(true);
        }
    }
}
