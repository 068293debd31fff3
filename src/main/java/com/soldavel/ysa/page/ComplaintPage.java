/*
 * Shows a complaint/report form inside a LinearLayout, fills five option pickers from a server
 * request, and posts the completed form back to the server. Construction inflates and binds the
 * layout, then builds the region picker, starts the option request, hooks up the sex radio group,
 * and sets up the photo sheet and image grid. Picker callbacks write the selected names and ids
 * into shared fields. commit() reads those fields, refuses to send until each one is set, and then
 * posts them with the user's id and token. Photo choices are passed to the hosting
 * ComplaintActivity, which returns the resulting paths through refreshGridView().
 */
package com.soldavel.ysa.page;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ComplaintActivity;
import com.soldavel.ysa.adapter.GridImgsAdapter;
import com.soldavel.ysa.bean.tsjb.Type;
import com.soldavel.ysa.bean.tsjb.TypeBean;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.MyGridView;
import com.soldavel.ysa.db.ProviceCityObtainUtils;
import com.soldavel.ysa.utils.CallPhoneUtils;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * desc 投诉举报 Page
 */
public class ComplaintPage extends LinearLayout implements OnItemClickListener {
    /**
     * Spinner shown from the moment the form is posted until the submit response or error arrives.
     */
    private ProgressDialog progressDialog;
    private OptionsPickerView pvOptions;
    /**
     * Set only by the region picker callback; commit() treats a null provinceName as "no region
     * chosen", while a null city or district is sent as an empty string.
     */
    private String provinceName, cityName, areaName;
    private ComplaintActivity complaintActivity;

    @BindView(R.id.complaint_area_tv)
    TextView areaTv;
    @BindView(R.id.complaint_detail_address_et)
    EditText addressEdit;
    @BindView(R.id.complaint_constact_name_et)
    EditText constactNameEdit;
    @BindView(R.id.complaint_page_tel_et)
    EditText constactPhoneEdit;
    @BindView(R.id.id_page_comlaintpage)
    MyGridView gridView;
    @BindView(R.id.complaint_zj_et)
    EditText zjEdit;
    @BindView(R.id.id_radio_gropp_sex)
    RadioGroup radioGroup;
    @BindView(R.id.complaint_content_et)
    EditText contentEdit;

    /**
     * Starts as the male value so a sex is always sent, even if the radio group is never touched.
     */
    private String sex = "男";
    /**
     * Option lists from the server response, in the order type, category, stage, certificate type,
     * unit; each feeds the picker with the matching number.
     */
    private List<Type> types, cates, taches, certs, shops;
    private AlertView alertView;
    private GridImgsAdapter adapter;
    @BindView(R.id.complaint_jblx_tv)
    TextView jblxTv;
    @BindView(R.id.complaint_jblb_tv)
    TextView jblbTv;
    @BindView(R.id.complaint_jbhj_tv)
    TextView jbhjTv;
    @BindView(R.id.complaint_zjlx_tv)
    TextView zjlxTv;
    @BindView(R.id.complaint_jbdw_tv)
    TextView jbdwTv;
    /**
     * Each picker stays null until parasJson() receives a non-empty list for it, so click() checks
     * for null before showing one.
     */
    private OptionsPickerView pickerView1, pickerView2, pickerView3, pickerView4, pickerView5;
    /**
     * Selected display names; a null value means that field was never chosen, and commit() stops
     * on the first null.
     */
    private String value1, value2, value3, value4, value5;
    /**
     * Server ids that match value1..value5 and are the values actually posted. They default to 0
     * until a choice is made, but commit() cannot get that far with a 0 because the matching value
     * field would still be null.
     */
    private int typeId, cateId, tacheId, cardId, shopId;


    /**
     * The context is cast to ComplaintActivity, so this page can only be created by that activity;
     * the cast fails for any other context.
     */
    public ComplaintPage(Context context) {
        super(context);
        this.complaintActivity = (ComplaintActivity) context;
        init();
    }

    /**
     * The steps run in a set order: the layout must be added and bound before any step touches the
     * views, and initAlertView() must run before initGridView() because the adapter is given the
     * alert view.
     */
    private void init() {
        View view = UIUtils.inflater(R.layout.page_complaintpage_layout);
        addView(view);
        ButterKnife.bind(this);
        initDialog();
        // Builds the province/city/district picker, which comes from local data and does not wait
        // for the network.
        initShenShiView();
        // Sent asynchronously, so the five type pickers do not exist until the response has been
        // parsed.
        requestNetData();
        initRadioGropListtener();
        initAlertView();
        initGridView();
    }

