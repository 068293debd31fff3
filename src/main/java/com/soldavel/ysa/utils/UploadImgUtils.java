/*
 * Uploads local image files in one multipart POST tagged with the activity, with a non-cancelable
 * spinner shown until the response arrives. The listener set beforehand gets success with the
 * server's list of paths when the JSON code equals the success constant. It gets error for any
 * other code, a JSON parse failure or a network error.
 */
package com.soldavel.ysa.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.Urls;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传：一次请求上传多张本地图片（file0、file1……），返回服务器上的相对路径
 */
public class UploadImgUtils {
    private Activity activity;
    private IuploadListener iuploadListener;
    private ProgressDialog progressDialog;

    public UploadImgUtils(Activity activity) {
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("图片上传中...");
        progressDialog.setCancelable(false);
    }

    public void setIuploadListener(IuploadListener iuploadListener) {
        this.iuploadListener = iuploadListener;
    }

    /**
     * 上传图片
     *
     * @param imgPaths 本地图片路径
     */
    public void upload(List<String> imgPaths) {
        PostRequest<String> request = OkGo.<String>post(Urls.URL_UPLOAD_IMG).tag(activity);
        for (int i = 0; i < imgPaths.size(); i++) {
            // Parts are named by position: three paths become file0, file1 and file2.
            request.params("file" + i, new File(imgPaths.get(i)));
        }
        // Shown before execute so it covers the whole request; each callback path dismisses it
        // first.
        progressDialog.show();
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                progressDialog.dismiss();
                // paths stays null, which routes to error(), when the code is not the success code
                // or when parsing throws before the list is created.
                List<String> paths = null;
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == Constant.RESULT_SUCCESS_CODE) {
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        paths = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            paths.add(dataArray.getString(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Without a listener the dialog is still dismissed, but the result is dropped.
                if (iuploadListener != null) {
                    if (paths != null) {
                        iuploadListener.success(paths);
                    } else {
                        iuploadListener.error();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                progressDialog.dismiss();
                if (iuploadListener != null) {
                    iuploadListener.error();
                }
            }
        });
    }

    /**
     * 上传结果回调（主线程）
     */
    public interface IuploadListener {
        void success(List<String> imgs);

        void error();
    }
}
