/*
 * Shows one shop's detail screen: it reads the shop id from the launching intent, posts it with
 * the logged-in user id to the shop-detail endpoint, parses the reply with Gson and fills the
 * header, recommended goods, user comments and score sections. While the request runs, exactly one
 * of three panels (content, loading, error) is visible, and the retry button re-runs the same
 * request. A live video panel is driven by VideoManager: the start button plays the feed named by
 * the shop's device user name, and a picker switches camera channels. Orientation toggles resize
 * the video panel in onConfigurationChanged, and a collect button flips the favourite status on
 * the server. Order screens are started with request code 100, and a result of 200 from them
 * closes this screen as well.
 */
package com.soldavel.ysa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.shop_detail.GoodsBean;
import com.soldavel.ysa.bean.shop_detail.ShopBean;
import com.soldavel.ysa.bean.shop_detail.ShopComment;
import com.soldavel.ysa.bean.shop_detail.ShopData;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.CircleImageView;
import com.soldavel.ysa.utils.AlertViewUtils;
import com.soldavel.ysa.utils.BaiduMapUtils;
import com.soldavel.ysa.utils.CallPhoneUtils;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.soldavel.ysa.video.CameraBean;
import com.soldavel.ysa.video.VideoManager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sdk.CPlayView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Views are bound by annotation. The plain fields below hold shop data copied from the last
 * successful response, and click handlers read them later. Until that response arrives they are
 * null or defaults, which is why several handlers check for null first.
 */
public class ShopDetailActivity extends BaseActivity {

    @BindView(R.id.id_collect_sc_iv)
    ImageView collectIv;
    @BindView(R.id.id_shop_detail_center_view)
    LinearLayout centerContentView;
    @BindView(R.id.id_shop_detail_bottom_dc_view)
    View bottomView;
    @BindView(R.id.shop_detail_more_food_tueijin_linearlayout)
    LinearLayout mMoreTueijinLinearlayout;
    @BindView(R.id.id_shop_detail_moren_food_linearlayout)
    LinearLayout mTueiJinFoodLinearlayout;
    @BindView(R.id.id_shop_logo_cv)
    CircleImageView shopLogoCv;
    @BindView(R.id.id_top_ratingbar)
    MaterialRatingBar TopMaterialRatingBar;
    @BindView(R.id.id_shop_name_tv)
    TextView shopNametv;
    @BindView(R.id.id_shop_zhpf_tv)
    TextView shopZhpfTv;
    @BindView(R.id.id_shop_time_tv)
    TextView shopTimeTv;
    @BindView(R.id.id_shop_hot_tv)
    TextView shopHotTv;
    @BindView(R.id.id_shop_address_tv)
    TextView shopAddressTv;
    @BindView(R.id.id_shop_juli_tv)
    TextView shopJuliTv;
    @BindView(R.id.id_shop_detail_user_comment_title_tv)
    TextView userCommentTv;
    @BindView(R.id.id_shop_detail_user_comment_ll)
    LinearLayout userCommentLL;
    @BindView(R.id.id_user_comment_xin_pinfen_tv)
    TextView scoreTv;
    @BindView(R.id.id_good_comment_tv)
    TextView goodCommentCountTv;
    @BindView(R.id.id_praiserate_tv)
    TextView praiserateTv;
    @BindView(R.id.id_shop_error_view)
    View errorView;
    @BindView(R.id.id_shop_loading_view)
    View loadingView;
    /**
     * Read from the intent extra "id", defaulting to 1 when absent. It is sent with every request
     * and forwarded to every child screen.
     */
    private int shopId;
    /**
     * Filled from the response's mobile field. It stays null until data arrives and is handed to
     * the dialer as it is.
     */
    private String shopPhone;
    @BindView(R.id.id_shop_detail_top_bar_view)
    View topView;
    @BindView(R.id.id_shop_detail_video_layout)
    View videoView;
    @BindView(R.id.id_shop_detail_chang_fx_iv)
    ImageView fdIv;

