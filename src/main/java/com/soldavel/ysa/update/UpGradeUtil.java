/*
 * Checks for a newer app build and offers to download it. checkUpdate posts to the update URL, and
 * on a success code reads versionCode, apkUrl, title and the updateMsg lines from data, then hands
 * them to update. update shows the dialog only when the server code is higher than the installed
 * one and the activity is not finishing; the dialog's confirm button starts DownLoadService with
 * the apk URL.
 */
package com.soldavel.ysa.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpGradeUtil {
    /**
     * The Activity hosts the dialog and supplies the isFinishing check, so an Activity is needed
     * rather than any Context.
     */
    private Activity context;

    public UpGradeUtil(Activity context) {
        this.context = context;
    }


    /**
     * 检测服务器的版本
     */
    public void checkUpdate() {
        OkGo.<String>post(Urls.URL_APK_UPDATE).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    // Any other code, or a reply that fails to parse, ends the check with no
                    // dialog.
                    if (code == Constant.RESULT_SUCCESS_CODE) {
                        JSONObject objData = jsonObject.getJSONObject("data");
                        int versionCode = objData.getInt("versionCode");
                        String apkUrl = objData.getString("apkUrl");
                        String title = objData.getString("title");
                        JSONArray arrayMsg = objData.getJSONArray("updateMsg");
                        // msgs stays null for an empty array, and the dialog then shows no message
                        // body.
                        List<String> msgs = null;
                        if (arrayMsg != null && arrayMsg.length() > 0) {
                            msgs = new ArrayList<>();
                            for (int i = 0; i < arrayMsg.length(); i++) {
                                msgs.add(arrayMsg.getString(i));
                            }
                        }
                        update(versionCode, apkUrl, title, msgs);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void update(int newVersionCode, final String apkUrl, String title, List<String> msgs) {
        // Built for each check, so the installed version code is read fresh every time.
        AppInfoManagerUtils managerUtils = new AppInfoManagerUtils(context);
        boolean isUpdate = managerUtils.isUpGrade(newVersionCode);
        if (isUpdate && !context.isFinishing()) {
            //弹出对话框，提示用户更新（界面已关闭时不弹）
            showUpdateDialog(apkUrl, title, msgs);
        }
    }

    private void showUpdateDialog(final String apkUrl, String title, List<String> msgs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);//设置不能取消
        builder.setTitle(title);
        if (msgs != null && msgs.size() > 0) {
            // Joins the lines with newlines and no trailing newline, so ["Fix A","Fix B"] becomes
            // "Fix A\nFix B".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < msgs.size(); i++) {
                String msg = msgs.get(i);
                if (i < msgs.size() - 1) {
                    sb.append(msg).append("\n");
                } else {
                    sb.append(msg);
                }
            }
            builder.setMessage(sb.toString());
        }
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The download runs in DownLoadService, started through the app context, with the
                // apk URL passed as the apkUrl extra.
                Intent intent = new Intent(context, DownLoadService.class);
                intent.putExtra("apkUrl", apkUrl);
                // 启动服务
                UIUtils.getContext().startService(intent);
                ToasUtils.showToastMessage("已加入后台下载中");
            }
        }).setNegativeButton("暂不更新", null);
        builder.show();
    }

}
