/*
 * Base for screens built as Activities. onCreate sets the layout from setContentViewId, binds
 * ButterKnife views and styles the status bar, then calls initView, initListener and initData in
 * that order. It wires an optional back view and adds slide transitions to every startActivity and
 * finish. On destroy it cancels all OkGo requests unless an app update is in progress.
 */
package com.soldavel.ysa.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.soldavel.ysa.R;
import com.soldavel.ysa.confige.MySharePreference;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;

public abstract class BaseActivity extends Activity {

    //Android6.0后引入的API 设置状态栏黑色字体图标
    private static final int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 8192;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife binds and before any findViewById in the
        // init methods, or those lookups return null.
        this.setContentView(setContentViewId());
        bind();
        // 修改系统bar颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, this asks the system for dark status bar icons to sit on the
            // white bar that statueBar sets.
            getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        statueBar();

        // initView runs before initListener and initData, so subclasses can rely on their views
        // existing when initData runs.
        this.initView();
        this.initListener();
        this.initData();
    }

    protected void statueBar() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }
    protected abstract int setContentViewId();

    protected void initView() {
    }

    protected abstract void initData();

    private void bind() {

        ButterKnife.bind(this);
    }

    private void initListener() {
        // The back view is optional; a layout without back_colse_view simply gets no handler.
        View backIv = findViewById(R.id.back_colse_view);
        if (backIv != null) {
            backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doBackClick(v);
                }
            });
        }
    }

    protected void doBackClick(View view) {
        if (view.getId() == R.id.back_colse_view) {
            this.finish();
            // Hides any open keyboard as the screen closes.
            closeSoftware();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every launch from a subclass, including startAty, gets this slide pair; finish below
        // plays the matching reverse pair.
        overridePendingTransition(R.anim.translate_right_to_between, R.anim.translate_between_to_left);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.translate_left_to_between, R.anim.translate_between_to_right);
    }


    public void closeSoftware() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and some view holds focus with a
        // window token; otherwise nothing happens.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelAll stops every pending OkGo request, not just this screen's, except while
        // isUpdateApp is true.
        if (!MySharePreference.isUpdateApp()) {
            OkGo.getInstance().cancelAll();
        }
    }


    protected void startAty(Class atyClass) {
        Intent intent = new Intent(this, atyClass);
        this.startActivity(intent);
    }
}
