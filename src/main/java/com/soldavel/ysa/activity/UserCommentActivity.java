/*
 * Collects a comment text, a star rating and optional photos for one shop, then posts them to the
 * shop-comment endpoint. initData reads the shop id from the launching intent and builds the photo
 * action sheet before the grid adapter, because the adapter receives that sheet. Photos come from
 * the camera (request code 100, written to a timestamped file on external storage) or from the
 * photo picker. onActivityResult uploads them through UploadImgUtils, and the returned paths are
 * appended to the adapter's list. On submit, once content and rating pass their checks, comment()
 * joins the adapter's images and posts everything with the user's credentials, closing the screen
 * on success.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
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
import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.GridImgsAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.MyGridView;
import com.soldavel.ysa.utils.ImagePinjieUtils;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UploadImgUtils;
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
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 用户评论
 */
public class UserCommentActivity extends BaseActivity {

    @BindView(R.id.id_comment_edit)
    EditText contentEdit;
    @BindView(R.id.id_user_commen_ratingbar)
    MaterialRatingBar materialRatingBar;
    @BindView(R.id.id_commen_gridview)
    MyGridView myGridView;

    /**
     * Falls back to 0 when the intent lacks "shop_id", and that 0 is still sent as shop_id in
     * comment().
     */
    private int shopId;
    /**
     * Shared with GridImgsAdapter, which receives this same instance in initGridView.
     */
    private AlertView alertView;
    /**
     * Its images list is the source of the "imgs" parameter in comment(), and upload results are
     * appended to it.
     */
    private GridImgsAdapter adapter;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_user_comment;
    }

    @Override
    protected void initData() {
        shopId = getIntent().getIntExtra("shop_id",0);
        // Must run before initGridView, since the adapter constructor is handed alertView;
        // swapping the two calls would pass null.
        initAlert();
        initGridView();
    }

    private void initAlert() {
        alertView = new AlertView("选择图片", null, "取消",
                null, new String[]{"拍照", "从相册中选择"}, this,
                AlertView.Style.ActionSheet,
                new OnItemClickListener() {//创建Alert按钮点击事件回调
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the first entry of the string array and starts the camera;
                        // 1 is the second and opens the picker; any other position does nothing.
                        switch (position) {
                            case 0:
                                paizhao();
                                break;
                            case 1:
                                xc();
                                break;
                        }
                    }
                }).setCancelable(true);//点击外部销毁

    }

    private void initGridView() {
        List<String> imags = new ArrayList<>();
        // The grid starts with one placeholder entry rather than an empty list.
        imags.add("占位图");
        adapter = new GridImgsAdapter(imags, this, alertView);
        myGridView.setAdapter(adapter);
    }

    @OnClick({R.id.id_comment_submit})
    void click(View view) {
        // Trimming makes whitespace-only input count as empty.
        String content = contentEdit.getText().toString().trim();
        float rating = materialRatingBar.getRating();
        // Content is checked before rating, so empty text with a 0 rating shows only the content
        // toast.
        if (TextUtils.isEmpty(content)) {
            ToasUtils.showToastMessage("评论不能为空");
        } else {
            // A rating of 0 means no star was chosen.
            if (rating == 0) {
                ToasUtils.showToastMessage("给个评分呗");
                return;
            } else {
                comment();
            }
        }
    }

    /**
     * Absolute path of the latest camera output file; it stays null until paizhao runs and is read
     * back for request code 100.
     */
    private String image_from_sd_paizhao_or_xianche__path;

    private void paizhao() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Assigns the path field declared further down: the external storage root plus a trailing
        // slash.
        this.path = Environment.getExternalStorageDirectory().getPath() + "/";
        //照片保存路径
        SimpleDateFormat imageNameFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = imageNameFormatter.format(new Date());
        String saveUrl = date + ".jpg";
        image_from_sd_paizhao_or_xianche__path = path + saveUrl;
        File mTakePhotoFile = new File(image_from_sd_paizhao_or_xianche__path);
        Uri photoUri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            photoUri = Uri.fromFile(mTakePhotoFile);
        } else {
            /**
             * 7.0 及以上通过FileProvider提供拍照输出的Uri
             */
            photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", mTakePhotoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 100 is the one matched in the second switch of onActivityResult.
        startActivityForResult(intent, 100);
    }

    private void xc() {
        // Allows up to 50 photos, without a camera tile; the selection returns to onActivityResult
        // under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(50)//最大选择张数
                .setShowCamera(false)//不展示相机
                .setPreviewEnabled(true)//相册照片预览
                .start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The network check comes first. With no connection, every result, even a finished
        // capture, only shows a toast and nothing is uploaded.
        if (!NetworkUtil.checkedNetWork(this)) {
            Toasty.info(this, "网络异常请连接后重试").show();
        } else {
            // Picker and preview results are matched by result code and then request code; camera
            // results are matched by request code in the switch below.
            switch (resultCode) {
                case RESULT_OK:
                    if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
                        List<String> photos = null;
                        if (data != null) {
                            photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        }
                        // A null intent or a missing "SELECTED_PHOTOS" extra leaves photos null,
                        // so nothing is uploaded.
                        if (photos != null) {
                            for (String photo : photos) {
                                Log.v("TAG", photo);
                            }
                            upload(photos);
                        }
                    }
                    break;
            }
            switch (requestCode) {
                case 100:
                    // Any result other than RESULT_OK, including a cancelled capture, shows the
                    // toast instead.
                    if (resultCode == RESULT_OK) {
                        ArrayList<String> list = new ArrayList<>();
                        if (image_from_sd_paizhao_or_xianche__path != null) {
                            list.add(image_from_sd_paizhao_or_xianche__path);
                            upload(list);
                        }
                    } else {
                        ToasUtils.showToastMessage("放弃拍照");
                    }
                    break;
            }
        }
    }

    private String path;

    /**
     * Each call creates its own UploadImgUtils. On success the server-returned paths go to
     * updateUi; on error only a toast appears and the grid stays unchanged.
     */
    public void upload(List<String> imgs) {
        UploadImgUtils uploadImgUtils = new UploadImgUtils(this);
        uploadImgUtils.setIuploadListener(new UploadImgUtils.IuploadListener() {
            @Override
            public void success(List<String> resultImgs) {
                updateUi(resultImgs);
            }

            @Override
            public void error() {
                Toasty.error(UserCommentActivity.this, "图片上传失败").show();
            }
        });
        uploadImgUtils.upload(imgs);
    }

    private void updateUi(List<String> list) {
        adapter.addGridData(list);
    }

    private void comment(){
        // When getPaths returns null, the "imgs" parameter is left out of the request.
        String paths = ImagePinjieUtils.getPaths(adapter.images);
        // Tagged with this activity; uid and token come from the normal-user record.
        PostRequest<String> request = OkGo.<String>post(Urls.URL_SHOP_COMMENT)
                .tag(this)
                .params("uid", MySharePreference.getNormalUser().id)
                .params("token", MySharePreference.getNormalUser().token)
                .params("shop_id",shopId)
                .params("body",contentEdit.getText().toString().trim())
                .params("score",materialRatingBar.getRating());
        if (paths != null){
            request.params("imgs",paths);
        }
        request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // parasJson decides success. Only resultCodeTrue shows the toast and
                        // finishes; a false result code leaves the screen as it is.
                        JsonUtils.parasJson(response.body(), UserCommentActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String jsonStr) {
                                ToasUtils.showToastMessage("评论成功");
                                finish();
                            }

                            @Override
                            public void resultCodeFalse() {

                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a transport or HTTP error the screen stays open, so the user can
                        // submit again.
                        super.onError(response);
                        ToasUtils.showToastMessage("评论失败");
                    }
                });
    }

}
