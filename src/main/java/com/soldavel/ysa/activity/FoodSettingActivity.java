/*
 * Lets a shop user create a new dish or edit an existing one. The form holds a name, a price, a
 * category, ingredient tags and a grid of uploaded images, and it is posted to an add or an edit
 * endpoint. initData first sends an asynchronous request for categories and tags, and that
 * request's callback later builds the two option pickers. It then builds the alerts and the image
 * grid and, in edit mode, fills the fields from the intent extra. Images come from the camera or
 * the photo picker after a chain of runtime permission checks, are uploaded through
 * UploadImgUtils, and the returned strings are appended to the grid adapter, whose list carries a
 * trailing placeholder entry that save() leaves out.
 */
package com.soldavel.ysa.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.GridImgsAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.add_food.FoodCate;
import com.soldavel.ysa.bean.add_food.FoodLable;
import com.soldavel.ysa.bean.shop_food.ShopFoodBeanData;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.MyGridView;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UploadImgUtils;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener so that the activity itself handles clicks on the image-source
 * action sheet (alertView): position 0 starts the camera permission chain and position 1 starts
 * the album permission chain.
 */
public class FoodSettingActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.id_f_s_fn_edit)
    EditText mFoodNameEdit;
    @BindView(R.id.id_f_s_price_edit)
    EditText mFoodPriceEdit;
    /**
     * lables holds the tag names shown in the flow layout and lableIds holds the ids sent to the
     * server. Both are appended in pairs by the tag picker and by the edit-mode prefill; the close
     * icon removes the name and then finds the id by matching the name in foodLableBeanList.
     */
    private List<String> lables = new ArrayList<>();
    private List<Integer> lableIds = new ArrayList<>();
    /**
     * Each bean list runs in parallel with its name list (foodCateList, foodLableList): the same
     * index gives a bean and its name, so a picker's selected index options1 can be used on both
     * lists.
     */
    private List<FoodCate> foodCateBeanList = new ArrayList<>();
    private List<FoodLable> foodLableBeanList = new ArrayList<>();
    private AlertView paizaoAlert;
    private AlertView xcAlert;
    private AlertView alertView;
    private AlertView completeAlert;
    /**
     * Request codes passed to requestPermissions, which let onRequestPermissionsResult tell the
     * three requests apart.
     */
    private static int WRITE_SD_CODE = 0X01;
    private static int READ_SD_CODE = 0X02;
    private static int CAMER_CODE = 0X03;
    @BindView(R.id.id_f_s_gridview)
    MyGridView myGridView;
    private GridImgsAdapter myGridAdapter;
    @BindView(R.id.id_f_s_flowlayout)
    TagFlowLayout tagFlowLayout;
    private TagAdapter<String> lableAdapter;
    /**
     * Camera output file path, set by paizhao just before the capture intent starts and read back
     * in onActivityResult for request code 100.
     */
    private String image_from_sd_paizhao_or_xianche__path;//相机拍照获取图片的路径
    private String path;
    @BindView(R.id.id_f_s_choose_tv)
    TextView foodCateTv;
    private OptionsPickerView cateOptionsPicker;
    private OptionsPickerView lablesOptionsPicker;
    /**
     * Set only by the category picker and used only for the add-mode check in saveSetting;
     * select_food_cate_id is what is actually sent as cate_id, and it is 0 after a form reset.
     */
    private String selectFoodCateName;
    private List<String> foodCateList = new ArrayList<>();
    private List<String> foodLableList = new ArrayList<>();
    private int select_food_cate_id;
    private String foodName;
    private String foodPrice;
    /**
     * Read from the intent. It chooses the edit URL, adds the record id parameter, skips the
     * category check and changes which messages are shown.
     */
    private boolean isEdit;
    private ShopFoodBeanData shopFoodBeanData;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_food_setting;
    }

    @Override
    protected void statueBar() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    @Override
    protected void initData() {
        requestNetFoodCataAndLableData();
        initAlert();
        initGridView();
        getIntentData();
    }

    /**
     * In edit mode it copies the server image list and appends the placeholder, so two stored
     * images give a three-entry grid list. The adapter is created here only when imgs is
     * non-empty. It then fills in the name, category text, price (through String.valueOf) and
     * category id, and copies the non-null tags into lables and lableIds.
     */
    private void getIntentData() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            shopFoodBeanData = (ShopFoodBeanData) getIntent().getSerializableExtra("ShopFoodBeanData");
            if (shopFoodBeanData.imgs != null && shopFoodBeanData.imgs.size() > 0) {
                List<String> images = new ArrayList<>();
                for (String path : shopFoodBeanData.imgs) {
                    images.add(path);
                }
                images.add("占位图");
                myGridView.setAdapter(myGridAdapter = new GridImgsAdapter(images, this, alertView));
            }
            mFoodNameEdit.setText(shopFoodBeanData.goods_name);
            foodCateTv.setText(shopFoodBeanData.cate_name);
            mFoodPriceEdit.setText(String.valueOf(shopFoodBeanData.price));
            select_food_cate_id = shopFoodBeanData.cate_id;
            List<FoodLable> mLables = shopFoodBeanData.account_label;
            if (mLables != null) {
                for (int i = 0; i < mLables.size(); i++) {
                    FoodLable lable = mLables.get(i);
                    if (lable != null) {
                        lables.add(lable.name);
                        lableIds.add(lable.id);
                    }
                }
                // Each tag view gets a close icon. Clicking it hides the view, removes the first
                // equal name from lables, and looks for the first bean in foodLableBeanList with
                // that name to find the id.
                tagFlowLayout.setAdapter(lableAdapter = new TagAdapter<String>(lables) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        final View itemView = LayoutInflater.from(FoodSettingActivity.this).inflate(R.layout.lable_tab_item, null);
                        TextView textView = itemView.findViewById(R.id.id_lable_title_tv);
                        ImageView imageView = itemView.findViewById(R.id.id_lable_colse_iv);
                        textView.setText(lables.get(position));
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                itemView.setVisibility(View.GONE);
                                lables.remove(s);
                                for (int i = 0; i < foodLableBeanList.size(); i++) {
                                    String lable_name = foodLableBeanList.get(i).name;
                                    if (lable_name.equals(s)) {
                                        Integer lableId = foodLableBeanList.get(i).id;
                                        // lableId is an Integer, so List.remove(Object) is chosen:
                                        // the id value itself is removed rather than the element
                                        // at that index.
                                        lableIds.remove(lableId);
                                        break;
                                    }
                                }
                            }
                        });
                        return itemView;
                    }
                });
            }
        }
    }

    private void initAlert() {
        // The action sheet offers two buttons besides cancel; its clicks go to this activity's
        // onItemClick.
        alertView = new AlertView("选择图片", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, this).setCancelable(true);
        // Shown after a successful add. It cannot be dismissed with cancelable, so the user must
        // pick continue (position 0), which resets the form, or cancel, which returns result code
        // 200 and closes the activity.
        completeAlert = new AlertView("提示", "菜品添加成功,是否继续添加?", "取消", new String[]{"继续"}, null,
                this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onItemClick(Object o, int position) {
                //continue Add
                if (position == 0) {
                    // The grid is reset to only the placeholder, so the size check in saveSetting
                    // (fewer than 2) blocks saving again until a new image is added.
                    myGridAdapter.images.clear();
                    myGridAdapter.images.add("占位图");
                    myGridAdapter.notifyDataSetChanged();
                    foodCateTv.setText("请选择");
                    selectFoodCateName = null;
                    select_food_cate_id = 0;
                    mFoodNameEdit.setText(null);
                    mFoodPriceEdit.setText(null);
                    lableIds.clear();
                    lables.clear();
                    // Clearing lables empties the list that lableAdapter was built on, and this
                    // call redraws the tags as empty.
                    lableAdapter.notifyDataChanged();
                } else if (position == AlertView.CANCELPOSITION) {
                    //CANCEL
                    setResult(200);
                    finish();
                }
            }
        }).setCancelable(false);

        // Shown when a camera or storage permission is denied. Its button runs the whole
        // write-storage and camera chain again.
        paizaoAlert = new AlertView("提示", "请授予该权限,否则无法正常拍照", null, new String[]{"知道了"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onItemClick(Object o, int position) {
                requestWriteSdcarePermission();
            }
        }).setCancelable(true);
        // Shown when read-storage permission is denied. Its button asks for that permission again.
        xcAlert = new AlertView("提示", "请授予该权限,否则无法获取相册图片", null, new String[]{"知道了"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onItemClick(Object o, int position) {
                requestReadSdcarePermission();
            }
        }).setCancelable(true);
    }

    /**
     * In add mode the grid starts with only the placeholder entry, which is the state that means
     * there are no real images. In edit mode getIntentData creates the adapter instead.
     */
    private void initGridView() {
        if (!isEdit) {
            List<String> images = new ArrayList<>();
            images.add("占位图");
            myGridView.setAdapter(myGridAdapter = new GridImgsAdapter(images, this, alertView));
        }
    }

    @OnClick({R.id.id_f_s_bottom_tv, R.id.id_f_s_add_lable_iv, R.id.id_f_s_choose_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_f_s_bottom_tv:
                saveSetting();
                break;
            case R.id.id_f_s_choose_tv:
                closeSoftware();
                if (cateOptionsPicker != null) {
                    cateOptionsPicker.show();
                }
                break;
            case R.id.id_f_s_add_lable_iv:
                closeSoftware();
                if (lablesOptionsPicker != null) {
                    lablesOptionsPicker.show();
                }
                // The toast is shown when no tags were loaded. In that case lablesOptionsPicker is
                // null, so nothing was shown above.
                if (foodLableList.size() == 0) {
                    ToasUtils.showToastMessage("还没有食材哦，请登录云食安商家管理后台添加");
                    return;
                }
                break;

        }
    }

    /**
     * The checks run in order and only the first failing one shows its toast. For example, an
     * empty name with no images reports only the image message. The image check uses fewer than 2
     * because the placeholder entry always counts as one. The category check is skipped when
     * editing because cate_id was filled from the stored record.
     */
    private void saveSetting() {
        foodName = mFoodNameEdit.getText().toString();
        foodPrice = mFoodPriceEdit.getText().toString();
        if (myGridAdapter.images.size() < 2) {
            ToasUtils.showToastMessage("至少要上传一张菜品图片");
        } else if (TextUtils.isEmpty(foodName)) {
            ToasUtils.showToastMessage("请输入菜品名称");
        } else if (!isEdit && TextUtils.isEmpty(selectFoodCateName)) {
            ToasUtils.showToastMessage("请选择菜品类别");
        } else if (TextUtils.isEmpty(foodPrice)) {
            ToasUtils.showToastMessage("请输入价格");
        } else if (lables == null || lables.size() <= 0) {
            ToasUtils.showToastMessage("请选择菜品食材");
        } else {
            save();
        }
    }

    private void save() {
        //拼接标签id
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lableIds.size(); i++) {
            Integer id = lableIds.get(i);
            if (i == lableIds.size() - 1) {
                sb.append(String.valueOf(id));
            } else {
                sb.append(String.valueOf(id)).append(",");
            }
        }

        // 拼接图片，最后一项是占位图
        List<String> imgs = myGridAdapter.images;
        // The loop stops before the last entry, which is the placeholder, and the separator is
        // left off at index size - 2. For example, ["a", "b", placeholder] becomes "a,b".
        StringBuilder ssb = new StringBuilder();
        for (int i = 0; i < imgs.size() - 1; i++) {
            String path = imgs.get(i);
            if (i == imgs.size() - 2) {
                ssb.append(path);
            } else {
                ssb.append(path).append(",");
            }
        }

        String url;
        if (isEdit) {
            url = Urls.URL_EDIT_FOOD;
        } else {
            url = Urls.URL_ADD_FOOD;
        }
        // The shop user's uid and token from MySharePreference go with every add or edit request.
        // tag(this) attaches the activity as the OkGo request tag.
        PostRequest<String> request = OkGo.<String>post(url).tag(this)
                .params("goods_name", foodName)
                .params("cate_id", select_food_cate_id)
                .params("price", foodPrice)
                .params("account_label", sb.toString())
                .params("imgs", ssb.toString())
                .params("uid", MySharePreference.getShopUser().uid)
                .params("token", MySharePreference.getShopUser().token);

        // Editing identifies the record by its id, while adding attaches the new dish to the
        // user's shop_id.
        if (isEdit) {
            request.params("id", shopFoodBeanData.id);
        } else {
            request.params("shop_id", MySharePreference.getShopUser().id);

        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // JsonUtils.parasJson checks the response and calls resultCodeTrue or
                // resultCodeFalse. On success an edit closes with result code 200, while an add
                // opens completeAlert so the user can keep adding dishes. Nothing is done here on
                // resultCodeFalse.
                JsonUtils.parasJson(response.body(), FoodSettingActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String jsonStr) {
                        if (isEdit) {
                            isEdit = false;
                            ToasUtils.showToastMessage("菜品修改成功");
                            setResult(200);
                            finish();
                        } else {
                            completeAlert.show();
                        }
                    }

                    @Override
                    public void resultCodeFalse() {

                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (isEdit) {
                    ToasUtils.showToastMessage("菜品修改失败");
                } else {
                    ToasUtils.showToastMessage("菜品添加失败");
                }
            }
        });
    }

    @Override
    public void onItemClick(Object o, int position) {
        switch (position) {
            case 0:
                requestWriteSdcarePermission();
                break;
            case 1:
                requestReadSdcarePermission();
                break;
        }
    }

    //判断是否有读写sd卡的权限
    @TargetApi(Build.VERSION_CODES.M)
    private void requestWriteSdcarePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_SD_CODE);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMER_CODE);
        } else {
            paizhao();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestReadSdcarePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_SD_CODE);
        } else {
            xc();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_SD_CODE) {
            //写入数据
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMER_CODE);
                } else {
                    paizhao();
                }
            } else {
                paizaoAlert.show();
            }
        } else if (requestCode == READ_SD_CODE) {
            //读取数据
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                xc();
            } else {
                xcAlert.show();
            }
        } else if (requestCode == CAMER_CODE) {
            //相机
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                paizhao();
            } else {
                paizaoAlert.show();
            }
        }
    }

    //从相册选择图片
    private void xc() {
        // Opens PhotoPicker allowing up to 50 photos, with no camera tile and with preview turned
        // on. The chosen paths come back through onActivityResult under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(50)
                .setShowCamera(false)
                .setPreviewEnabled(true)
                .start(FoodSettingActivity.this);
    }

    /**
     * 拍照获取图片
     */
    private void paizhao() {
        //创建拍照Intent对象
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The photo is written to the root of external storage under a name built from the
        // yyyyMMdd_HHmmss pattern plus ".jpg". The full path is kept so onActivityResult can
        // upload it.
        path = Environment.getExternalStorageDirectory().getPath() + "/";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String filename = sdf.format(new Date()) + ".jpg";
        image_from_sd_paizhao_or_xianche__path = path + filename;
        File f = new File(image_from_sd_paizhao_or_xianche__path);
        Uri imgUri;
        // Before Android N a plain file Uri works. From N on, handing a file Uri to another app
        // throws FileUriExposedException, so a FileProvider content Uri is used instead, with the
        // authority set to the package name plus ".provider".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imgUri = Uri.fromFile(f);
        } else {
            imgUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", f);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        // Request code 100 is the one onActivityResult checks for camera results.
        startActivityForResult(intent, 100);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker and preview results are uploaded as one list of local paths. The switch that
        // follows then handles the camera result separately: on success it uploads the single
        // saved path, and on cancel or failure it shows a give-up toast.
        super.onActivityResult(requestCode, resultCode, data);
        List<String> photos = null;
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            //图片库
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            if (photos != null) {
                for (String str : photos) {
                    Log.v("TAG", str);
                }
                upload(photos);
            }
        }

        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    List<String> lists = new ArrayList<>();
                    if (image_from_sd_paizhao_or_xianche__path != null) {
                        lists.add(image_from_sd_paizhao_or_xianche__path);
                        upload(lists);
                    }
                } else {
                    ToasUtils.showToastMessage("放弃拍照");
                }
                break;

        }
    }

    private void updateUi(List<String> list) {
        // Appends the upload result strings to the grid. Those strings are what save() later joins
        // into the imgs parameter.
        myGridAdapter.addGridData(list);
    }

    public void upload(List<String> imgs) {
        // Each call creates its own UploadImgUtils with its own listener. On success the returned
        // list goes to updateUi, and on failure an error toast is shown and the grid is left
        // unchanged.
        UploadImgUtils uploadImgUtils = new UploadImgUtils(this);
        uploadImgUtils.setIuploadListener(new UploadImgUtils.IuploadListener() {
            @Override
            public void success(List<String> resultImgs) {
                updateUi(resultImgs);
            }

            @Override
            public void error() {
                Toasty.error(FoodSettingActivity.this, "图片上传失败").show();
            }
        });
        uploadImgUtils.upload(imgs);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes whichever of the image-source sheet or the two permission alerts is
        // showing, and consumes the event so the activity stays open. completeAlert is not checked
        // here. With none of these showing, the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (alertView.isShowing()) {
                alertView.dismiss();
                return true;
            }
            if (paizaoAlert.isShowing()) {
                paizaoAlert.dismiss();
                return true;
            }
            if (xcAlert.isShowing()) {
                xcAlert.dismiss();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from the network callback only after foodCateList has been filled, so options1
     * indexes foodCateList and foodCateBeanList alike. A choice stores the name for validation,
     * shows it in the text view and keeps its id for the request.
     */
    private void initCatePickView() {
        //条件选择器

        cateOptionsPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectFoodCateName = foodCateList.get(options1);
                foodCateTv.setText(selectFoodCateName);
                select_food_cate_id = foodCateBeanList.get(options1).id;
            }
        })
                .setTitleText("类别选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(15)
                .build();
        if (foodCateList != null && foodCateList.size() > 0) {
            cateOptionsPicker.setPicker(foodCateList);
        }

    }

    private void initLablesPickView() {
        // Each selection appends the name and its id in matching positions. In add mode the tag
        // adapter is created on the first selection, over lables that already holds the new name,
        // and later selections only redraw it. In edit mode the adapter comes from getIntentData.
        lablesOptionsPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                lables.add(foodLableList.get(options1));
                FoodLable foodLable = foodLableBeanList.get(options1);
                lableIds.add(foodLable.id);

                if (lableAdapter == null) {
                    if (!isEdit) {
                        tagFlowLayout.setAdapter(lableAdapter = new TagAdapter<String>(lables) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                final View itemView = LayoutInflater.from(FoodSettingActivity.this).inflate(R.layout.lable_tab_item, null);
                                TextView textView = itemView.findViewById(R.id.id_lable_title_tv);
                                ImageView imageView = itemView.findViewById(R.id.id_lable_colse_iv);
                                textView.setText(lables.get(position));
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        itemView.setVisibility(View.GONE);
                                        lables.remove(s);
                                        for (int i = 0; i < foodLableBeanList.size(); i++) {
                                            String lable_name = foodLableBeanList.get(i).name;
                                            if (lable_name.equals(s)) {
                                                Integer lableId = foodLableBeanList.get(i).id;
                                                lableIds.remove(lableId);
                                                break;
                                            }
                                        }
                                    }
                                });
                                return itemView;
                            }
                        });
                    }
                } else {
                    lableAdapter.notifyDataChanged();
                }

            }
        })
                .setTitleText("标签选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(15)
                .build();
        if (foodLableList != null && foodLableList.size() > 0) {
            lablesOptionsPicker.setPicker(foodLableList);
        }

    }

    //请求网络数据，获取类别和标签
    private void requestNetFoodCataAndLableData() {
        // Sends the shop id and, on a success code, reads goods_category and account_label from
        // data. Each array element is turned into a bean with Gson and its name goes into the
        // matching name list. A picker is built only for a non-empty array, so its field stays
        // null otherwise. A JSONException is only printed, which leaves both pickers unbuilt.
        OkGo.<String>post(Urls.URL_FOOD_CATE_LABLE).tag(this)
                .params("shop_id", MySharePreference.getShopUser().id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == Constant.RESULT_SUCCESS_CODE) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                Gson gson = new Gson();
                                JSONArray foodCateArray = dataObj.getJSONArray("goods_category");
                                if (foodCateArray != null && foodCateArray.length() > 0) {
                                    for (int i = 0; i < foodCateArray.length(); i++) {
                                        String str = foodCateArray.getString(i);
                                        FoodCate foodCate = gson.fromJson(str, FoodCate.class);
                                        foodCateBeanList.add(foodCate);
                                        foodCateList.add(foodCate.name);
                                    }
                                    initCatePickView();
                                }

                                JSONArray foodLableArray = dataObj.getJSONArray("account_label");
                                if (foodLableArray != null && foodLableArray.length() > 0) {
                                    for (int i = 0; i < foodLableArray.length(); i++) {
                                        String str = foodLableArray.getString(i);
                                        FoodLable foodLable = gson.fromJson(str, FoodLable.class);
                                        foodLableBeanList.add(foodLable);
                                        foodLableList.add(foodLable.name);
                                    }
                                    initLablesPickView();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
