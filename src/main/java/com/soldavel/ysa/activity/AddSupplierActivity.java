/*
 * Screen for creating or editing a supplier. It collects a name, a province-city-area choice from
 * a three-level picker, a street address, a contact name and phone, and qualification images.
 * Images come from the camera or the gallery through an action sheet and are uploaded as soon as
 * they are picked. The image strings that come back are added to the grid adapter. Saving checks
 * the fields in order, joins the adapter's image list and posts everything to the add or edit URL,
 * chosen by the isEdit intent extra. In edit mode the form is first filled from a SupplierBean
 * extra, and a successful save returns result code 2 and closes the screen.
 */
package com.soldavel.ysa.activity;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.GridImgsAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.suplier.SupplierBean;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.MyGridView;
import com.soldavel.ysa.utils.CallPhoneUtils;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UploadImgUtils;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import static com.soldavel.ysa.db.ProviceCityObtainUtils.loadProvinceCityAreaData;
import static com.soldavel.ysa.db.ProviceCityObtainUtils.provin_citys_areas_names;
import static com.soldavel.ysa.db.ProviceCityObtainUtils.provin_citys_names;
import static com.soldavel.ysa.db.ProviceCityObtainUtils.provinces_names;

/**
 * 添加供应商
 */
public class AddSupplierActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.id_gys_gridview)
    MyGridView gridView;
    /**
     * Owns the image list that saveSet reads; initGridView creates it, and both edit-mode filling
     * and finished uploads add to it.
     */
    private GridImgsAdapter myGridAdapter;

    /**
     * Action sheet whose two choices arrive in onItemClick; it is also handed to the grid adapter.
     */
    private AlertView alertView;
    /**
     * Directory part of the latest camera target, the external storage root with a trailing slash.
     */
    private String path;
    /**
     * Full path of the file the camera was told to write; the request code 100 branch uploads this
     * field, not anything read from the returned intent.
     */
    private String image_from_sd_paizhao_or_xianche__path;
    @BindView(R.id.id_gys_fullanme_et)
    EditText fullnameEdit;
    @BindView(R.id.id_gys_quyuedinwei_et)
    EditText earaDinweiEdit;
    @BindView(R.id.id_gys_address_et)
    EditText detailAddressEdit;
    @BindView(R.id.id_gys_name_et)
    EditText contactNameEdit;
    @BindView(R.id.id_gys_mobile_et)
    EditText contactPhoneEdit;
    private OptionsPickerView pvOptions;//省市区三级滚轮选择器

    /**
     * Last values taken from the form, the picker or the bean; saveSet refreshes the four text
     * values, but the three area names change only through the picker or edit-mode filling.
     */
    private String supplierName;
    private String supplierAddress;
    private String constactName;
    private String mobile;
    private String provinceName, cityName, areaName;

    //对于编辑的操作
    private boolean isEdit;
    private int supplierId;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_add_supplier;
    }


    @Override
    protected void statueBar() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {

        // Order matters: the adapter built in initGridView takes alertView, so initAlert runs
        // first, and the edit-mode block below calls addGridData, so the adapter must exist before
        // it.
        initAlert();
        initShenShiView();
        initGridView();

        // A missing extra means add mode.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            //进入编辑状模式
            SupplierBean supplierBean = (SupplierBean) getIntent().getSerializableExtra("SupplierBean");

            supplierId = supplierBean.id;

            supplierName = supplierBean.name;
            supplierAddress = supplierBean.address;

            constactName = supplierBean.contact;
            mobile = supplierBean.mobile;

            provinceName = supplierBean.province;
            // A null city or district becomes an empty string, so the area text and the posted
            // params carry no null; the province is taken as it is.
            cityName = supplierBean.city == null ? "" : supplierBean.city;
            areaName = supplierBean.district == null ? "" : supplierBean.district;

            fullnameEdit.setText(supplierName);
            earaDinweiEdit.setText(provinceName + "-" + cityName + "-" + areaName);
            detailAddressEdit.setText(supplierAddress);

            contactNameEdit.setText(constactName);
            contactPhoneEdit.setText(mobile);

            List<String> images = supplierBean.imgs;
            // The bean's stored image strings join the grid, which already holds its initial
            // entry.
            myGridAdapter.addGridData(images);
        }

    }

    private void initAlert() {

        // The two button labels map to positions 0 and 1 in onItemClick, in this order; the last
        // argument makes this activity the listener.
        alertView = new AlertView("选择图片", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, this).setCancelable(true);
    }

    /**
     * 对省市选择的处理
     */
    private void initShenShiView() {
        // The three indices address the nested lists in step; for example, options (2, 0, 5) read
        // provinces_names[2], provin_citys_names[2][0] and provin_citys_areas_names[2][0][5].
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                provinceName = provinces_names.get(options1);
                cityName = provin_citys_names.get(options1).get(option2);
                areaName = provin_citys_areas_names.get(options1).get(option2).get(options3);

                // For a province name containing 市 the city level is left out of the shown text,
                // giving province-area. A blank city shows the province alone, and otherwise all
                // three levels are joined by dashes. cityName is still stored and posted in every
                // case.
                if (provinceName.contains("市")) {
                    earaDinweiEdit.setText(provinceName + "-" + areaName);
                } else if (TextUtils.isEmpty(cityName)) {
                    earaDinweiEdit.setText(provinceName);
                } else {
                    earaDinweiEdit.setText(provinceName + "-" + cityName + "-" + areaName);
                }

            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(15)
                .build();

        // The shared lists load only when one of them is still null, so data loaded earlier is
        // reused.
        if (provinces_names == null || provin_citys_names == null || provin_citys_areas_names == null){

            loadProvinceCityAreaData();
        }

        //三个参数对应三层级联数据
        pvOptions.setPicker(provinces_names, provin_citys_names, provin_citys_areas_names);
    }

    private void initGridView() {
        List<String> images = new ArrayList<>();
        // The grid starts with one entry, so saveSet treats a list of size 1 as having no images
        // uploaded.
        images.add("占位图");

        myGridAdapter = new GridImgsAdapter(images, this, alertView);
        gridView.setAdapter(myGridAdapter);
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Positions follow the action sheet's button array; any other position does nothing.
        switch (position) {
            case 0:
                //拍照
                paizhao();
                break;
            case 1:
                //从相册中选择;
                xc();
                break;
        }
    }

    private void paizhao() {
        Intent takePicIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //将存放照片的文件夹设定为:SD卡根目录
        path = Environment.getExternalStorageDirectory().getPath() + "/";
        //将照片按拍下时间设定文件名
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The file is named by capture time to the second, following the pattern yyyyMMdd_HHmmss
        // plus .jpg.
        String filename = simpleDateFormat.format(new Date()) + ".jpg";
        image_from_sd_paizhao_or_xianche__path = path + filename;
        File file = new File(image_from_sd_paizhao_or_xianche__path);


        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
        }

        takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 100 is the value onActivityResult matches for camera results.
        startActivityForResult(takePicIntent, 100);
    }

    /**
     * Allows up to 50 images, hides the picker's camera cell and enables preview; the result comes
     * back with PhotoPicker.REQUEST_CODE.
     */
    private void xc() {
        //从相册中选择
        PhotoPicker.builder()
                .setPhotoCount(50)
                .setShowCamera(false)
                .setPreviewEnabled(true)
                .start(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without network, every result, including a finished camera shot, is dropped after the
        // toast below, since each branch ends in an upload.
        super.onActivityResult(requestCode, resultCode, data);

        //无网络情况下
        if (!NetworkUtil.checkedNetWork(this)) {

            Toasty.info(this, "网络异常请连接后重试").show();

        } else {

            if (resultCode == RESULT_OK) {
                // Gallery and preview results both carry the chosen paths under SELECTED_PHOTOS; a
                // null intent or list uploads nothing.
                if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {

                    List<String> photos = null;
                    if (data != null) {
                        photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    }

                    if (photos != null) {
                        for (String path : photos) {
                            Log.v("TAG", path);
                        }

                        //选择图片之后进行图片上传,在上传图片返回之后，切换GridView的图片显示
                        upload(photos);
                    }
                }
            }

            // This is checked separately from the block above and handles only request code 100; a
            // cancelled camera shows a toast instead.
            switch (requestCode) {
                case 100:
                    if (resultCode == RESULT_OK) {
                        ArrayList<String> paths = new ArrayList<>();

                        // The field is null only if paizhao has not run during this activity's
                        // life.
                        if (image_from_sd_paizhao_or_xianche__path != null) {
                            paths.add(image_from_sd_paizhao_or_xianche__path);
                            upload(paths);

                        }

                    } else {
                        ToasUtils.showToastMessage("放弃拍照");
                    }
                    break;
            }
        }
    }

    /**
     * Called from the upload success callback with the list it returns.
     */
    private void updateUi(List<String> images) {
        myGridAdapter.addGridData(images);
    }


    /**
     * The area field acts as a button: a tap calls closeSoftware and then opens the picker, rather
     * than allowing typing.
     */
    @OnClick({R.id.id_gys_quyuedinwei_et, R.id.id_shop_supplier_save_but})
    void clicl(View view) {

        switch (view.getId()) {
            case R.id.id_gys_quyuedinwei_et:
                closeSoftware();
                pvOptions.show();
                break;
            case R.id.id_shop_supplier_save_but:
                //保存设置
                saveSet();
                break;
        }

    }

    //图片的上传
    public void upload(List<String> imgPaths) {

        UploadImgUtils uploadImgUtils = new UploadImgUtils(this);

        uploadImgUtils.setIuploadListener(new UploadImgUtils.IuploadListener() {
            @Override
            public void success(List<String> images) {
                //在这里更新UI
                updateUi(images);
            }

            @Override
            public void error() {
                Toasty.error(AddSupplierActivity.this, "图片上传失败").show();
            }
        });

        uploadImgUtils.upload(imgPaths);
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and returns, so one tap
     * reports one problem. The order is name, area (a province must be set), address, contact
     * name, phone via CallPhoneUtils.isPhone, and finally an image list longer than one.
     */
    private void saveSet() {
        supplierName = fullnameEdit.getText().toString().trim();
        supplierAddress = detailAddressEdit.getText().toString().trim();

        constactName = contactNameEdit.getText().toString().trim();
        mobile = contactPhoneEdit.getText().toString().trim();

        if (TextUtils.isEmpty(supplierName)) {
            ToasUtils.showToastMessage("供应商名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(provinceName)) {
            ToasUtils.showToastMessage("请选择区域定位");
            return;
        }

        if (TextUtils.isEmpty(supplierAddress)) {
            ToasUtils.showToastMessage("详细地址不能为空");
            return;
        }

        if (TextUtils.isEmpty(constactName)) {
            ToasUtils.showToastMessage("联系姓名不能为空");
            return;
        }

        if (!CallPhoneUtils.isPhone(mobile)) {
            ToasUtils.showToastMessage("联系电话不正确");
            return;
        }

        List<String> images = myGridAdapter.images;

        if (images.size() == 1) {
            ToasUtils.showToastMessage("请上传相关资质");
            return;
        }


        // Joins every entry except the last with commas; for example, [a, b, c] gives size 2, so
        // i=0 appends "a," and i=1 appends "b", producing "a,b".
        StringBuilder images_sb = new StringBuilder();
        for (int i = 0, size = images.size() - 1; i < size; i++) {
            if (i < size - 1) {
                images_sb.append(images.get(i)).append(",");
            } else {
                images_sb.append(images.get(i));
            }
        }

        String url;

        if (isEdit) {
            //如果是编辑模式
            url = Urls.URL_EDIT_SUPPLIER;
        } else {
            url = Urls.URL_ADD_SUPPLIER;
        }

        // uid and token are read from the stored shop user for this request, which is tagged with
        // this activity.
        PostRequest<String> postRequest = OkGo.<String>post(url).tag(this)
                .params("name", supplierName)
                .params("province", provinceName)
                .params("city", cityName)
                .params("district", areaName)
                .params("address", supplierAddress)
                .params("contact", constactName)
                .params("mobile", mobile)
                .params("imgs", images_sb.toString())
                .params("uid", MySharePreference.getShopUser().uid)
                .params("token", MySharePreference.getShopUser().token);

        // Edit mode identifies the record by id; add mode instead links the new supplier to the
        // stored shop's id.
        if (isEdit) {
            //如果是编辑模式
            postRequest.params("id", supplierId);
        } else {
            postRequest.params("shop_id", MySharePreference.getShopUser().id);
        }

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                Log.v("TAG", "保存结果：" + response.body());

                // JsonUtils judges the body; only resultCodeTrue returns result 2 to the caller
                // and closes, while a false result leaves the form open for another try.
                JsonUtils.parasJson(response.body().toString(), AddSupplierActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String json) {

                        setResult(2);
                        finish();
                    }

                    @Override
                    public void resultCodeFalse() {

                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request leaves the form unchanged and only shows a toast.
                super.onError(response);
                Toasty.error(AddSupplierActivity.this, "网络请求失败,请重试").show();
            }
        });


    }


}
