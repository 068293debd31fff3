/*
 * Report lookup form with reporter name, query code and a locally drawn image captcha. init and
 * each tap on the image draw a new bitmap through the CodeUtils singleton and keep its text in
 * yzmCode. search checks the two fields, compares the typed captcha with yzmCode, then posts the
 * query with the stored user's id and token. A true result from JsonUtils goes to paraJson, which
 * forwards the raw data string to ReportResultActivity.
 */
package com.soldavel.ysa.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ReportResultActivity;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.CodeUtils;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报信息查询页面
 */

public class ReportQueryPage extends LinearLayout {

    @BindView(R.id.id_search_report_et)
    EditText reportEdit;

    @BindView(R.id.id_search_cxm_et)
    EditText cxmEdit;

    @BindView(R.id.id_search_yzm_et)
    EditText yzmEdit;

    @BindView(R.id.id_code_img)
    ImageView imageView;

    /**
     * Text of the captcha currently on screen; in both places getCode is read right after
     * createBitmap, pairing the text with the image just drawn.
     */
    private String yzmCode;

    private Context context;

    public ReportQueryPage(Context context) {
        super(context);
        this.context=context;
        init();
    }

    /**
     * 初始化页面
     */
    private void init() {
        View view = UIUtils.inflater(R.layout.page_reportquery_layout);
        addView(view);
        // Must run before imageView is used on the next lines.
        ButterKnife.bind(this);
        //随机生成图片验证码
        Bitmap bitmap = CodeUtils.getInstance().createBitmap();
        imageView.setImageBitmap(bitmap);
        yzmCode = CodeUtils.getInstance().getCode();
    }

    //设置点击事件
    @OnClick({ R.id.id_qbcx_but,R.id.id_code_img })
    void click(View view) {
        switch (view.getId()) {
            //查询
            case R.id.id_qbcx_but:

                search();
                break;
               //刷新验证码
            case R.id.id_code_img:

                Bitmap bitmap = CodeUtils.getInstance().createBitmap();
                imageView.setImageBitmap(bitmap);
                // Tapping the image replaces both the picture and the expected text, so an answer
                // typed for the old image no longer matches.
                yzmCode = CodeUtils.getInstance().getCode();
                break;
            default:
                break;
        }
    }

    /**
     * 查询操作
     */
    private void search() {

        String name=reportEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            ToasUtils.showToastMessage("举报人不能为空");
        }else {
            String searchCode=cxmEdit.getText().toString().trim();
            if (TextUtils.isEmpty(searchCode)){
                ToasUtils.showToastMessage("查询码不能为空");
            }else {
                String code=yzmEdit.getText().toString().trim();
                // The comparison is exact and case-sensitive; with a captcha "aB3d", typing "ab3d"
                // is rejected.
                if (code.equals(yzmCode)){

                    // Tagged with the context; uid and token come from the stored normal user,
                    // along with reporter and code.
                    OkGo.<String>post(Urls.URL_JUBAO_SEARCH).tag(context).params("reporter",name).params("code", searchCode).params("uid", MySharePreference.getNormalUser().id)
                            .params("token",MySharePreference.getNormalUser().token).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                              JsonUtils.parasJson(response.body(), context, new JsonUtils.IparasJsonListener() {
                                  @Override
                                  public void resultCodeTrue(String jsonStr) {
                                      paraJson(jsonStr);
                                  }

                                  // Nothing is done here when the result code is false.
                                  @Override
                                  public void resultCodeFalse() {

                                  }
                              });
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A request error only shows a network-failure toast.
                            ToasUtils.showToastMessage("查询失败，请检查您的网络连接");
                        }
                    });
                }else {
                    ToasUtils.showToastMessage("验证码不正确");
                }
            }
        }
    }

    private void paraJson(String json){
        try {
            //解析数据
            JSONObject object=new JSONObject(json);
            // data is passed on as a raw string, not parsed; if the key is missing getString
            // throws and the catch below only prints it.
            String dataStr=object.getString("data");
            //跳转到结果显示

            Intent intent=new Intent(context, ReportResultActivity.class);
            // The result screen gets int type 1 and the raw data under search_data.
            intent.putExtra("type",1);
            intent.putExtra("search_data",dataStr);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the constructor's context is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
