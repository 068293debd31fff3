/*
 * Shows the stored normal user's profile (avatar, nickname, region, address, phone) and lets the
 * user edit it and post it back to the server. The screen starts read-only. The first tap on the
 * save view unlocks the text fields and the avatar and region pickers, and each later tap
 * validates the input and posts a multipart request through OkGo. A new avatar comes either from a
 * camera capture (request 100) or from PhotoPicker, and both paths end in logoPath; a region pick
 * fills provinceName, cityName and areaName, which the request sends. On a success code the
 * returned user replaces the stored one and the screen closes, while a phone change made in
 * EditPhoneActivity (request 111, result 222) refreshes the phone line from storage.
 */
package com.soldavel.ysa.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.user.NormalUser;
import com.soldavel.ysa.bean.user.NormalUserLoginBean;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.MyTextView;
import com.soldavel.ysa.db.ProviceCityObtainUtils;
import com.soldavel.ysa.fragment.FragmentMine;
import com.soldavel.ysa.utils.EditTextUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.PictureCompressUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class NormalUserSettingActivity extends BaseActivity {
    @BindView(R.id.item_one_image_iv)
    RoundedImageView logo;
    @BindView(R.id.id_user_modify_nickname_ed)
    EditText nicknameEdit;
    @BindView(R.id.id_user_choose_city_tv)
    TextView cityText;
    @BindView(R.id.id_user_modify_address_ed)
    EditText addressEdit;
    @BindView(R.id.id_user_modify_save_tv)
    MyTextView saveText;
    @BindView(R.id.id_user_phone_tv)
    TextView phoneText;

    private AlertView alertView;
    /**
     * External storage root with a trailing slash, set each time the camera is launched.
     */
    private String path;
    /**
     * False until the first tap on the save view; it gates the avatar and city pickers, and the
     * shown code never sets it back to false.
     */
    private boolean isEditState;
    //照相图片地址
    private String image_from_sd_paizhao_or_xianche__path;
    private ProgressDialog progressDialog;
    //选择城市
    private OptionsPickerView pvOptions;
    /**
     * These three stay null until the user picks a region, and they are posted as they are.
     */
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * Local file of the newly chosen avatar from either source; while null, no picture part is
     * added to the save request.
     */
    private String logoPath;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_normal_user_setting;
    }

    @Override
    protected void statueBar() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    @Override
    protected void initView() {
        // Both fields start non-editable; the first tap on the save view enables them.
        EditTextUtils.setIsClickEnable(nicknameEdit, false);
        EditTextUtils.setIsClickEnable(addressEdit, false);

    }

    @Override
    protected void initData() {
        // updateUI fills the views from storage, and the picker, action sheet and dialog are built
        // here so that clicks can use them.
        updateUI();
        initShenShiView();
        initAlert();
        initDialog();
    }

    private void initDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so it stays up until onSuccess or onError of the save request dismisses
        // it.
        progressDialog.setMessage("保存中");
        progressDialog.setCancelable(false);
    }

    private void initAlert() {
        // Action sheet in which position 0 launches the camera and position 1 the album; any other
        // position falls through the switch and does nothing.
        alertView = new AlertView("头像来源", null, "取消", null,
                new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {

                switch (position) {
                    case 0:
                        paizhao();

                        break;
                    case 1:
                        xc();
                        break;
                }
            }
        }).setCancelable(true);

    }

    @OnClick({R.id.item_one_image_iv, R.id.id_user_choose_city_tv, R.id.id_user_modify_modify_tv,
            R.id.id_user_modify_save_tv})
    void clicl(View v) {
        switch (v.getId()) {
            case R.id.item_one_image_iv:

                // Avatar and city taps are ignored until edit mode is on.
                if (isEditState) {
                    alertView.show();
                }
                break;


            case R.id.id_user_choose_city_tv:
                if (isEditState) {
                    pvOptions.show();
                }

                break;
            case R.id.id_user_modify_modify_tv:
                // The phone number is changed on a separate screen, and its result is handled in
                // onActivityResult under request 111.
                Intent intent = new Intent(this, EditPhoneActivity.class);
                intent.putExtra("user", "normalUser");
                startActivityForResult(intent, 111);
                break;
            case R.id.id_user_modify_save_tv:
                // The first tap switches to edit mode and relabels the view; every later tap runs
                // saveSetting.
                if (!isEditState) {
                    EditTextUtils.setIsClickEnable(nicknameEdit, true);
                    EditTextUtils.setIsClickEnable(addressEdit, true);
                    saveText.setText("保存设置");
                    isEditState = true;
                    ToasUtils.showToastMessage("可进行编辑了");
                } else {
                    saveSetting();
                }

                break;
        }
    }

    /**
     * Does nothing when no user is stored.
     */
    private void updateUI() {
        NormalUser normalUser = MySharePreference.getNormalUser();
        if (normalUser != null) {
            Glide.with(this)
                    .load(normalUser.avatar)
                    .asBitmap()
                    .error(R.mipmap.grzx_img)
                    .centerCrop()
                    .into(logo);
            nicknameEdit.setText(normalUser.nickname);
            // A null or empty province shows the prompt. A province containing 市 shows only
            // province and district, so "X市" with district "Y" gives "X市-Y". A province with an
            // empty city shows the province alone, and any other case shows
            // province-city-district.
            if (normalUser.province != null) {
                if (normalUser.province.equals("")) {
                    cityText.setText("点击选择城市");
                } else if (normalUser.province.contains("市")) {
                    cityText.setText(normalUser.province + "-" + normalUser.district);

                } else {
                    if (TextUtils.isEmpty(normalUser.city)) {
                        cityText.setText(normalUser.province);


                    } else {
                        cityText.setText(normalUser.province + "-" + normalUser.city + "-" + normalUser.district);

                    }
                }
            } else {
                cityText.setText("点击选择城市");
            }

            if (normalUser.address != null) {
                addressEdit.setText(normalUser.address + "" + "");
            } else {
                addressEdit.setHint("输入你的详细地址");
            }
            // The phone is display-only here and can change only through the EditPhoneActivity
            // round trip.
            phoneText.setText(normalUser.mobile);
        }
    }


    private void paizhao() {

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The file name is the current time as yyyyMMdd_HHmmss plus .jpg, so two captures in the
        // same second target the same file.
        path = Environment.getExternalStorageDirectory().getPath() + "/";
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String filename = format.format(new Date()) + ".jpg";
        //将图片的路径传递出去
        image_from_sd_paizhao_or_xianche__path = path + filename;
        File out = new File(image_from_sd_paizhao_or_xianche__path);
        Uri uri;
        // Below API 24 a file URI is handed to the camera app. From N on, sharing a file URI with
        // another app throws, so a FileProvider URI with authority package name + ".provider" is
        // used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(out);

        } else {

            uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", out);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The captured image is picked up under request code 100 in onActivityResult.
        startActivityForResult(intent, 100);
    }

    private void xc() {
        // Allows exactly one photo with no camera tile; the result returns under
        // PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(false)
                .setPreviewEnabled(true)
                .start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from both the picker and its preview carry the selected paths, and only the
        // first path becomes the avatar.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {

            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            if (photos != null) {
                for (String s : photos) {
                    Log.v("TAG", s);
                }
                logoPath = photos.get(0);
                Glide.with(this)
                        .load(new File(photos.get(0)))
                        .asBitmap()
                        .error(R.mipmap.grzx_img)
                        .centerCrop()
                        .into(logo);

            }
        }


        // For the camera, a success loads the file written to the stored path and makes it the
        // avatar, while any other result shows a give-up toast.
        switch (requestCode) {

            case 100:
                if (resultCode == RESULT_OK) {
                    if (image_from_sd_paizhao_or_xianche__path != null) {
                        Glide.with(this)
                                .load(image_from_sd_paizhao_or_xianche__path)
                                .asBitmap()
                                .error(R.mipmap.grzx_img)
                                .centerCrop()
                                .into(logo);
                        logoPath = image_from_sd_paizhao_or_xianche__path;


                    }
                } else {
                    ToasUtils.showToastMessage("放弃拍照");
                }
                break;


            default:
                break;

        }

        // Only result code 222 for request 111 reloads the stored user to show the new phone
        // number.
        if (requestCode == 111 && resultCode == 222) {
            NormalUser normalUser = MySharePreference.getNormalUser();
            phoneText.setText(normalUser.mobile);
        }
    }

    //初始化市级数据
    private void initShenShiView() {
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The three indices address parallel nested lists: provinces, cities per province,
                // and areas per city of a province.
                provinceName = ProviceCityObtainUtils.provinces_names.get(options1);
                cityName = ProviceCityObtainUtils.provin_citys_names.get(options1).get(options2);
                areaName = ProviceCityObtainUtils.provin_citys_areas_names.get(options1).get(options2).get(options3);

                // Uses the same display rules as updateUI, based on the freshly picked names.
                if (provinceName.contains("市")) {
                    cityText.setText(provinceName + "-" + areaName);

                } else {
                    if (TextUtils.isEmpty(cityName)) {
                        cityText.setText(provinceName);


                    } else {
                        cityText.setText(provinceName + "-" + cityName + "-" + areaName);

                    }
                }


            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(15)
                .build();

        // The region lists are loaded on demand if any of them is missing, so setPicker receives
        // filled lists.
        if (ProviceCityObtainUtils.provinces_names == null || ProviceCityObtainUtils.provin_citys_names == null
                || ProviceCityObtainUtils.provin_citys_areas_names == null) {
            ProviceCityObtainUtils.loadProvinceCityAreaData();
        }
        pvOptions.setPicker(ProviceCityObtainUtils.provinces_names, ProviceCityObtainUtils.provin_citys_names,
                ProviceCityObtainUtils.provin_citys_areas_names);

    }

    /**
     * Checks run in a fixed order (nickname, then region, then address), and the network check
     * comes after them. Only the first failing check shows its toast.
     */
    private void saveSetting() {
        NormalUser normalUser = MySharePreference.getNormalUser();
        String nickName = nicknameEdit.getText().toString().trim();

        String address = addressEdit.getText().toString().trim();

        if (TextUtils.isEmpty(nickName)) {
            ToasUtils.showToastMessage("昵称不能为空");
        } else if (TextUtils.isEmpty(normalUser.province) && provinceName == null) {
            ToasUtils.showToastMessage("请选择城市");
        } else if (TextUtils.isEmpty(address)) {
            ToasUtils.showToastMessage("详细地址不能为空");
        } else {
            if (!NetworkUtil.checkedNetWork(this)) {
                Toasty.error(this, "网络连接异常,请连接成功后再试").show();
            } else {
                progressDialog.show();
                // The request is tagged with this activity and sends the stored id and token along
                // with the edited fields.
                PostRequest<String> request = OkGo.<String>post(Urls.URL_NORMAL_MODIFY)
                        .tag(this)
                        .params("uid", normalUser.id)
                        .params("nickname", nickName)
                        .params("province", provinceName)
                        .params("city", cityName)
                        .params("district", areaName)
                        .params("address", address)
                        .params("token", normalUser.token);
                if (logoPath != null) {
                    // The chosen image is compressed first and sent as the "picflie" part.
                    File file = PictureCompressUtils.change(logoPath);
                    request.params("picflie", file);
                }
                request
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // The body is parsed before the spinner is dismissed; on error the
                                // spinner is just dismissed with no message.
                                parasJson(response.body());
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                progressDialog.dismiss();
                            }
                        });
            }

        }
    }

    /**
     * A response whose code equals RESULT_SUCCESS_CODE stores the returned user, refreshes
     * FragmentMine's state and closes the screen; any other code shows the server's msg.
     */
    private void parasJson(String json) {
        Gson gson = new Gson();
        NormalUserLoginBean modifySuccess = gson.fromJson(json, NormalUserLoginBean.class);
        int code = modifySuccess.code;
        if (code == Constant.RESULT_SUCCESS_CODE) {
            finish();
            MySharePreference.saveNormalUser(modifySuccess.data);
            FragmentMine.initState();
        } else {
            Toasty.error(this, modifySuccess.msg).show();
        }
    }
}
