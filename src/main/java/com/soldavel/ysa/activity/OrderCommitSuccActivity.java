/*
 * Shows the confirmation screen for a submitted order. It reads order_id from the launching
 * intent, posts it with the normal user's id, and fills three text views with the order number,
 * the booking time with headcount, and the phone number from the response. The order number is
 * kept in a field so the copy button can put it on the clipboard. Each exit path finishes the
 * activity with a result code: 200 for back-home, and 300 for close, back-to-shop or the back key,
 * so the caller can tell which way the user left.
 */
package com.soldavel.ysa.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommitSuccActivity extends BaseActivity {
    @BindView(R.id.id_order_succ_number_tv)TextView numberTv;
    @BindView(R.id.id_order_succ_time_tv)TextView  timeTv;
    @BindView(R.id.id_order_succ_phone_tv)TextView phoneTv;
    private String order_id;
    private String orderNumber;
    @Override
    protected int setContentViewId() {
        return R.layout.activity_order_commit_succ;
    }

    @Override
    protected void initData() {
        // A missing extra leaves order_id null, and it is sent as it is.
        order_id = getIntent().getStringExtra("order_id");
        requestNetData();
    }

    private void requestNetData() {
        // Tagging the request with the activity lets OkGo cancel it by that tag.
        PostRequest<String> request = OkGo.<String>post(Urls.URL_COMMIT_SUCC)
                .tag(this)
                .params("uid", MySharePreference.getNormalUser().id)
                .params("id",order_id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    int code = json.getInt("code");
                    // Only a success code fills the views; any other code leaves them as laid out,
                    // with no message.
                    if (code==Constant.RESULT_SUCCESS_CODE){
                        JSONObject objData = json.getJSONObject("data");
                        // Stored in a field because copy() reads it later; until this line runs it
                        // stays null and copying does nothing.
                        orderNumber = objData.getString("order_no");
                        String time = objData.getString("booking_time");
                        int num = objData.getInt("num");
                        String mobile = objData.getString("mobile");

                        numberTv.setText("订单编号:"+orderNumber);
                        // For example, num 3 gives the text ending "预约3人" after the formatted
                        // time.
                        String time_num = "您预订 "+ UIUtils.timedate(time)+" 预约"+num+"人";
                        timeTv.setText(time_num);
                        phoneTv.setText("预留电话:"+mobile);
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing key ends here, and the views keep their layout
                    // text.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @OnClick({R.id.back_colse_ll, R.id.id_copy_tv, R.id.id_back_home_tv, R.id.id_back_shop_tv})
    void click(View view){
        switch (view.getId()){
            case R.id.back_colse_ll:
                // Closing and back-to-shop both report 300; only back-home reports 200.
                setResult(300);
                finish();
                break;
            case R.id.id_copy_tv:
                copy();
                break;
            case R.id.id_back_shop_tv:
                setResult(300);
                finish();
                break;
            case R.id.id_back_home_tv:
                setResult(200);
                finish();
                break;

        }
    }

    /**
     * copy订单号
     */
    private void copy() {
        // Guards against copying before the response has set the order number.
        if (orderNumber == null)return;

        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // 将文本内容放到系统剪贴板里。
        clipboard.setText(orderNumber);
        ToasUtils.showToastMessage("复制成功");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reports 300, the same as the close button, before the key is passed on to
        // the default handling.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            setResult(300);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