    @BindView(R.id.id_shop_detail_chang_fx_ll)
    LinearLayout changViedoFxLL;
    @BindView(R.id.cplayView)
    CPlayView videoPlay;
    @BindView(R.id.start_iv)
    ImageView startPlayIv;
    @BindView(R.id.loading_bar)
    ProgressBar loadingBar;
    /**
     * Coordinates are kept as the strings received and forwarded unchanged to the navigation
     * helper and the order screens.
     */
    private String endLat;
    private String endLng;
    private String city;
    /**
     * Device user name that VideoManager.start needs. While it is null the start button only shows
     * an "initialising" toast.
     */
    private String nvr_name;
    private String shopName;
    private AlertView alertView;
    /**
     * Assigned in refreshUI. Ordering, calling and the share logo check it for null.
     */
    private ShopBean shopBean;
    /**
     * 1 means collected and 0 means not. collectShop sends the opposite value and flips this field
     * only after the server confirms.
     */
    private int shopCollectStatu = 0;//收藏状态
    /**
     * Holds the map SDK's coordinate type from before this screen switched it to BD09LL, so
     * onDestroy can put it back.
     */
    private CoordType mCoordType;
    /**
     * Built lazily on the first tap of the region button, and only when the camera list is
     * non-empty.
     */
    private OptionsPickerView pvOptions;
    private ProgressDialog progressDialog;

    @Override
    protected int setContentViewId() {
        // requestWindowFeature only takes effect before the content view is set, so the no-title
        // and fullscreen window settings are applied here, alongside returning the layout id.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_shop_detail_layout;
    }

    @Override
    protected void initView() {
        shopId = getIntent().getIntExtra("id", 1);
        int statebarHeight = UIUtils.getStateBarHeight();
        // measure(0, 0) passes an UNSPECIFIED spec of size 0 in both directions. This yields the
        // bar's natural height before any layout pass has happened.
        topView.measure(0, 0);
        int height = topView.getMeasuredHeight();
        // From KitKat on, the bar grows by the status bar height and gets the same top padding, so
        // its content sits below the status bar. For example, a 48px bar with a 24px status bar
        // becomes 72px tall with 24px of top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) topView.getLayoutParams();
            lp.height = (height + statebarHeight);
            topView.setLayoutParams(lp);
            topView.setPadding(0, statebarHeight, 0, 0);
        }
        // Kept so the video panel can go back to its portrait size when the device returns to
        // portrait.
        defaultParams = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        // Swaps the current width and height. On a 1080x1920 portrait screen this gives width 1920
        // and height 1080, which fills the screen once it is rotated to landscape. getPingmu is
        // queried once for each dimension.
        changeParams = new LinearLayout.LayoutParams(getPingmu().heightPixels, getPingmu().widthPixels);

