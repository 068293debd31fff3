/*
 * Shows the user's bookings in four tabs, each page a MyOrderPage built for its tab position. When
 * a booking detail opened with request code 100 returns RESULT_OK, every page already created
 * reloads its list.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.CommonVpPageAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.page.MyOrderPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约 - 普通用户
 */
public class OrderingYuYueActivity extends BaseActivity {
    @BindView(R.id.id_my_order_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.id_my_order_vp)
    ViewPager viewPager;
    /**
     * Set in initData; onActivityResult uses it, so initData must have run before any result comes
     * in.
     */
    private MyVpAdapter adapter;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_ordering_yuyue;
    }

    @Override
    protected void initData() {
        //tab位置 0..3 对应 MyOrderPage 的 status 0 / 1 / -1 / 2
        List<String> titles = new ArrayList<>();
        titles.add("待处理");
        titles.add("预约成功");
        titles.add("预约失败");
        titles.add("已完成");
        viewPager.setAdapter(adapter = new MyVpAdapter(titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //预约详情里取消或删除了订单，刷新列表
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Reloads all created pages, not only the visible one, because a change can move an
            // order between status tabs.
            adapter.refreshPages();
        }
    }

    class MyVpAdapter extends CommonVpPageAdapter<String> {

        public MyVpAdapter(List<String> titles) {
            // The titles list serves as page data and as tab titles, and its size fixes the page
            // count at four.
            super(titles, titles, titles.size());
        }

        @Override
        public View getPageItemView(int position, List<String> list) {
            // Builds a new page for each position asked for; the position picks which status that
            // page lists.
            return new MyOrderPage(OrderingYuYueActivity.this, position);
        }

        /**
         * 刷新已创建的页面
         */
        public void refreshPages() {
            // views comes from the base adapter; entries stay null for pages not yet built, and
            // those are skipped.
            for (View view : views) {
                if (view != null) {
                    ((MyOrderPage) view).refreshPageListData();
                }
            }
        }
    }
}
