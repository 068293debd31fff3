/*
 * Shows the user's own article comments, each with time, text, the commented article's image,
 * title and category, and a delete control. The commenter's nickname and avatar come from the
 * stored user in MySharePreference, not from the bean, so every row shows the same person.
 * Deleting checks the network, then posts the comment id with type 2 and the user's uid and token
 * to URL_DELETE_COMMENT. On a success code from JsonUtils it removes that bean and redraws.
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
import com.soldavel.ysa.bean.comment.ArticleCommentBean;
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

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 功能: 我所有的评论adapter
 */
public class MyCommentArticleListAdapter extends BaseAdapter {

    /**
     * Same object the caller passed in; a null list shows no rows, but addData needs it set.
     */
    private List<ArticleCommentBean> list;
    private Context context;
    private LayoutInflater inflater;

    public MyCommentArticleListAdapter(List<ArticleCommentBean> list, Context context) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return list!=null?list.size():0;
    }

    public void addData(List<ArticleCommentBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ArticleCommentBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the item id, so ids shift after a deletion.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if(view==null){
            view = inflater.inflate(R.layout.item_my_article_comment,null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        }else{
            vh = (ViewHolder) view.getTag();
        }
        // Binding again on every call replaces the data and delete listener left on a recycled
        // view.
        vh.bindData(list.get(i),i);
        return view;
    }

    class ViewHolder {

        CircleImageView myLogoIv;
        TextView nickNameTv;
        TextView timeTv;
        TextView bodyTv;
        ImageView logoIv;
        TextView titleTv;
        TextView cateTv;

        MyTextView deleteTv;

        public ViewHolder(View view){
            this.myLogoIv = (CircleImageView) view.findViewById(R.id.id_comment_profile_image);

            this.nickNameTv = (TextView) view.findViewById(R.id.id_comment_nickname);
            this.timeTv = (TextView) view.findViewById(R.id.id_comment_time);
            this.bodyTv = (TextView) view.findViewById(R.id.id_comment_body);

            this.logoIv = (ImageView) view.findViewById(R.id.id_comment_logo);
            this.titleTv = (TextView) view.findViewById(R.id.id_comment_title);
            this.cateTv = (TextView) view.findViewById(R.id.id_comment_cate);
            this.deleteTv = (MyTextView) view.findViewById(R.id.id_comment_delete_tv);
        }

        public void bindData(final ArticleCommentBean bean,final int position) {
            // create_time is formatted by UIUtils.timedate; bean.art is read for title, category
            // and image, so each bean needs a non-null art.
            timeTv.setText(UIUtils.timedate(bean.create_time));
            bodyTv.setText(bean.body);
            titleTv.setText(bean.art.title);
            cateTv.setText(bean.art.cate_name);
            Glide.with(context).load(bean.art.img).placeholder(R.mipmap.two_iv).error(R.mipmap.two_iv).into(logoIv);

            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteComment(bean,position);
                }
            });

            // Only filled when a user is stored; with none, these two views keep whatever they
            // last showed.
            if(MySharePreference.getNormalUser()!=null){
                nickNameTv.setText(MySharePreference.getNormalUser().nickname);
                Glide.with(context).load(MySharePreference.getNormalUser().avatar).placeholder(R.mipmap.two_iv).error(R.mipmap.two_iv).into(myLogoIv);
            }

        }
    }

    /**
     * 删除评论
     * @param bean
     * @param position
     */
    private void deleteComment(final ArticleCommentBean bean,final int position){
        // Offline, the request is skipped and the toast explains why.
        if (!NetworkUtil.checkedNetWork(context)) {
            ToasUtils.showToastMessage("网络连接异常,操作失败");
            return;
        }
        // Sends the comment id with type 2, then the stored user's uid and token; the request
        // carries this adapter as its OkGo tag.
        OkGo.<String>post(Urls.URL_DELETE_COMMENT)
                .tag(this)
                .params("id", bean.id)
                .params("uid",MySharePreference.getNormalUser().id)
                .params("type",2)
                .params("token",MySharePreference.getNormalUser().token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), context, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String jsonStr) {
                                // Removing by bean rather than the captured position keeps the
                                // right comment even after earlier deletions shifted the rows:
                                // after deleting row 0, the comment bound at 2 is at 1 and
                                // remove(bean) still finds it.
                                list.remove(bean);
                                MyCommentArticleListAdapter.this.notifyDataSetChanged();
                            }

                            @Override
                            public void resultCodeFalse() {

                            }
                        });

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Request failures reuse the no-network message.
                        ToasUtils.showToastMessage("网络连接异常,操作失败");
                    }
                });
    }

    /**
     * Takes code from the response. Success deletes the row at position and redraws, any other
     * code toasts msg, and a body that is not valid JSON is only logged.
     */
    private void parasJson(String responseBody, int position ) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            int code = jsonObject.getInt("code");
            if(code== Constant.RESULT_SUCCESS_CODE){
                list.remove(position);
                notifyDataSetChanged();
            }else{
                String msg = jsonObject.getString("msg");
                ToasUtils.showToastMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
