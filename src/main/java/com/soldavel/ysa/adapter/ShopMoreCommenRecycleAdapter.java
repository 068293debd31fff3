/*
 * Shows a shop's user comments in a RecyclerView, one row per ShopComment, with the avatar,
 * nickname, score as stars and as text, formatted time, body, and a horizontal strip of the
 * comment's images. The adapter keeps the list and the hosting activity it was given. It also
 * builds two layout-param objects once in the constructor and shares them across every image view
 * it creates. Each ViewHolder looks up its views once, and bindData fills them again on every
 * rebind. Tapping an image opens ImageDetailActivity with the comment's whole image list and the
 * tapped index, and the hosting activity supplies the transition animation.
 */
package com.soldavel.ysa.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ImageDetailActivity;
import com.soldavel.ysa.activity.ShopMoreCommentActivity;
import com.soldavel.ysa.bean.shop_detail.ShopComment;
import com.soldavel.ysa.custom.CircleImageView;
import com.soldavel.ysa.utils.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ShopMoreCommenRecycleAdapter extends RecyclerView.Adapter<ShopMoreCommenRecycleAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private ShopMoreCommentActivity activity;
    /**
     * Both are 60 x 65 dp; lp1 adds a 3 dp right margin and goes on every image but the last,
     * which gets lp2 so the strip ends without a trailing gap.
     */
    private LinearLayout.LayoutParams lp1,lp2;
    private List<ShopComment> list;


    public ShopMoreCommenRecycleAdapter(ShopMoreCommentActivity activity, List<ShopComment> list){
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.list = list;
        lp1 = new LinearLayout.LayoutParams(UIUtils.dp2px(60), UIUtils.dp2px(65));
        lp1.rightMargin = UIUtils.dp2px(3);

        lp2 = new LinearLayout.LayoutParams(UIUtils.dp2px(60), UIUtils.dp2px(65));
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the root of shop_user_comment_item are not
        // applied at inflation.
        View itemView = inflater.inflate(R.layout.shop_user_comment_item, null, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so the list is non-null
        // whenever this runs.
        final ShopComment bean = list.get(position);
        holder.bindData(bean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any comments are
        // loaded.
        return list==null? 0:list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        //useImg
        CircleImageView userLogo;
        //昵称
        TextView nickNameTv;
        //评分数
        MaterialRatingBar ratingBar;
        TextView ratBarCountTv;
        //时间
        TextView timeTv;
        //评论内容
        TextView bodyTv;
        //图片集合
        HorizontalScrollView horizontalScrollView;
        public ViewHolder(View itemView) {
            super(itemView);
            userLogo = (CircleImageView) itemView.findViewById(R.id.id_commen_profile_image);
            nickNameTv = (TextView) itemView.findViewById(R.id.id_commen_nickname);
            ratingBar = (MaterialRatingBar) itemView.findViewById(R.id.id_ratingbar);
            ratBarCountTv = (TextView) itemView.findViewById(R.id.id_commen_xin_count);
            timeTv = (TextView) itemView.findViewById(R.id.id_commen_time);
            bodyTv = (TextView) itemView.findViewById(R.id.id_commen_body);
            horizontalScrollView = (HorizontalScrollView) itemView.findViewById(R.id.id_commen_hs);
        }
        /**
         * 评论信息的绑定
         *
         * @param shopComment
         */
        private void bindData(final ShopComment shopComment) {
            // A non-null avatar is loaded as a bitmap, with two_iv shown while loading and on
            // failure.
            if(shopComment.avatar!=null){
                Glide.with(activity).load(shopComment.avatar)
                        .asBitmap()
                        .placeholder(R.mipmap.two_iv)
                        .error(R.mipmap.two_iv)
                        .into(userLogo);
            }else{
                //没有头像：不留重用的行上一位评论者的头像
                Glide.clear(userLogo);
                userLogo.setImageResource(R.mipmap.two_iv);
            }
            // Concatenating with "" makes a null nickname display as the text null.
            nickNameTv.setText(shopComment.nickname+"");
            ratingBar.setRating(shopComment.score);
            // The same score feeds the stars and the number beside them, printed in Java's default
            // string form for its type.
            ratBarCountTv.setText(String.valueOf(shopComment.score));
            timeTv.setText(UIUtils.timedate(shopComment.create_time));
            bodyTv.setText(shopComment.body+"");
            //加载图片集合
            LinearLayout linearLayout=new LinearLayout(activity);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.removeAllViews();
            final List<String> imgs = shopComment.imgs;
            if(imgs!=null && imgs.size()>0){
                for (int i=0;i<imgs.size();i++) {
                    // The whole inflated item_iv view is added to the strip and takes the click,
                    // not just the RoundedImageView inside it.
                    View moreView = UIUtils.inflater(R.layout.item_iv);
                    RoundedImageView rv = (RoundedImageView) moreView.findViewById(R.id.id_more_rv);
                    rv.setCornerRadius(UIUtils.dp2px(0));

                    // With three images, indices 0 and 1 get lp1 and the 3 dp gap, and index 2
                    // gets lp2.
                    if(i==imgs.size()-1){//最后一个图片不需要边距
                        rv.setLayoutParams(lp2);
                    }else{
                        rv.setLayoutParams(lp1);
                    }
                    Glide.with(activity)
                            .load(imgs.get(i))
                            .asBitmap()
                            .placeholder(R.mipmap.two_iv)
                            .error(R.mipmap.two_iv)
                            .into(rv);
                    linearLayout.addView(moreView);
                    // The loop index is copied into a final local so each listener captures its
                    // own image's index.
                    final int position = i;
                    moreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, ImageDetailActivity.class);
                            intent.putExtra("position",position);
                            // The cast requires shopComment.imgs to be an ArrayList at runtime;
                            // any other List type throws ClassCastException when tapped.
                            intent.putStringArrayListExtra("imgs", (ArrayList<String>) imgs);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.translate_down_to_between,R.anim.translate_none);
                        }
                    });
                }
                // HorizontalScrollView takes a single direct child, so the previous strip must be
                // removed before the new one is added.
                horizontalScrollView.removeAllViews();
                horizontalScrollView.addView(linearLayout);
                horizontalScrollView.setVisibility(View.VISIBLE);
            }else{
                // A null or empty image list hides the strip, so it takes no space in the row.
                horizontalScrollView.setVisibility(View.GONE);
            }

        }
    }
}
