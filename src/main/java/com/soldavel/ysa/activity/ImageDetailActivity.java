/*
 * Shows a swipeable pager of full-size images whose URLs, start index and title arrive in the
 * launching Intent. initData reads those extras and builds the pager. Each page is a zoomable
 * PhotoView that Glide fills from its URL, and a counter text shows the selected page as a
 * one-based index over the total. Closing the screen plays a slide-down exit animation.
 */
package com.soldavel.ysa.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.CommonVpPageAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片大图详情页
 */
public class ImageDetailActivity extends BaseActivity  {

     @BindView(R.id.id_img_detail_vp)
     ViewPager viewPager;
     @BindView(R.id.id_img_detail_count)
     TextView countTv;
     @BindView(R.id.id_img_detail_topview)
     RelativeLayout topView;
     @BindView(R.id.id_img_detail_title)
      TextView mTitleTv;

     private ArrayList<String> imgs;//图片集合
     private int position;//点击的位置

    @Override
    protected int setContentViewId() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected void statueBar() {//状态栏颜色设置
        StatusBarUtil.setColor(this,getResources().getColor(R.color.img_statue_bar_color),0);
    }

    @Override
    protected void initData() {
        // A missing "position" falls back to 0; "imgs" must be present, since initVp calls size()
        // on it.
        position = getIntent().getIntExtra("position",0);
        imgs = getIntent().getStringArrayListExtra("imgs");
        mTitleTv.setText(getIntent().getStringExtra("title"));
        initVp();
    }

    private void initVp(){
        viewPager.setAdapter(new VpAdapter(imgs,imgs.size()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages are zero-based, so selecting index 2 of 5 shows 3/5.
                countTv.setText((i + 1 +"/" + imgs.size()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The counter is also written directly, because selecting page 0 when it is already
        // current raises no onPageSelected.
        viewPager.setCurrentItem(position);
        countTv.setText(position + 1 +"/" + imgs.size());
    }

    class VpAdapter extends CommonVpPageAdapter<String> {

        public VpAdapter(List<String> pageDataList, int itemCount) {
            super(pageDataList, itemCount);
        }

        @Override
        public View getPageItemView(int position, List<String> pageDataList) {
            // A new PhotoView is made for every page request; the placeholder image shows while
            // loading and also stands in when the load fails.
            final String url = pageDataList.get(position);
            PhotoView photoView = new PhotoView(ImageDetailActivity.this);
            Glide.with(ImageDetailActivity.this)
                    .load(url)
                    .placeholder(R.mipmap.one_iv)
                    .error(R.mipmap.one_iv)
                    .into(photoView);
            return photoView;
        }
    }
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the default exit transition is replaced; the screen being
        // returned to does not move.
        overridePendingTransition(R.anim.translate_none,R.anim.translate_between_to_down);//结束到向下动画
    }
}
