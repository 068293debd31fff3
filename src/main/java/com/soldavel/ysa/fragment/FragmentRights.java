/*
 * Renders a tab with four parts: a header padded below the status bar, a horizontal strip of case
 * cards, a paged red/black list with dot indicators, and a growing list of quality items.
 * onCreateView binds the views and calls initView, which adjusts the header and fires two POST
 * requests. Their JSON responses are parsed with Gson and turned into views. The fields page,
 * currentPage and isRefreshState tell pull-down refresh (replace) apart from pull-up load-more
 * (append). fw_points and fw_lastPosition keep the dots in step with the pager. Scanner results
 * come back through onActivityResult.
 */
package com.soldavel.ysa.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.CustomScanCodeActivity;
import com.soldavel.ysa.activity.RedBlackActivity;
import com.soldavel.ysa.activity.SearchActivity;
import com.soldavel.ysa.activity.WebViewActivity;
import com.soldavel.ysa.adapter.CommonVpPageAdapter;
import com.soldavel.ysa.base.BaseFragment;
import com.soldavel.ysa.bean.rights.Case;
import com.soldavel.ysa.bean.rights.QualityBean;
import com.soldavel.ysa.bean.rights.QualityItem;
import com.soldavel.ysa.bean.rights.RedBlack;
import com.soldavel.ysa.bean.rights.RightsBean;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.CircleImageView;
import com.soldavel.ysa.utils.AlertViewUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import es.dmoral.toasty.Toasty;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class FragmentRights extends BaseFragment {
    @BindView(R.id.id_tab_rights_topview)
    View topView;
    @BindView(R.id.id_tab_rights_ptrframelayout)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.id_tab_rights_hhb_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.id_rights_points_ll)
    LinearLayout mFwPointsLinarll;
    @BindView(R.id.id_tab_rights_wqal_horizontalscrollview)
    HorizontalScrollView mHorizontalScrollView;
    @BindView(R.id.id_tab_rights_zlpj_ll)
    LinearLayout mZlpjinearLayoutLL;
    @BindView(R.id.id_tab_rights_scrollview)
    ScrollView myScrollView;
    /**
     * Built lazily on the first case response and reused afterwards; each response empties it and
     * attaches it to the scroll view again.
     */
    private LinearLayout linearLayoutWqal;
    /**
     * Kept in a field so a refresh can detach the old listener; initRedBlack adds a new one for
     * each response.
     */
    private ViewPager.OnPageChangeListener redBlackVpListener;
    /**
     * One indicator view per red/black page, indexed like the pager positions; initRedBlack builds
     * a new list each time.
     */
    private ArrayList<View> fw_points;
    /**
     * Index of the dot currently selected; a refresh resets it to 0 so it cannot point past a
     * shorter new dot list.
     */
    private int fw_lastPosition;
    /**
     * Set true by pull-down refresh so the next quality response clears the list before adding
     * items; load-more sets it false so items are appended.
     */
    private boolean isRefreshState;
    /**
     * Count of quality pages requested so far; it is increased before sending, so the first
     * request asks for page 1.
     */
    private int page = 0;
    /**
     * Value of page before the latest increment; onError copies it back so a failed page is asked
     * for again.
     */
    private int currentPage = 0;
    private int pagesize = 10;
    /**
     * Right margin given to every case card except the last; created together with the strip.
     */
    private LinearLayout.LayoutParams rightLp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_service, container, false);
        // Binding must happen before initView, because initView and the requests it starts use the
        // bound fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        int statebarHeight = UIUtils.getStateBarHeight();
        // An unspecified measure yields the header's natural height before any layout pass has
        // run.
        topView.measure(0, 0);
        int height = topView.getMeasuredHeight();
        // On KitKat and later the header grows by the status bar height and pads its content down
        // by the same amount. For example, a 48px header with a 24px bar becomes 72px tall with
        // 24px top padding. The cast requires the header's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                    topView.getLayoutParams();
            lp.height = height + statebarHeight;
            topView.setLayoutParams(lp);
            topView.setPadding(0, statebarHeight, 0, 0);
        }
        initData();
        initRefresh();
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        // Horizontal drags on the pager or the case strip are not taken as pull gestures.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // Each loading state lasts at least 1000 ms, and closing the header takes 1000 ms.
        mPtrFrame.setLoadingMinTime(1000);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        // With pull-to-refresh false, the refresh starts when the finger is released rather than
        // as soon as the pull is far enough.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefreshState = false;
                if (NetworkUtil.checkedNetWork(getActivity())) {
                    requestQualityData();
                } else {
                    ToasUtils.showToastMessage("加载失败,请检查你的网络连接");
                }
                // Completion is signalled right after the request is sent, not when its response
                // arrives; the minimum loading time keeps the footer visible for at least a
                // second.
                mPtrFrame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefreshState = true;
                // Resetting to 0 makes the next quality request ask for page 1 again.
                page = 0;
                if (NetworkUtil.checkedNetWork(getActivity())) {
                    // The old listener is removed before new red/black data arrives, and the
                    // selected index goes back to 0 to match the dots that will be rebuilt.
                    mViewPager.removeOnPageChangeListener(redBlackVpListener);
                    fw_lastPosition = 0;
                    requestWqRedBlackData();
                    requestQualityData();
                } else {
                    ToasUtils.showToastMessage("刷新失败,请检查你的网络连接");
                }
                mPtrFrame.refreshComplete();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        requestWqRedBlackData();
        requestQualityData();
    }

    /**
     * 请求维权和红黑榜数据
     */
    private void requestWqRedBlackData() {
        // Tagged with this fragment so OkGo can group or cancel its requests by tag; a failure
        // leaves the current views unchanged.
        PostRequest<String> request = OkGo.<String>post(Urls.URL_WEIQING)
                .tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                parasWqJson(response.body().toString());
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * 请求质量测评数据
     */
    private void requestQualityData() {
        // Bookkeeping for the page number. If page is 2, currentPage becomes 2 and page 3 is sent.
        // On error page returns to 2, so the next load-more asks for 3 again.
        currentPage = page;
        ++page;
        PostRequest<String> request = OkGo.<String>post(Urls.URL_ZLPJ)
                .tag(this)
                .params("page", page)
                .params("pagesize", pagesize);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                parasQualityJson(response.body().toString());
            }

            @Override
            public void onError(Response<String> response) {
                page = currentPage;
            }
        });
    }

    /**
     * 解析质量评级数据
     */
    private void parasQualityJson(String jsonStr) {
        Gson gson = new Gson();
        QualityBean qualityBean = gson.fromJson(jsonStr, QualityBean.class);
        // Only a success code with non-null data is used. An empty or missing list shows the
        // no-more-data toast and leaves the views untouched.
        if (qualityBean.code == Constant.RESULT_SUCCESS_CODE && qualityBean.data != null) {
            List<QualityItem> list = qualityBean.data.list;
            if (list != null && list.size() > 0) {
                initZzpj(list);
            } else {
                ToasUtils.showToastMessage("没有更多数据啦");
            }
        }
    }

    /**
     * 解析维权和红黑榜数据
     */
    private void parasWqJson(String jsonStr) {
        Gson gson = new Gson();
        final RightsBean rightsBean = gson.fromJson(jsonStr, RightsBean.class);
        // The case list and the red/black list come from one response and are handled separately;
        // an empty list leaves its section as it was.
        if (rightsBean.code == Constant.RESULT_SUCCESS_CODE) {
            List<Case> list = rightsBean.data.my_case;
            if (list != null && list.size() > 0) {
                initWqal(list);
            }
            List<RedBlack> list2 = rightsBean.data.red_black;
            if (list2 != null && list2.size() > 0) {
                initRedBlack(list2);
            }
        }
    }

    /**
     * 初始化维权案例
     */
    private void initWqal(List<Case> list) {
        if (linearLayoutWqal == null) {
            linearLayoutWqal = new LinearLayout(getActivity());
            linearLayoutWqal.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutWqal.setGravity(Gravity.CENTER_VERTICAL);
            rightLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rightLp.rightMargin = UIUtils.dp2px(5);
        }
        // Cleared on every call so that a repeated response replaces the cards instead of adding
        // them twice.
        linearLayoutWqal.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final Case bean = list.get(i);
            View itemView = UIUtils.inflater(R.layout.tab_rights_item_wqal);
            ImageView imageView = itemView.findViewById(R.id.id_tab_rights_item_wqal_iv);
            TextView titleTv = itemView.findViewById(R.id.id_tab_rights_item_wqal_title);
            TextView areaTv = itemView.findViewById(R.id.id_tab_rights_item_wqal_area);
            Glide.with(getActivity())
                    .load(bean.img)
                    .centerCrop()
                    .into(imageView);
            titleTv.setText(bean.title);
            areaTv.setText("- " + bean.area + " -");
            // The last card keeps its default layout params with no margin, so there is no
            // trailing gap; the others get a 5dp right margin.
            if (i == list.size() - 1) {
                linearLayoutWqal.addView(itemView);
            } else {
                linearLayoutWqal.addView(itemView, rightLp);
            }
            // The captured case's id goes to the web view, which uses it to show the detail page.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "维权曝光");
                    intent.putExtra("id", bean.id);
                    startActivity(intent);
                }
            });
        }
        // A HorizontalScrollView may hold only one child, so any previous child is removed before
        // the strip is attached.
        mHorizontalScrollView.removeAllViews();
        mHorizontalScrollView.addView(linearLayoutWqal);
    }

    /**
     * 初始化红黑榜viewpager
     */
    private void initRedBlack(List<RedBlack> list) {
        if (list != null && list.size() > 0) {
            // A new adapter on each call shows the new data and starts again from the first page.
            mViewPager.setAdapter(new MyVpAdapter(list, list.size()));
            // Dots are updated in onPageScrolled, which reports the page at the left edge while
            // scrolling. Swiping from 0 to 1 reports 0 while dragging and 1 once the page settles;
            // at that point dot 0 is cleared and dot 1 is selected.
            redBlackVpListener = new ViewPager.OnPageChangeListener() {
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
            };
            mViewPager.addOnPageChangeListener(redBlackVpListener);
            // The listener reads fw_points from the field, so replacing the list here is picked up
            // by the listener added above.
            fw_points = new ArrayList<>();
            mFwPointsLinarll.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View point = new View(UIUtils.getContext());
                point.setBackgroundResource(R.drawable.point_fw_selector);
                fw_points.add(point);
                // Dots are 5dp squares with a 10dp gap before every dot except the first.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.dp2px(5),
                        UIUtils.dp2px(5));
                if (i != 0){
                    lp.leftMargin = UIUtils.dp2px(10);
                }
                mFwPointsLinarll.addView(point, lp);
                // All dots start unselected; only the page-change listener selects one.
                point.setSelected(false);
            }
        }
    }

    /**
     * 红黑榜跳转页面
     */
    private void startAty(Class atyClass, int cate_id, String startTime, String endTime) {
        // Opens the given activity with a category id and the time window of the chosen list.
        Intent intent = new Intent(getActivity(), atyClass);
        intent.putExtra("cate_id", cate_id);
        intent.putExtra("start_time", startTime);
        intent.putExtra("end_time", endTime);
        startActivity(intent);
    }

    /**
     * 初始化质量评级
     */
    private void initZzpj(List<QualityItem> list) {
        // The flag is cleared after the first use, so later pages from the same refresh are
        // appended.
        if (isRefreshState){
            mZlpjinearLayoutLL.removeAllViews();
            isRefreshState = false;
        }
        for (int i = 0; i < list.size(); i++) {
            final QualityItem qualityItem = list.get(i);
            View itemView = UIUtils.inflater(R.layout.tab_rights_zzpj);
            CircleImageView logo = itemView.findViewById(R.id.id_tab_rights_zzpj_logo);
            TextView titleTv = itemView.findViewById(R.id.id_tab_rights_zzpj_title);
            TextView jinjieTv = itemView.findViewById(R.id.id_tab_rights_zzpj_jinjie);
            TextView timeTv = itemView.findViewById(R.id.id_tab_rights_zzpj_time);
            Glide.with(getActivity())
                    .load(qualityItem.img)
                    .centerCrop()
                    .into(logo);
            titleTv.setText(qualityItem.title);
            jinjieTv.setText(qualityItem.description);
            // create_time is turned into a string and formatted by UIUtils.timedate before
            // display.
            timeTv.setText(UIUtils.timedate(String.valueOf(qualityItem.create_time)));
            mZlpjinearLayoutLL.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "质量评级");
                    intent.putExtra("id", qualityItem.id);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Both the QR code button and the id_wq_zuisu_11 entry open the same scanner.
     */
    @OnClick({R.id.id_tab_rights_serach, R.id.id_tab_rights_qrcode,
            R.id.id_wq_search_11, R.id.id_wq_tsjb_11, R.id.id_wq_zuisu_11})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_tab_rights_serach:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("searchType", 2);
                startActivity(intent);
                // Set right after startActivity so the search screen uses its own enter animation.
                getActivity().overridePendingTransition(R.anim.translate_down_to_between,
                        R.anim.translate_none);
                break;
            case R.id.id_tab_rights_qrcode:
                openCameraScannCode();
                break;
            case R.id.id_wq_search_11:
                Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                intent1.putExtra("title", "全国食品安全查询");
                intent1.putExtra("url", "http://app2.sfda.gov.cn/datasearchp/gzcxSearch.do" +
                        "?formRender=cx&optionType=V8");
                startActivity(intent1);
                break;
            case R.id.id_wq_tsjb_11:
                UIUtils.startTsjbActivity(getActivity());
                break;
            case R.id.id_wq_zuisu_11:
                openCameraScannCode();
                break;

            default:
                break;
        }
    }

    /**
     * 打开扫码功能
     */
    private void openCameraScannCode() {
        Intent intent = new Intent(getActivity(), CustomScanCodeActivity.class);
        // The request code is what onActivityResult checks to recognise the scanner's result.
        startActivityForResult(intent, Constant.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == Constant.REQUEST_CODE && resultCode != Constant.TYPE_XC_RETURN_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");

                    AlertViewUtils.show("扫描结果", result, null, null, getActivity(), null);

                } else if (bundle.getInt("result_type") == 2) {
                    Toasty.warning(getActivity(), "抱歉!请重试", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == Constant.REQUEST_CODE && resultCode == Constant
                .TYPE_XC_RETURN_CODE) {// 相册选择二维码图片解析返回
            // The album path reads its decoded text directly from the result extra.
            String result = data.getStringExtra("result");

            AlertViewUtils.show("扫描结果", result, null, null, getActivity(), null);
        }
    }

    /**
     * 红黑榜viewpager适配器
     */
    class MyVpAdapter extends CommonVpPageAdapter<RedBlack> {
        public MyVpAdapter(List<RedBlack> pageDataList, int itemCount) {
            super(pageDataList, itemCount);
        }

        @Override
        public View getPageItemView(int position, List<RedBlack> pageDataList) {
            View itemView = UIUtils.inflater(R.layout.rights_vp_item);
            TextView title1 = itemView.findViewById(R.id.id_rights_tt_tv1);
            TextView bdTv1 = itemView.findViewById(R.id.id_rights_bd_tv1);
            TextView title2 = itemView.findViewById(R.id.id_rights_tt_tv2);
            TextView bdTv2 = itemView.findViewById(R.id.id_rights_bd_tv2);

            // Each page shows a red and a black list for the same month; both captions are built
            // from the entry's year and month.
            final RedBlack bean = pageDataList.get(position);
            title1.setText("食安红榜 " + bean.month + "月");
            bdTv1.setText("《" + bean.year + "年" + bean.month + "月份榜单》");
            title2.setText("食安黑榜 " + bean.month + "月");
            bdTv2.setText("《" + bean.year + "年" + bean.month + "月份榜单》");

            // 红榜点击
            LinearLayout item1LL = itemView.findViewById(R.id.id_rights_ll1);
            item1LL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The red entry passes category 6 and the black entry passes 9, both with the
                    // same time window from the bean.
                    startAty(RedBlackActivity.class, 6, bean.start_time, bean.end_time);
                }
            });
            // 黑榜点击
            LinearLayout item2LL = itemView.findViewById(R.id.id_rights_ll2);
            item2LL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAty(RedBlackActivity.class, 9, bean.start_time, bean.end_time);
                }
            });
            return itemView;
        }
    }
}
