/*
 * Shows a two-tab screen whose first page is a complaint form (ComplaintPage) and whose second is
 * a report query page, and supplies images to the form. Images come from the camera, launched by
 * paizhao with an output file whose path is kept in a field, or from the multi-photo picker
 * launched by xc. Both results arrive in onActivityResult, which acts only when the network check
 * passes and sends the local paths to upload. On success the uploader's result list goes to
 * complaintPage.refreshGridView.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.CommonVpPageAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;
import com.soldavel.ysa.page.ComplaintPage;
import com.soldavel.ysa.page.ReportQueryPage;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UploadImgUtils;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

/**
 * 投诉举报：投诉举报 / 举报查询
 */
public class ComplaintActivity extends BaseActivity {

    @BindView(R.id.id_complaint_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.id_complaint_vp)
    ViewPager viewPager;

    /**
     * Tab titles; their count also sets the page count passed to the adapter.
     */
    private String[] mTitles = {"投诉举报", "举报查询"};
    /**
     * Set when the pager builds page 0; upload results are delivered to it.
     */
    private ComplaintPage complaintPage;
    /**
     * Output file of the last camera launch, written in paizhao and read for request code 100,
     * because the capture result intent is not used to find the file.
     */
    private String image_from_sd_paizhao_or_xianche__path;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_tsjb;
    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new CommonVpPageAdapter<String>(Arrays.asList(mTitles), null, mTitles.length) {
            @Override
            public View getPageItemView(int position, List<String> list) {
                // Only position 0 is kept in a field, since only the complaint page receives
                // uploaded images.
                if (position == 0) {
                    complaintPage = new ComplaintPage(ComplaintActivity.this);
                    return complaintPage;
                }
                return new ReportQueryPage(ComplaintActivity.this);
            }
        });
        // Links tabs and pager so selecting either one moves the other.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void statueBar() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    /**
     * 拍照获取图片
     */
    public void paizhao() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String path = Environment.getExternalStorageDirectory().getPath() + "/";
        //照片保存路径
        SimpleDateFormat imageNameFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = imageNameFormatter.format(new Date());
        // The pattern yyyyMMdd_HHmmss gives one name per second, such as <external
        // root>/<yyyyMMdd>_<HHmmss>.jpg.
        image_from_sd_paizhao_or_xianche__path = path + date + ".jpg";
        File mTakePhotoFile = new File(image_from_sd_paizhao_or_xianche__path);
        Uri photoUri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            photoUri = Uri.fromFile(mTakePhotoFile);
        } else {
            // 7.0 及以上通过FileProvider提供拍照输出的Uri
            photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", mTakePhotoFile);
        }
        // EXTRA_OUTPUT makes the camera write the full image to photoUri; 100 is the request code
        // matched in onActivityResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 100);
    }

    /**
     * 从相册选择图片
     */
    public void xc() {
        // The result returns with PhotoPicker.REQUEST_CODE, and the chosen paths are under
        // KEY_SELECTED_PHOTOS.
        PhotoPicker.builder()
                .setPhotoCount(50)//最大选择张数
                .setShowCamera(false)//不展示相机
                .setPreviewEnabled(true)//相册照片预览
                .start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When offline, only a toast is shown, and neither a picker result nor a camera result is
        // processed.
        if (!NetworkUtil.checkedNetWork(this)) {
            Toasty.info(this, "网络异常请连接后重试").show();
        } else {
            // Picker and preview results are handled alike, since both are read from
            // KEY_SELECTED_PHOTOS; a null intent or a null list uploads nothing.
            if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
                //图片库
                List<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                }
                if (photos != null) {
                    for (String photo : photos) {
                        Log.v("TAG", photo);
                    }
                    upload(photos);
                }
            }
            switch (requestCode) {
                // Camera result from paizhao; any non-OK result code, such as a cancel, only shows
                // a toast.
                case 100:
                    if (resultCode == RESULT_OK) {
                        List<String> list = new ArrayList<>();
                        if (image_from_sd_paizhao_or_xianche__path != null) {
                            // Wraps the path in a one-element list so the camera photo goes
                            // through the same upload path as picked photos.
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

    /**
     * 上传图片，成功后刷新投诉页面的图片列表
     */
    private void upload(List<String> imgs) {
        // A new uploader is made for each call, and the listener is set before upload starts so
        // the callbacks have a target.
        UploadImgUtils uploadImgUtils = new UploadImgUtils(this);
        uploadImgUtils.setIuploadListener(new UploadImgUtils.IuploadListener() {
            @Override
            public void success(List<String> resultImgs) {
                // Passes the list the uploader returns, not the local paths given to it.
                complaintPage.refreshGridView(resultImgs);
            }

            @Override
            public void error() {
                Toasty.error(ComplaintActivity.this, "图片上传失败").show();
            }
        });
        uploadImgUtils.upload(imgs);
    }
}
