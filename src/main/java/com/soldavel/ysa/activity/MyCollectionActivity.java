/*
 * Shows a two-tab screen whose title and pages depend on the "type" string extra, either 我的评论 or
 * 我的收藏. initView reads that extra first, then sets the pager adapter and the tab data. The tab
 * strip and the ViewPager each listen to the other, so tapping a tab moves the pager and swiping
 * the pager highlights the matching tab. Each page is a MyCollectPage built from its position and
 * the same type label.
 */
package com.soldavel.ysa.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.CommonVpPageAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.page.MyCollectPage;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.id_title)
    TextView titleTv;
    @BindView(R.id.id_segment)
    SegmentTabLayout segmentTabLayout;
    @BindView(R.id.id_my_collect_vp)
    ViewPager viewPager;

    private String[] mTitles = {"店铺","文章"};
    private String type;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initView() {
        // type must be set here before the adapter is created, because VpAdapter reads it whenever
        // a page is built. A type matching neither label leaves the layout's default title.
        type = getIntent().getStringExtra("type");
        if (type.equals("我的评论")){
            titleTv.setText("我的评论");
        }else if ((type.equals("我的收藏"))){
            titleTv.setText("我的收藏");
        }

        // mTitles.length gives two pages, so page positions 0 and 1 line up with tab indexes 0 and
        // 1 used by both listeners below.
        viewPager.setAdapter(new VpAdapter(mTitles.length));
        segmentTabLayout.setTabData(mTitles);
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                segmentTabLayout.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * Supplies pages by position only; the String data list passed to getPageItemView is not read
     * here.
     */
    class VpAdapter extends CommonVpPageAdapter<String>{
        public VpAdapter(int itemCount) {
            super(itemCount);
        }
        @Override
        public View getPageItemView(int position, List<String> pageDataList) {
            FrameLayout page = null;

            if (type.equals("我的评论")){
                page = new MyCollectPage(MyCollectionActivity.this,position,"我的评论");
            }else if (type.equals("我的收藏")){
                page = new MyCollectPage(MyCollectionActivity.this,position,"我的收藏");
            }
            return page;
        }
    }

}
