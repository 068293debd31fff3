/*
 * Shows a three-step form as tabbed pages in a NoSrcollViewPage, titled from the "title" intent
 * extra. It passes photo results from the picker, the preview or the camera to the second page for
 * upload. initData builds the adapter, which creates each page on first use and caches it in
 * pages, so a page keeps its state after being removed and added again. onActivityResult reaches
 * the upload page through adapter.pages[1].
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.custom.NoSrcollViewPage;
import com.soldavel.ysa.page.BanliOnePage;
import com.soldavel.ysa.page.BanliThreePage;
import com.soldavel.ysa.page.BanliTwoPage;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class ZhizhiBanliActivity extends BaseActivity {

  @BindView(R.id.id_top_view_title)
  TextView mTitleTv;
  @BindView(R.id.id_bl_tablayout)
  TabLayout tabLayout;
  @BindView(R.id.id_bl_vp)
  NoSrcollViewPage viewPager;
  /**
   * Public so the cached pages can be reached from outside; it stays null until initData runs.
   */
  public MyVpAdapter adapter;

  @Override
  protected int setContentViewId() {
    return R.layout.activity_zhizhi_banli;
  }

  @Override
  protected void initData() {
    mTitleTv.setText(getIntent().getStringExtra("title"));
    List<String> titles = new ArrayList<>();
    titles.add("01 基本信息");
    titles.add("02 附件上传");
    titles.add("03 提交审核");
    // The adapter is assigned inside the same expression, and onActivityResult depends on this
    // having run.
    viewPager.setAdapter(adapter = new MyVpAdapter(titles));
    // The tab labels come from the adapter's getPageTitle, so tab i shows titles[i].
    tabLayout.setupWithViewPager(viewPager);
  }


  public class MyVpAdapter extends PagerAdapter {
    private List<String> titles;
    /**
     * Holds one slot per title; a slot stays null until its page is first instantiated.
     */
    public View[] pages;

    public MyVpAdapter(List<String> titles) {
      this.titles = titles;
      this.pages = new View[titles.size()];
    }

    @Override
    public int getCount() {
      return titles.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
      // The page views themselves are the key objects returned by instantiateItem, so identity
      // comparison is enough.
      return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      View page = pages[position];
      // A cached page is reused, so data entered on a page survives swiping away and back.
      if (page == null) {
        // The three cases match the three titles added in initData.
        switch (position) {
          case 0:
            // The first two pages get the view pager; the third page is built with the activity
            // only.
            page = new BanliOnePage(ZhizhiBanliActivity.this, viewPager);
            break;
          case 1:
            page = new BanliTwoPage(ZhizhiBanliActivity.this, viewPager);
            break;
          case 2:
            page = new BanliThreePage(ZhizhiBanliActivity.this);
            break;
        }
        pages[position] = page;
      }
      container.addView(page);
      return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      // The view leaves the container but stays in pages, ready to be re-added.
      container.removeView((View) object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // When offline, only a toast appears, and no result is handled, including a camera result.
    if (!NetworkUtil.checkedNetWork(this)) {
      Toasty.info(this, "网络异常请连接后重试").show();
    } else {
      // Results from both PhotoPicker and PhotoPreview carry the chosen paths under
      // KEY_SELECTED_PHOTOS.
      if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
        List<String> photos = null;
        if (data != null) {
          photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        }
        if (photos != null) {
          for (String phteo : photos) {
            Log.v("TAG", phteo);
          }
          // Index 1 is the BanliTwoPage; if it was never instantiated, the selected photos are
          // dropped.
          BanliTwoPage page = (BanliTwoPage) adapter.pages[1];
          if (page != null)
            page.upload(photos);
        }
      }
      switch (requestCode) {
        // For request code 100, the image path comes from the second page's stored field, not from
        // data, and is uploaded as a one-item list.
        case 100:
          if (resultCode == RESULT_OK) {
            ArrayList<String> list = new ArrayList<>();
            BanliTwoPage page = (BanliTwoPage) adapter.pages[1];
            if (page != null&&page.image_from_sd_paizhao_or_xianche__path!=null) {
              list.add(page.image_from_sd_paizhao_or_xianche__path);
              page.upload(list);
            }
          } else {
            // Any result other than RESULT_OK for this request shows a toast and uploads nothing.
            ToasUtils.showToastMessage("放弃拍照");
          }
          break;
      }
    }
  }
}
