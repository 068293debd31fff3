/*
 * Builds the app's home tab: it gets the device location, turns it into a district code and fills
 * the page from one home request made with that code. Control runs from onCreateView through init
 * and initView, which set up the header, pull-to-refresh and the location client, to initData,
 * which starts location. MyHomeLocationListener then reverse-geocodes the coordinates, listener
 * stores the district code and calls requestNetData, and parasJson fills the banner pager,
 * marquee, hot-shop row, recommendation list and case card. The stored adcode is shared by
 * pull-to-refresh, the city picker result and the "more" list, while the click handlers and
 * onActivityResult open other screens and handle their results.
 */
package com.soldavel.ysa.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.AptitudeBanliActivity;
import com.soldavel.ysa.activity.ArticleDetailActivity;
import com.soldavel.ysa.activity.CitySelectorActivity;
import com.soldavel.ysa.activity.CustomScanCodeActivity;
import com.soldavel.ysa.activity.ExposureActivity;
import com.soldavel.ysa.activity.GoodFoodActivity;
import com.soldavel.ysa.activity.LoginActivity;
import com.soldavel.ysa.activity.MapActivity;
import com.soldavel.ysa.activity.MoreBanDangActivity;
import com.soldavel.ysa.activity.MyMessageActivity;
import com.soldavel.ysa.activity.SearchActivity;
import com.soldavel.ysa.activity.ShopDetailActivity;
import com.soldavel.ysa.activity.WebViewActivity;
import com.soldavel.ysa.adapter.CommonVpPageAdapter;
import com.soldavel.ysa.adapter.YsaTopVpAdapter;
import com.soldavel.ysa.base.BaseFragment;
import com.soldavel.ysa.bean.common.Article;
import com.soldavel.ysa.bean.common.Banner;
import com.soldavel.ysa.bean.common.Recom;
import com.soldavel.ysa.bean.ysa.Case;
import com.soldavel.ysa.bean.ysa.Hot;
import com.soldavel.ysa.bean.ysa.Rights;
import com.soldavel.ysa.bean.ysa.YsaDataBean;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.CustomerViewMF;
import com.soldavel.ysa.custom.MyLayoutStateView;
import com.soldavel.ysa.custom.MyScrollView;
import com.soldavel.ysa.ptr_header.RentalsSunHeaderView;
import com.soldavel.ysa.update.UpGradeUtil;
import com.soldavel.ysa.utils.AlertViewUtils;
import com.soldavel.ysa.utils.CallPhoneUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import es.dmoral.toasty.Toasty;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home tab fragment. All views bound below are only valid after ButterKnife.bind in onCreateView,
 * and every refresh method depends on them.
 */
public class FragmentYsa extends BaseFragment {


    @BindView(R.id.id_tab_ysa_rqb_scrollview)
    HorizontalScrollView horizontalScrollView;
    /**
     * Shows either the full located street text or, after a city is picked, the city plus
     * district.
     */
    @BindView(R.id.id_tab_ysa_tueijin_address_tv)
    TextView mDinweiInfoTv;
    /**
     * Shows the located city, or the district chosen in the city picker.
     */
    @BindView(R.id.home_top_current_address_tv)
    TextView mLocationAddressTv;
    @BindView(R.id.id_tab_ysa_top_search_relativelayout)
    RelativeLayout searchRelativeLayout;

    /**
     * Page content. It is hidden whenever an error is shown and made visible again on a successful
     * response, always swapped with myLayoutStateView.
     */
    @BindView(R.id.id_tab_ysa_ptrrefresh)
    PtrClassicFrameLayout mPtrFrame;
    /**
     * Banner pager advanced automatically by MyHandlerTask every time milliseconds.
     */
    @BindView(R.id.id_tab_ysa_top_vp)
    ViewPager mTopViewPagwe;
    @BindView(R.id.id_tab_ysa_top_view)
    View topSearchView;

    /**
     * Holds the indicator dots of the service pager. It is filled once and never cleared, so it
     * must only be populated once.
     */
    @BindView(R.id.id_tab_ysa_fwdt_points_ll)
    LinearLayout mFwPointsLinarll;

    /**
     * Holds the banner indicator dots. It is cleared and refilled on each banner refresh.
     */
    @BindView(R.id.id_tab_ysa_top_point_ll)
    LinearLayout linearLayoutPointView;

    @BindView(R.id.id_tab_ysa_tueijin_ll)
    LinearLayout mYsaTueijinLinearlayout;

