/*
 * A share sheet that reads title, description, image URL and article URL from the launching
 * intent. A platform button shares them as a web page through ShareSDK to WeChat Moments, WeChat,
 * Sina Weibo or QQ, with this activity registered as the listener for the result. Every handled
 * click finishes the sheet right after any share call, and finish is overridden so that closing
 * always slides down. Only success gives feedback.
 */
package com.soldavel.ysa.activity;

import android.graphics.Color;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;

public class ShareCustomActivity extends BaseActivity implements PlatformActionListener {

    /**
     * These four values are filled from intent extras in initData, and a missing extra leaves its
     * field null.
     */
    private String title;
    private String description;
    private String imgUrl;
    private String articleUrl;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_share_custom;
    }

    @Override
    protected void statueBar() {
        StatusBarUtil.setColor(this, Color.TRANSPARENT, 0);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");
        imgUrl = getIntent().getStringExtra("imgUrl");
        articleUrl = getIntent().getStringExtra("articleUrl");
    }

    /**
     * 朋友圈
     */
    private void shareWechatMoments() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageUrl(imgUrl);
        sp.setTitle(title);  //分享标题,微信朋友圈不显示
        sp.setText(description);   //分享文本
        sp.setUrl(articleUrl);   //网友点进链接后，可以看到分享的详情
        //设置分享类型为网页
        sp.setShareType(Platform.SHARE_WEBPAGE);
        //分享
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(this);
        wechatMoments.share(sp);
    }

    /**
     * 微信
     */
    private void shareWechat() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(description);   //分享文本
        sp.setImageUrl(imgUrl);
        sp.setUrl(articleUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.setPlatformActionListener(this);
        weChat.share(sp);
    }

    /**
     * 新浪微博
     */
    private void shareSinaWeibo() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(description);
        sp.setImageUrl(imgUrl);
        sp.setUrl(articleUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        sinaWeibo.setPlatformActionListener(this);
        sinaWeibo.share(sp);
    }

    /**
     * qq和 qq空间
     */
    private void shareQQvsQzone() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(description);
        // QQ receives the link through setTitleUrl, while the other three platforms use setUrl.
        sp.setTitleUrl(articleUrl);
        sp.setImageUrl(imgUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(this);
        qq.share(sp);
    }

    /**
     * The cancel and background IDs match no case, so clicking them only closes the sheet.
     */
    @OnClick({R.id.id_share_cancel_tv, R.id.id_share_bg_view, R.id.id_share_wx, R.id.id_share_pyq, R.id.id_share_weibo, R.id.id_share_qq})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_share_pyq:
                shareWechatMoments();

                break;
            case R.id.id_share_wx:
                shareWechat();
                break;
            case R.id.id_share_qq:
                shareQQvsQzone();
                break;
            case R.id.id_share_weibo:

                shareSinaWeibo();

                break;
            default:
                break;
        }
        // This runs for every bound ID, so the sheet closes as soon as share() has been called,
        // whether or not sharing has finished.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Because finish itself is overridden, every close path uses the slide-down exit animation
        // instead of the default one.
        overridePendingTransition(R.anim.translate_none, R.anim.translate_between_to_down);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // A success toast is the only feedback, since errors and cancels are ignored below.
        Toasty.success(this, "分享成功").show();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int action) {

    }
}
