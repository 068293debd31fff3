/*
 * Reads a code either from the live camera or from one picked photo and hands it back to the
 * caller. While the activity is resumed, scanRunnable polls ScanCamera.read on the main handler
 * every SCAN_INTERVAL and finishes with type 1 on a hit; onPause stops the polling. initData
 * stores a type 2 result first, so leaving by back returns that. A picked photo is decoded with
 * ZXing: a hit returns Constant.TYPE_XC_RETURN_CODE with the extra "result", and a miss returns
 * type 2.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.camera.ScanCamera;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.utils.UIUtils;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

/**
 * 扫一扫：摄像头读到码后返回 result_type 1 + result_string，没读到（取消返回）为 result_type 2；
 * 从相册选图，用 ZXing 识别出的码以 resultCode Constant.TYPE_XC_RETURN_CODE 和 result 返回，图里没有码时同没读到
 */
public class CustomScanCodeActivity extends BaseActivity {

    /**
     * In milliseconds; 500 gives at most two reads per second.
     */
    private static final long SCAN_INTERVAL = 500;//每隔多久读一帧

    private Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            // A null read means no code in this frame, so the runnable reposts itself. A hit is
            // not reposted, which ends the polling.
            String result = ScanCamera.read();
            if (result != null) {
                returnResult(1, result);
            } else {
                UIUtils.getHandler().postDelayed(this, SCAN_INTERVAL);
            }
        }
    };

    @Override
    protected int setContentViewId() {
        return R.layout.activity_custom_scan_code;
    }

    @Override
    protected void initData() {
        //默认扫描失败（用户取消）
        setScanResult(2, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so once a photo result has finished the activity,
        // this check keeps polling from starting again.
        if (!isFinishing()) {
            UIUtils.getHandler().post(scanRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UIUtils.getHandler().removeCallbacks(scanRunnable);
    }

    @OnClick(R.id.id_scan_xc_tv)
    void click(View view) {
        // Limits the picker to one photo, with no camera tile and no preview, so the result holds
        // a single path.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(false)
                .setPreviewEnabled(false)
                .start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker falls through here, and camera polling resumes in onResume.
        if (requestCode == PhotoPicker.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // Only the first path is read, which matches the photo count of one set in click.
            String result = decode(photos.get(0));
            if (result != null) {
                Intent intent = new Intent();
                intent.putExtra("result", result);
                // The distinct result code lets the caller tell a photo result from a camera
                // result, which comes with RESULT_OK.
                setResult(Constant.TYPE_XC_RETURN_CODE, intent);
                finish();
            } else {
                returnResult(2, "");
            }
        }
    }

    /** 识别图片里的码（二维码、条形码），没有码返回 null */
    private static String decode(String picturePath) {
        // decodeFile gives null for an unreadable file or a non-image, which is reported as no
        // code.
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one ARGB int per pixel in row order; for example 640×480 gives 307200 ints, and a
        // stride of width keeps the rows packed.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // Luminance is derived from the pixels, HybridBinarizer thresholds it, and
            // MultiFormatReader tries each format it supports.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    private void returnResult(int type, String result) {
        setScanResult(type, result);
        finish();
    }

    /**
     * The result code is always RESULT_OK; success or cancel is carried by result_type.
     */
    private void setScanResult(int type, String result) {
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", type);
        bundle.putString("result_string", result);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }
}
