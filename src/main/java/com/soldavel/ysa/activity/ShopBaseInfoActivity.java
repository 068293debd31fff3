/*
 * Lets a shop owner view and edit the shop's stored profile. It fills the form from the shop user
 * kept in MySharePreference and keeps most fields locked until the bottom button switches to edit
 * mode. In edit mode a new logo, region and opening hours come from pickers. A second tap on the
 * same button checks the text fields and posts them, with any new logo file, to the shop edit URL.
 * A successful reply is saved back as the shop user and the screen closes. The edit flag, the
 * pickers and the chosen values live in fields shared by the click handlers, picker callbacks and
 * onActivityResult.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.user.ShopLoginScuuessBean;
import com.soldavel.ysa.bean.user.ShopLoginScuuessUser;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.CircleImageView;
import com.soldavel.ysa.custom.MyTextView;
import com.soldavel.ysa.db.ProviceCityObtainUtils;
import com.soldavel.ysa.fragment.FragmentMine;
import com.soldavel.ysa.utils.EditTextUtils;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.PictureCompressUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

/**
 * 商家基础信息界面
 */
public class ShopBaseInfoActivity extends BaseActivity {

    /**
     * Tapped in edit mode to choose a new logo; it shows the stored logo first, then the picked or
     * captured image.
     */
    @BindView(R.id.id_shop_info_logo)
    CircleImageView logo;
    @BindView(R.id.id_shop_info_name_et)
    EditText shopNameEt;
    @BindView(R.id.id_shop_info_yyzz_et)
    EditText yyzzEt;
    /**
     * Shows the region as province, city and district joined by dashes; tapping it in edit mode
     * opens the region picker.
     */
    @BindView(R.id.id_shop_info_choose_area_tv)
    TextView dingweiAreaTv;
    @BindView(R.id.id_shop_info_choose_jiedao_et)
    EditText jiedaoEt;
    /**
     * Not locked by noClickEdit; its text only changes from storage, after EditPhoneActivity
     * returns.
     */
    @BindView(R.id.id_shop_info_phone_tv)
    EditText phoneEt;
    @BindView(R.id.id_activity_shop_base_info_tsdh_et)
    EditText tsdhPhoneEt;
    /**
     * Tapping this view or the end-time view sets state, then opens the one shared time picker.
     */
    @BindView(R.id.id_shop_info_before_tv)
    TextView startTimeTv;
    @BindView(R.id.id_shop_info_after_tv)
    TextView endTimeTv;
    @BindView(R.id.id_shop_base_info_save_setting_tv)
    MyTextView saveText;



    /**
     * Region names set by the picker callback; they stay null until the picker is used and go into
     * the save request as they are.
     */
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * Folder part of the camera photo path: the external storage root with a trailing slash.
     */
    private String path;
    /**
     * Tells the shared time picker which end it edits: 1 for the opening time, 2 for the closing
     * time; set just before the picker opens.
     */
    private int state;
    /**
     * False until the first tap on the bottom button; it gates the logo, region and time pickers
     * and turns every later tap into a save.
     */
    private boolean isEditState;

    /**
     * logo路径
     */
    private String logoPath;
    /**
     * Full path of the file given to the camera as its output; read back when request 100 returns
     * OK.
     */
    private String image_from_sd_paizhao_or_xianche__path;
    @Override
    protected int setContentViewId() {
        return R.layout.activity_shop_base_info;
    }


    @Override
    protected void statueBar() {
        StatusBarUtil.setColor(this,Color.WHITE,0);
    }


    @Override
    protected void initData() {

    }

