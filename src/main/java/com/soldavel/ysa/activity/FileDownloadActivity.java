/*
 * Presents three document categories as swipeable tabs, each one a FileDownPage, plus a header
 * link to a help screen. initView sets the title and reveals the help link. initData builds the
 * title list, whose order fixes each page's position, and connects the pager to the tab bar. The
 * pager adapter creates each page once and reuses it on later swipes.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.page.FileDownPage;

import java.util.ArrayList;
import java.util.List;

public class FileDownloadActivity extends BaseActivity {

    @BindView(R.id.id_top_view_title)
    TextView mTitleTv;
    @BindView(R.id.id_fd_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.id_fd_vp)
    ViewPager viewPager;
    @BindView(R.id.id_question_tv)
    TextView questionTv;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_file_download;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("附件下载");
        questionTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        List<String> titles = new ArrayList<>();
        titles.add("企业营业执照");
        titles.add("食品营业许可证");
        titles.add("食品生产许可证");
        viewPager.setAdapter(new MyVpAdapter(titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.id_question_tv)
    void click(View v) {
        Intent intent = new Intent(this, CommonQuestionActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    class MyVpAdapter extends PagerAdapter {
        private List<String> titles;
        /**
         * One cached page per title, filled lazily; indexes match titles, so position i always
         * gets the page built for title i.
         */
        private FileDownPage[] pages;

        public MyVpAdapter(List<String> titles) {
            this.titles = titles;
            pages = new FileDownPage[titles.size()];
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Pages are themselves the views, so an identity comparison is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FileDownPage fileDownPage = pages[position];
            // Each page is built once with its position and kept after destroyItem removes it, so
            // returning to a tab reuses its view and state.
            if (fileDownPage == null) {
                fileDownPage = new FileDownPage(FileDownloadActivity.this, position);
                pages[position] = fileDownPage;
            }
            container.addView(fileDownPage);
            return fileDownPage;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
