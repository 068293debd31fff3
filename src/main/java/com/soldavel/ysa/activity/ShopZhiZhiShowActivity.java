/*
 * Shows a four-tab pager in which each tab holds an upload page built for its position, and
 * rebuilds all pages after returning from the upload screen. initData creates the adapter and
 * connects the tabs to the pager. click opens the upload screen with request code 100, and
 * onActivityResult matches that code to discard and recreate every page. onActivityResult
 * therefore depends on initData having already set the adapter.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.CommonVpPageAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.page.ShopzzUploadPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 资质证照 - 商家
 */
public class ShopZhiZhiShowActivity extends BaseActivity {
    @BindView(R.id.id_zzsc_tablayout)
    TabLayout mTablayout;
    @BindView(R.id.id_zzsc_viewpager)
    ViewPager mViewPager;
    /**
     * Kept in a field so onActivityResult can reach refreshPages; it is null until initData runs.
     */
    private MyVpAdapter adapter;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_shop_zhizhi_show;
    }

    @Override
    protected void initData() {
        //tab位置 0..3 对应证照类型 1..4
        List<String> titles = new ArrayList<>();
        titles.add("商家资质");
        titles.add("量化等级");
        titles.add("人员健康证");
        titles.add("资质证明");
        // Assigning adapter inside the call guarantees that the field and the pager share the same
        // instance.
        mViewPager.setAdapter(adapter = new MyVpAdapter(titles));
        // setupWithViewPager builds the tabs from the adapter's pages and keeps tab selection and
        // the current page in step.
        mTablayout.setupWithViewPager(mViewPager);
    }

    @OnClick(R.id.id_sjzz_bottom_tv)
    void click(View view) {
        //上传证照
        Intent intent = new Intent(this, ZhizhiUploadActivity.class);
        // The same code 100 is checked in onActivityResult, so changing one value means changing
        // the other.
        startActivityForResult(intent, 100);
        // The animations apply to the transition that was just started, so this call must come
        // after startActivityForResult.
        overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //上传页面不返回结果码，回来后重新加载各类证照
        if (requestCode == 100) {
            adapter.refreshPages();
        }
    }

    class MyVpAdapter extends CommonVpPageAdapter<String> {

        public MyVpAdapter(List<String> titles) {
            // The title list is passed for two constructor parameters, and its size, 4, is passed
            // as the count.
            super(titles, titles, titles.size());
        }

        @Override
        public View getPageItemView(int position, List<String> list) {
            // Each call creates a new page for the given position, so a page the adapter has
            // dropped is never reused.
            return new ShopzzUploadPage(ShopZhiZhiShowActivity.this, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE tells ViewPager that every existing page is gone, so
            // notifyDataSetChanged destroys and re-instantiates all of them instead of keeping the
            // current ones.
            return POSITION_NONE;
        }

        /**
         * 丢掉已创建的页面，重新创建并请求数据
         */
        public void refreshPages() {
            // The new array has length itemCount, and every entry starts out null.
            views = new View[itemCount];
            notifyDataSetChanged();
        }
    }
}