    /**
     * Order matters: the alert, time picker, region picker and dialog are built here before any
     * click can show them, and updateUI then replaces the default hours with the stored ones.
     */
    @Override
    protected void initView() {


        noClickEdit();
        initAlert();
        initCustomTimePicker();
        initShenShiView();
        initDialog();
        updateUI();

        saveText.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // The first tap unlocks the name and street fields and relabels the button; every
                // later tap tries to save.
                if (!isEditState) {
                    // 处于了编辑状态
                    cliclEdit();
                    isEditState = true;
                    saveText.setText("保存设置");

                } else {
                    saveModify();
                }
            }
        });
    }

    /**
     * Locks four text fields; phoneEt is left as the layout sets it.
     */
    private void noClickEdit() {

        EditTextUtils.setIsClickEnable(shopNameEt,false);
        EditTextUtils.setIsClickEnable(yyzzEt,false);
        EditTextUtils.setIsClickEnable(jiedaoEt,false);
        EditTextUtils.setIsClickEnable(tsdhPhoneEt,false);
    }

    /**
     * Unlocks only the name and street fields; the licence and complaint-phone fields stay locked
     * even in edit mode.
     */
    private void cliclEdit() {
        EditTextUtils.setIsClickEnable(shopNameEt,true);
        EditTextUtils.setIsClickEnable(jiedaoEt,true);
    }

    /**
     * Blocking spinner shown while the save request runs; it can't be cancelled, so it stays until
     * the success or error callback dismisses it.
     */
    private ProgressDialog progressDialog;
    private void initDialog() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("保存中");
        progressDialog.setCancelable(false);

    }

    @OnClick({R.id.id_shop_info_logo,R.id.id_shop_info_choose_area_tv,
            R.id.id_shop_info_modify_phone_tv,R.id.id_shop_info_before_tv,R.id.id_shop_info_after_tv})
    void click(View view){

        // Changing the phone works whether or not edit mode is on; request code 0 is matched in
        // onActivityResult together with result code 222.
        if (view.getId() == R.id.id_shop_info_modify_phone_tv) {
            // 修改手机跳转
            Intent intent = new Intent(this,EditPhoneActivity.class);
            intent.putExtra("user","shopUser");
            startActivityForResult(intent,0);
        }


        // The other four views react only in edit mode; outside it a tap on them does nothing.
        if(isEditState){
            switch (view.getId()){
                case R.id.id_shop_info_logo:
                    alertView.show();
                    break;
                case R.id.id_shop_info_choose_area_tv:
                    pvOptions.show();
                    break;
                case R.id.id_shop_info_before_tv:
                    state = 1;
                    pvCustomTime.show();
                    break;
                case R.id.id_shop_info_after_tv:
                    state = 2;
                    pvCustomTime.show();
                    break;
            }
        }
    }

    /**
     * Stored times must contain a colon, and only the first two parts are kept: a stored 09:00:00
     * shows as 早上 09:00 and is kept in startTime as 09:00.
     */
    private void updateUI(){

        ShopLoginScuuessUser shopUser = MySharePreference.getShopUser();
        Glide.with(this).load(shopUser.logo).error(R.mipmap.two_iv).into(logo);
        shopNameEt.setText(shopUser.name);
        yyzzEt.setText(shopUser.license);
        String startTime = shopUser.start_time;
        String[] start_time = startTime.split(":");

        String endTime = shopUser.end_time;
        String[] end_time = endTime.split(":");
        startTimeTv.setText("早上 "+start_time[0]+":"+start_time[1]+" - ");
        endTimeTv.setText("晚上 "+end_time[0]+":"+end_time[1]);
        //未重新选择时，保存店铺原来的营业时间
        this.startTime = start_time[0] + ":" + start_time[1];
        this.endTime = end_time[0] + ":" + end_time[1];

        // A province containing 市 is shown with its district only. Otherwise an empty city shows
        // just the province, and a city shows all three parts. With no province, the prompt text
        // is shown.
        if(shopUser.province != null){

            if (shopUser.province.contains("市")) {
                // 直辖市
                dingweiAreaTv.setText(shopUser.province + "-" + shopUser.district);
            } else {
                // 不是直辖市
                if (TextUtils.isEmpty(shopUser.city)) {
                    dingweiAreaTv.setText(shopUser.province);
                } else {
                    dingweiAreaTv.setText(shopUser.province + "-" + shopUser.city + "-" + shopUser.district);
                }
            }
        }else {
            dingweiAreaTv.setText("点击选择区域");
        }

        jiedaoEt.setText(shopUser.address);
        phoneEt.setText(shopUser.mobile);
        tsdhPhoneEt.setText(shopUser.tel);

    }


    /**
     * 保存信息
     */
    private void saveModify(){

        /**
         * 商家名字
         */
        final String shopName = shopNameEt.getText().toString().trim();

        /**
         * 营业执照
         */
        final String yyzz = yyzzEt.getText().toString().trim();

        /**
         * 街道地址
         */
        final String address = jiedaoEt.getText().toString().trim();

        /**
         * 客服电话
         */
        final String tsdh = tsdhPhoneEt.getText().toString().trim();

        // Name, licence and street must be non-empty after trimming; the first check that fails
        // shows a toast and nothing is sent.
        if(TextUtils.isEmpty(shopName)){
            ToasUtils.showToastMessage("商家名称不能为空");
            return;
        }


        if(TextUtils.isEmpty(yyzz)){
            ToasUtils.showToastMessage("营业执照不能为空");
            return;
        }

        if(TextUtils.isEmpty(address)){
            ToasUtils.showToastMessage("街道地址不能为空");
            return;
        }

        if(!TextUtils.isEmpty(tsdh)){

            if (tsdh != null) {

            }else {

            }
        }



        // The stored shop user is read again for its ids and token. The request is tagged with
        // this activity, the key OkGo uses to cancel requests by tag.
        ShopLoginScuuessUser shopUser = MySharePreference.getShopUser();
        PostRequest<String> request = OkGo.<String>post(Urls.URL_SHOP_INFO_EDIT)
                .tag(this)
                .params("uid", shopUser.uid)
                .params("shop_id", shopUser.id)
                .params("name",shopName)
                .params("start_time", startTime)
                .params("end_time", endTime)
                .params("province", provinceName)
                .params("city", cityName)
                .params("district", areaName)
                .params("address", address)
                .params("token", shopUser.token);

        // Only a newly picked or captured logo is uploaded, since logoPath stays null otherwise;
        // the file first goes through PictureCompressUtils.change.
        if(logoPath != null){
            File file = PictureCompressUtils.change(logoPath);
            request.params("picflie", file);
        }
        // Shown just before execute, and dismissed first thing in both callbacks.
        progressDialog.show();
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                progressDialog.dismiss();
                // JsonUtils decides from the reply whether the result code means success; only
                // then is the whole body decoded into the bean.
                JsonUtils.parasJson(response.body(), ShopBaseInfoActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String jsonStr) {

                        Gson gson = new Gson();
                        ShopLoginScuuessBean shopLoginScuuessBean = gson.fromJson(jsonStr, ShopLoginScuuessBean.class);
                        // The returned shop data replaces the stored shop user, so later reads get
                        // the new values; FragmentMine.initState is called before this screen
                        // closes.
                        MySharePreference.saveShopUser(shopLoginScuuessBean.data);

                        // 刷新FragmentMine
                        FragmentMine.initState();
                        finish();
                        Toasty.success(ShopBaseInfoActivity.this, "信息修改成功").show();
                    }

                    // Nothing extra happens on a failed result code; the dialog is already gone
                    // and edit mode stays on, so the user can tap save again.
                    @Override
                    public void resultCodeFalse() {

                    }
                });
            }

            // Network or HTTP failure: the form keeps its values for another try.
            @Override
            public void onError(Response<String> response) {
                progressDialog.dismiss();
                ToasUtils.showToastMessage("修改失败，请检查您的网络连接");
            }
        });





    }

    /**
     * 城市选择器
     */
    private OptionsPickerView pvOptions;
    /**
     * The callback turns the three wheel positions into names through the nested lists of
     * ProviceCityObtainUtils. For example, positions 2, 0, 5 give provinces_names[2],
     * provin_citys_names[2][0] and provin_citys_areas_names[2][0][5].
     */
    private void initShenShiView() {


        //条件选择器初始化

        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                provinceName = ProviceCityObtainUtils.provinces_names.get(options1);

                cityName = ProviceCityObtainUtils.provin_citys_names.get(options1).get(options2);


                areaName = ProviceCityObtainUtils.provin_citys_areas_names.get(options1).get(options2).get(options3);



                // Same display rule as updateUI: a province containing 市 skips the city part.
                if(provinceName.contains("市")){
                    // 直辖市
                    dingweiAreaTv.setText(provinceName+"-"+areaName);
                } else {
                    // 不是直辖市
                    if(TextUtils.isEmpty(cityName)){
                        dingweiAreaTv.setText(provinceName);
                    } else {
                        dingweiAreaTv.setText(provinceName+"-"+cityName+"-"+areaName);
                    }
                }



            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setContentTextSize(15)
                .build();


        // The region lists are loaded only when any of them is still null; they must be filled
        // before setPicker receives them.
        if(ProviceCityObtainUtils.provinces_names == null || ProviceCityObtainUtils.provin_citys_names == null || ProviceCityObtainUtils.provin_citys_areas_names == null){
            ProviceCityObtainUtils.loadProvinceCityAreaData();
        }
        pvOptions.setPicker(ProviceCityObtainUtils.provinces_names, ProviceCityObtainUtils.provin_citys_names, ProviceCityObtainUtils.provin_citys_areas_names);

    }
    /**
     *  alertView
     */
    private AlertView alertView;


    /**
     * Action sheet for the logo source: item 0 opens the camera, item 1 the photo picker, and
     * cancel just closes it.
     */
    private void initAlert(){
        alertView = new AlertView("头像来源", null, "取消", null,
                new String[] { "拍照", "从相册中选择" }, this, AlertView.Style.ActionSheet,
                new OnItemClickListener() {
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


    /**
     * The photo goes to the external storage root under a name from the current time, pattern
     * yyyyMMdd_HHmmss.jpg, so each shot gets its own file unless two fall in the same second.
     */
    private void paizhao(){

        // 启动系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Uri photoURI;
        File f;
        path = Environment.getExternalStorageDirectory().getPath() + "/";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmss");//设置格式
        String filename = simpleDateFormat.format(new Date()) + ".jpg";
        image_from_sd_paizhao_or_xianche__path = path + filename;

        f = new File(image_from_sd_paizhao_or_xianche__path);



        if(Build.VERSION.SDK_INT <Build.VERSION_CODES.N){
            photoURI = Uri.fromFile(f);
        }else {
            photoURI =
                    FileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName()+".provider",
                            f);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // Request code 100 is matched in onActivityResult; the image is read back from the saved
        // path because EXTRA_OUTPUT was set.
        startActivityForResult(intent, 100);
    }

    /**
     * One photo, no camera tile, preview on; the result comes back with PhotoPicker.REQUEST_CODE.
     */
    private void xc(){
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(false)
                .setPreviewEnabled(true)
                .start(this);
    }

    /**
     * Three independent checks, not an else chain: picker or preview results, camera request 100,
     * and phone edit request 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            // Only the first selected path is used, which fits the one-photo limit set in xc.
            if(photos != null){
                for(String url:photos){
                    Log.v("TAG",url);
                }

                Glide.with(ShopBaseInfoActivity.this)
                        .load(new File(photos.get(0)))
                        .asBitmap()
                        .error(R.mipmap.grzx_img)
                        .centerCrop().into(logo);
                logoPath = photos.get(0);
            }




        }

        // A cancelled camera shot leaves logoPath as it was and only shows a toast.
        switch (requestCode){
            case 100:

                if(resultCode == RESULT_OK){
                    if (image_from_sd_paizhao_or_xianche__path != null) {
                        Glide.with(ShopBaseInfoActivity.this)
                                .load(image_from_sd_paizhao_or_xianche__path)
                                .asBitmap()
                                .error(R.mipmap.grzx_img)
                                .centerCrop().into(logo);
                        logoPath = image_from_sd_paizhao_or_xianche__path;
                    }

                }else {
                    ToasUtils.showToastMessage("放弃拍照");
                }
                break;
        }

        // EditPhoneActivity answering 222 means the stored mobile changed, so only the phone field
        // is reloaded.
        if(requestCode == 0 && resultCode == 222){
            // 刷新数据
            ShopLoginScuuessUser shopUser = MySharePreference.getShopUser();
            phoneEt.setText(shopUser.mobile);
        }



    }

    private TimePickerView pvCustomTime;
    /**
     * Only the hour, minute and second columns are shown, and the callback ignores seconds.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Hours are not padded but minutes are: 8 h 5 min gives 8:05, and 14 h 30 min
                // gives 14:30.
                int hour = date.getHours();//24小时制
                String minus = String.format("%02d", date.getMinutes());

                // state picks which end this choice updates; any other value changes nothing.
                switch (state){

                    case 1:
                        startTime = hour+":"+minus;
                        startTimeTv.setText("早上 "+hour+":"+minus+" - ");
                        break;

                    case 2:
                        endTime = hour+":"+minus;
                        endTimeTv.setText("晚上 "+hour+":"+minus);
                        break;

                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheel values; cancel only
                                // dismisses, so the old time stays.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentSize(18)
                .setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("年","月","日","时","分","秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    /**
     * Defaults hold only until updateUI copies the stored hours in; after that, the save sends
     * whatever the time picker last set.
     */
    private String startTime = "9:00";
    private String endTime ="22:00";



    /**
     * Every close, including the one after a successful save, plays this exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.translate_none,R.anim.translate_between_to_down);
    }
}
