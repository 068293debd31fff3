/*
 * Shows one article by asking the server for its detail record, using the id passed in the intent.
 * It then loads the article page into a WebView. When the page finishes, it fills in the like
 * count, the collect icon, related news and the latest comments below the page. A loading, an
 * error and a content view are switched so that only one is visible, and the retry label runs the
 * same request again. The collect status from the server is kept in collectState and changes only
 * after a collect request reports success. Commenting and collecting both depend on the login
 * state read from MySharePreference.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.article_detail.Comment;
import com.soldavel.ysa.bean.article_detail.WebArticleDetail;
import com.soldavel.ysa.bean.toutiao.home.TtRecom;
import com.soldavel.ysa.bean.user.NormalUser;
import com.soldavel.ysa.bean.user.ShopLoginScuuessUser;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.CircleImageView;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.LayoutLoadUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.mob.MobSDK;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class ArticleDetailActivity extends BaseActivity {
    @BindView(R.id.id_article_detail_webview)
    WebView mWebView;
    @BindView(R.id.id_article_detail_news_ll)
    LinearLayout mLinearLayoutNewsLL;
    @BindView(R.id.id_article_detail_all_comment_ll)
    LinearLayout mLinearLayoutAllCommentsLL;
    @BindView(R.id.id_tlxw_tv)
    TextView tlxwTv;
    @BindView(R.id.id_sypl_tv)
    TextView syplTv;
    @BindView(R.id.radio_like)
    RadioButton radioLike;
    @BindView(R.id.radio_un_like)
    RadioButton radioUnLike;
    @BindView(R.id.id_article_detail_right_xin)
    ImageView collectIv;
    @BindView(R.id.id_article_detail_comment_edit)
    EditText commentEdit;
    //处于三个状态
    @BindView(R.id.id_success_view)
    View successView;
    @BindView(R.id.id_error_view)
    View errorView;
    @BindView(R.id.id_loading_view)
    View loadingView;

    /**
     * 文章id
     */
    private long articleId;
    private String loadFinishUrl;
    /**
     * Collect status for the current user. It starts as data.status from the detail response. A
     * value of 0 shows toutiao_zan2 and the next tap sends status 1; a value of 1 shows
     * toutiao_zan3 and the next tap sends status 0.
     */
    private int collectState;
    /**
     * These are copied from the detail response so the share action can pass them on. They stay
     * null until a detail response has been parsed.
     */
    private String title, description;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_article_detail_layout;
    }

    @Override
    protected void initData() {
        requestNetData();
    }

    @Override
    protected void statueBar() {
        StatusBarUtil.setColor(this, Color.WHITE,0);
    }

    @Override
    protected void initView() {
        MobSDK.init(this);
        // If the extra is missing, the id falls back to 1 instead of failing.
        articleId = getIntent().getLongExtra("article_id", 1);
        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    comment();
                }
                // Returning false leaves the event unconsumed, so the editor may still run its own
                // handling of the action after the comment is sent.
                return false;
            }
        });
    }

    private void requestNetData() {
        if (!NetworkUtil.checkedNetWork(ArticleDetailActivity.this)) {
            successView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            successView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            // The uid is sent only for a normal login. Guests and shop users request the detail
            // with the article id alone.
            PostRequest<String> request =
                    OkGo.<String>post(Urls.URL_ARTICLE_DETAIL)
                            .tag(this).params("id", articleId);
            if (MySharePreference.getCurrentLoginState() == Constant.STATE_NORMAL_LOGIN_SUC) {
                request.params("uid", MySharePreference.getNormalUser().id);
            }
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    parasJson(response.body().toString());
                }

                @Override
                public void onError(Response<String> response) {
                    successView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
            });
        }
    }

    //解析详情页面数据
    private void parasJson(String json) {
        // A response counts as usable only if the JSON is well formed, the code is the success
        // code, data is present and art_url is not empty. Any other response falls through to the
        // error view below. The page itself is loaded from data.id, not from art_url.
        if (!JsonUtils.isBadJson(json)) {
            Gson gson = new Gson();
            WebArticleDetail webArticleDetail = gson.fromJson(json, WebArticleDetail.class);
            if (webArticleDetail.code == Constant.RESULT_SUCCESS_CODE
                    && webArticleDetail.data != null
                    && !TextUtils.isEmpty(webArticleDetail.data.art_url)) {
                collectState = webArticleDetail.data.status;
                // The content view stays hidden here. It is shown in initAllComment, which runs
                // only once the page has finished loading.
                initWebView(webArticleDetail);
                return;
            }
        }
        //没有拿到文章：显示出错和重试
        successView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /*评论点击发送按钮*/
    private void comment() {
        closeSoftware();
        String content = commentEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            // The box is cleared before sending. If the request fails at the network level,
            // onError puts the text back.
            commentEdit.setText(null);
            commitComment(content);
        }
    }

    //评论
    private void commitComment(final String content) {
        // Guests are refused. A normal login sends the NormalUser id and token, and any other
        // logged-in state sends the shop user's uid and token.
        if (MySharePreference.getCurrentLoginState() == Constant.STATE_UN_LOING) {
            ToasUtils.showToastMessage("登录后方可评论");
        } else {
            if (!NetworkUtil.checkedNetWork(ArticleDetailActivity.this)) {
                ToasUtils.showToastMessage("网络连接异常,请连接成功后重试");
            } else {
                long uid;
                String token;
                if (MySharePreference.getCurrentLoginState() == Constant.STATE_NORMAL_LOGIN_SUC) {
                    NormalUser normalUser = MySharePreference.getNormalUser();
                    uid = normalUser.id;
                    token = normalUser.token;
                } else {
                    ShopLoginScuuessUser shopLoginScuuessUser = MySharePreference.getShopUser();
                    uid = shopLoginScuuessUser.uid;
                    token = shopLoginScuuessUser.token;
                }
                OkGo.<String>post(Urls.URL_ARTILCE_COMMENT)
                        .tag(this)
                        .params("uid", uid)
                        .params("art_id", articleId)
                        .params("body", content)
                        .params("token", token)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // Only a success code gives feedback, in the form of a toast. The
                                // new comment is not added to the list on screen, so it shows up
                                // only when the detail is loaded again.
                                JsonUtils.parasJson(response.body(), ArticleDetailActivity.this, new JsonUtils.IparasJsonListener() {
                                    @Override
                                    public void resultCodeTrue(String jsonStr) {
                                        ToasUtils.showToastMessage("评论成功");
                                    }

                                    @Override
                                    public void resultCodeFalse() {
                                    }
                                });
                            }

                            @Override
                            public void onError(Response<String> response) {
                                //没发出去：把评论放回输入框
                                commentEdit.setText(content);
                                ToasUtils.showToastMessage("评论失败,请检查你的网络连接");
                            }
                        });
            }
        }
    }

    private void initWebView(final WebArticleDetail webArticleDetail) {
        title = webArticleDetail.data.title;
        description = webArticleDetail.data.description;
        long id = webArticleDetail.data.id;
        // The page URL is ARTICLE_DETAIL with the numeric id appended; for example, id 42 gives
        // ARTICLE_DETAIL followed by "42".
        String url = Urls.ARTICLE_DETAIL + id;
        mWebView.loadUrl(url);
        WebSettings setting = mWebView.getSettings();
        setting.setBuiltInZoomControls(false); // 不支持放大
        setting.setUseWideViewPort(true);//缩放至屏幕的大小
        setting.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //该方法再url加载前回调
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The sections below the page are built from the detail object captured when the
                // client was created, not from anything in the loaded page.
                loadFinishUrl = url;
                //该方法在url加载完成后回调
                radioLike.setText(webArticleDetail.data.collect_num + "");
                // The icon is chosen from data.status in the response, which is the same value
                // collectState started from.
                if (webArticleDetail.data.status == 1) {
                    collectIv.setBackgroundResource(R.mipmap.toutiao_zan3);
                } else {
                    collectIv.setBackgroundResource(R.mipmap.toutiao_zan2);
                }

                initSameNews(webArticleDetail.data.same);
                initAllComment(webArticleDetail.data.msg);
            }

            // Returning true for every URL means that tapping a link inside the article does not
            // navigate, so the WebView stays on the article page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //该方法再url加载前回调,返回值为false表示可以继续加载,为true代表拦截
                return true;
            }
        });
    }

    /*加载同类新闻*/
    private void initSameNews(List<TtRecom> list) {
        //判断是否有数据
        if (list.size() == 0) {
            // With no related items, the related-news header is hidden and nothing is added.
            tlxwTv.setVisibility(View.GONE);
            //相关信息不存在
        } else {
            for (int i = 0; i < list.size(); i++) {
                TtRecom artilceBean = list.get(i);
                View itemView = null;
                // A value of 1 for is_imgs selects the multi-image row and any other value the
                // single-image row. A null row is skipped, not added.
                if (artilceBean.is_imgs == 1) {
                    itemView = LayoutLoadUtils.loadMoreView(ArticleDetailActivity.this, artilceBean);
                } else {
                    itemView = LayoutLoadUtils.loadOneView(ArticleDetailActivity.this, artilceBean);
                }
                if (itemView != null) {
                    mLinearLayoutNewsLL.addView(itemView);
                }
            }
        }
    }

    /*加载热门评论*/
    private void initAllComment(List<Comment> list) {
        // The "see all" footer is inflated before the branch and appended after it, so it ends the
        // comment list whether or not there are comments.
        View allCommtenLayout = UIUtils.inflater(R.layout.item_see_all_comment);
        //如果数据是空的
        if (list.size() == 0) {
            syplTv.setText("评论空缺中,赶快抢个沙发吧!");
        } else {
            for (int i = 0; i < list.size(); i++) {
                Comment bean = list.get(i);
                View view = UIUtils.inflater(R.layout.item_comment);
                CircleImageView logoIv = (CircleImageView) view.findViewById(R.id.item_comment_user_logo);
                TextView userNameTv = (TextView) view.findViewById(R.id.item_comment_user_name_tv);
                TextView comtentTv = (TextView) view.findViewById(R.id.item_comment_comment_content_tv);
                TextView timeTv = (TextView) view.findViewById(R.id.item_comment_commtent_time_tv);
                // Avatars are not requested while the activity is finishing, so no image load
                // starts for a screen that is closing. The text fields are still filled.
                if (!isFinishing()) {
                    Glide.with(ArticleDetailActivity.this)
                            .load(bean.avatar)
                            .placeholder(R.mipmap.two_iv)
                            .error(R.mipmap.two_iv)
                            .centerCrop()
                            .into(logoIv);
                }
                userNameTv.setText(bean.nickname);
                comtentTv.setText(bean.body);
                // UIUtils.timedate turns the raw create_time into the displayed time text.
                timeTv.setText(UIUtils.timedate(bean.create_time));
                mLinearLayoutAllCommentsLL.addView(view);
            }
        }
        mLinearLayoutAllCommentsLL.addView(allCommtenLayout);
        allCommtenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ArticleDetailActivity.this, AllCommentActivity.class);
                // The full comment list receives the same article id, under the key "art_id".
                intent.putExtra("art_id", articleId);
                startActivity(intent);
            }
        });
        // This is the only place the content view becomes visible. Until it runs, the loading view
        // stays on screen even though the detail request has already succeeded.
        successView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @OnClick({R.id.id_article_detail_right_xin, R.id.id_common_loading_tv, R.id.id_article_detail_share})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_common_loading_tv:
                // The retry label in the error view runs the whole detail request again from the
                // start.
                requestNetData();
                break;
            case R.id.id_article_detail_right_xin:

                collect();
                break;
            /*分享*/
            case R.id.id_article_detail_share:
                //自定义分享
                Intent intent = new Intent(this, ShareCustomActivity.class);
                // The share link is built from the intent's articleId, while the WebView uses
                // data.id from the response. If share is tapped before the detail loads, title and
                // description are passed as null.
                String articleUrl = Urls.ARTICLE_DETAIL + articleId;
                intent.putExtra("title", title);
                intent.putExtra("description", description);
                intent.putExtra("imgUrl", Urls.URL_LOGO);
                intent.putExtra("articleUrl", articleUrl);
                startActivity(intent);
                // Slides the share screen up from the bottom while this screen stays still.
                overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                break;
        }
    }

    //收藏与取消收藏
    private void collect() {
        int loginSate = MySharePreference.getCurrentLoginState();
        // There are three paths: a guest gets a login prompt, a normal user sends the request, and
        // every other state gets a notice that shops cannot collect.
        if (loginSate == Constant.STATE_UN_LOING) {
            ToasUtils.showToastMessage("登录后方可收藏");
        } else if (loginSate == Constant.STATE_NORMAL_LOGIN_SUC) {
            if (!NetworkUtil.checkedNetWork(ArticleDetailActivity.this)) {
                // The offline message names the action the tap would have sent, based on the
                // current collectState.
                if (collectState == 0) {
                    ToasUtils.showToastMessage("收藏失败,请检查你的网络连接");
                } else if (collectState == 1) {
                    ToasUtils.showToastMessage("取消收藏失败,请检查你的网络连接");
                }
            } else {
                PostRequest<String> request = OkGo.<String>post(Urls.URL_ART_COLLECT_VS_CANCEL)
                        .tag(this)
                        .params("art_id", articleId)
                        .params("uid", MySharePreference.getNormalUser().id)
                        .params("token", MySharePreference.getNormalUser().token);
                // The requested status is the opposite of collectState: 0 sends 1, and any other
                // value sends 0.
                request.params("status", collectState == 0 ? 1 : 0);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        parasCollectJson(response.body().toString());
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
            }
        } else {
            Toasty.info(this, "商家暂不支持收藏").show();
        }
    }

    private void parasCollectJson(String json) {
        JsonUtils.parasJson(json, ArticleDetailActivity.this, new JsonUtils.IparasJsonListener() {
            @Override
            public void resultCodeTrue(String jsonStr) {
                // State and icon change only here, after a success code. A failure code or a
                // network error leaves both as they were, so the next tap sends the same request
                // again.
                if (collectState == 0) {
                    collectState = 1;
                    collectIv.setBackgroundResource(R.mipmap.toutiao_zan3);
                    ToasUtils.showToastMessage("收藏成功");
                } else if (collectState == 1) {
                    collectState = 0;
                    collectIv.setBackgroundResource(R.mipmap.toutiao_zan2);
                    ToasUtils.showToastMessage("取消收藏成功");
                }
            }

            @Override
            public void resultCodeFalse() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide requests tracked for the application context are paused, and the WebView is
        // stopped and destroyed after the base class has finished its own teardown.
        Glide.with(getApplicationContext()).pauseRequests();
        mWebView.stopLoading();
        mWebView.destroy();
    }
}