        // Comment thumbnails are 60x65 dp. lp1 adds a 3 dp right margin as the gap between images.
        // lp2 has no margin and is used for the last image, so the row ends without a trailing
        // gap.
        lp1 = new LinearLayout.LayoutParams(UIUtils.dp2px(60), UIUtils.dp2px(65));
        lp1.rightMargin = UIUtils.dp2px(3);
        lp2 = new LinearLayout.LayoutParams(UIUtils.dp2px(60), UIUtils.dp2px(65));
        initLoadinView();
        initBaiduDaoHan();
    }

    private void initBaiduDaoHan() {
        // The coordinate type is a global SDK setting, so the current value is saved before BD09LL
        // is forced.
        mCoordType = SDKInitializer.getCoordType();
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    private void initLoadinView() {
        // Non-cancelable spinner dialog carrying a live-video loading message.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); //设置风格为圆形进度条
        progressDialog.setMessage("直播加载中...");
        progressDialog.setCancelable(false);
    }

    /**
     * Appends one row per good to the recommended container. Each row opens the order screen
     * focused on that good. goods must not be null here.
     */
    private void refreshTueijingFood(List<GoodsBean> goods) {
        for (int i = 0; i< goods.size(); i++) {
            final GoodsBean good = goods.get(i);
            View shopItemView = UIUtils.inflater(R.layout.shop_detail_more_food_item);
            ImageView logo = shopItemView.findViewById(R.id.id_more_food_item_logo_iv);
            TextView shopNameTv = shopItemView.findViewById(R.id.id_more_food_item_shop_name_tv);
            TextView typeTv1 = shopItemView.findViewById(R.id.id_more_food_item_shop_type_tv1);
            TextView typeTv2 = shopItemView.findViewById(R.id.id_more_food_item_shop_type_tv2);
            TextView typeTv3 = shopItemView.findViewById(R.id.id_more_food_item_shop_type_tv3);
            TextView priceTv = shopItemView.findViewById(R.id.id_more_food_item_shop_price_tv);
            // The placeholder image shows while the picture loads and stays if the load fails.
            // centerCrop fills the square logo slot.
            Glide.with(this)
                    .load(good.imgs)
                    .asBitmap()
                    .placeholder(R.mipmap.two_iv)
                    .error(R.mipmap.two_iv)
                    .centerCrop()
                    .into(logo);//图标
            shopNameTv.setText(good.goods_name);

            List<String> labels = good.account_label;
            // There are three label slots. The label count decides how many get text, and the rest
            // become INVISIBLE so they keep their space in the row. For example, two labels fill
            // tv1 and tv2 and hide tv3. An empty or null list hides all three, and more than three
            // labels match no case and leave the slots as inflated.
            if (labels != null && labels.size() > 0) {
                switch (labels.size()) {
                    case 1:
                        String lab = labels.get(0);
                        // A single null label hides every slot instead of showing empty text.
                        if (lab != null) {
                            typeTv1.setText(labels.get(0));
                            typeTv2.setVisibility(View.INVISIBLE);
                            typeTv3.setVisibility(View.INVISIBLE);
                        } else {
                            typeTv1.setVisibility(View.INVISIBLE);
                            typeTv2.setVisibility(View.INVISIBLE);
                            typeTv3.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case 2:
                        typeTv1.setText(labels.get(0));
                        typeTv2.setText(labels.get(1));
                        typeTv3.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        typeTv1.setText(labels.get(0));
                        typeTv2.setText(labels.get(1));
                        typeTv3.setText(labels.get(2));
                        break;
                }
            } else {
                typeTv1.setVisibility(View.INVISIBLE);
                typeTv2.setVisibility(View.INVISIBLE);
                typeTv3.setVisibility(View.INVISIBLE);
            }

            // The price is shown verbatim after a yuan sign, for example 12.5 becomes "￥12.5".
            priceTv.setText("￥" + good.price);
            mTueiJinFoodLinearlayout.addView(shopItemView);
            shopItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // refreshUI stores shopBean before building these rows, so by the time a row
                    // can be tapped the check normally passes.
                    if (shopBean != null) {
                        Intent intent = new Intent(ShopDetailActivity.this, FoodOrderActivity.class);
                        intent.putExtra("shop_id", shopId);
                        intent.putExtra("shopLogo", shopBean.logo);
                        intent.putExtra("shopName", shopBean.name);
                        intent.putExtra("shopAddress", shopBean.address);
                        intent.putExtra("lat", endLat);
                        intent.putExtra("lng", endLng);
                        intent.putExtra("city", city);
                        intent.putExtra("shopPhone", shopPhone);
                        // isFoodDetail true together with foodId and the GoodsBean itself tells
                        // the order screen which good to focus on.
                        intent.putExtra("isFoodDetail", true);
                        intent.putExtra("foodId", good.id);
                        intent.putExtra("GoodsBean", good);
                        // Request code 100 is the one onActivityResult watches for the
                        // close-through result.
                        startActivityForResult(intent, 100);
                        overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        requestNetData();
    }

    /**
     * Switches to the loading panel and fetches shop data. With no network it goes straight to the
     * error panel, whose retry button calls back here.
     */
    private void requestNetData() {
        if (!NetworkUtil.checkedNetWork(this)) {
            centerContentView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            centerContentView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            // Tagging with this activity groups the request under this screen in OkGo's tag-based
            // lookup and cancellation.
            OkGo.<String>post(Urls.URL_SHOP_DETAIL)
                    .tag(this)
                    .params("id", shopId)
                    .params("uid", MySharePreference.getNormalUser().id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            parasJson(response.body().toString());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Any transport failure lands on the same error panel as a missing
                            // network.
                            centerContentView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Converts the response into ShopData. Only a success code proceeds to copy fields and render.
     */
    private void parasJson(String jsonStr) {
        Gson gson = new Gson();
        ShopData shopData = gson.fromJson(jsonStr, ShopData.class);
        if (shopData.code != Constant.RESULT_SUCCESS_CODE) {
            //失败时可能没有店铺数据：显示重新加载
            centerContentView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            return;
        }
        // Fields that click handlers need later (video, phone, navigation, share, collect) are
        // copied out before the UI refresh.
        nvr_name = shopData.data.dev_username;
        shopPhone = shopData.data.mobile;
        endLat = shopData.data.lat;
        endLng = shopData.data.lng;
        city = shopData.data.city;
        shopName = shopData.data.name;
        shopCollectStatu = shopData.data.status;
        // Only status 1 changes the icon. For any other value the layout's default icon stands for
        // not collected.
        if (shopCollectStatu == 1) {
            collectIv.setBackgroundResource(R.mipmap.toutiao_zan3);
        }
        if (shopData.code == Constant.RESULT_SUCCESS_CODE) {
            // Shows the content panel and hides the others before filling it.
            centerContentView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            refreshUI(shopData.data);
        }
    }

    /**
     * Fills the header, then the recommended goods, comments and scores, in that order.
     */
    private void refreshUI(ShopBean shopBean) {
        Glide.with(this)
                .load(shopBean.logo)
                .asBitmap()
                .placeholder(R.mipmap.two_iv)
                .error(R.mipmap.two_iv)
                .into(shopLogoCv);//图标
        // Stored before refreshTueijingFood runs so the row click listeners created there can read
        // it.
        this.shopBean = shopBean;
        shopNametv.setText(shopBean.name);
        shopZhpfTv.setText(shopBean.score + "");
        // Times must contain at least one colon. Only the first two parts are shown, so "09:30:00"
        // and "22:00:00" display as "09:30 - 22:00".
        String[] startTime = shopBean.start_time.split(":");
        String[] endTime = shopBean.end_time.split(":");
        shopTimeTv.setText("营业时间 " + startTime[0] + ":" + startTime[1] + " - " + endTime[0] + ":" + endTime[1]);
        shopHotTv.setText("人气 " + shopBean.hot);
        shopAddressTv.setText(shopBean.address);
        // The distance is shown as received with an "m" suffix and no unit conversion, for example
        // 1500 becomes "1500m".
        shopJuliTv.setText(shopBean.distance + "m");

        refreshTueijingFood(shopBean.goods);//推荐餐品
        refreshUserComment(shopBean.msg);//用户评论
        refreshScore(shopBean); //评分
    }

    /**
     * The same score value drives the header rating bar and the score text in the comment section.
     * Counts and praise rate are placed into fixed text templates as received.
     */
    private void refreshScore(ShopBean shopBean) {
        if (shopBean != null) {
            float score = Float.valueOf(shopBean.score);//总评分
            scoreTv.setText(String.valueOf(score));
            TopMaterialRatingBar.setRating(Float.valueOf(shopBean.score));
            userCommentTv.setText("用户评论(" + shopBean.msgcount + ")");
            goodCommentCountTv.setText("累计(" + shopBean.msggoodscount + ")好评");
            praiserateTv.setText("高于" + shopBean.praiserate + "的同行");
        }
    }

    /**
     * 初始化用户评论
     */
    private void refreshUserComment(List<ShopComment> msg) {
        // The container is cleared first so the comments are not stacked twice when this runs
        // again. The "more comments" footer is always added last, even when there are no comments.
        userCommentLL.removeAllViews();
        if (msg != null && msg.size() > 0) {
            for (int i = 0; i < msg.size(); i++) {
                final ShopComment comment = msg.get(i);
                updateComment2(userCommentLL, comment);
            }
        }

        View moreCommenView = UIUtils.inflater(R.layout.uer_more_commen);
        View moreCommenLL = moreCommenView.findViewById(R.id.shop_detail_more_food_commen_linearlayout);
        moreCommenLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment list screen needs only the shop id and a title.
                Intent intent = new Intent(ShopDetailActivity.this, ShopMoreCommentActivity.class);
                intent.putExtra("title", "更多评论");
                intent.putExtra("shop_id", shopId);

                startActivity(intent);
            }
        });
        userCommentLL.addView(moreCommenView);
    }

    /**
     * Builds one comment row with avatar, nickname, star rating, numeric score, formatted time,
     * body and an optional thumbnail strip, and appends it to parentLL.
     */
    private void updateComment2(LinearLayout parentLL, ShopComment shopComment) {
        // Inflating with a null parent drops the root's XML layout params, so parentLL applies its
        // own defaults when the row is added.
        View commenItem = LayoutInflater.from(this).inflate(R.layout.shop_user_comment_item, null);
        CircleImageView userLogo = commenItem.findViewById(R.id.id_commen_profile_image);
        TextView nickNameTv = commenItem.findViewById(R.id.id_commen_nickname);
        MaterialRatingBar ratbar = commenItem.findViewById(R.id.id_ratingbar);
        TextView countXinTv = commenItem.findViewById(R.id.id_commen_xin_count);
        TextView timeTv = commenItem.findViewById(R.id.id_commen_time);
        TextView bodyTv = commenItem.findViewById(R.id.id_commen_body);
        // A null avatar skips the load and leaves whatever image the layout defines.
        if (shopComment.avatar != null) {
            Glide.with(this).load(shopComment.avatar).asBitmap().placeholder(R.mipmap.two_iv).error(R.mipmap.two_iv).into(userLogo);
        }
        // Appending "" makes a null nickname or body show the text "null" instead of failing.
        nickNameTv.setText(shopComment.nickname + "");
        ratbar.setRating(shopComment.score);
        countXinTv.setText(String.valueOf(shopComment.score));
        timeTv.setText(UIUtils.timedate(shopComment.create_time));
        bodyTv.setText(shopComment.body + "");

        HorizontalScrollView horizontalScrollView = commenItem.findViewById(R.id.id_commen_hs);
        // A new horizontal row is created for each comment and holds all of that comment's
        // thumbnails.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.removeAllViews();
        final List<String> imgs = shopComment.imgs;
        if (imgs != null && imgs.size() > 0) {
            for (int i = 0; i < imgs.size(); i++) {
                View moreView = UIUtils.inflater(R.layout.item_iv);
                RoundedImageView rv = moreView.findViewById(R.id.id_more_rv);
                // A radius of 0 gives square corners.
                rv.setCornerRadius(UIUtils.dp2px(0));
                // For three images, the first two get lp1 with its 3 dp gap and the third gets
                // lp2, so no gap trails the last image.
                if (i == imgs.size() - 1) {//最后一张
                    rv.setLayoutParams(lp2);
                } else {
                    rv.setLayoutParams(lp1);
                }
                Glide.with(this).load(imgs.get(i)).asBitmap().placeholder(R.mipmap.two_iv).error(R.mipmap.two_iv).into(rv);
                linearLayout.addView(moreView);

                // The index is copied into a final local so each listener opens the viewer at its
                // own image.
                final int position = i;
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ShopDetailActivity.this, ImageDetailActivity.class);
                        intent.putExtra("position", position);
                        // The cast works because Gson fills List fields with ArrayList instances.
                        intent.putStringArrayListExtra("imgs", (ArrayList<String>) imgs);
                        ShopDetailActivity.this.startActivity(intent);
                        overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                    }
                });
            }

            // A HorizontalScrollView accepts only one direct child, so any existing child is
            // removed before the row is added.
            horizontalScrollView.removeAllViews();
            horizontalScrollView.addView(linearLayout);
        } else {
            // Comments without images hide the strip completely instead of leaving an empty row.
            horizontalScrollView.setVisibility(View.GONE);
        }

        parentLL.addView(commenItem);
    }

    /**
     * changeParams is applied in landscape and defaultParams in portrait. lp1 and lp2 are shared
     * by every thumbnail.
     */
    private LinearLayout.LayoutParams changeParams;
    private LinearLayout.LayoutParams defaultParams;
    private LinearLayout.LayoutParams lp1;
    private LinearLayout.LayoutParams lp2;

    @OnClick({R.id.back_colse_iv, R.id.id_shop_detail_sjzz, R.id.id_common_loading_tv, R.id.id_call_tv,
            R.id.id_daohang_tv, R.id.shop_detail_right_red_linear, R.id.shop_detail_more_food_tueijin_linearlayout, R.id.id_shop_detail_chang_fx_ll
            , R.id.id_shop_detail_lhdj, R.id.id_shop_detail_ryjkz, R.id.id_shop_bottom_dincan_linearlayout, R.id.id_shop_detail_tsjb,
            R.id.id_shop_detail_vr, R.id.id_shop_detail_sjcp, R.id.id_shop_detail_gys, R.id.start_iv, R.id.id_lin1, R.id.id_lin2, R.id.id_lin3
    })
    void click(View view) {
        // A single handler serves every bound button and dispatches on view id.
        switch (view.getId()) {
            case R.id.shop_detail_right_red_linear:

                // After the first build the picker is reused. If the camera list was empty at that
                // first tap, nothing was built, and the next tap tries again.
                if (pvOptions != null) {
                    if (!pvOptions.isShowing()) {
                        pvOptions.show();
                    }
                } else {
                    initSxtView();
                }
                break;
            case R.id.id_shop_detail_vr:
                AlertViewUtils.show(null, "该功能暂未开放", null, null, this, null);
                break;
            case R.id.id_shop_detail_tsjb:
                UIUtils.startTsjbActivity(this);
                break;
            case R.id.back_colse_iv:
                // While in landscape, the back button returns to portrait instead of closing the
                // screen, the same as the hardware back key in onKeyDown.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//横屏切换回竖屏
                    return;
                }
                finish();
                break;
            case R.id.id_common_loading_tv:
                requestNetData();
                break;
            case R.id.id_call_tv:
                CallPhoneUtils.callPhone(ShopDetailActivity.this, shopPhone);
                break;
            case R.id.shop_detail_more_food_tueijin_linearlayout:
                enterMoreFoodTueijinAty2();
                break;
            case R.id.id_shop_bottom_dincan_linearlayout:
                enterMoreFoodTueijinAty2();
                break;
            case R.id.id_daohang_tv:
                // The shop name, city and saved coordinates go to the walking route helper. They
                // are null until shop data has loaded.
                BaiduMapUtils.startRoutePlanWalking(ShopDetailActivity.this, shopName, city, endLat, endLng);
                break;
            case R.id.id_shop_detail_chang_fx_ll:
                //横竖屏切换

                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    ToasUtils.showToastMessage("错误：无法改变屏幕方向！");
                    return;
                }
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//横屏切换回竖屏
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏切换为横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.id_shop_detail_sjzz:
                // The three qualification entries open the same screen and differ only by type 1,
                // 2 or 3.
                Intent intent = new Intent(ShopDetailActivity.this, ShopXgZhizhiActivity.class);
                intent.putExtra("shop_id", shopId);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            case R.id.id_shop_detail_lhdj:
                Intent intent1 = new Intent(ShopDetailActivity.this, ShopXgZhizhiActivity.class);
                intent1.putExtra("shop_id", shopId);
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
            case R.id.id_shop_detail_ryjkz:
                Intent intent2 = new Intent(ShopDetailActivity.this, ShopXgZhizhiActivity.class);
                intent2.putExtra("shop_id", shopId);
                intent2.putExtra("type", 3);
                startActivity(intent2);
                break;
            case R.id.id_shop_detail_sjcp://商家餐品
                enterMoreFoodTueijinAty2();
                break;
            case R.id.id_shop_detail_gys: //供应商
                Intent intent3 = new Intent(ShopDetailActivity.this, ShopSupplierActivity.class);
                intent3.putExtra("isEdit", false);
                intent3.putExtra("shop_id", shopId);
                startActivity(intent3);
                break;
            case R.id.start_iv:
                // The manager is created once on the first play tap. onDestroy stops it only if it
                // was created.
                if (manager == null) {
                    manager = new VideoManager(this, videoPlay);
                }
                if (nvr_name != null) {
                    manager.start(startPlayIv, loadingBar, nvr_name);
                } else {
                    ToasUtils.showToastMessage("视频数据初始化中...");
                }
                break;

            case R.id.id_lin1:
                Intent intent4 = new Intent(this, ShareCustomActivity.class);
                intent4.putExtra("title", shopName);
                intent4.putExtra("description", shopName);
                // The share image uses the shop logo when one is loaded and otherwise a fixed
                // image.
                intent4.putExtra("imgUrl", shopBean != null && shopBean.logo != null ? shopBean.logo : "http://www.shopapp.example/public/uploads/20180329/f59c05ec18c0456ad54e8c8fc36a8f2c.jpg");
                // The share link is built from the base URL and the shop id, for example shopid=7
                // for shop 7.
                intent4.putExtra("articleUrl", Urls.BASE + "public/share.html?shopid=" + shopId);
                startActivity(intent4);
                overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                break;
            case R.id.id_lin2:
                collectShop();
                break;
            case R.id.id_lin3:
                if (shopBean != null) {
                    // Uses the response's mobile field, the same value saved in shopPhone.
                    CallPhoneUtils.callPhone(this, shopBean.mobile);
                }
                break;
        }
    }

    /**
     * Lists the cameras VideoManager has put in its static list, labelled by channel id. The
     * picked index maps back to the same list position because the order is kept. For example,
     * channels 3 and 5 show "区域 3" and "区域 5", and picking the second plays list.get(1).
     */
    private void initSxtView() {
        final List<CameraBean> list = VideoManager.cameraBeanList;
        if (list != null && list.size() > 0) {
            final ArrayList<String> sxtList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                sxtList.add("区域 " + list.get(i).dwChannelID);
            }
            pvOptions = new OptionsPickerView.Builder(ShopDetailActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(final int options1, int options2, int options3, View v) {
                    // The loading bar is shown on the main thread before playback begins on a
                    // worker thread.
                    loadingBar.setVisibility(View.VISIBLE);
                    // VideoManager.play runs on a new thread, keeping it off the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            VideoManager.play(list.get(options1));
                        }
                    }).start();
                }
            }).setTitleText("区域选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(15).build();
            pvOptions.setPicker(sxtList);
            pvOptions.show();
        }
    }

    /**
     * Opens the ordering screen for the whole menu (isFoodDetail false) with request code 100.
     * Nothing happens until shop data has loaded.
     */
    private void enterMoreFoodTueijinAty2() {
        if (shopBean != null) {
            Intent intent = new Intent(ShopDetailActivity.this, FoodOrderActivity.class);
            intent.putExtra("shop_id", shopId);
            intent.putExtra("shopLogo", shopBean.logo);
            intent.putExtra("shopName", shopBean.name);
            intent.putExtra("shopAddress", shopBean.address);
            intent.putExtra("lat", endLat);
            intent.putExtra("lng", endLng);
            intent.putExtra("city", city);
            intent.putExtra("shopPhone", shopPhone);
            intent.putExtra("isFoodDetail", false);
            startActivityForResult(intent, 100);
            overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
        }
    }

    /**
     * Carries the same extras as the menu variant but opens OrderActivity.
     */
    private void enterMoreFoodTueijinAty1() {
        if (shopBean != null) {
            Intent intent = new Intent(ShopDetailActivity.this, OrderActivity.class);
            intent.putExtra("shop_id", shopId);
            intent.putExtra("shopLogo", shopBean.logo);
            intent.putExtra("shopName", shopBean.name);
            intent.putExtra("shopAddress", shopBean.address);
            intent.putExtra("lat", endLat);
            intent.putExtra("lng", endLng);
            intent.putExtra("city", city);
            intent.putExtra("shopPhone", shopPhone);
            intent.putExtra("isFoodDetail", false);
            startActivityForResult(intent, 100);
            overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
        }
    }


    /**
     * 获取手机的像素
     */
    private DisplayMetrics getPingmu() {
        WindowManager mag = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        mag.getDefaultDisplay().getMetrics(dm);
        return dm;
    }


    private VideoManager manager;

    @Override
    protected void onDestroy() {
        // The video stop runs on its own thread. The static camera list is cleared and set to null
        // so the next shop screen starts without this shop's channels. The map SDK's coordinate
        // type saved in initBaiduDaoHan is restored.
        super.onDestroy();
        if (manager != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    manager.stop();
                }
            }).start();
        }

        if (VideoManager.cameraBeanList != null) {
            VideoManager.cameraBeanList.clear();
            VideoManager.cameraBeanList = null;
        }
        SDKInitializer.setCoordType(mCoordType);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {//横竖屏切换完成回调
        // Landscape hides the content and the bottom bar and lets the video take the swapped
        // full-screen size. Portrait restores all three. The icon swap reflects the current mode,
        // and other orientation values change nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            centerContentView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            videoView.setLayoutParams(changeParams);
            fdIv.setImageResource(R.mipmap.sx);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            centerContentView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            videoView.setLayoutParams(defaultParams);
            fdIv.setImageResource(R.mipmap.fd);
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape only rotates to portrait and consumes the key. Every other key, and
        // back in portrait, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏切换回竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Collecting requires the normal-member login state. Otherwise a toast asks the user to log in
     * and no request is sent.
     */
    private void collectShop() {
        if (MySharePreference.getCurrentLoginState() != Constant.STATE_NORMAL_LOGIN_SUC) {
            ToasUtils.showToastMessage("登录会员端后方可收藏");
            return;
        }
        if (!NetworkUtil.checkedNetWork(this)) {
            ToasUtils.showToastMessage("收藏失败,请检查你的网络连接");
        } else {
            OkGo.<String>post(Urls.URL_SHOP_COLLECT)
                    .tag(this)
                    .params("shop_id", shopId)
                    .params("uid", MySharePreference.getNormalUser().id)
                    .params("status", shopCollectStatu == 0 ? 1 : 0)
                    .params("token", MySharePreference.getNormalUser().token)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JsonUtils.parasJson(response.body(), ShopDetailActivity.this, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String jsonStr) {
                                    if (shopCollectStatu == 0) {
                                        ToasUtils.showToastMessage("收藏成功");
                                        shopCollectStatu = 1;
                                        collectIv.setBackgroundResource(R.mipmap.toutiao_zan3);
                                    } else if (shopCollectStatu == 1) {
                                        shopCollectStatu = 0;
                                        collectIv.setBackgroundResource(R.mipmap.toutiao_zan2);
                                    }
                                }

                                @Override
                                public void resultCodeFalse() {
                                }
                            });
                        }

                        @Override
                        public void onError(Response<String> response) {

                        }
                    });

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An order screen started with code 100 that returns 200 passes 200 on to this screen's
        // caller and closes this screen too, so the whole chain unwinds.
        if (requestCode == 100 && resultCode == 200) {
            setResult(200);
            finish();
        }
    }
}
