/*
 * Second step of the application flow: it loads the attachment categories and collects images for
 * each. requestNetData posts page one's choices and turns the returned category list into empty
 * sticky-list sections. The action sheet offers a camera shot or a multi-photo pick, both started
 * on the activity. upload sends chosen files through UploadImgUtils and appends the returned paths
 * to the section at currentSelectListPosition. The next button moves to page three only when every
 * section has at least one image.
 */
package com.soldavel.ysa.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ZhizhiBanliActivity;
import com.soldavel.ysa.adapter.StickListUploadAdapter;
import com.soldavel.ysa.bean.BanliData;
import com.soldavel.ysa.bean.BanliImg;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.NoSrcollViewPage;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UploadImgUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class BanliTwoPage extends FrameLayout implements OnItemClickListener {
  @BindView(R.id.id_stick_listview)
  StickyListHeadersListView listview;
  private ZhizhiBanliActivity zhizhiBanliActivity;
  /**
   * Null until a category list loads successfully; click and BanliThreePage read banliDataList
   * from it.
   */
  public StickListUploadAdapter stickListUploadAdapter;
  private AlertView alertView;
  /**
   * Static, so it is shared by all instances; this class only reads it, in updateUi, to pick the
   * section that receives images.
   */
  public static int currentSelectListPosition;
  public String path;
  private NoSrcollViewPage viewPage;
  /**
   * Rebuilt each time paizhao runs: the external storage root plus a timestamped .jpg name.
   */
  public String image_from_sd_paizhao_or_xianche__path;
  /**
   * Kept in the same order as the adapter's sections, so a list position indexes both.
   */
  private List<DataBean> fujinTypeList;

  public BanliTwoPage(@NonNull ZhizhiBanliActivity activity, NoSrcollViewPage page) {
    super(activity);
    viewPage = page;
    init(activity);
  }

  private void init(Context context) {
    zhizhiBanliActivity = (ZhizhiBanliActivity) context;
    View view = LayoutInflater.from(zhizhiBanliActivity).inflate(R.layout.page_banli_two, null);
    addView(view);
    ButterKnife.bind(this, view);
    initAlert();
  }

  public void requestNetData() {
    BanliOnePage onePage = (BanliOnePage) zhizhiBanliActivity.adapter.pages[0];
    int type = zhizhiBanliActivity.getIntent().getIntExtra("document_type", 1);
    OkGo.<String>post(Urls.URL_FUJIN_CATE_LIST)
      .tag(zhizhiBanliActivity)
      .params("business_type", type)
      .params("document_type", onePage.yewuTypeId)
      .params("is_vending", onePage.isAutoDevice ? 1 : 0)
      .params("is_cooked", onePage.isAutoFood ? 1 : 0)
      .params("is_homebrewed", onePage.isAutoWine ? 1 : 0)
      .params("is_notself", onePage.isBenrenBanli ? 1 : 0)
      .execute(new StringCallback() {
        @Override
        public void onSuccess(Response<String> response) {
          try {
            JSONObject jsonObject = new JSONObject(response.body());
            int code = jsonObject.getInt("code");
            if(code == Constant.RESULT_SUCCESS_CODE){
              JSONArray arrayData = jsonObject.getJSONArray("data");
              // A success response with an empty data array leaves the adapter unset, so the next
              // button reports a network problem.
              if(arrayData!=null&&arrayData.length()>0){
                Gson gson = new Gson();
                List<DataBean> list = new ArrayList<>();
                for(int i=0;i<arrayData.length();i++){
                  // getString on an object element returns its JSON text, which Gson then maps
                  // onto DataBean.
                  String item = arrayData.getString(i);
                  DataBean dataBean = gson.fromJson(item, DataBean.class);
                  list.add(dataBean);
                }
                initUi(list);
              }
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onError(Response<String> response) {
          super.onError(response);
        }
      });
  }

  private void initUi(List<DataBean> list) {
    fujinTypeList = list;
    List<BanliData> banliDataArrayList = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      DataBean dataBean = list.get(i);
      List<BanliImg> banliImgList = new ArrayList<>();
      int headerId = dataBean.id;
      String headerTitle = dataBean.title;
      // Each section starts with an empty image list, in the same order as the server's
      // categories.
      banliDataArrayList.add(new BanliData(headerId, headerTitle, banliImgList));
    }
    listview.setAdapter(stickListUploadAdapter = new StickListUploadAdapter(zhizhiBanliActivity, banliDataArrayList, alertView));
  }

  private void initAlert() {
    // Button order fixes the positions handled in onItemClick: 0 is the camera and 1 is the album;
    // any other position does nothing.
    alertView = new AlertView("选择图片", null, "取消", null,
      new String[]{"拍照", "从相册中选择"},
      zhizhiBanliActivity, AlertView.Style.ActionSheet, this)
      .setCancelable(true);
  }

  @Override
  public void onItemClick(Object o, int position) {
    switch (position) {
      case 0:
        //拍照
        paizhao();
        break;
      case 1:
        //相册
        xc();
        break;
    }
  }

  private void paizhao() {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    path = Environment.getExternalStorageDirectory().getPath() + "/";
    // Names have one-second resolution, so two shots within the same second map to the same file
    // path.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    String tupianName = simpleDateFormat.format(new Date()) + ".jpg";
    image_from_sd_paizhao_or_xianche__path = path + tupianName;
    File outFile = new File(image_from_sd_paizhao_or_xianche__path);
    Uri imageUri = null;
    // From Android N onward, file URIs cannot be passed to other apps, so a FileProvider content
    // URI is used. Its authority, package name plus ".provider", must match a provider declared
    // for the app.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      imageUri = Uri.fromFile(outFile);
    } else {
      imageUri = FileProvider.getUriForFile(zhizhiBanliActivity, zhizhiBanliActivity.getApplicationContext().getPackageName() + ".provider", outFile);
    }
    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
    // Started on the activity with request code 100, so the result goes to the activity rather
    // than to this view.
    zhizhiBanliActivity.startActivityForResult(intent, 100);
  }

  private void xc() {
    // Allows up to 50 photos, with no camera tile and with preview enabled; the result is
    // delivered to the activity.
    PhotoPicker.builder()
      .setPhotoCount(50)
      .setShowCamera(false)
      .setPreviewEnabled(true)
      .start(zhizhiBanliActivity);
  }

  private void updateUi(List<String> list) {
    // Every new image gets the id of the selected category and is appended to that section only.
    int selectHeaderId = fujinTypeList.get(currentSelectListPosition).id;
    List<BanliImg> data = new ArrayList<>();
    for(String path:list){
      BanliImg banliImg = new BanliImg(selectHeaderId, path);
      data.add(banliImg);
    }
    stickListUploadAdapter.addData(currentSelectListPosition, data);
  }

  public void upload(List<String> list) {
    UploadImgUtils uploadImgUtils = new UploadImgUtils(zhizhiBanliActivity);
    uploadImgUtils.setIuploadListener(new UploadImgUtils.IuploadListener() {
      @Override
      public void success(List<String> imgs) {
        // Uses the paths returned by the upload, not the local ones, so the adapter holds the
        // uploaded locations later sent by BanliThreePage.
        updateUi(imgs);
      }

      @Override
      public void error() {
        Toasty.error(zhizhiBanliActivity, "图片上传失败").show();
      }
    });
    uploadImgUtils.upload(list);
  }

  /**
   * 下一步
   */
  @OnClick(R.id.id_two_next_tv)
  void click(View view) {
    if (stickListUploadAdapter != null) {
      // Stops at the first section with no images, so at least one image per category is required
      // before moving on.
      for (int i = 0; i < stickListUploadAdapter.banliDataList.size(); i++) {
        BanliData itemImgs = stickListUploadAdapter.banliDataList.get(i);
        if (itemImgs.imgList.size() == 0) {
          ToasUtils.showToastMessage("各类别附件至少要上传一张哦");
          return;
        }
      }
      // Index 2 is the third page, BanliThreePage.
      viewPage.setCurrentItem(2);
    }else{
      ToasUtils.showToastMessage("网络异常,退出重试");
    }
  }


  class DataBean {
    /**
     * Filled by Gson from the id and title keys of each category object.
     */
    public int id;
    public String title;
  }
}
