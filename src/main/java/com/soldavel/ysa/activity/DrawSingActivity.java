/*
 * Lets the user sign on a DrawView. On confirm, the drawing is saved as a PNG in the cache
 * directory and its absolute path is returned under "imgPath" with result code 200. An empty board
 * only raises a toast, and clear wipes the board.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.utils.ToasUtils;
import com.solrebex.drawview.DrawView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 法人签字：在画板上手写签名，确定后存成缓存目录下的 PNG，以 resultCode 200 和 imgPath 返回
 */
public class DrawSingActivity extends BaseActivity {

    @BindView(R.id.id_draw_sign_view)
    DrawView drawView;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_draw_sign;
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.id_draw_sign_clear_tv, R.id.id_draw_sign_ok_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_draw_sign_clear_tv:
                drawView.clear();
                break;
            case R.id.id_draw_sign_ok_tv:
                save();
                break;
        }
    }

    private void save() {
        // Keeps an empty signature from being saved; the activity stays open.
        if (drawView.isEmpty()) {
            ToasUtils.showToastMessage("请先签名");
            return;
        }
        Bitmap bitmap = drawView.createBitmap();
        // The millisecond timestamp gives each save its own file name.
        File file = new File(getCacheDir(), "sign_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            ToasUtils.showToastMessage("保存签名失败");
            // On a write failure no result is set, and the screen stays open for another try.
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("imgPath", file.getAbsolutePath());//签字图片的路径
        setResult(200, intent);
        finish();
    }

    @Override
    public void finish() {
        // Every exit, including back, uses the slide-down transition.
        super.finish();
        overridePendingTransition(R.anim.translate_none, R.anim.translate_between_to_down);
    }
}
