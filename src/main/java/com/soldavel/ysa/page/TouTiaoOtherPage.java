/*
 * Shows one news category as a scrolling page with a rotating banner carrying dots and captions,
 * one highlighted article under it, and an article list that only grows. The constructor inflates
 * the layout, binds the views, sets up pull-to-refresh, then sends two POST requests for the
 * category: one for the banner and highlight, one for the first list page. Pulling down requests
 * only the top part again, while pulling up asks for the next list page and rolls the page counter
 * back when that load fails or comes back empty. The banner advances through a Runnable posted on
 * the shared UI handler, which is removed on detach and before a new banner is set, and posted
 * again on reattach.
 */
package com.soldavel.ysa.page;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ArticleDetailActivity;
import com.soldavel.ysa.adapter.CommonVpPageAdapter;
import com.soldavel.ysa.bean.toutiao.home.TtBanner;
import com.soldavel.ysa.bean.toutiao.home.TtRecom;
import com.soldavel.ysa.bean.toutiao.other.ListBean;
import com.soldavel.ysa.bean.toutiao.other.ListData;
import com.soldavel.ysa.bean.toutiao.other.TopArtilceData;
import com.soldavel.ysa.bean.toutiao.other.TopData;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.LayoutLoadUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TouTiaoOtherPage extends FrameLayout {

    /**
     * Item index worked out by the auto-scroll task on each tick.
     */
    private int currentPosition;
    private MyHandlerTask myHandlerTask;
    /**
     * Last list page requested; 0 means none yet, so the first request asks for page 1.
     */
    private int page = 0;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int pagesize = 10;
    private int currentLoadPage = 0;
    /**
     * Dot that is selected now, so the scroll listener can clear it before selecting the next one.
     */
    private int lastPosition;

    @BindView(R.id.id_tt_other_ptrclassframelayout)
    PtrClassicFrameLayout mPtrFrame;

    @BindView(R.id.id_tt_other_scrollview)
    ScrollView mScrollview;


    @BindView(R.id.id_tt_vp_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.id_tt_vp_article_title_tv)
    TextView mVpTitleTv;

    @BindView(R.id.id_tt_vp_article_intrduce_tv)
    TextView mVpIntroduceTv;

    @BindView(R.id.id_tt_vp_points_ll)
    LinearLayout mLinearLayoutPointsLL;

    @BindView(R.id.id_tt_other_ll)
    LinearLayout mLinearListContentLL;

    @BindView(R.id.id_tt_vp_cardView)
    View topBannerView;

    @BindView(R.id.id_tt_home_wz_ll)
    LinearLayout topArticleViewLL;


    /**
     * One dot per banner, rebuilt with each new banner; it stays null until a banner arrives,
     * which onAttachedToWindow uses to decide whether to restart rotation.
     */
    private List<View> points;

    private Context mContext;
    /**
     * Milliseconds between banner advances, and also the wait before the first advance.
     */
    private int time = 3000;

    /**
     * Stays true until the first top response, so the initial load shows no refresh toast.
     */
    private boolean isFirstRefresh = true;
    /**
     * Stays true until the first list response, so an empty first page gives no "no more data"
     * toast.
     */
    private boolean isFirstLoadMore = true;
    private int tabCateId;

    /**
     * tabCateId is sent as cate_id on every request this page makes.
     */
    public TouTiaoOtherPage(Context context,int tabCateId) {
        super(context);
        mContext = context;
        this.tabCateId = tabCateId;
        init();
    }


    private void init() {

        // The layout must be added before ButterKnife.bind, because binding looks the ids up
        // inside this view.
        View view = UIUtils.inflater(R.layout.page_tt_other);
        addView(view);

        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initData() {

        initTop();

        initList();
    }

    private void initTop() {
        // Requests are tagged with this page, so OkGo can cancel them by that tag.
        PostRequest<String> postRequest = OkGo.<String>post(Urls.URL_UP)
                .tag(this).params("cate_id", tabCateId);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                refreshTopJson(response.body().toString());

                // Set only after parsing, so the first successful response skips the success toast
                // and later pull-downs show it.
                isFirstRefresh = false;

            }


            @Override
            public void onError(Response<String> response) {
                Log.v("TAG", "网络请求失败");
            }
        });
    }


    /**
     * Nothing here hides a view again, so a later response with no banner or highlight leaves the
     * previous ones showing.
     */
    private void refreshTopJson(String body) {

        if (!JsonUtils.isBadJson(body)) {

            Gson gson = new Gson();

            TopData topData = gson.fromJson(body, TopData.class);

            int code = topData.code;
            if (code == Constant.RESULT_SUCCESS_CODE) {
                TopArtilceData data = topData.data;
                List<TtBanner> banners = data.banner;
                if (banners != null && banners.size() > 0) {

                    topBannerView.setVisibility(VISIBLE);
                    mLinearLayoutPointsLL.setVisibility(VISIBLE);
                    refreshBanner(banners);
                }

                TtRecom recom = data.recom;
                if (recom != null && recom.id != -100) {
                    topArticleViewLL.setVisibility(VISIBLE);
                    refreshBannerBottomArticle(recom);
                }

                if (!isFirstRefresh) {
                    ToasUtils.showToastMessage("刷新成功");
                }

            }
        }
    }


    /**
     * Example: with page at 0, currentLoadPage becomes 0 and page 1 is requested; if that fails or
     * is empty, page returns to 0 and the next pull-up asks for page 1 again.
     */
    private void initList() {

        // remember the page to roll back to if this load fails or returns nothing
        currentLoadPage = page;

        ++page;

        PostRequest<String> stringPostRequest = OkGo.<String>post(Urls.URL_DOWN).tag(this).params("cate_id", tabCateId).params("page", page).params("pagesize", pagesize);

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                parasListJson(response.body().toString());

            }

            @Override
            public void onError(Response<String> response) {
               page = currentLoadPage;
            }
        });


    }


    /**
     * Bad JSON, a non-success code or a null data block changes nothing, so page stays advanced in
     * those cases.
     */
    private void parasListJson(String body) {

        if (!JsonUtils.isBadJson(body)) {

            Gson gson = new Gson();
            ListData data = gson.fromJson(body, ListData.class);

            int code = data.code;
            if (code == Constant.RESULT_SUCCESS_CODE&&data.data!=null) {
                ListBean listBean = data.data;

                List<TtRecom> list = listBean.list;
                if (list != null && list.size() > 0) {

                    refreshArticleList(list);
                    isFirstLoadMore = false;

                    // Page 1 is the initial load, so only later pages show the loaded toast.
                    if (page > 1) {
                        ToasUtils.showToastMessage("加载成功");
                    }
                } else {
                    if (!isFirstLoadMore) {
                        ToasUtils.showToastMessage("没有更多数据啦");
                    }

                    isFirstLoadMore = false;
                    // An empty page rolls the counter back, so the same page is asked for again
                    // next time.
                    page = currentLoadPage;
                }
            }

        }
    }

    /**
     * Views are appended and the container is never cleared here, so each page adds to the list
     * under the earlier ones.
     */
    private void refreshArticleList(List<TtRecom> list) {


        for (int i = 0; i < list.size(); i++) {
            TtRecom article = list.get(i);
            View itemView = null;
            // An is_imgs of 1 picks loadMoreView; any other value picks loadOneView, and a null
            // result is skipped.
            if (article.is_imgs == 1) {
                itemView = LayoutLoadUtils.loadMoreView(mContext, article);
            } else {
                itemView = LayoutLoadUtils.loadOneView(mContext, article);
            }

            if (itemView != null) {
                mLinearListContentLL.addView(itemView);
            }
        }

    }


    private void initView() {

        myHandlerTask = new MyHandlerTask();

        // Keeps horizontal banner swipes from being taken as vertical pulls.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setLoadingMinTime(1000);
        mPtrFrame.setDurationToCloseHeader(1500);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        // With this off, the refresh starts when the finger is released, not as soon as the pull
        // passes the threshold.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

                if (NetworkUtil.checkedNetWork(mContext)) {
                    initList();
                } else {
                    ToasUtils.showToastMessage("加载失败,请检查你的网络连接");
                }
                // The footer is closed as soon as the request is sent, not when the response
                // arrives; the 1000 ms minimum loading time keeps it on screen briefly.
                mPtrFrame.refreshComplete();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, content, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                if (NetworkUtil.checkedNetWork(mContext)) {
                    // Only the banner and highlight are reloaded; the article list is left as it
                    // is.
                    initTop();
                } else {
                    ToasUtils.showToastMessage("刷新失败,请检查你的网络连接");
                }

                mPtrFrame.refreshComplete();
            }
        });
    }

    private void refreshBannerBottomArticle(final TtRecom recom) {

        // Clearing first keeps a repeated refresh from stacking a second highlight item.
        topArticleViewLL.removeAllViews();

        View itemView = null;
        if (recom.is_imgs == 1) {
            itemView = LayoutLoadUtils.loadMoreView(mContext, recom);
        } else {
            itemView = LayoutLoadUtils.loadOneView(mContext, recom);
        }

        if (itemView != null) {
            topArticleViewLL.addView(itemView);

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterArticleDetailAty(recom.id,recom.cate_id);
                }
            });
        }

    }

    private void refreshBanner(final List<TtBanner> banners) {

        //换上新的轮播前停下旧的（刷新没拿到轮播时旧的接着转）
        UIUtils.getHandler().removeCallbacks(myHandlerTask);
        mViewPager.removeOnPageChangeListener(pageChangeListener);
        // The dot list is rebuilt below, so the old selected index would be out of place.
        lastPosition = 0;

        mViewPager.setAdapter(new MyBannerAdapter(banners, banners.size()));


        mViewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                // The listener keeps this banner list, which matches the adapter's data, so
                // positions index both the same way.
                TtBanner banner = banners.get(position);

                mVpTitleTv.setText(banner.title);
                mVpIntroduceTv.setText(banner.description);
                View point = points.get(position);
                // The old dot is cleared before the new one is selected, so one dot stays lit even
                // when the position does not change.
                View viewlast = points.get(lastPosition);
                viewlast.setSelected(false);
                point.setSelected(true);
                lastPosition = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mLinearLayoutPointsLL.removeAllViews();

        points = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            View point = new View(UIUtils.getContext());
            point.setBackgroundResource(R.drawable.point_tt_selector);
            points.add(point);
            // Each dot is a 5dp square, with a 5dp gap before every dot except the first.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.dp2px(5), UIUtils.dp2px(5));
            if (i != 0) {
                lp.leftMargin = UIUtils.dp2px(5);
            }
            mLinearLayoutPointsLL.addView(point, lp);
            point.setSelected(false);
        }
        myHandlerTask.setData(banners.size());
        // Rotation starts only if the page is attached; otherwise onAttachedToWindow starts it
        // later because points is now set.
        myHandlerTask.start();
    }

    /**
     * Closes the pull header only while a refresh is running; the position argument is not read.
     */
    public void colseRefresh(int position) {
        if (mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //页面回到窗口：已有轮播时接着转
        if (points != null) {
            myHandlerTask.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //页面移出或界面关闭：停下轮播，全局 Handler 不再拿着页面
        UIUtils.getHandler().removeCallbacks(myHandlerTask);
    }

    /**
     * Auto-advance task that posts itself again on every run, so it keeps going until its
     * callbacks are removed from the shared handler.
     */
    class MyHandlerTask implements Runnable {

        private int pointCount;

        public void setData(int pointCount) {
            this.pointCount = pointCount;
        }

        public void start() {
            //页面不在窗口上时不转（回到窗口时再开始）
            if (ViewCompat.isAttachedToWindow(TouTiaoOtherPage.this)) {
                UIUtils.getHandler().postDelayed(this, time);
            }
        }

        @Override
        public void run() {
            currentPosition = mViewPager.getCurrentItem();
            ++currentPosition;
            if (currentPosition == pointCount) {
                currentPosition = 0;
            }
            mViewPager.setCurrentItem(currentPosition);

            UIUtils.getHandler().postDelayed(this, time);
        }
    }


    /**
     * Builds one full-size image page per banner, and a tap opens that banner's article.
     */
    class MyBannerAdapter extends CommonVpPageAdapter<TtBanner> {


        public MyBannerAdapter(List<TtBanner> pageDataList, int itemCount) {
            super(pageDataList, itemCount);
        }

        @Override
        public View getPageItemView(final int position, final List<TtBanner> pageDataList) {

            ImageView imageView = new ImageView(UIUtils.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            TtBanner banner = pageDataList.get(position);

            // The same mipmap is shown while loading and when loading fails.
            Glide.with(mContext).load(banner.img).placeholder(R.mipmap.one_iv).error(R.mipmap.one_iv).into(imageView);

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterArticleDetailAty(pageDataList.get(position).id,pageDataList.get(position).cate_id);
                }
            });

            return imageView;

        }
    }

    /**
     * The article id goes in as a long extra and the category as an int extra.
     */
    private void enterArticleDetailAty(long articleId, int cate_id) {
        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
        intent.putExtra("article_id",articleId);
        intent.putExtra("cate_id",cate_id);
        mContext.startActivity(intent);
    }
}
