/*
 * Shows one record for the signed-in shop user: shop name, address, licence and legal person, a
 * description, a document page in a WebView, and two people's names and certificate numbers.
 * initData posts the intent's id, and on success Gson parses the five nested objects under "data"
 * into the inner classes, which updateUi then writes into the views. The shop's signature comes
 * back from DrawSingActivity (request 100, result 200) and is uploaded; its server path is kept in
 * updateImgPath. commit requires the checkbox, that path, a name, an ID number and loaded item
 * data before posting. reject posts only the credentials and the record id, and both actions close
 * the screen on success.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UploadImgUtils;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiFaDetailActivity extends BaseActivity {
    @BindView(R.id.id_wf_del_zfbh_tv)
    TextView zfNumberTv;
    @BindView(R.id.id_wf_del_zfry_tv)
    TextView zxfyNameTv;
    @BindView(R.id.id_wf_del_zfry_tv0)
    TextView centerNameTv;
    @BindView(R.id.id_wf_del_zfbh_tv0)
    TextView centerNumberTv;
    @BindView(R.id.id_wf_del_img1)
    ImageView mJgryImage;
    @BindView(R.id.id_wf_del_img2)
    ImageView mFarenImage;
    @BindView(R.id.id_wf_del_title_tv)
    TextView mTitleTv;
    @BindView(R.id.id_wf_del_yyzzFaren_tv)
    TextView yyzzFarenTv;
    @BindView(R.id.id_wf_del_desc_tv)
    TextView mDescTv;
    @BindView(R.id.id_wf_del_webview)
    WebView mWebView;
    @BindView(R.id.id_wf_del_file_name_tv)
    TextView mFileNameTv;
    @BindView(R.id.id_wf_del_check_iv)
    ImageView mCheckIv;
    @BindView(R.id.id_wf_del_frxm_et)
    EditText farenNameEdit;
    @BindView(R.id.id_wf_del_sfzh_et)
    EditText farenSfzhEdit;

    /**
     * Starts false and is flipped by the check row; commit refuses to post until it is true.
     */
    private boolean isCheck;
    /**
     * Record id from the intent, defaulting to 0. It is sent by the detail and reject requests;
     * commit sends itemData.id instead.
     */
    private int id;
    /**
     * This and the next four fields stay null until the detail request succeeds; updateUi needs
     * all five to be set.
     */
    private ItemData itemData;
    private ShopData shopData;
    private DocumentData documentData;
    private PartnerData partnerData;
    private SupervisorData supervisorData;

    /**
     * Gson fills fields whose names match the JSON keys exactly; a missing key leaves a String
     * null and an int 0.
     */
    class ItemData {
        public String supervisor_sign;//执法人员签字
        public int id;
        public String description;
    }

    class ShopData {
        public String name;//门店名称
        public String license;//营业执照
        public String legal;//法人
        public String address;
    }

    class DocumentData {
        public int id;//执法文书id
        public String title;//文书名称
        public String content;//执法文书
    }

    class PartnerData {
        public String apparitor_sn;//执法证号
        public String realname;//执法人员
    }

    class SupervisorData {
        public String realname;//执法人员
        public String apparitor_sn;//执法证号
        public int id;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_weifa_detail;
    }

    @Override
    protected void statueBar() {
        // Tints the status bar with red_top_back_color; the third argument is the alpha passed to
        // StatusBarUtil.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.red_top_back_color), 0);
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        Log.v("TAG", "执法文书id：" + id);

        // uid, token and shop id all come from the shop-user record.
        OkGo.<String>post(Urls.URL_WF_DETAIL)
                .tag(this)
                .params("uid", MySharePreference.getShopUser().uid)
                .params("token", MySharePreference.getShopUser().token)
                .params("shop_id", MySharePreference.getShopUser().id)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), WeiFaDetailActivity.this,
                                new JsonUtils.IparasJsonListener() {
                                    @Override
                                    public void resultCodeTrue(String jsonStr) {
                                        try {
                                            // Each getString yields the nested object's JSON text
                                            // for Gson. A missing key throws before any field is
                                            // assigned, so the catch leaves all five fields
                                            // untouched and updateUi is skipped.
                                            JSONObject objData = new JSONObject(jsonStr).getJSONObject("data");
                                            Gson gson = new Gson();
                                            String item = objData.getString("item");
                                            String shop = objData.getString("shop");
                                            String document = objData.getString("document");
                                            String partner = objData.getString("partner");
                                            String supervisor = objData.getString("supervisor");
                                            itemData = gson.fromJson(item, ItemData.class);
                                            shopData = gson.fromJson(shop, ShopData.class);
                                            documentData = gson.fromJson(document, DocumentData.class);
                                            partnerData = gson.fromJson(partner, PartnerData.class);
                                            supervisorData = gson.fromJson(supervisor, SupervisorData.class);
                                            // Runs only once all five objects have been assigned.
                                            updateUi();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void resultCodeFalse() {

                                    }
                                });
                    }
                });
    }

    private void updateUi() {
        // Name and address are separated by two spaces on one line.
        mTitleTv.setText(shopData.name + "  " + shopData.address);
        yyzzFarenTv.setText("营业执照:" + shopData.license + "  法人:" + shopData.legal);
        mDescTv.setText(itemData.description);
        mFileNameTv.setText(documentData.title);
        initWebView();
        Glide.with(this).load(itemData.supervisor_sign).into(mJgryImage);
        zxfyNameTv.setText("执法人员:" + supervisorData.realname);
        zfNumberTv.setText("执法证号:" + supervisorData.apparitor_sn);
        centerNameTv.setText("执法人员:" + partnerData.realname);
        centerNumberTv.setText("执法证号:" + partnerData.apparitor_sn);
    }

    private void initWebView() {
        // The document id is appended directly to the base URL, so id 7 loads URL_ZFWS_WEB + "7".
        mWebView.loadUrl(Urls.URL_ZFWS_WEB + documentData.id);
        WebSettings setting = mWebView.getSettings();
        // Starts at 50% scale; wide-viewport mode plus built-in zoom controls let the user zoom
        // the page.
        mWebView.setInitialScale(50);
        setting.setBuiltInZoomControls(true);
        setting.setUseWideViewPort(true);
        setting.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returning true cancels every navigation the page starts, so the WebView stays on the
            // document.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
    }

    @OnClick({
            R.id.submit_jg_tv0,
            R.id.submit_jg_tv,
            R.id.id_wf_del_img2,
            R.id.id_wf_del_check_ll,
    })
    void click(View view) {
        switch (view.getId()) {
            case R.id.submit_jg_tv0:
                reject();
                break;
            case R.id.submit_jg_tv:
                commit();
                break;
            case R.id.id_wf_del_img2:
                // Request code 100 and the result code 200 that DrawSingActivity sends back are
                // checked in onActivityResult.
                Intent intent = new Intent(this, DrawSingActivity.class);
                startActivityForResult(intent, 100);
                overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                break;
            case R.id.id_wf_del_check_ll:
                // The icon is set from the old value before the flag flips: unchecked shows
                // icon_check, checked shows icon_un_check.
                if (isCheck) {
                    mCheckIv.setBackgroundResource(R.mipmap.icon_un_check);
                } else {
                    mCheckIv.setBackgroundResource(R.mipmap.icon_check);
                }
                isCheck = !isCheck;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is accepted, not RESULT_OK; the reply must carry the local image
        // under "imgPath".
        if (requestCode == 100 && resultCode == 200) {
            final String path = data.getStringExtra("imgPath");//签字图片的路径
            UploadImgUtils uploadImgUtils = new UploadImgUtils(this);
            uploadImgUtils.setIuploadListener(new UploadImgUtils.IuploadListener() {
                @Override
                public void success(List<String> resultImgs) {
                    // Keeps the first server path for commit, while the preview loads from the
                    // local file. An upload error leaves any earlier path in place.
                    updateImgPath = resultImgs.get(0);
                    Glide.with(WeiFaDetailActivity.this).load(new File(path)).into(mFarenImage);
                }

                @Override
                public void error() {

                }
            });
            List<String> list = new ArrayList<>();
            list.add(path);
            uploadImgUtils.upload(list);
        }
    }

    /**
     * Null until a signature upload succeeds; commit checks it before posting.
     */
    private String updateImgPath;

    private void commit() {
        closeSoftware();
        // Checks run in order: checkbox, uploaded signature, name, ID number, loaded item data.
        // Only the first failure shows its toast.
        if (!isCheck) {
            ToasUtils.showToastMessage("请勾选我已认真阅读");
        } else if (updateImgPath == null) {
            ToasUtils.showToastMessage("请点击法人签字进行签名");
        } else {
            String frName = farenNameEdit.getText().toString().trim();
            String frNumber = farenSfzhEdit.getText().toString().trim();
            if (TextUtils.isEmpty(frName)) {
                ToasUtils.showToastMessage("请输入法人姓名");
            } else if (TextUtils.isEmpty(frNumber)) {
                ToasUtils.showToastMessage("请输入法人身份证号");
            } else if (itemData == null) {
                ToasUtils.showToastMessage("加载失败,请检查你的网络连接");
            } else {
                OkGo.<String>post(Urls.URL_SING_COMMIT)
                        .tag(this)
                        .params("uid", MySharePreference.getShopUser().uid)
                        .params("token", MySharePreference.getShopUser().token)
                        .params("shop_id", MySharePreference.getShopUser().id)
                        .params("id", itemData.id)
                        .params("merch_sign", updateImgPath)//签名图片路径
                        .params("merch_name", frName)
                        .params("merch_idcard", frNumber)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.v("TAG", "提交：" + response.body());
                                JsonUtils.parasJson(response.body(), WeiFaDetailActivity.this,
                                        new JsonUtils.IparasJsonListener() {
                                            // Only a true result code shows the success toast and
                                            // finishes; otherwise the form stays filled in for
                                            // another attempt.
                                            @Override
                                            public void resultCodeTrue(String jsonStr) {
                                                Toasty.success(WeiFaDetailActivity.this, "信息提交成功").show();
                                                finish();
                                            }

                                            @Override
                                            public void resultCodeFalse() {

                                            }
                                        });
                            }
                        });
            }
        }
    }


    /**
     * Needs neither the checkbox nor a signature, and sends the intent id, so it can run even
     * before the detail request returns.
     */
    private void reject() {
        OkGo.<String>post(Urls.URL_BOHUEI)
                .tag(this)
                .params("uid", MySharePreference.getShopUser().uid)
                .params("token", MySharePreference.getShopUser().token)
                .params("shop_id", MySharePreference.getShopUser().id)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.v("TAG", "驳回：" + response.body());
                        JsonUtils.parasJson(response.body(), WeiFaDetailActivity.this,
                                new JsonUtils.IparasJsonListener() {
                                    @Override
                                    public void resultCodeTrue(String jsonStr) {
                                        Toasty.success(WeiFaDetailActivity.this, "驳回成功").show();
                                        finish();
                                    }

                                    @Override
                                    public void resultCodeFalse() {

                                    }
                                });
                    }
                });
    }

}
