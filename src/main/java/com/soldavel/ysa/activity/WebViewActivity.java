/*
 * Shows a titled page in a WebView with scripts enabled, loading either a full URL from the
 * starting intent or, when none is given, an article detail address built from an integer id
 * extra.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.confige.Urls;

/**
 * 网页界面：extra title，加 url（网址）或 id（文章、曝光、案例、评级、消息的详情页）
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.id_web_view_title_tv)
    TextView mTitleTv;
    @BindView(R.id.id_web_view)
    WebView mWebView;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mTitleTv.setText(intent.getStringExtra("title"));
        String url = intent.getStringExtra("url");
        // With no url extra the id is appended to Urls.ARTICLE_DETAIL, and a missing id falls back
        // to 0; for example, id 57 gives ARTICLE_DETAIL followed by "57".
        if (url == null) {
            url = Urls.ARTICLE_DETAIL + intent.getIntExtra("id", 0);
        }
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        //链接在本界面中打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(url);
    }
}
