/*
 * Shows a tabbed news screen whose tab list comes from the server. On creation it binds its views,
 * stretches the top bar under the status bar, then posts a request for tab data. Each item in the
 * reply becomes a Tabs object whose category name is a tab title, and an inner pager adapter
 * builds one page view per tab while the TabLayout follows the ViewPager. The success, loading and
 * error views act as a three-way switch, and tapping the loading text runs the request again. The
 * fragment can also start a code-scanning activity and shows the text it returns in a toast.
 */
package com.soldavel.ysa.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.CustomScanCodeActivity;
import com.soldavel.ysa.activity.SearchActivity;
import com.soldavel.ysa.adapter.CommonVpPageAdapter;
import com.soldavel.ysa.base.BaseFragment;
import com.soldavel.ysa.bean.toutiao.Tabs;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.page.TouTiaoHomePage;
import com.soldavel.ysa.page.TouTiaoOtherPage;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTt extends BaseFragment {

    @BindView(R.id.id_tab_tt_top_view)
    View topView;
    @BindView(R.id.id_tab_tt_tablayout)
    TabLayout mTablayout;
    @BindView(R.id.id_tab_tt_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.id_success_view)
    LinearLayout mSuccessView;
    @BindView(R.id.id_common_error_view)
    View mErrorView;
    @BindView(R.id.id_common_loading_view)
    View mLoadingView;

    /**
     * Fields are bound before init() runs, because init() reads topView and the three state views;
     * running init first would meet null fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_toutiao, container, false);
        ButterKnife.bind(this, view);

        init();
        return view;
    }

    /**
     * measure(0, 0) passes an UNSPECIFIED spec, which gives the bar's natural height before
     * layout. On KitKat and later, the status bar height is added to that height and also set as
     * top padding, so the content keeps its own height below the status bar. For example, a 48px
     * bar under a 24px status bar becomes 72px tall with 24px of top padding. The cast needs
     * topView to sit inside a LinearLayout.
     */
    private void init() {
        int statebarHeight = UIUtils.getStateBarHeight();
        topView.measure(0, 0);
        int height = topView.getMeasuredHeight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topView.getLayoutParams();
            lp.height = height + statebarHeight;
            topView.setLayoutParams(lp);
            topView.setPadding(0, statebarHeight, 0, 0);
        }
        initTabs();
    }

    /**
     * The loading view is shown first, and the success or error callback then swaps the views. The
     * request is tagged with this fragment so OkGo can find it by that tag.
     */
    private void initTabs() {
        mSuccessView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);

        PostRequest request = OkGo.post(Urls.TT_TAB_TITLES_URL).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mSuccessView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);

                parasJson(response.body().toString());
            }

            @Override
            public void onError(Response<String> response) {
                mSuccessView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Tabs are built only when "code" equals Constant.RESULT_SUCCESS_CODE and "data" has at least
     * one item. Otherwise nothing changes here, and the success view that onSuccess already showed
     * stays visible. Each item is read as a string and parsed by Gson, and titles and tabsList are
     * filled at the same index, so title i belongs to tab i. Only org.json's JSONException reaches
     * the catch block.
     */
    private void parasJson(String jsonStr) {
        try {
            JSONObject jb = new JSONObject(jsonStr);
            int code = jb.getInt("code");
            if (code == Constant.RESULT_SUCCESS_CODE) {
                JSONArray dataArray = jb.getJSONArray("data");
                if (dataArray != null && dataArray.length() > 0) {
                    List<Tabs> tabsList = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    Gson gson = new Gson();
                    for (int i = 0; i < dataArray.length(); i++) {
                        String itemJson = dataArray.getString(i);
                        Tabs tabs = gson.fromJson(itemJson, Tabs.class);
                        tabsList.add(tabs);
                        titles.add(tabs.getCate_name());
                    }
                    updateTabs(titles, tabsList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            //回复不对：显示出错和重试
            mSuccessView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setupWithViewPager rebuilds the tabs from the adapter the pager holds at that moment, so it
     * has to come after setAdapter.
     */
    private void updateTabs(List<String> titles, List<Tabs> tabsListt) {
        mViewPager.setAdapter(new MyTabVpAdapter(titles, tabsListt, tabsListt.size()));
        mTablayout.setupWithViewPager(mViewPager);
    }

    /**
     * The page item count is the size of the tab list. Each page gets the id of its own Tabs
     * entry.
     */
    class MyTabVpAdapter extends CommonVpPageAdapter<Tabs> {

        public MyTabVpAdapter(List<String> titles, List<Tabs> pageDataList, int itemCount) {
            super(titles, pageDataList, itemCount);
        }

        @Override
        public View getPageItemView(int position, List<Tabs> pageDataList) {

            View tabItemView;
            // Position 0 always gets the home page, which also receives this fragment. Every other
            // position gets the generic page.
            if (position == 0) {
                tabItemView = new TouTiaoHomePage(FragmentTt.this, getActivity(), pageDataList.get(position).getId());
            }else{
                tabItemView = new TouTiaoOtherPage(getActivity(), pageDataList.get(position).getId());
            }

            return tabItemView;
        }

        /**
         * The view is removed first, and then the page kept in the base adapter's views array is
         * told to stop refreshing. The casts follow the same rule as getPageItemView: index 0
         * holds a TouTiaoHomePage and all others hold a TouTiaoOtherPage. If those rules drift
         * apart, this method throws a ClassCastException.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            if(position == 0){
                TouTiaoHomePage tab = (TouTiaoHomePage) views[position];
                tab.colseRefresh(position);
            }else{
                TouTiaoOtherPage tab = (TouTiaoOtherPage) views[position];
                tab.colseRefresh(position);
            }
        }
    }

    /**
     * A tap on the search area opens SearchActivity with searchType 1. overridePendingTransition
     * is called right after startActivity so the custom slide applies to that launch. A tap on the
     * loading text repeats the tab request.
     */
    @OnClick({R.id.id_tab_tt_top_search_relativelayout, R.id.id_common_loading_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_tab_tt_top_search_relativelayout:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("searchType", 1);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                break;
            case R.id.id_common_loading_tv:
                initTabs();
                break;
        }
    }

    /**
     * 打开照相机扫二维码
     *
     */
    public void openCameraScannCode() {
        // Constant.REQUEST_CODE is what lets onActivityResult tell this activity's result apart
        // from others.
        Intent intent = new Intent(getActivity(), CustomScanCodeActivity.class);
        startActivityForResult(intent, Constant.REQUEST_CODE);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the result code is not TYPE_XC_RETURN_CODE, the extras decide the outcome:
        // result_type 1 shows result_string as a success toast, 2 shows a retry warning, and any
        // other value shows nothing.
        if (requestCode == Constant.REQUEST_CODE && resultCode != Constant.TYPE_XC_RETURN_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        Toasty.success(getActivity(), result, Toast.LENGTH_LONG).show();
                    } else if (bundle.getInt("result_type") == 2) {
                        Toasty.warning(getActivity(), "抱歉!请重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }else if(requestCode == Constant.REQUEST_CODE && resultCode == Constant.TYPE_XC_RETURN_CODE){
            String result = data.getStringExtra("result");
            Toasty.success(getActivity(), result, Toast.LENGTH_LONG).show();
        }
    }
}
