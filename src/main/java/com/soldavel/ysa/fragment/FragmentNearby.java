/*
 * Nearby tab: a search box, a city button and a tab strip over a ViewPager with one
 * GoodFoodsNearbyPage per food category. initView builds a fixed list of six categories, gives it
 * to VpAdapter and rebuilds the tabs with icons. The adapter records each page it creates in its
 * pages array. The search box, the scroll-to-top button and the city picker result all reach the
 * visible page, or the first one, through that array to reload or reset it.
 */
package com.soldavel.ysa.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.CitySelectorActivity;
import com.soldavel.ysa.base.BaseFragment;
import com.soldavel.ysa.bean.common.CateBean;
import com.soldavel.ysa.page.GoodFoodsNearbyPage;
import com.soldavel.ysa.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentNearby extends BaseFragment {

    @BindView(R.id.id_tab_nearby_top_view)
    View topView;
    @BindView(R.id.id_nearby_top_search_edit)
    EditText searchShopEdit;
    @BindView(R.id.id_tab_nearby_tablayout)
    TabLayout mTablayout;
    @BindView(R.id.id_tab_nearby_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.id_nearby_city)
    TextView cityTv;

    private VpAdapter adapter;
    private ArrayList<CateBean> cateBeanArrayList;
    /**
     * One selector per category, indexed by tab position; the category list must not grow past
     * these six entries or the tab loop reads beyond the array.
     */
    private int[] icons = {R.drawable.tab_nearby_top_iv1_selector, R.drawable.tab_nearby_top_iv2_selector, R.drawable.tab_nearby_top_iv3_selector,
            R.drawable.tab_nearby_top_iv4_selector, R.drawable.tab_nearby_top_iv5_selector, R.drawable.tab_nearby_top_iv6_selector};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_nearby, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        initView();
        initListener();
    }

    private void initView() {
        int statebarHeight = UIUtils.getStateBarHeight();
        // Measuring with 0, 0 (unspecified) gives the view's natural height before layout; on
        // KitKat and later the status bar height is added to that height and used as top padding,
        // so the bar's content sits below the status bar area.
        topView.measure(0, 0);
        int height = topView.getMeasuredHeight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topView.getLayoutParams();
            lp.height = height + statebarHeight;
            topView.setLayoutParams(lp);
            topView.setPadding(0, statebarHeight, 0, 0);
        }
        cateBeanArrayList = new ArrayList<>();
        cateBeanArrayList.add(new CateBean(1, "人气"));
        cateBeanArrayList.add(new CateBean(1, "火锅"));
        cateBeanArrayList.add(new CateBean(1, "中餐"));
        cateBeanArrayList.add(new CateBean(1, "传菜"));
        cateBeanArrayList.add(new CateBean(1, "小吃快餐"));
        cateBeanArrayList.add(new CateBean(1, "西式料理"));
        mViewPager.setAdapter(adapter = new VpAdapter(cateBeanArrayList));
        mTablayout.setupWithViewPager(mViewPager);
        // setupWithViewPager fills the tabs from the adapter; they are cleared and added again so
        // each tab gets its category name and an icon, e.g. tab 4 gets "小吃快餐" with icons[4].
        mTablayout.removeAllTabs();
        for (int i = 0; i < cateBeanArrayList.size(); i++) {
            mTablayout.addTab(mTablayout.newTab().setText(cateBeanArrayList.get(i).cateName).setIcon(icons[i]));
        }
    }

    private void initListener() {
        searchShopEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent();
                }
                // Returning false leaves the editor's default handling of the action in place, for
                // search and other actions alike.
                return false;
            }
        });
    }

    /**
     * 搜索
     */
    private void searchContent() {
        //隐藏软键盘
        closeSoftware();
        //搜索
        String keywords = searchShopEdit.getText().toString().trim();
        // Blank or whitespace-only input does nothing; otherwise the visible page is reset to page
        // 0 and reloaded with the keywords. A slot the adapter has not built yet is null and is
        // skipped.
        if (!TextUtils.isEmpty(keywords)) {
            int currentItem = mViewPager.getCurrentItem();
            GoodFoodsNearbyPage currentPage = adapter.pages[currentItem];
            if (currentPage != null) {
                currentPage.page = 0;
                currentPage.changeData(true, 0, null, null, keywords);
            }
        }
    }

    @OnClick({R.id.id_tab_nearby_up_iv, R.id.home_top_rela_left})
    void clicl(View v) {
        switch (v.getId()) {
            case R.id.id_tab_nearby_up_iv:
                int currentItem = mViewPager.getCurrentItem();
                GoodFoodsNearbyPage currentPage = adapter.pages[currentItem];
                if (currentPage != null) {
                    // This local adapter is the page's list adapter and shadows the pager adapter
                    // field; after refreshing it, the list scrolls back to its first row.
                    GoodFoodsNearbyPage.MyListViewAdapter adapter = currentPage.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        currentPage.contentListView.setSelection(0);
                    }
                }
                break;
            case R.id.home_top_rela_left:
                Intent intent = new Intent(getActivity(), CitySelectorActivity.class);
                startActivityForResult(intent, 124);
                getActivity().overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 456 for the request 124 started below is handled; any other result
        // leaves the city and the data unchanged. A missing "code" extra reads as 0.
        if (requestCode == 124 && resultCode == 456) {
            String district = data.getStringExtra("district");
            cityTv.setText(district);
            int adcode = data.getIntExtra("code", 0);

            // The pager moves to the first tab before reloading so the new area's data shows on
            // page 0; e.g. from tab 3 the pager jumps to tab 0 and pages[0] reloads with the
            // picked code.
            int item = mViewPager.getCurrentItem();
            if (item != 0) {
                mViewPager.setCurrentItem(0);
            }

            adapter.pages[0].changeData(true, adcode);
        }
    }

    /**
     * Pager adapter whose page keys are the views themselves; pages[position] holds the page built
     * for each position so the fragment can reach it.
     */
    class VpAdapter extends PagerAdapter {

        private List<CateBean> cateBeanList;
        public GoodFoodsNearbyPage[] pages;

        public VpAdapter(List<CateBean> cateBeanList) {
            this.cateBeanList = cateBeanList;
            pages = new GoodFoodsNearbyPage[cateBeanList.size()];
        }

        @Override
        public int getCount() {
            return cateBeanList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GoodFoodsNearbyPage goodFoodsNearbyPage = new GoodFoodsNearbyPage(getActivity(), cateBeanList.get(position));
            container.addView(goodFoodsNearbyPage);
            pages[position] = goodFoodsNearbyPage;
            return goodFoodsNearbyPage;
        }

        /**
         * Only the view is removed; the pages slot keeps its reference until instantiateItem
         * builds a new page for the same position.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
