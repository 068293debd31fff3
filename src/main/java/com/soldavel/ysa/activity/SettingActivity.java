/*
 * A settings screen that shows the app logo, name and version and the current Glide image cache
 * size. It also offers an about page, a confirmed cache clear and logout. Logout posts the stored
 * user id to the server. On a reply that JsonUtils accepts, it sets the login state to logged-out,
 * stores an empty NormalUser, refreshes FragmentMine's state and closes the screen.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.user.NormalUser;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.fragment.FragmentMine;
import com.soldavel.ysa.update.AppInfoManagerUtils;
import com.soldavel.ysa.utils.AlertViewUtils;
import com.soldavel.ysa.utils.GlideCacheUtil;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.id_setting_logo)
    ImageView logoIv;
    @BindView(R.id.id_setting_app_name_tv)
    TextView appNameTv;
    @BindView(R.id.id_setting_app_version_tv)
    TextView versionNameTv;
    @BindView(R.id.id_setting_cache_tv)
    TextView mCacheTv;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        // Logo, name and version name all come from AppInfoManagerUtils built on this activity.
        AppInfoManagerUtils appInfoManagerUtils = new AppInfoManagerUtils(this);
        Drawable logo = appInfoManagerUtils.getAppLogo();
        String appName = appInfoManagerUtils.getAppName();
        String versionName = appInfoManagerUtils.getAppVersionName();
        logoIv.setBackgroundDrawable(logo);
        appNameTv.setText(appName);
        // A versionName of "1.2" displays as "version 1.2".
        versionNameTv.setText("version " + versionName);
        //获取缓存大小
        String size = GlideCacheUtil.getInstance().getCacheSize(this);
        // The size string is shown exactly as GlideCacheUtil formats it.
        mCacheTv.setText(size);
    }

    @Override
    protected void statueBar() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    @OnClick({R.id.id_setting_adout_me, R.id.id_setting_clear, R.id.id_setting_login_out_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_setting_adout_me:
                // The about page reuses WebViewActivity, passing its title and URL as extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", Urls.URL_ABOUT_ME);
                startActivity(intent);
                break;
            case R.id.id_setting_clear:
                // The callback clears all Glide caches and then reads the size again, so the label
                // reflects what remains after the clear.
                AlertViewUtils.show(null, "确定要清除缓存吗?", null, null, this, new AlertViewUtils.ItemClickListener() {
                    @Override
                    public void okClick() {
                        GlideCacheUtil.getInstance().clearImageAllCache(SettingActivity.this);
                        String size = GlideCacheUtil.getInstance().getCacheSize(SettingActivity.this);
                        mCacheTv.setText(size);
                    }
                });

                break;
            case R.id.id_setting_login_out_tv:
                //退出登录
                if (MySharePreference.getCurrentLoginState() == Constant.STATE_UN_LOING) {
                    ToasUtils.showToastMessage("未登录");
                    return;
                }
                // loginOut acts only for STATE_NORMAL_LOGIN_SUC. A logged-in state other than that
                // passes the check above but sends no request.
                loginOut();
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录
     */
    private void loginOut() {
        if (MySharePreference.getCurrentLoginState() == Constant.STATE_NORMAL_LOGIN_SUC) {
            // tag(this) ties the request to this activity in OkGo. The id parameter comes from the
            // stored NormalUser.
            OkGo.<String>post(Urls.URL_LOGIN_OUT).tag(this).params("id", MySharePreference.getNormalUser().id).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // JsonUtils decides from the body whether the server accepted the logout. Only
                    // resultCodeTrue changes local state, and resultCodeFalse does nothing here.
                    JsonUtils.parasJson(response.body(), SettingActivity.this, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String jsonStr) {
                            //退出登录
                            MySharePreference.setCurrentLoginState(Constant.STATE_UN_LOING);
                            // The state is set to logged-out first and the stored user is then
                            // replaced with an empty NormalUser, so FragmentMine.initState sees
                            // the cleared session when it refreshes.
                            MySharePreference.saveNormalUser(new NormalUser());
                            FragmentMine.initState();
                            finish();
                        }

                        @Override
                        public void resultCodeFalse() {

                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    // A network failure only shows a toast, and the stored login state stays as it
                    // was.
                    ToasUtils.showToastMessage("退出登录失败");
                }
            });
        }
    }
}
