/*
 * Builds feed item views for a TtRecom entry: loadMoreView lays out a horizontal strip of rounded
 * images, and loadOneView shows one image with a description. Both store the passed context in the
 * static mContext, and every click listener reads it at click time through enterArticleDetailAty
 * to open ArticleDetailActivity with the entry's id and cate_id.
 */
package com.soldavel.ysa.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ArticleDetailActivity;
import com.soldavel.ysa.bean.toutiao.home.TtRecom;
import com.soldavel.ysa.custom.CustomHorizontalScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class LayoutLoadUtils {
    /**
     * Shared by all items: each load call overwrites it, so clicks on older items start the
     * activity from the most recently passed context.
     */
    private static Context mContext;
    /**
     * Two 115 by 90 dp params objects shared by every image view; lp1 gets a 5 dp right margin in
     * the static block and lp2 has none, and editing either one changes every image using it.
     */
    private static LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(UIUtils.dp2px(115), UIUtils.dp2px(90));
    private static LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(UIUtils.dp2px(115), UIUtils.dp2px(90));

    static {
        lp1.rightMargin = UIUtils.dp2px(5);
    }


    //加载多图
    public static View loadMoreView(Context mContext, final TtRecom recom) {
        LayoutLoadUtils.mContext = mContext;
        View itemView = null;
        // With a null or empty image list this returns null, so the caller must handle a null
        // view.
        List<String> imgs = recom.imgs;
        if (imgs != null && imgs.size() > 0) {
            itemView = UIUtils.inflater(R.layout.item_more_image);
            TextView titleTv = (TextView) itemView.findViewById(R.id.item_three_image_title_tv);
            TextView commentTv = (TextView) itemView.findViewById(R.id.item_three_image_commen_count_tv);
            titleTv.setText(recom.title);
            commentTv.setText(recom.coment_num + "评论");

            CustomHorizontalScrollView horizontalScrollView = (CustomHorizontalScrollView) itemView.findViewById(R.id.id_item_more_image_horizontal);
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            linearLayout.removeAllViews();
            for (int i = 0; i < imgs.size(); i++) {
                View moreView = UIUtils.inflater(R.layout.item_iv);
                RoundedImageView rv = (RoundedImageView) moreView.findViewById(R.id.id_more_rv);
                rv.setCornerRadius(UIUtils.dp2px(5));
                // The last image takes the margin-free lp2 so the strip ends without a gap; with
                // three images the first two use lp1 and the third lp2.
                if (i == imgs.size() - 1) {
                    rv.setLayoutParams(lp2);
                } else {
                    rv.setLayoutParams(lp1);
                }
                if (mContext != null) {
                    // Loads with the application context, so the request is not bound to an
                    // activity's lifecycle.
                    Glide.with(mContext.getApplicationContext()).load(imgs.get(i)).asBitmap().placeholder(R.mipmap.two_iv).error(R.mipmap.two_iv).into(rv);
                }
                linearLayout.addView(moreView);
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterArticleDetailAty(recom.id, recom.cate_id);
                    }
                });
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterArticleDetailAty(recom.id, recom.cate_id);
                }
            });
            // Clearing first leaves the freshly built row as the scroll view's only child.
            horizontalScrollView.removeAllViews();
            horizontalScrollView.addView(linearLayout);
        }
        return itemView;
    }

    //加载单图或者无图
    public static View loadOneView(Context mContext, final TtRecom recom) {
        LayoutLoadUtils.mContext = mContext;
        View itemView = UIUtils.inflater(R.layout.item_one_image);

        TextView titleTv = (TextView) itemView.findViewById(R.id.item_one_image_title_tv);
        RoundedImageView rv = (RoundedImageView) itemView.findViewById(R.id.item_one_image_iv);
        rv.setCornerRadius(UIUtils.dp2px(5));
        // The single image uses lp2, the params without a right margin.
        rv.setLayoutParams(lp2);

        TextView desTv = (TextView) itemView.findViewById(R.id.item_one_image_jinjie_tv);
        TextView commenCountTv = (TextView) itemView.findViewById(R.id.item_one_image_commen_count_tv);

        titleTv.setText(recom.title);
        desTv.setText(recom.description);
        commenCountTv.setText(recom.coment_num + "评论");
        // The image is requested only when UIUtils.isRunMainThread() returns true; otherwise the
        // view keeps whatever its layout shows.
        if (mContext != null && UIUtils.isRunMainThread()) {
            Glide.with(mContext).load(recom.img).asBitmap().placeholder(R.mipmap.two_iv).error(R.mipmap.two_iv).into(rv);
        }
        //item点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterArticleDetailAty(recom.id, recom.cate_id);

            }
        });

        return itemView;
    }

    /**
     * article_id is put as a long and cate_id as an int, so the receiving activity must read them
     * with matching types.
     */
    private static void enterArticleDetailAty(long articleId, int cate_id) {
        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra("cate_id", cate_id);
        mContext.startActivity(intent);
    }
}
