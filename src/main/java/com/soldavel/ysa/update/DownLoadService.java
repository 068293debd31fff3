/*
 * Downloads an APK from the URL passed in the start intent and then opens the system installer for
 * it. onStartCommand sets a shared-preference flag to true and runs download on a new thread. The
 * flag is cleared when the download ends either way, and the result is posted to the main-thread
 * handler. On the main thread the service either calls installApk or shows a failure toast, then
 * stops itself. download streams the response into one fixed file in the app cache directory and
 * returns null on an HTTP, I/O or bad-URL error.
 */
package com.soldavel.ysa.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 后台下载新版本安装包，下载完成后打开安装界面
 */
public class DownLoadService extends Service {
    /**
     * Fixed name, so each download overwrites the previous APK in the cache directory.
     */
    private static final String APK_NAME = "ysa.apk";

    /**
     * Started-only service: returning null means no client can bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String apkUrl = intent.getStringExtra("apkUrl");
        //下载中，界面销毁时不取消网络请求
        MySharePreference.setUpdateAppStatus(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apkFile = download(apkUrl);
                // Cleared on both success and failure, before the UI step, so the flag covers only
                // the network phase.
                MySharePreference.setUpdateAppStatus(false);
                // Starting the installer and showing a toast are done on the main thread, so the
                // result is posted to the handler; stopSelf runs there after either outcome.
                UIUtils.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (apkFile != null) {
                            installApk(apkFile);
                        } else {
                            ToasUtils.showToastMessage("新版本下载失败,请稍后重试");
                        }
                        stopSelf();
                    }
                });
            }
        }).start();
        // If the process is killed mid-download, the system does not restart the service with a
        // null intent.
        return START_NOT_STICKY;
    }

    /**
     * 下载安装包到应用自己的缓存目录（别的应用改不了），失败返回null
     */
    private File download(String apkUrl) {
        File dir = getCacheDir();
        dir.mkdirs();
        File apkFile = new File(dir, APK_NAME);
        OkHttpClient client = new OkHttpClient();
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            Request request = new Request.Builder().url(apkUrl).build();
            Response response = client.newCall(request).execute();
            // A non-2xx status ends here; the response is closed explicitly because no body stream
            // is open yet for the finally block to close.
            if (!response.isSuccessful()) {
                response.close();
                return null;
            }
            is = response.body().byteStream();
            fos = new FileOutputStream(apkFile);
            // Copies in 8 KB chunks until read returns -1 at end of stream, so memory use stays
            // flat for a large APK.
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            return apkFile;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开安装界面
     */
    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a Service context, which has no task of its
        // own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a provider registered as the package name plus .provider,
            // or getUriForFile throws.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            //7.0以下安装界面按路径读文件：只读地开放给它
            apkFile.setReadable(true, false);
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
