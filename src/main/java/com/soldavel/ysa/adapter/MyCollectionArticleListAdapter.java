/*
 * Lists the articles the user has collected and lets each row cancel its collection. getView
 * reuses a ViewHolder per row view, and bindData fills image, title, description and category and
 * wires the cancel text to cancelCollect. cancelCollect checks the network, then posts the request
 * with the stored user's id and token. On a success code from JsonUtils it removes the bean from
 * list and refreshes the view.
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
import com.soldavel.ysa.bean.collection.ArticleCollectBean;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 功能: 我收藏的文章列表
 */
public class MyCollectionArticleListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * The list given by the caller, held by reference, so addData and removals also change the
     * caller's copy; null is shown as an empty list by getCount.
     */
    private List<ArticleCollectBean> list;


    public MyCollectionArticleListAdapter(Context ctx, List<ArticleCollectBean> list) {
        this.inflater = LayoutInflater.from(ctx);
        this.mContext = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    public void addData(List<ArticleCollectBean> list){
        // Appends after the current rows and redraws; this needs a non-null list.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ArticleCollectBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row id is the position itself, so ids shift when a row is removed.
        return i;
    }

    @Override
    public View getView(int i, View conteneView, ViewGroup viewGroup) {
        ViewHolder vh;
        if(conteneView==null){
            conteneView = inflater.inflate(R.layout.my_article_collect_item,null);
           vh = new ViewHolder(conteneView);
            conteneView.setTag(vh);
        }else{
            vh = (ViewHolder) conteneView.getTag();
        }
        //数据绑定
        ArticleCollectBean item = list.get(i);
        // Rebinding on every call is required because a recycled view still holds the previous
        // row's data and click listener.
        vh.bindData(item,i);
        return conteneView;
    }

    class ViewHolder{

        ImageView imageView;
        TextView titleTv;
        TextView jinjieTv;
        TextView cateTv;
        TextView cancelTv;


        public ViewHolder(View conteneView) {
            this.imageView = (ImageView) conteneView.findViewById(R.id.id_my_art_coll_iv);
            this.titleTv = (TextView) conteneView.findViewById(R.id.id_my_art_coll_title);
            this.jinjieTv = (TextView) conteneView.findViewById(R.id.id_my_art_coll_jinjie);
            this.cateTv = (TextView) conteneView.findViewById(R.id.id_my_art_coll_cate);
            this.cancelTv = (TextView) conteneView.findViewById(R.id.id_my_art_coll_cancel_tv);
        }

        public void bindData(final ArticleCollectBean item,final int position) {


            // Decodes as a bitmap and uses the same fallback image while loading and when loading
            // fails.
            Glide.with(mContext).load(item.img).asBitmap().placeholder(R.mipmap.two_iv).error(R.mipmap.two_iv).centerCrop()
                    .into(imageView);
            titleTv.setText(item.title);
            jinjieTv.setText(item.description);
            cateTv.setText(item.cate_name);

            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //取消收藏
                    cancelCollect(item,position);
                }
            });

        }

    }


    /**
     * 取消收藏
     * @param item
     */
    private void cancelCollect(final ArticleCollectBean item,final int position) {
        //没网
        if (!NetworkUtil.checkedNetWork(mContext)) {
            // Without a connection no request is sent and the row stays in the list.
            ToasUtils.showToastMessage("网络连接异常,操作失败");
            return;
        }


        // Posts art_id with status 0 plus the stored user's uid and token; the request is tagged
        // with this adapter object.
        OkGo.<String> post(Urls.URL_ART_COLLECT_VS_CANCEL)
                .tag(this)
                .params("art_id",item.art_id)
                .params("uid", MySharePreference.getNormalUser().id)
                .params("status", 0)
                .params("token", MySharePreference.getNormalUser().token)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {


                            @Override
                            public void resultCodeTrue(String jsonStr) {

                               // Removes the bean itself rather than the position captured at bind
                               // time, so an earlier removal that shifted indexes cannot take out
                               // the wrong row.
                               list.remove(item);
                                notifyDataSetChanged();

                            }

                            @Override
                            public void resultCodeFalse() {

                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request shows the same message as having no network.
                        ToasUtils.showToastMessage("网络连接异常,操作失败");
                    }
                });

    }

    /**
     * Parses code from the raw body. A success code removes the row at the given index, any other
     * code shows the msg field as a toast, and malformed JSON is only logged.
     */
    private void parasJson(String responseBody, int position) {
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
