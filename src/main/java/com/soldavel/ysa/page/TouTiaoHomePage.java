/*
 * Builds the headline home page as a self-contained view. It inflates its layout and binds the
 * child views, then posts the home request. On a successful response it fills a rotating image
 * banner, one recommended article and a list of category sections. Pulling down on the scroll view
 * repeats the same request and rebuild. Banner rotation is a Runnable reposted on the shared
 * UIUtils handler; it is removed before each banner rebuild and on detach, and restarted on
 * attach. Taps on articles, banners and the shortcut row start other activities through the host
 * Activity.
 */
package com.soldavel.ysa.page;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.AptitudeBanliActivity;
import com.soldavel.ysa.activity.ArticleDetailActivity;
import com.soldavel.ysa.activity.WebViewActivity;
import com.soldavel.ysa.adapter.CommonVpPageAdapter;
import com.soldavel.ysa.bean.toutiao.home.MyData;
import com.soldavel.ysa.bean.toutiao.home.TtBanner;
import com.soldavel.ysa.bean.toutiao.home.TtListBean;
import com.soldavel.ysa.bean.toutiao.home.TtRecom;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.fragment.FragmentTt;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.LayoutLoadUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class TouTiaoHomePage extends FrameLayout {
    /**
     * Kept as an Activity because it is used to start activities and is handed to Glide and
     * LayoutLoadUtils.
     */
    private Activity mContext;
    /**
     * Used only to inflate the category blocks.
     */
    private LayoutInflater inflater;
    private int tabCateId;
    /**
     * Owning fragment; it receives the scan shortcut tap.
     */
    private FragmentTt fragmentTt;
    @BindView(R.id.id_tt_home_scrollview)
    ScrollView mScrollview;
    @BindView(R.id.id_tt_home_ptr)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.id_tt_vp_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.id_tt_vp_article_title_tv)
    TextView mVpTitleTv;
    @BindView(R.id.id_tt_vp_article_intrduce_tv)
    TextView mVpIntroduceTv;
    @BindView(R.id.id_tt_vp_points_ll)
    LinearLayout mLinearLayoutPointsLL;
    @BindView(R.id.id_tt_home_list_linear)
    LinearLayout mLinearListLL;
    @BindView(R.id.id_tt_vp_cardView)
    View topBannerView;
    @BindView(R.id.id_tt_home_wz_ll)
    LinearLayout mTttopWzLinearLayout;
    @BindView(R.id.id_zndt_view)
    View zndtView;
    /**
     * Index in points of the dot currently selected. It is reset to 0 whenever a new dot list
     * replaces the old one, since the old index may exceed the new list.
     */
    private int lastPosition;
    /**
     * Scratch value written and read only inside MyHandlerTask.run.
     */
    private int currentPosition;
    private MyHandlerTask myHandlerTask;
    /**
     * One dot per banner, in the same order as the banners. It stays null until the first banner
     * is built, and onAttachedToWindow reads that as "no banner yet".
     */
    private List<View> points;
    /**
     * Delay in milliseconds before the first automatic advance after start, and between later
     * advances.
     */
    private int time = 3000;
    /**
     * True until the first successful response has been handled. parasJson reads it before
     * onSuccess clears it, so the initial load shows no success toast and later refreshes do.
     */
    private boolean isFirst = true;
    /**
     * Kept so refreshBanner can remove the previous listener, which still captures the previous
     * banner list, before adding one for the new list.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * init runs inside the constructor, so the home request is sent as soon as the page is
     * constructed, before it is attached to a window.
     */
    public TouTiaoHomePage(FragmentTt fragmentTt, Activity context, int tabCateId) {
        super(context);
        this.fragmentTt = fragmentTt;
        this.tabCateId = tabCateId;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        init();
    }

    private void init() {
        View view = UIUtils.inflater(R.layout.page_tt_home);
        addView(view);
        // Binding must follow addView because the ids are looked up under this view. initView
        // needs the bound mPtrFrame, so these steps cannot be reordered.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        requestNetData();
    }

    private void initView() {
        myHandlerTask = new MyHandlerTask();
        // Horizontal drags go to the banner ViewPager instead of starting a pull.
        mPtrFrame.disableWhenHorizontalMove(true);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // The header stays at least 1000 ms while loading and takes 1500 ms to close. With
        // pull-to-refresh off, a refresh starts on release rather than as soon as the pull
        // distance is reached.
        mPtrFrame.setLoadingMinTime(1000);
        mPtrFrame.setDurationToCloseHeader(1500);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the inner scroll view cannot scroll further up,
                // that is, when it is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mScrollview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (NetworkUtil.checkedNetWork(mContext)) {
                    requestNetData();
                } else {
                    ToasUtils.showToastMessage("刷新失败,请检查你的网络连接");
                }
                // The header is closed right after the request is sent or the toast is shown. It
                // does not wait for the response, so the minimum loading time set above is what
                // keeps it visible.
                mPtrFrame.refreshComplete();
            }
        });
    }

    private void requestNetData() {
        // Tagging the request with this page lets a caller cancel it through OkGo by the same tag.
        OkGo.<String>post(Urls.URL_TT_HOME)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        parasJson(response.body().toString());
                        isFirst = false;
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                });
    }

    private void parasJson(String jsonStr) {
        // JSON that JsonUtils rejects is dropped without a message, and the current content stays.
        if (JsonUtils.isBadJson(jsonStr)) {
            return;
        } else {
            Gson gson = new Gson();
            MyData myData = gson.fromJson(jsonStr, MyData.class);
            // Any other result code leaves the page unchanged and shows no toast.
            if (myData.code == Constant.RESULT_SUCCESS_CODE) {
                List<TtBanner> banners = myData.data.banner;
                // This method only ever switches sections to visible, so a response without
                // banners neither hides nor replaces the banner already shown.
                if (banners != null && banners.size() > 0) {
                    topBannerView.setVisibility(VISIBLE);
                    mLinearLayoutPointsLL.setVisibility(VISIBLE);
                    refreshBanner(banners);
                }
                TtRecom recom = myData.data.recom;
                // A recommendation whose id is -100 is skipped, the same as a missing one.
                if (recom != null && recom.id != -100) {
                    mTttopWzLinearLayout.setVisibility(VISIBLE);
                    refreshRecom(recom);
                }
                List<TtListBean> list = myData.data.list;
                refreshCateListArticle(list);
                if (!isFirst) {
                    ToasUtils.showToastMessage("刷新成功");
                }
            }
        }
    }

    /**
     * Replaces the single recommended article. An is_imgs value of 1 selects the multi-image item
     * layout and any other value the single-image one. If LayoutLoadUtils returns null, the slot
     * is left empty. A tap opens the detail for this recommendation's id and category.
     */
    private void refreshRecom(final TtRecom recom) {
        mTttopWzLinearLayout.removeAllViews();
        View itemView = null;
        if (recom.is_imgs == 1) {
            itemView = LayoutLoadUtils.loadMoreView(mContext, recom);
        } else {
            itemView = LayoutLoadUtils.loadOneView(mContext, recom);
        }
        if (itemView != null) {
            mTttopWzLinearLayout.addView(itemView);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterArticleDetailAty(recom.id, recom.cate_id);
                }
            });
        }
    }

    /**
     * Builds one titled block per category, each holding that category's articles. A null or empty
     * list returns before anything is cleared, so the old blocks stay. For a category titled News,
     * the header reads —News—. Articles use the same is_imgs choice as refreshRecom.
     */
    private void refreshCateListArticle(List<TtListBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        mLinearListLL.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final TtListBean bean = list.get(i);
            View view = inflater.inflate(R.layout.tt_list_item, null);
            TextView cateTitleTv = (TextView) view.findViewById(R.id.id_tt_list_item_title);
            LinearLayout listContentView = (LinearLayout) view.findViewById(R.id.id_tt_list_item_content_ll);
            cateTitleTv.setText("—" + bean.title + "—");
            List<TtRecom> recomList = bean.list;
            if (recomList != null && recomList.size() > 0) {
                for (int j = 0; j < recomList.size(); j++) {
                    final TtRecom recom = recomList.get(j);
                    View itemContentView = null;
                    if (recom.is_imgs == 1) {
                        itemContentView = LayoutLoadUtils.loadMoreView(mContext, recom);
                    } else {
                        itemContentView = LayoutLoadUtils.loadOneView(mContext, recom);
                    }
                    if (itemContentView != null) {
                        listContentView.addView(itemContentView);
                    }
                }
            }

            mLinearListLL.addView(view);
        }
        // The element after the list is shown only once at least one category block has been
        // built.
        zndtView.setVisibility(VISIBLE);
    }

    /**
     * Installs a new adapter, page listener and dot row for banners, then restarts rotation.
     * Titles and dots are looked up by page position, so banners and points must match the
     * adapter's page count.
     */
    private void refreshBanner(final List<TtBanner> banners) {
        //换上新的轮播前停下旧的（刷新没拿到轮播时旧的接着转）
        UIUtils.getHandler().removeCallbacks(myHandlerTask);
        mViewPager.removeOnPageChangeListener(pageChangeListener);
        lastPosition = 0;
        mViewPager.setAdapter(new MyBannerAdapter(banners, banners.size()));
        // onPageScrolled fires on every scroll frame with the leftmost visible page. It uses that
        // position to index both banners and points.
        mViewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                TtBanner banner = banners.get(position);
                mVpTitleTv.setText(banner.title);
                mVpIntroduceTv.setText(banner.description);
                View point = points.get(position);
                // The previous dot is cleared before the new one is set. When position equals
                // lastPosition, the same dot ends up selected.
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

        });
        mLinearLayoutPointsLL.removeAllViews();
        points = new ArrayList<>();
        // Each dot is 5dp square, with a 5dp gap before every dot except the first. For example, 3
        // banners give a row 5 + 10 + 10 = 25dp wide.
        for (int i = 0; i < banners.size(); i++) {
            final View point = new View(UIUtils.getContext());
            point.setBackgroundResource(R.drawable.point_tt_selector);
            points.add(point);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.dp2px(5), UIUtils.dp2px(5));
            if (i != 0) {
                lp.leftMargin = UIUtils.dp2px(5);
            }
            mLinearLayoutPointsLL.addView(point, lp);
            point.setSelected(false);
        }
        // The task wraps at this count, so it must equal the number of adapter pages.
        myHandlerTask.setData(banners.size());
        myHandlerTask.start();
    }

    /**
     * Lets a caller end a refresh whose header is still showing; when no refresh is running it
     * does nothing.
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
     * Passes the article as a long extra named article_id and the category as an int extra named
     * cate_id.
     */
    private void enterArticleDetailAty(long articleId, int cate_id) {
        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra("cate_id", cate_id);
        mContext.startActivity(intent);
    }

    // Advances the banner one page every `time` ms, wrapping to the first page.
    class MyHandlerTask implements Runnable {
        /**
         * Page count used for wrapping; refreshBanner sets it before each start.
         */
        private int pointCount;

        public void setData(int count) {
            this.pointCount = count;
        }

        public void start() {
            //页面不在窗口上时不转（回到窗口时再开始）
            if (ViewCompat.isAttachedToWindow(TouTiaoHomePage.this)) {
                UIUtils.getHandler().postDelayed(this, time);
            }
        }

        @Override
        public void run() {
            // Reads the pager's current item rather than a stored index, so a manual swipe is
            // taken into account. With 4 banners, item 3 becomes 4, which equals the count and
            // wraps to 0.
            currentPosition = mViewPager.getCurrentItem();
            currentPosition++;
            if (currentPosition == pointCount) {
                currentPosition = 0;
            }
            mViewPager.setCurrentItem(currentPosition);
            // Each run schedules the next, so the chain continues until removeCallbacks is called
            // with this task.
            UIUtils.getHandler().postDelayed(this, time);
        }
    }

    /**
     * Banner adapter; getPageItemView builds the view for one page position from the banner list.
     */
    class MyBannerAdapter extends CommonVpPageAdapter<TtBanner> {

        public MyBannerAdapter(List<TtBanner> pageDataList, int itemCount) {
            super(pageDataList, itemCount);
        }

        @Override
        public View getPageItemView(final int position, final List<TtBanner> pageDataList) {
            // Each page is a new ImageView stretched with FIT_XY. Glide shows the one_iv
            // placeholder until banner.img has loaded.
            ImageView imageView = new ImageView(UIUtils.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            TtBanner banner = pageDataList.get(position);
            Glide.with(mContext).load(banner.img).placeholder(R.mipmap.one_iv).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The banner is looked up again by position, from the same list, at tap time.
                    enterArticleDetailAty(pageDataList.get(position).id, pageDataList.get(position).cate_id);
                }
            });
            return imageView;
        }

    }

    /**
     * Handles the shortcut row. The binding class connects each listed id to this method through a
     * debouncing listener.
     */
    @OnClick({R.id.id_tt_zzbl_ll, R.id.id_tt_zyld_ll, R.id.id_tt_ldxx_ll,
            R.id.id_tt_network_ll, R.id.id_tt_sazs_ll, R.id.id_tt_more_ll, R.id.id_tt_tsjb_ll
    })
    void clicl(View view) {
        switch (view.getId()) {
            case R.id.id_tt_zzbl_ll:
                Intent intent = new Intent(mContext, AptitudeBanliActivity.class);
                // Only this shortcut adds the new-task flag to its intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            case R.id.id_tt_zyld_ll:
                enterWebDetail("http://www.yp.yn.gov.cn/WebsiteMgr/newsview.aspx?id=4ecdc6c6-0549-4771-ab6d-c72113068373", "主要领导");
                break;
            case R.id.id_tt_ldxx_ll:
                enterWebDetail("http://www.yp.yn.gov.cn/WebsiteMgr/newsview.aspx?id=4191199c-39b9-4b1c-b956-2b87bcb3623b", "领导信箱");
                break;
            case R.id.id_tt_network_ll:
                enterWebDetail("http://xfservice.yn.gov.cn/gateway/index.do#", "网上信访");
                break;
            case R.id.id_tt_sazs_ll:
                // Camera scanning is delegated to the owning fragment.
                fragmentTt.openCameraScannCode();
                break;
            case R.id.id_tt_more_ll:

                break;
            case R.id.id_tt_tsjb_ll:
                UIUtils.startTsjbActivity(mContext);
                break;
        }
    }


    /**
     * Opens WebViewActivity with the page passed in the extras title and url.
     */
    private void enterWebDetail(String url, String title) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

}