    @BindView(R.id.id_tab_ysa_fwdt_viewpager)
    ViewPager mYsaServiceDtViewPager;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.id_tab_ysa_scrollview)
    MyScrollView myScrollView;
    @BindView(R.id.id_tab_ysa_wqal_logo)
    ImageView wqalIv;

    /**
     * Loading and error overlay. Its retry callback restarts location, which runs the whole load
     * chain again.
     */
    @BindView(R.id.id_ysa_layout_state_view)
    MyLayoutStateView myLayoutStateView;
    //维权案例
    @BindView(R.id.id_tab_ysa_wqal_msg_tv)
    TextView wqalMsgTv;
    @BindView(R.id.id_tab_ysa_wqal_title_tv)
    TextView wqalTitleTv;
    /**
     * Root view kept so refreshWqal can find the case card container, which has no bound field.
     */
    private View view;
    private LocationClient mLocationClient;//定位功能
    /**
     * One dot per banner, indexed by the same position as the pager page.
     */
    private ArrayList<View> points;
    /**
     * Layout for every hot-shop item but the last, with a 5dp right gap. It is created once
     * together with linearLayout.
     */
    private LinearLayout.LayoutParams rightLp;
    /**
     * Layout for the last hot-shop item, which has no right gap.
     */
    private LinearLayout.LayoutParams defLp;
    /**
     * Row reused across refreshes. It is created on the first call to refreshPeopleBan and then
     * only emptied and refilled.
     */
    private LinearLayout linearLayout;
    /**
     * Index of the banner dot currently selected. It is reset to 0 before a reload so it never
     * points past a shorter new dot list.
     */
    private int lastPosition;
    private MyHandlerTask myHandlerTask;
    private int time = 3000;//轮播图切换时间
    /**
     * Scratch value for the auto-rotation step, read from the pager each time the task runs.
     */
    private int currentPosition;
    /**
     * Kept so the old banner listener can be removed before refreshBannerData registers a new one;
     * otherwise listeners would pile up.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Counts location restarts after non-network results. It allows three restarts before the
     * error view is shown.
     */
    private int loadCount;
    /**
     * A new GeoCoder is made on each reverse lookup; onDestroy destroys whichever one this field
     * holds last.
     */
    private GeoCoder mSearch;
    private ReverseGeoCodeOption reverseGeoCodeOption;
    /**
     * District code used for every home request. It stays 0 until a reverse geocode or the city
     * picker sets it.
     */
    private int adcode;
    private ArrayList<View> fw_points;
    /**
     * Index of the selected service-pager dot, the counterpart of lastPosition.
     */
    private int fw_lastPosition;

    /**
     * Geocoder callbacks. Only the reverse result drives anything: it stores the district code and
     * starts the home request.
     */
    OnGetGeoCoderResultListener listener =new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null&&result.error!= SearchResult.ERRORNO.NO_ERROR){

            }
        }
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Proceeds only for a non-null, error-free result with the fragment attached and the
            // network up; otherwise this callback does nothing further.
            if (result != null&& result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (getActivity() != null && NetworkUtil.checkedNetWork(getActivity())){
                    adcode = result.getAdcode();
                    requestNetData(result.getAdcode());
                }
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and bind before init, because init and everything after it use the bound views.
        view = inflater.inflate(R.layout.tab_ysa, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void init() {
        Log.v("TAG","shop信息："+ MySharePreference.getShopUser().toString());
        initView();
        initListener();
        // An update check is started each time the view is created.
        UpGradeUtil upGradeUtil = new UpGradeUtil(getActivity());
        upGradeUtil.checkUpdate();
    }

    private void initListener() {
        topSearchView.setBackgroundColor(getResources().getColor(R.color.tab_ysa_top_search_bj_color));
        // Retry from the error overlay. With no network it shows the error again right away; with
        // network it restarts location and shows loading until the chain finishes.
        myLayoutStateView.setiLoadingClickListener(new MyLayoutStateView.ILoadingClickListener() {
            @Override
            public void loading() {
                if (NetworkUtil.checkedNetWork(getActivity())){
                    mLocationClient.restart();
                    myLayoutStateView.showLoading();
                }else {
                    myLayoutStateView.showError();
                }
            }
        });

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initView() {
        // The status bar height in pixels is added to the top bar so its content sits below the
        // status bar on API 19 and later.
        int statebarHeight = UIUtils.getStateBarHeight();
        // Measuring with 0,0 (unspecified) gives the bar's natural height before layout. For
        // example, a natural 120 px with a 60 px status bar becomes 180 px tall with 60 px top
        // padding.
        topSearchView.measure(0, 0);
        int height = topSearchView.getMeasuredHeight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topSearchView.getLayoutParams();
            lp.height = height + statebarHeight;
            topSearchView.setLayoutParams(lp);
            topSearchView.setPadding(0, statebarHeight, 0, 0);
        }
        // Created before any banner data, so refreshBannerData can set its count and post it
        // later.
        myHandlerTask = new MyHandlerTask();
        //刷新
        refreshWithDownJintou();
        //定位
        initMyLocation();
        // Must run after initMyLocation, because it starts mLocationClient.
        initData();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initData() {
        // Shows loading first. With no network it switches straight to error and never starts
        // location.
        myLayoutStateView.showLoading();
        if (!NetworkUtil.checkedNetWork(getActivity())){
            myLayoutStateView.showError();
        }else {
            mLocationClient.start();
        }
    }

    //百度封装好的定位
    private void initMyLocation() {
        // The location client is built on the application context and uses one listener for every
        // fix.
        mLocationClient = new LocationClient(UIUtils.getContext());
        mLocationClient.registerLocationListener(new MyHomeLocationListener());
        LocationClientOption option = new LocationClientOption();
        // Address details are requested so that the listener gets city, district and street.
        option.setIsNeedAddress(true);
        // Coordinates come back in bd09ll, and the listener hands them unchanged to the GeoCoder.
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
    }
    //通过经纬度获取行政区划code
    private void initDLCode(LatLng latLng) {
        // Starts an asynchronous reverse lookup; the answer arrives in
        // listener.onGetReverseGeoCodeResult.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(listener);
        reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);
        reverseGeoCodeOption.latest_admin = 1;
        mSearch.reverseGeoCode(reverseGeoCodeOption);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void requestNetData(int adcode) {
        // Posts district_code to the home endpoint. The request is tagged with this fragment so it
        // can be found by tag.
        OkGo.<String>post(Urls.HOME_URL)
                .tag(this)
                .params("district_code",adcode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The raw body goes to parasJson, which parses and renders it.
                        parasJson(response.body().toString());
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure the content is hidden and the error overlay is shown, so the
                        // user can retry.
                        mPtrFrame.setVisibility(View.GONE);
                        myLayoutStateView.setVisibility(View.VISIBLE);
                        myLayoutStateView.showError();
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void parasJson(String json) {
        // Renders only when the response code equals the success constant; any other code leaves
        // the screen as it was.
        Gson gson = new Gson();
        YsaDataBean ysaDataBean = gson.fromJson(json, YsaDataBean.class);
        if (ysaDataBean.code == Constant.RESULT_SUCCESS_CODE) {
            myLayoutStateView.setVisibility(View.GONE);
            mPtrFrame.setVisibility(View.VISIBLE);
            List<Banner> banners = ysaDataBean.data.banner;
            // An empty or missing banner list keeps the previous banners and their running
            // rotation.
            if (banners != null&&banners.size() > 0){
                refreshBannerData(banners);
            }
            //滚动公告
            List<Article> pmdList = ysaDataBean.data.article;
            if (pmdList != null&& pmdList.size() > 0){
                refreshPmd(pmdList);
            }
            //人气模范商铺hot
            List<Hot> hotList= ysaDataBean.data.hot;
            // Hot shops and recommendations are cleared when the new list is empty, while banners,
            // articles and the case card keep their old content.
            if (hotList != null&&hotList.size() > 0){
                refreshPeopleBan(hotList);
            }else {
                horizontalScrollView.removeAllViews();
            }
            //安心推荐
            List<Recom> tueijinList = ysaDataBean.data.recom;
            if (tueijinList != null&&tueijinList.size() > 0){
                refreshYsaTueijin(tueijinList);
            }else {
                mYsaTueijinLinearlayout.removeAllViews();
            }
            //维权案列
            Case cases= ysaDataBean.data.cases;
            if (cases != null){
                refreshWqal(cases);
            }
            // The service pager has fixed data and its dot container is never cleared, so it is
            // built on the first successful response only.
            if (isFirst){
                refreshYsaServiceDating();
                isFirst = false;
            }
        }
    }
    private boolean isFirst = true;//保证只加载一次
    //初始化顶部轮播图数据
    private  void refreshBannerData(List<Banner> banners){
        //头部轮播图
        YsaTopVpAdapter adapter = new YsaTopVpAdapter(getActivity(),banners);
        mTopViewPagwe.setAdapter(adapter);
        points = new ArrayList<>();
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Selection follows the page under the scroll position: the previous dot is
                // cleared, then this one is set. This relies on points having an entry for every
                // page.
                View point = points.get(position);
                points.get(lastPosition).setSelected(false);
                point.setSelected(true);
                lastPosition = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mTopViewPagwe.addOnPageChangeListener(pageChangeListener);
        // 添加点
        linearLayoutPointView.removeAllViews();// 移除所有的点
        // One 5x5dp dot per banner, with a 5dp left gap from the second dot on; for 3 banners, the
        // margins are 0, 5 and 5dp.
        for (int i = 0; i < banners.size(); i++) {
            View point = new View(UIUtils.getContext());
            point.setBackgroundResource(R.drawable.point_selector);
            points.add(point);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.dp2px(5), UIUtils.dp2px(5));
            if (i != 0) {
                lp.leftMargin = UIUtils.dp2px(5);
            }
            linearLayoutPointView.addView(point, lp); //放到LinearLayout中
            point.setSelected(false);
        }
        // The first automatic advance happens time (3000 ms) after the data arrives.
        myHandlerTask.setData(banners.size());
        myHandlerTask.start();
    }
    //界面刷新
    private void refreshWithDownJintou() {
        // header
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // The loading state lasts at least one second, and the header takes one second to close.
        mPtrFrame.setLoadingMinTime(1000);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        // With pull-to-refresh off, the refresh starts on release rather than as soon as the pull
        // passes the threshold.
        mPtrFrame.setPullToRefresh(false);
        // Stops horizontal swipes on the pagers and the hot-shop row from being taken as pulls.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Before reloading, it stops banner rotation, removes the old page listener and
                // resets the dot index, so the next refreshBannerData starts from clean state.
                if (NetworkUtil.checkedNetWork(getActivity())){
                    UIUtils.getHandler().removeCallbacks(myHandlerTask);
                    mTopViewPagwe.removeOnPageChangeListener(pageChangeListener);
                    lastPosition = 0;
                    requestNetData(adcode);
                    // The header is closed right after the request is sent rather than when the
                    // response arrives.
                    mPtrFrame.refreshComplete();
                }else {
                    mPtrFrame.refreshComplete();
                    ToasUtils.showToastMessage("刷新失败,请检查你的网络连接");
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when myScrollView is scrolled to the top.
                boolean isRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame,myScrollView, header);
                return isRefresh;
            }
        });
    }
    /**
     * Alternative pull-to-refresh setup with a custom animated header. Its refresh handler only
     * closes the header and loads nothing.
     */
    private void refrshWithBackImage(){
        final RentalsSunHeaderView header = new RentalsSunHeaderView(getActivity());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, UIUtils.dp2px(15), 0, UIUtils.dp2px(10));
        header.setUp(mPtrFrame);
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setLoadingMinTime(1000);
        mPtrFrame.setDurationToCloseHeader(1500);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPtrFrame.refreshComplete();
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean isRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame,myScrollView, header);
                return isRefresh;
            }
        });
    }
    /**
     * The marquee is emptied first, then a factory is given the articles and flipping starts.
     */
    private void refreshPmd(List<Article> list){
        marqueeView.removeAllViews();
        if (getActivity() == null) return;
        CustomerViewMF marqueeFactory = new CustomerViewMF(getActivity());
        marqueeFactory.setData(list);
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeView.startFlipping();
        marqueeFactory.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<LinearLayout, Article>() {
            @Override
            public void onItemClickListener(MarqueeFactory.ViewHolder<LinearLayout, Article> holder) {
                long articleId = holder.data.id;
                int cate_id = holder.data.cate_id;
                startAty(ArticleDetailActivity.class, articleId, cate_id);
            }
        });
    }
    //人气排行展示数据
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void refreshPeopleBan(List<Hot> list){
        // Builds the horizontal hot-shop row. The first three items get rank badges 1 to 3 and
        // later items get none; for 4 shops, items 0 to 2 use rightLp and item 3 uses defLp.
        if (getActivity() == null) return;
        if (linearLayout == null){
            linearLayout = new LinearLayout(getActivity());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            rightLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            defLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            rightLp.rightMargin = UIUtils.dp2px(5);
        }
        linearLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            Hot hot = list.get(i);
            View itemView = UIUtils.inflater(R.layout.tab_ysa_mfhc_item_layout);
            //前三级别的图片
            ImageView topLevelIv = itemView.findViewById(R.id.id_top_level);
            ImageView shopIv = itemView.findViewById(R.id.id_mfhc_iv);
            TextView peopleCountTv = itemView.findViewById(R.id.id_mfhc_people_tv);
            TextView shopNameTv = itemView.findViewById(R.id.id_mfhc_shopName_tv);
            switch (i){
                case 0:
                    topLevelIv.setBackgroundResource(R.mipmap.icon_one_zu);
                    break;
                case 1:
                    topLevelIv.setBackgroundResource(R.mipmap.icon_two_zu);
                    break;
                case 2:
                    topLevelIv.setBackgroundResource(R.mipmap.icon_three_zu);
                    break;
            }
            if (getActivity() != null){
                // The shop logo is loaded with a placeholder, and that same image is also shown on
                // failure.
                Glide.with(getActivity())
                        .load(hot.logo)
                        .centerCrop()
                        .placeholder(R.mipmap.two_iv)
                        .error(R.mipmap.two_iv)
                        .into(shopIv);
            }
            peopleCountTv.setText("0人在观看");
            shopNameTv.setText(hot.name);
            //判断是否是最后一个
            if (i == list.size() - 1) {
                linearLayout.addView(itemView,defLp);
            }else {
                linearLayout.addView(itemView,rightLp);
            }
            // The id is copied to a final local so each click listener opens its own shop.
            final int shopId= hot.id;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startAty(ShopDetailActivity.class, shopId);
                }
            });
        }
        // The row may still be attached from the last refresh; removing it first lets it be added
        // again as the scroll view's single child.
        horizontalScrollView.removeAllViews();
        horizontalScrollView.addView(linearLayout);
    }
    //安心推荐
    private void refreshYsaTueijin(List<Recom> list){
        mYsaTueijinLinearlayout.removeAllViews();
        mYsaTueijinLinearlayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < list.size(); i++) {
            Recom recom = list.get(i);
            View itemView = UIUtils.inflater(R.layout.tab_ysa_tueijin_item);
            ImageView logoIv =itemView.findViewById(R.id.id_tab_ysa_tueijin_iv);
            TextView shopNameTv =itemView.findViewById(R.id.id_tab_ysa_shopname_tv);
            TextView distanceTv =itemView.findViewById(R.id.id_tab_ysa_shop_distance_tv);
            TextView shopPfTv =itemView.findViewById(R.id.id_tab_ysa_shop_pf_tv);
            TextView moneyTv =itemView.findViewById(R.id.id_tab_ysa_money_tv);
            TextView renquCountTv =itemView.findViewById(R.id.id_tab_ysa_shop_renqu_tv);
            TextView shopTypeTv =itemView.findViewById(R.id.id_tab_ysa_shop_type_tv);
            TextView shopDenjiTv =itemView.findViewById(R.id.id_tab_ysa_shop_denji_tv);
            if (getActivity() != null){
                Glide.with(getActivity()).load(recom.logo).centerCrop().into(logoIv);
            }
            shopNameTv.setText(recom.name);
            distanceTv.setText("<200m");
            // The score is joined to an empty string so setText gets text.
            shopPfTv.setText(""+recom.score);
            moneyTv.setText("人均5元");
            renquCountTv.setText(recom.hot+"人气值");
            shopTypeTv.setText(recom.cate_name);
            // An empty or null level hides the credit badge. Each item is newly inflated, so a
            // hidden badge does not carry over to later items.
            if (TextUtils.isEmpty(recom.level)){
                shopDenjiTv.setVisibility(View.GONE);
            }else {
                shopDenjiTv.setText("企业信用"+recom.level+"级");
            }
            final int shopId = recom.id;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startAty(ShopDetailActivity.class, shopId);
                }
            });
            mYsaTueijinLinearlayout.addView(itemView);
        }
    }
    //服务大厅
    private void refreshYsaServiceDating(){
        List<Rights> rightsList = new ArrayList<>();
        rightsList.add(new Rights("食品药品投诉举报","12331 点击拨打",R.mipmap.iv_phone,"全国食品安全查询","国家食品药品监督安全查询",R.mipmap.iv_computer));
        rightsList.add(new Rights("食安资质办理","营业执照/食品经营/食品生产许可证", R.mipmap.iv_notes,"在线投诉举报","云食安商家监督举报",R.mipmap.iv_gt));
        rightsList.add(new Rights("食安追溯系统","食品安全扫一扫追溯",R.mipmap.iv_saomiao,null, null,0));
        mYsaServiceDtViewPager.setAdapter(new MyServiceVpAdapter(rightsList,rightsList.size()));
        mYsaServiceDtViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                View point = fw_points.get(position);
                fw_points.get(fw_lastPosition).setSelected(false);
                point.setSelected(true);
                fw_lastPosition = position;
            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        fw_points = new ArrayList<>();
        // One dot per page, 5x5dp, with a 10dp gap from the second dot on.
        for (int i = 0; i < rightsList.size(); i++) {
            View point = new View(UIUtils.getContext());
            point.setBackgroundResource(R.drawable.point_fw_selector);
            fw_points.add(point);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.dp2px(5), UIUtils.dp2px(5));
            if (i != 0) {
                lp.leftMargin = UIUtils.dp2px(10);
            }
            mFwPointsLinarll.addView(point, lp); //放到LinearLayout中
            point.setSelected(false);
        }
    }
    /**
     * Service pager adapter. Each page's click behaviour is chosen by comparing its titles with
     * the exact strings set in refreshYsaServiceDating, so changing a title there changes what the
     * click does.
     */
    class MyServiceVpAdapter extends CommonVpPageAdapter<Rights> {
        public MyServiceVpAdapter(List<Rights> pageDataList, int itemCount) {
            super(pageDataList, itemCount);
        }

        @Override
        public View getPageItemView(int position, List<Rights> pageDataList) {
            View tabItemView = UIUtils.inflater(R.layout.layout_item_wqal);
            RelativeLayout item1 = tabItemView.findViewById(R.id.id_wqal_item1_view);
            TextView titleTv1 = tabItemView.findViewById(R.id.id_wqal_title1_tv);
            TextView detailTv1 = tabItemView.findViewById(R.id.id_wqal_detail1_tv);
            ImageView logo1 = tabItemView.findViewById(R.id.id_wqal_logo1_iv);

            RelativeLayout item2 = tabItemView.findViewById(R.id.id_wqal_item2_view);
            TextView titleTv2 = tabItemView.findViewById(R.id.id_wqal_title2_tv);
            TextView detailTv2 = tabItemView.findViewById(R.id.id_wqal_detail2_tv);
            ImageView logo2 = tabItemView.findViewById(R.id.id_wqal_logo2_iv);
            final Rights rights = pageDataList.get(position);
            titleTv1.setText(rights.title1);
            detailTv1.setText(rights.msg1);
            logo1.setBackgroundResource(rights.imgs1);
            item1.setClickable(true);
            item1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String title = rights.title1;
                    // The first entry either dials a number, opens qualification handling or
                    // starts the scanner. Any other title does nothing.
                    if (title.equals("食品药品投诉举报")){
                        CallPhoneUtils.callPhone(getActivity(),"12331");
                    }else if (title.equals("食安资质办理")){
                        startAty(AptitudeBanliActivity.class);
                    }else if (title.equals("食安追溯系统")){
                        openCameraScannCode();
                    }
                }
            });
            // The second slot is filled and made clickable only when title2 is set, so on the
            // third page it stays empty.
            if (rights.title2 != null){
                titleTv2.setText(rights.title2);
                detailTv2.setText(rights.msg2);
                logo2.setBackgroundResource(rights.imgs2);
                item2.setClickable(true);
                item2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String title = rights.title2;
                        // The second entry either opens a web page with a fixed title and URL or
                        // opens the complaint screen.
                        if (title.equals("全国食品安全查询")){
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("title", "全国食品安全查询");
                            intent.putExtra("url", "http://app2.sfda.gov.cn/datasearchp/gzcxSearch.do?formRender=cx&optionType=V8");
                            startActivity(intent);
                        }else if (title.equals("在线投诉举报")){
                            UIUtils.startTsjbActivity(getActivity());
                        }
                    }
                });
            }

            return tabItemView;
        }
    }
    /**
     * One ButterKnife click handler for every shortcut and top-bar view listed. The view id
     * decides which screen opens.
     */
    @OnClick({R.id.id_tab_ysa_top_saoyisao_iv, R.id.id_tab_ysa_type_tv10, R.id.id_tab_ysa_type_tv1,
            R.id.id_tab_ysa_type_tv2, R.id.id_tab_ysa_top_search_relativelayout,R.id.id_tab_ysa_type_tv3,
            R.id.id_tab_ysa_type_tv4,R.id.id_tab_ysa_type_tv5,R.id.id_tab_ysa_type_tv11,
            R.id.id_tab_ysa_type_tv7,R.id.id_tab_ysa_type_tv8,R.id.id_tab_ysa_type_tv9,
            R.id.home_top_rela_left,R.id.home_top_rela_right,R.id.id_moren_bd_view_ll})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_tab_ysa_top_saoyisao_iv:
                //调用自己的扫码
                openCameraScannCode();
                break;
            case R.id.id_tab_ysa_type_tv10:
                UIUtils.startTsjbActivity(getActivity());
                break;
            case R.id.id_tab_ysa_type_tv1:
                startAty(GoodFoodActivity.class);
                break;
            case R.id.id_tab_ysa_type_tv11:
                // The conversation list opens only for a business login; any other login state
                // just shows a message.
                if (MySharePreference.getCurrentLoginState() == Constant.STATE_BUSINESS_LOGIN_SUC){
                    Map<String,Boolean> map = new HashMap<>();
                    map.put(Conversation.ConversationType.PRIVATE.getName(),false);
                    RongIM.getInstance().startConversationList(getActivity(),map);
                }else {
                    ToasUtils.showToastMessage("该功能仅对商家开放");
                }
                break;
            case R.id.id_tab_ysa_type_tv2:
                startAty(MapActivity.class);
                // The custom transition is applied after startAty so that it animates this screen
                // change.
                getActivity().overridePendingTransition(R.anim.translate_up_to_between, R.anim.translate_none);
                break;
            case R.id.id_tab_ysa_type_tv3:
                startAty(ExposureActivity.class);
                break;
            case R.id.id_tab_ysa_type_tv4:
                startAty(AptitudeBanliActivity.class);
                break;
            case R.id.id_tab_ysa_type_tv5:
                openCameraScannCode();
                break;
            case R.id.id_tab_ysa_top_search_relativelayout:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("searchType", 0);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                break;
            case R.id.id_tab_ysa_type_tv7:
                //云服务
                Intent intent7 = new Intent(getActivity(), WebViewActivity.class);
                intent7.putExtra("title", "云服务");
                intent7.putExtra("url", "http://www.app-host.example/public/two.html");
                startActivity(intent7);
                break;
            case R.id.id_tab_ysa_type_tv8:
                Intent intent8 = new Intent(getActivity(), WebViewActivity.class);
                intent8.putExtra("title", "云社区");
                intent8.putExtra("url", "http://www.app-host.example/public/three.html");
                startActivity(intent8);
                break;
            case R.id.id_tab_ysa_type_tv9:
                Intent intent9 = new Intent(getActivity(), WebViewActivity.class);
                intent9.putExtra("title", "食品查询");
                intent9.putExtra("url", "http://app2.sfda.gov.cn/datasearchp/gzcxSearch.do?formRender=cx&optionType=V8");
                startActivity(intent9);
                break;
            case R.id.home_top_rela_left:
                Intent intentAddrress = new Intent(getActivity(), CitySelectorActivity.class);
                // Request code 123 is matched in onActivityResult together with result code 456.
                startActivityForResult(intentAddrress,123);
                getActivity().overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                break;
            case R.id.home_top_rela_right:
                openMessage();
                break;
            case R.id.id_moren_bd_view_ll:
                Intent intentMoreBan = new Intent(getActivity(),MoreBanDangActivity.class);
                // The "more" screen gets the current district code, which may still be 0 before
                // any location or city choice.
                intentMoreBan.putExtra("district_code",adcode);
                startActivity(intentMoreBan);
                break;
        }
    }
    //调用自己的扫码逻辑
    private void openCameraScannCode() {
        Intent openCameraIntent = new Intent(getActivity(),
                CustomScanCodeActivity.class);
        startActivityForResult(openCameraIntent, Constant.REQUEST_CODE);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //自定义的扫码回调
        if (requestCode == Constant.REQUEST_CODE && resultCode != Constant.TYPE_XC_RETURN_CODE) {
            // 处理扫描结果（在界面上显示）
            if (data != null){
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // A missing bundle ends handling silently.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    AlertViewUtils.show("扫描结果", result,null,null, getActivity(), null);
                } else if (bundle.getInt("result_type") == 2) {
                    Toasty.warning(getActivity(), "抱歉!请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }else if (requestCode == Constant.REQUEST_CODE && resultCode ==Constant.TYPE_XC_RETURN_CODE){
            //相册回调
            String result = data.getStringExtra("result");
            AlertViewUtils.show("扫描结果", result,null,null, getActivity(), null);
        }else if (requestCode == 123 && resultCode == 456){
            //地址返回
            data.getStringExtra("province");
            String city = data.getStringExtra("city");
            String district = data.getStringExtra("district");
            // The picked district code replaces adcode, falling back to the given constant when
            // the extra is missing.
            adcode = data.getIntExtra("code",530112);
            mLocationAddressTv.setText(district);
            mDinweiInfoTv.setText(city+district);
            // Scrolls back to the top so the refresh header opens with the content in view.
            myScrollView.smoothScrollTo(0,0);
            // Posting queues autoRefresh after the current work, and autoRefresh runs
            // onRefreshBegin, which requests with the new adcode.
            mPtrFrame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrFrame.autoRefresh();
                }
            },0);
        }
    }
    /**
     * Fills the case card and sets its tap to open the web screen with a title and the case id.
     */
    private void refreshWqal(final Case cases){
        wqalTitleTv.setText(cases.title);
        wqalMsgTv.setText(cases.description);
        if (getActivity() != null){
            Glide.with(getActivity())
                    .load(cases.img)
                    .placeholder(R.mipmap.two_iv)
                    .error(R.mipmap.two_iv)
                    .centerCrop()
                    .into(wqalIv);

        }
        view.findViewById(R.id.id_wqal_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "维权案列");
                intent.putExtra("id", cases.id);
                startActivity(intent);
            }
        });
    }
    //页面跳转
    private void startAty(Class activityClass){
        Intent intent = new Intent(getActivity(), activityClass);
        startActivity(intent);
    }
    /**
     * Opens a screen with the shop id under "id".
     */
    private void startAty(Class activityClass, int shopId){
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra("id", shopId);
        startActivity(intent);
    }
    /**
     * Opens a screen with a long "article_id" and an int "cate_id".
     */
    private void startAty(Class activityClass,long articleId,int cate_id){
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra("article_id", articleId);
        intent.putExtra("cate_id", cate_id);
        startActivity(intent);
    }
    //消息页面
    private void openMessage() {
        int loginStatue = MySharePreference.getCurrentLoginState();
        switch (loginStatue){
            case Constant.STATE_UN_LOING:
                AlertViewUtils.show(null, "请先登录", null, "登录", getActivity(), new AlertViewUtils.ItemClickListener() {
                    @Override
                    public void okClick() {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                    }
                });
                break;
            case Constant.STATE_NORMAL_LOGIN_SUC:
                Intent intent = new Intent(getActivity(), MyMessageActivity.class);
                intent.putExtra("type", "normalUser");
                startActivity(intent);
                break;
            case Constant.STATE_BUSINESS_LOGIN_SUC:
                Intent intent1 = new Intent(getActivity(), MyMessageActivity.class);
                intent1.putExtra("type", "shopUser");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Auto-advances the banner pager. Each run posts itself again, so it keeps going until
     * onRefreshBegin removes it from the handler.
     */
    class MyHandlerTask implements Runnable {
        private int pointCount;

        /**
         * Sets the page count used for wrap-around. It must be set before start.
         */
        public void setData(int pointCount) {
            this.pointCount = pointCount;
        }

        /**
         * Posts the first run after the time delay, not at once.
         */
        public void start() {
            UIUtils.getHandler().postDelayed(this, time);
        }

        @Override
        public void run() {
            // Steps from the pager's real current page, so manual swipes are respected. With
            // pointCount 3 and current page 2, the next value 3 equals the count and wraps to 0.
            currentPosition = mTopViewPagwe.getCurrentItem();
            currentPosition++;
            if (currentPosition == pointCount) {
                currentPosition = 0;
            }
            mTopViewPagwe.setCurrentItem(currentPosition);
            UIUtils.getHandler().postDelayed(this, time);
        }
    }
    //定位的整合利用百度定位 定位成功后自己去查询经纬度对应的行政区划code
    public class MyHomeLocationListener extends BDAbstractLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            double lng  = location.getLongitude();
            // 纬度
            double lat = location.getLatitude();
            location.getAddrStr();
            location.getCountry();
            location.getProvince();//获取省
            String city = location.getCity();
            String district = location.getDistrict();
            String street = location.getStreet();
            if (location.getLocType() == BDLocation.TypeNetWorkLocation) {

                //网络定位成功
                MySharePreference.setCurrentLat(""+lat);
                MySharePreference.setCurrentLng(""+lng);
                mLocationAddressTv.setText(city);
                mDinweiInfoTv.setText("定位街道:"+city+district+street);
                // Coordinates go to the reverse lookup, whose result sets adcode and starts the
                // home request.
                LatLng latLng = new LatLng(lat,lng);
                initDLCode(latLng);
            } else {
                // Trace: failures with loadCount at 0, 1 and 2 each restart location and count up.
                // A fourth failure finds 3, resets the counter and shows the error overlay.
                if (loadCount == 3){
                    loadCount = 0;
                    mPtrFrame.setVisibility(View.GONE);
                    myLayoutStateView.showError();
                    myLayoutStateView.setVisibility(View.VISIBLE);
                }else {
                    loadCount++;
                    mLocationClient.restart();
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSearch != null){
            mSearch.destroy();
        }
        mLocationClient.stop();
    }
}