    private void initRadioGropListtener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than the two radio buttons leaves sex unchanged.
                switch (i) {
                    case R.id.radio_man:
                        sex = "男";
                        break;
                    case R.id.radio_woman:
                        sex = "女";
                        break;
                }
            }
        });
    }

    private void initDialog() {
        progressDialog = new ProgressDialog(complaintActivity);
        progressDialog.setMessage("信息提交中...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    private void initAlertView() {
        // Action sheet with two items; this page is its listener, so onItemClick() receives
        // position 0 for the first item and 1 for the second.
        alertView = new AlertView("选择图片", null, "取消", null, new String[]{"拍照", "从相册中选择"}, complaintActivity, AlertView.Style.ActionSheet, this);
        alertView.setCancelable(true);
    }

    private void initGridView() {
        // The null check keeps a repeated call from replacing the adapter and losing the images it
        // already holds.
        if (adapter == null) {
            List<String> imgs = new ArrayList<>();
            // The adapter starts with one fixed non-path entry, so its list is never empty when
            // commit() reads it.
            imgs.add("占位图");
            adapter = new GridImgsAdapter(imgs, complaintActivity, alertView);
            gridView.setAdapter(adapter);
        }

    }

    /**
     * Single click handler for the region field, the five option fields and the submit button,
     * chosen by view id.
     */
    @OnClick({R.id.complaint_area_tv, R.id.id_aty_complaint_but, R.id.complaint_jblx_tv, R.id.complaint_jblb_tv, R.id.complaint_jbhj_tv, R.id.complaint_jbdw_tv, R.id.complaint_zjlx_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.complaint_area_tv:
                // pvOptions is built in init() before any click can arrive, so no null check is
                // made here.
                pvOptions.show();
                break;


            case R.id.complaint_jblx_tv:
                if (pickerView1 != null)
                    pickerView1.show();
                break;
            case R.id.complaint_jblb_tv:
                if (pickerView2 != null) {
                    pickerView2.show();
                }
                break;
            case R.id.complaint_jbhj_tv:
                if (pickerView3 != null) {
                    pickerView3.show();
                }
                break;

            case R.id.complaint_jbdw_tv:
                if (pickerView5 != null) {
                    pickerView5.show();
                }
                break;
            case R.id.complaint_zjlx_tv:
                if (pickerView4 != null) {
                    pickerView4.show();
                }
                break;
            case R.id.id_aty_complaint_but:
                commit();
                break;
        }
    }

    /**
     * Fetches the five option lists for the form, sending the logged-in user's id and token from
     * MySharePreference.
     */
    private void requestNetData() {
        PostRequest<String> request = OkGo.<String>post(Urls.URL_WO_JUBAO).tag(this);
        request.params("uid", MySharePreference.getNormalUser().id);
        request.params("token", MySharePreference.getNormalUser().token).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // JsonUtils decides from the body whether the result code is good; only then is
                // the payload handed to parasJson().
                JsonUtils.parasJson(response.body(), complaintActivity, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String jsonStr) {
                        ComplaintPage.this.parasJson(jsonStr);
                    }

                    // A bad result code or a network error is ignored here, so the pickers are
                    // never built and their fields do nothing when tapped.
                    @Override
                    public void resultCodeFalse() {
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }

    /**
     * 解析 JSON
     *
     * @param response
     */
    private void parasJson(String response) {
        // Maps the payload onto TypeBean and builds a picker only for each list that is non-null
        // and non-empty; a missing list leaves its picker null and its value unset, so commit()
        // can never pass that field.
        Gson gson = new Gson();
        TypeBean typeBean = gson.fromJson(response, TypeBean.class);
        types = typeBean.data.type;
        cates = typeBean.data.cate;
        taches = typeBean.data.tache;
        certs = typeBean.data.cert;
        shops = typeBean.data.shop;
        if (types != null && types.size() > 0)
            initTypePickerView1(types, "举报类型");
        if (cates != null && cates.size() > 0)
            initTypePickerView2(cates, "举报类别");
        if (taches != null && taches.size() > 0)
            initTypePickerView3(taches, "举报环节");
        if (certs != null && certs.size() > 0)
            initTypePickerView4(certs, "证件类型");
        if (shops != null && shops.size() > 0)
            initTypePickerView5(shops, "举报单位");
    }

    /**
     * Bridges the photo action sheet to the activity: position 0 calls paizhao(), position 1 calls
     * xc(); any other position, such as cancel, does nothing.
     */
    @Override
    public void onItemClick(Object o, int position) {
        switch (position) {
            case 0:
                complaintActivity.paizhao();
                break;
            case 1:
                complaintActivity.xc();
                break;
        }
    }

    /**
     * Called by the activity with the selected image paths, which are added to the grid adapter.
     */
    public void refreshGridView(List<String> resultImgs) {
        adapter.addGridData(resultImgs);
    }

    /**
     * 提交信息
     */
    private void commit() {
        // Checks run in the order the fields appear on screen and stop at the first problem with a
        // single toast, so the user fixes one field at a time.
        if (value1 == null) {
            ToasUtils.showToastMessage("请选择举报类型");
            return;
        }
        if (value2 == null) {
            ToasUtils.showToastMessage("请选择举报类别");
            return;
        }
        if (provinceName == null) {
            ToasUtils.showToastMessage("请选择所在地区");
            return;
        }
        String addressDetail = addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(addressDetail)) {
            ToasUtils.showToastMessage("请输入详细地址");
            return;
        }
        if (value3 == null) {
            ToasUtils.showToastMessage("请选择举报环节");
            return;
        }
        String constactName = constactNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(constactName)) {
            ToasUtils.showToastMessage("请输入举报人姓名");
            return;
        }
        String phone = constactPhoneEdit.getText().toString().trim();
        // The phone field must pass CallPhoneUtils.isPhone, not just be non-empty; anything it
        // rejects gets the same prompt as an empty field.
        if (!CallPhoneUtils.isPhone(phone)) {
            ToasUtils.showToastMessage("请输入联系电话");
            return;
        }
        if (value4 == null) {
            ToasUtils.showToastMessage("请选择证件类型");
            return;
        }
        String zjNumber = zjEdit.getText().toString().trim();
        if (TextUtils.isEmpty(zjNumber)) {
            ToasUtils.showToastMessage("请输入证件号");
            return;
        }
        if (value5 == null) {
            ToasUtils.showToastMessage("请选择举报单位");
            return;
        }
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToasUtils.showToastMessage("请输入你要投诉的内容");
            return;
        }
        // Reads the adapter's list directly, so the fixed entry added in initGridView() counts
        // toward its size.
        List<String> images = adapter.images;
        StringBuilder sBuilder = null;
        if (images != null && images.size() > 0) {
            sBuilder = new StringBuilder();
            // the last entry is skipped when joining the image paths
            for (int i = 0; i < images.size(); i++) {
                String path = images.get(i);
                // For images [a, b, c]: i=0 writes "a,", i=1 writes "b", and i=2 is skipped,
                // giving "a,b" with no trailing comma; with one entry nothing is written.
                if (i < (images.size() - 1)) {
                    if (i < (images.size() - 2)) {
                        sBuilder.append(path).append(",");
                    } else if (i == (images.size() - 2)) {
                        sBuilder.append(path);
                    }
                }
            }
        }
        // Shown before the request is built; every response path below dismisses it.
        progressDialog.show();
            // Each chosen option is sent by its id, not its name, and the region is sent as
            // separate province, city and district strings.
            PostRequest<String> request = OkGo.<String>post(Urls.URL_COMMIT_TSJB).tag(this).params("type", typeId)
                    .params("cate", cateId).params("tache", tacheId).params("province", provinceName)
                    .params("city", cityName != null ? cityName : "")
                    .params("district", areaName != null ? areaName : "")
                    .params("address", addressDetail)
                    .params("reporter", constactName)
                    .params("sex", sex)
                    .params("mobile", phone)
                    .params("card", cardId)
                    .params("card_no", zjNumber).params("event", content)
                    .params("shop_id", shopId)
                    .params("uid", MySharePreference.getNormalUser().id)
                    .params("token", MySharePreference.getNormalUser().token);
            // imgs is sent only when the list has more than one entry, which is exactly when the
            // join above produced at least one path.
            if (images.size() > 1)
                request.params("imgs", sBuilder.toString());
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JsonUtils.parasJson(response.body(), complaintActivity, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String jsonStr) {
                            ToasUtils.showToastMessage("提交成功");
                            // On success the activity is closed, which discards the page and its
                            // form data.
                            progressDialog.dismiss();
                            complaintActivity.finish();
                        }

                        @Override
                        public void resultCodeFalse() {
                            // A bad result code only closes the spinner, keeping the form as it is
                            // so the user can send it again.
                            progressDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    // Covers transport failures only; server-side rejections go through
                    // resultCodeFalse above.
                    super.onError(response);
                    progressDialog.dismiss();
                    ToasUtils.showToastMessage("提交失败，请检查您的网络连接");
                }
            });


    }


    /**
     * The picker is built before its data is checked, so the load below only has to finish before
     * setPicker() runs.
     */
    private void initShenShiView() {
        pvOptions = new OptionsPickerView.Builder(complaintActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                provinceName = ProviceCityObtainUtils.provinces_names.get(options1);
                // The three selected positions index nested lists: city is looked up by province
                // and city position, and district by all three.
                cityName = ProviceCityObtainUtils.provin_citys_names.get(options1).get(options2);
                areaName = ProviceCityObtainUtils.provin_citys_areas_names.get(options1).get(options2).get(options3);
                // When the province name contains the city character, the middle level is left out
                // of the label, giving "province-district"; otherwise the label shows all three
                // levels, or the province alone when the city name is empty.
                if (provinceName.contains("市")) {
                    areaTv.setText(provinceName + "-" + areaName);
                } else {
                    if (TextUtils.isEmpty(cityName)) {
                        areaTv.setText(provinceName);
                    } else {
                        areaTv.setText(provinceName + "-" + cityName + "-" + areaName);
                    }
                }
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(15).build();
        // ProviceCityObtainUtils keeps the region lists in static fields, so they are loaded once
        // when any of them is missing and reused by later pages.
        if (ProviceCityObtainUtils.provinces_names == null
                || ProviceCityObtainUtils.provin_citys_names == null
                || ProviceCityObtainUtils.provin_citys_areas_names == null) {
            ProviceCityObtainUtils.loadProvinceCityAreaData();
        }
        // Three linked levels, so the picker shows cities and districts that match the selected
        // province.
        pvOptions.setPicker(ProviceCityObtainUtils.provinces_names, ProviceCityObtainUtils.provin_citys_names, ProviceCityObtainUtils.provin_citys_areas_names);
    }

    /**
     * Converts Type entries to their names in the same order, so a picker index can be used
     * directly in the original list to get the id.
     */
    private List<String> getStringList(List<Type> list) {
        List<String> strings = new ArrayList<>();
        for (Type type : list) {
            strings.add(type.name);
        }
        return strings;
    }

    /**
     * Sets value1 and typeId together, so the name shown and the id posted always come from the
     * same entry.
     */
    private void initTypePickerView1(final List<Type> datas, String title) {
        final List<String> list = getStringList(datas);
        pickerView1 = new OptionsPickerView.Builder(complaintActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                value1 = datas.get(options1).name;
                jblxTv.setText(value1);
                typeId = datas.get(options1).id;
            }
        }).setTitleText(title).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(15).build();
        pickerView1.setPicker(list);
    }

    /**
     * Same pattern as picker 1, for the category field (value2, cateId).
     */
    private void initTypePickerView2(final List<Type> datas, String title) {

        final List<String> list = getStringList(datas);
        pickerView2 = new OptionsPickerView.Builder(complaintActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                value2 = datas.get(options1).name;
                jblbTv.setText(value2);
                cateId = datas.get(options1).id;
            }
        }).setTitleText(title).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(15).build();
        pickerView2.setPicker(list);
    }

    /**
     * Same pattern, for the stage field (value3, tacheId).
     */
    private void initTypePickerView3(final List<Type> datas, String title) {

        final List<String> list = getStringList(datas);
        pickerView3 = new OptionsPickerView.Builder(complaintActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                value3 = datas.get(options1).name;
                jbhjTv.setText(value3);
                tacheId = datas.get(options1).id;
            }
        }).setTitleText(title).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(15).build();
        pickerView3.setPicker(list);
    }

    /**
     * Same pattern, for the certificate type (value4, cardId), which is posted as card alongside
     * the number typed in zjEdit.
     */
    private void initTypePickerView4(final List<Type> datas, String title) {

        final List<String> list = getStringList(datas);
        pickerView4 = new OptionsPickerView.Builder(complaintActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                value4 = datas.get(options1).name;
                zjlxTv.setText(value4);
                cardId = datas.get(options1).id;
            }
        }).setTitleText(title).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(15).build();
        pickerView4.setPicker(list);
    }

    /**
     * Same pattern, for the unit (value5, shopId), which is posted as shop_id.
     */
    private void initTypePickerView5(final List<Type> datas, String title) {
        final List<String> list = getStringList(datas);
        pickerView5 = new OptionsPickerView.Builder(complaintActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                value5 = datas.get(options1).name;
                jbdwTv.setText(value5);
                shopId = datas.get(options1).id;
            }
        }).setTitleText(title).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(15).build();
        pickerView5.setPicker(list);
    }


}
