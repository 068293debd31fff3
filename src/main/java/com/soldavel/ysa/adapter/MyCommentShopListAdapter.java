/*
 * Lists the signed-in user's shop reviews in a list view and lets the user delete them. Each row
 * shows the review's score, date and body, the reviewed shop's name, category and logo, and the
 * stored user's nickname and avatar. getView reuses rows through a ViewHolder kept in the view's
 * tag, and bindData fills the row and wires its delete button to deleteComment. deleteComment
 * posts the review id, the user id, type 1 and the user's token. When JsonUtils reports success,
 * the review is removed from the shared list and the list is redrawn.
 */
package com.soldavel.ysa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.bean.comment.ShopCommentBean;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.CircleImageView;
import com.soldavel.ysa.custom.MyTextView;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommentShopListAdapter extends BaseAdapter {

    /**
     * The caller's list is held by reference, so addData and successful deletes change that same
     * list in place.
     */
    private List<ShopCommentBean> list;
    private LayoutInflater inflater;
    private Context context;

    public MyCommentShopListAdapter(List<ShopCommentBean> list, Context context) {
        super();
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty rather than failing.
        return list != null ? list.size() : 0;
    }

    /**
     * Appends a further page of reviews to the held list, which must be non-null, and refreshes
     * the view.
     */
    public void addData(List<ShopCommentBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ShopCommentBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids of later rows shift by one after a delete.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // With no recycled view, the row is inflated once and its holder is cached in the tag.
        // Later reuse skips every findViewById call.
        if (view == null) {
            view = inflater.inflate(R.layout.item_my_shop_comment, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ShopCommentBean bean = list.get(i);
        viewHolder.bindData(bean, i);
        return view;
    }

    class ViewHolder {

        CircleImageView myLogoIv;
        MaterialRatingBar ratingBar;
        TextView nickNameTv, xinCountTv, timeTv, bodyTv, titleTv, cateTv;
        ImageView logoIv;
        MyTextView deleteTv;

        public ViewHolder(View v) {
            myLogoIv = v.findViewById(R.id.id_comment_profile_image);
            ratingBar = v.findViewById(R.id.id_comment_ratingbar);
            nickNameTv = v.findViewById(R.id.id_comment_nickname);
            xinCountTv = v.findViewById(R.id.id_comment_xin_count);
            timeTv = v.findViewById(R.id.id_comment_time);
            bodyTv = v.findViewById(R.id.id_comment_body);
            logoIv = v.findViewById(R.id.id_comment_logo);
            titleTv = v.findViewById(R.id.id_comment_title);
            cateTv = v.findViewById(R.id.id_comment_cate);
            deleteTv = v.findViewById(R.id.id_comment_delete_tv);
        }

        /**
         * A recycled row is fully rebound and its delete listener replaced, so the listener always
         * captures the bean now shown, not the one the row first displayed.
         */
        public void bindData(ShopCommentBean bean, int position) {

            ratingBar.setRating(bean.score);
            // The score appears twice, as filled stars in the rating bar and as plain text beside
            // it.
            xinCountTv.setText(String.valueOf(bean.score));
            timeTv.setText(UIUtils.timedate(bean.create_time));
            bodyTv.setText(bean.body);
            // bean.shop must be non-null, since name, category and logo are all read from it.
            titleTv.setText(bean.shop.name);
            cateTv.setText(bean.shop.cate_name);
            Glide.with(context).load(bean.shop.logo).placeholder(R.mipmap.two_iv).error(R.mipmap.two_iv).into(logoIv);
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteComment(bean, position);
                }
            });

            // The nickname and avatar come from the stored user, not from the bean, so every row
            // shows the same person. With no stored user these views keep whatever they last held.
            if (MySharePreference.getNormalUser() != null) {
                nickNameTv.setText(MySharePreference.getNormalUser().nickname);
                Glide.with(context).load(MySharePreference.getNormalUser().avatar).placeholder(R.mipmap.two_iv).error(R.mipmap.two_iv).into(myLogoIv);
            }
        }
    }

    /**
     * Connectivity is checked first; without a network only a toast is shown and nothing is sent.
     */
    private void deleteComment(ShopCommentBean bean, final int position) {
        if (!NetworkUtil.checkedNetWork(context)) {
            ToasUtils.showToastMessage("网络连接异常,操作失败");
            return;
        } else {
            // Tagging the request with the adapter lets OkGo cancel it by that tag. The true flag
            // on each param replaces any earlier value under the same key.
            OkGo.<String>post(Urls.URL_DELETE_COMMENT)
                    .tag(this)
                    .params("id", bean.id, true)
                    .params("uid", MySharePreference.getNormalUser().id, true)
                    .params("type", 1, true)
                    .params("token", MySharePreference.getNormalUser().token, true)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JsonUtils.parasJson(response.body(), context, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String jsonStr) {
                                    // Removing by object, not by index, hits the right review even
                                    // if rows were added or removed while the request was pending.
                                    list.remove(bean);
                                    notifyDataSetChanged();
                                }

                                // A non-success result code leaves the list unchanged.
                                @Override
                                public void resultCodeFalse() {

                                }
                            });
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // On a transport failure only a toast is shown and the review stays
                            // listed.
                            ToasUtils.showToastMessage("网络连接异常,操作失败");
                        }
                    });
        }
    }

    /**
     * Reads "code" from the JSON. On Constant.RESULT_SUCCESS_CODE it removes the row at the given
     * index, which must still be in range; otherwise it toasts the server's "msg". JSON errors are
     * only printed.
     */
    private void parasJson(String json, int position) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            if (code == Constant.RESULT_SUCCESS_CODE) {
                list.remove(position);
                notifyDataSetChanged();
            } else {
                String msg = jsonObject.getString("msg");
                ToasUtils.showToastMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
