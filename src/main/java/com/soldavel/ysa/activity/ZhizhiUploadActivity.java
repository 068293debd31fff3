/*
 * Collects a name, a category, an optional remark and one image, then posts them to
 * Urls.URL_ZZ_UPLOAD. The image comes either from the camera, under request code 100 into a
 * timestamped file, or from PhotoPicker. Either way, its path goes to upload, which sends it
 * through UploadImgUtils, keeps the first returned string in uploadResultPath and previews the
 * local file. commit posts only when the name is non-empty, a category is chosen and
 * uploadResultPath is set. initData must run before any click, because click uses the alert and
 * picker it builds.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UploadImgUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class ZhizhiUploadActivity extends BaseActivity {


  /**
   * 0 means no category is chosen yet; the picker sets it to 1 through 4.
   */
  private int type;
  @BindView(R.id.is_zz_name_et)
  EditText zzNameEdit;
  @BindView(R.id.is_zz_type_tv)
  TextView zzTypeTv;
  @BindView(R.id.is_zz_beizu_et)
  EditText zzBeizuEdit;

  @BindView(R.id.id_upload_iv)
  ImageView imageView;

  private AlertView alertView;
  private OptionsPickerView cateOptionsPicker;
  private String path;
  /**
   * Set by paizhao before the camera starts and read back when request 100 returns.
   */
  private String image_from_sd_paizhao_or_xianche_path;
  /**
   * The result of the last successful image upload; it stays null until then, and commit refuses
   * to post without it.
   */
  private String uploadResultPath;


  @Override
  protected int setContentViewId() {
    return R.layout.activity_zhizhi_upload;
  }

  @Override
  protected void initData() {
    initAlert();
    initCatePickView();
  }


  private void initAlert() {
    // In the action sheet, item 0 opens the camera and item 1 the album; the cancel button adds no
    // item position.
    alertView = new AlertView(
      "选择图片"
      , null
      , "取消"
      ,
      null, new String[]{"拍照", "从相册中选择"},
      ZhizhiUploadActivity.this,
      AlertView.Style.ActionSheet, new OnItemClickListener() {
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

  private void initCatePickView() {
    // The list order fixes both the displayed labels and the type codes below.
    final List<String> types = new ArrayList<>();
    types.add("商家资质");
    types.add("量化登记");
    types.add("人员健康证");
    types.add("资质证明");
    cateOptionsPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int options2, int options3, View v) {
        zzTypeTv.setText(types.get(options1));
        // The type is the selected index plus one; for example, index 2 ("人员健康证") gives type 3.
        switch (options1){
          case 0:
            type = 1;
            break;
          case 1:
            type = 2;
            break;
          case 2:
            type = 3;
            break;
          case 3:
            type = 4;
            break;
        }
      }
    }).setTitleText("类别选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(15).build();
    cateOptionsPicker.setPicker(types);
  }

  @OnClick({R.id.is_zz_up_iv, R.id.is_zz_type_tv, R.id.id_upload_iv})
  void click(View view) {
    switch (view.getId()) {
      case R.id.is_zz_up_iv:
        commit();
        break;
      case R.id.is_zz_type_tv:
        closeSoftware();
        cateOptionsPicker.show();
        break;
      case R.id.id_upload_iv:
        closeSoftware();
        alertView.show();
        break;
    }
  }

  private void commit() {
    // Trimming makes a name of only spaces count as empty.
    String name = zzNameEdit.getText().toString().trim();
    String beizhu = zzBeizuEdit.getText().toString().trim();
    // The checks run in order, and only the first missing item is reported.
    if (TextUtils.isEmpty(name)) {
      ToasUtils.showToastMessage("请输入资质名称");
    } else if (type == 0) {
      ToasUtils.showToastMessage("请选择资质类型");
    } else if (uploadResultPath == null) {
      ToasUtils.showToastMessage("请上传图片");
    } else {
      // The request is tagged with this activity, so it can be cancelled by that tag.
      OkGo.<String>post(Urls.URL_ZZ_UPLOAD)
        .tag(this)
        .params("uid", MySharePreference.getShopUser().uid)
        .params("token", MySharePreference.getShopUser().token)
        .params("shop_id", MySharePreference.getShopUser().id)
        .params("name", name)
        .params("type", type)
        .params("remark", beizhu == null ? "" : beizhu)
        .params("img", uploadResultPath)
        .execute(new StringCallback() {
          @Override
          public void onSuccess(Response<String> response) {
            // JsonUtils decides success from the response body; on success a toast shows and the
            // activity closes, and the false branch leaves the form as it is.
            JsonUtils.parasJson(response.body(), ZhizhiUploadActivity.this, new JsonUtils.IparasJsonListener() {
              @Override
              public void resultCodeTrue(String jsonStr) {
                ToasUtils.showToastMessage("上传成功");
                finish();
              }

              @Override
              public void resultCodeFalse() {

              }
            });
          }

          @Override
          public void onError(Response<String> response) {
            super.onError(response);
            // On a network error the form stays filled so the user can retry.
            ToasUtils.showToastMessage("上传失败,请重试");
          }
        });
    }
  }

  private void paizhao() {
    Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // The photo goes to the root of external storage, named with the pattern yyyyMMdd_HHmmss plus
    // ".jpg", so two shots in the same second share one name.
    path = Environment.getExternalStorageDirectory().getPath() + "/";
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
    Date date = new Date(System.currentTimeMillis());
    String filename = format.format(date);
    filename += ".jpg";
    image_from_sd_paizhao_or_xianche_path = path + filename;
    File file = new File(image_from_sd_paizhao_or_xianche_path);
    Uri photoURI = null;
    // From Android N on, a file Uri passed to another app throws, so a FileProvider content Uri is
    // used there instead.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      photoURI = Uri.fromFile(file);
    } else {
      //注意，接收的地方清单文件provider的authorities属性
      photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
    }
    // The camera writes the full image to this Uri, which is why the result handler reads the
    // stored path instead of data.
    photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
    startActivityForResult(photoIntent, 100);
  }

  private void xc() {
    // Picks one photo with no camera tile and with preview enabled; the result returns under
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
    if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
      List<String> photos = null;
      if (data != null) {
        photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
      }
      // An empty or missing selection does not trigger an upload.
      if (photos != null && photos.size() > 0) {
        upload(photos);
      }
    }
    // The camera case is checked separately from the picker branch above, with its own result
    // test.
    switch (requestCode) {
      case 100:
        if (resultCode == RESULT_OK) {
          // The path is null only if paizhao never ran in this instance.
          if (image_from_sd_paizhao_or_xianche_path != null) {
            List<String> list = new ArrayList<>();
            list.add(image_from_sd_paizhao_or_xianche_path);
            upload(list);
          }

        } else {
          ToasUtils.showToastMessage("放弃拍照");
        }
        break;
    }
  }

  private void upload(final List<String> list) {
    UploadImgUtils uploadImgUtils = new UploadImgUtils(this);
    uploadImgUtils.setIuploadListener(new UploadImgUtils.IuploadListener() {
      @Override
      public void success(List<String> strings) {
        // Only the first returned string is kept, and the preview loads the local file
        // list.get(0), not the uploaded result.
        uploadResultPath = strings.get(0);
        Glide.with(ZhizhiUploadActivity.this).load(list.get(0)).into(imageView);
      }

      @Override
      public void error() {
        ToasUtils.showToastMessage("上传失败,请重试");
      }
    });
    uploadImgUtils.upload( list);
  }

  @Override
  public void finish() {
    super.finish();
    // Called right after super.finish, this replaces the default exit transition with the
    // activity's own animations.
    overridePendingTransition(R.anim.translate_none, R.anim.translate_between_to_down);
  }
}
