/*
 * Shows a user's collected or commented shops or articles in one pull-up paged list. The
 * constructor maps pagePosition 0 to type 1 (shops) and 1 to type 2 (articles). enterType picks
 * between the collection request and the comment request. initView binds the views, configures the
 * pull frame for load-more only and reads the user id from stored preferences. initData then
 * fetches the first page, and each pull-up fetches the next. Both request methods share one page
 * counter, which is advanced before posting and rolled back on error. They parse the JSON envelope
 * with Gson into beans and hand them to update methods that create an adapter on the first
 * non-empty page and append to it afterwards.
 */
package com.soldavel.ysa.page;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ArticleDetailActivity;
import com.soldavel.ysa.activity.ShopDetailActivity;
import com.soldavel.ysa.adapter.MyCollectionArticleListAdapter;
import com.soldavel.ysa.adapter.MyCollectionShopListAdapter;
import com.soldavel.ysa.adapter.MyCommentArticleListAdapter;
import com.soldavel.ysa.adapter.MyCommentShopListAdapter;
import com.soldavel.ysa.bean.collection.ArticleCollectBean;
import com.soldavel.ysa.bean.collection.ShopCollectBean;
import com.soldavel.ysa.bean.comment.ArticleCommentBean;
import com.soldavel.ysa.bean.comment.ShopCommentBean;
import com.soldavel.ysa.bean.user.NormalUser;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.ToasUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectPage extends FrameLayout {
    private LayoutInflater inflater;
    /**
     * Stays null until ButterKnife.bind runs in initView. Every request callback and update method
     * uses these two views.
     */
    @BindView(R.id.id_my_collect_ptrrefresh)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.id_my_collect_listview)
    ListView listView;

    /**
     * The last page number requested. It starts at 0, so the first request sends page 1.
     */
    private int page = 0;
    /**
     * Holds page's value before the increment, so onError can undo it.
     */
    private int currentPage = 0;
    private int pageSize = 10;
    /**
     * Stays 0 when no user is stored, and 0 is then sent as uid.
     */
    private long uid;
    /**
     * Sent as "type" and also picks the bean class when parsing. A pagePosition other than 0 or 1
     * leaves it at 0, and then neither parse branch runs.
     */
    private int type;

    private Context mContext;
    private MyCollectionShopListAdapter shopListAdapter;
    private MyCollectionArticleListAdapter articleListAdapter;

    private MyCommentShopListAdapter myCommentShopListAdapter;
    private MyCommentArticleListAdapter myCommentArticleListAdapter;
    /**
     * Compared with equals, so it must be non-null.
     */
    private String enterType;   //判断是我的评论界面还是我的收藏界面

    public MyCollectPage(@NonNull Context context, int pagePosition, String enterType) {
        super(context);
        if(pagePosition == 0){
            type = 1;
        }else if(pagePosition == 1){
            type = 2;
        }
        mContext = context;
        this.enterType = enterType;
        // initView must run first, because initData's request needs the bound views and uid.
        initView();
        initData();
    }

    private void initView(){
        inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.my_collect_page, null);
        addView(view);
        ButterKnife.bind(this);

        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        // The header takes 1000 ms to close after a pull.
        ptrClassicFrameLayout.setDurationToCloseHeader(1000);
        // Horizontal drags are not taken as pulls.
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                //判断是显示我的评论还是显示我的收藏
                if(enterType.equals("我的评论")){
                    requestCommentNetData();
                }else if(enterType.equals("我的收藏")){
                    requestCollectNetData();
                }
            }

            // Left empty. checkCanDoRefresh below blocks pull-down, so this never starts a reload.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false turns off pull-down. With mode LOAD_MORE, only pull-up at the
                // bottom triggers a request.
                return false;
            }

        });
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.LOAD_MORE);

        NormalUser normalUser = MySharePreference.getNormalUser();
        if(normalUser != null){
            uid = normalUser.id;
        }
    }

    private void initData(){
        //判断是显示我的评论还是显示我的收藏
        if(enterType.equals("我的评论")){
            requestCommentNetData();
        }else if(enterType.equals("我的收藏")){
            requestCollectNetData();
        }
    }

    private void requestCollectNetData(){
        // Example: with page 2, currentPage becomes 2 and page becomes 3, and 3 is sent. If this
        // fails, page returns to 2, so the next pull asks for 3 again.
        currentPage = page;
        page += 1;
        // Tagged with this page so OkGo can cancel the request by that tag.
        PostRequest<String> request = OkGo.<String>post(Urls.URL_MY_COLLECTION)
                .tag(MyCollectPage.this)
                .params("uid", uid)
                .params("type", type)
                .params("page", page)
                .params("pagesize", pageSize);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.v("TAG", "收藏："+ uid + "   "+ type
                        + "     " + response.body());
                try {
                    // Malformed JSON or a missing key throws JSONException. That is caught, and
                    // refreshComplete below still runs.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    // With any other code nothing is shown, and page keeps its increment.
                    if(code == Constant.RESULT_SUCCESS_CODE){
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("collect");

                        Gson gson = new Gson();

                        List<ShopCollectBean> shopCollectBeanList = new ArrayList<>();
                        List<ArticleCollectBean> articleCollectBeanList = new ArrayList<>();
                        // An empty array means no more items. The toast is shown only while the
                        // pull indicator is still active, as it is during a load-more.
                        if(jsonArray != null && jsonArray.length() > 0){
                            if(type == 1){
                                for(int i = 0; i < jsonArray.length();i++){
                                    // getString returns each array element as JSON text, which
                                    // Gson turns into one bean.
                                    String str = jsonArray.getString(i);
                                    ShopCollectBean shopCollectBean = gson.fromJson(str, ShopCollectBean.class);
                                    shopCollectBeanList.add(shopCollectBean);
                                }
                                updateShopCollectUi(shopCollectBeanList);
                            }else if(type == 2){
                                for(int i = 0; i < jsonArray.length();i++){
                                    String str = jsonArray.getString(i);
                                    ArticleCollectBean articleCollectBean = gson.fromJson(str, ArticleCollectBean.class);
                                    articleCollectBeanList.add(articleCollectBean);
                                }
                                updateArticleCollectUi(articleCollectBeanList);
                            }

                        }else {
                            if(ptrClassicFrameLayout.isRefreshing()){
                                ToasUtils.showToastMessage(getResources().getString(R.string.no_more_data));
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs on every success path, including a failed parse, so the footer always
                // closes after a response.
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onError(Response<String> response) {
                // Undoes the increment made before posting, so no page is skipped after a failed
                // request.
                page = currentPage;
                ptrClassicFrameLayout.refreshComplete();
            }

        });
    }

    /**
     * 更新店铺收藏数据
     * @param shopCollectBeanList
     */
    private void updateShopCollectUi(List<ShopCollectBean> shopCollectBeanList){
        // The first non-empty page creates the adapter and the click listener. Later pages only
        // append, and the listener reads from the adapter, so a position maps to the whole
        // accumulated list.
        if(shopListAdapter == null){
            shopListAdapter = new MyCollectionShopListAdapter(mContext, shopCollectBeanList);
            listView.setAdapter(shopListAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ShopCollectBean shopCollectBean = shopListAdapter.getItem(position);
                    Intent intent = new Intent(mContext, ShopDetailActivity.class);
                    // ShopDetailActivity receives the shop id under the key "id".
                    intent.putExtra("id", shopCollectBean.shop_id);
                    mContext.startActivity(intent);
                }
            });
        }else {
            shopListAdapter.addData(shopCollectBeanList);
        }
    }


    private void updateArticleCollectUi(List<ArticleCollectBean> articleCollectBeanList){
        if(articleListAdapter == null){
            articleListAdapter = new MyCollectionArticleListAdapter(mContext, articleCollectBeanList);
            listView.setAdapter(articleListAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArticleCollectBean article = articleListAdapter.getItem(position);
                    Log.v("TAG", "文章： " + article.toString());
                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                    // The article screen gets both the article id and its category id.
                    intent.putExtra("article_id", article.art_id);
                    intent.putExtra("cate_id", article.cate_id);

                    mContext.startActivity(intent);
                }
            });
        }else {
            articleListAdapter.addData(articleCollectBeanList);
        }
    }

    /**
     * Mirrors requestCollectNetData with the same paging and rollback, but it posts to the comment
     * URL, reads the array under "list" and builds comment beans.
     */
    private void requestCommentNetData(){
        currentPage = page;
        page += 1;
        PostRequest<String> request = OkGo.<String>post(Urls.URL_MY_COMMENT)
                .tag(MyCollectPage.this)
                .params("uid", uid)
                .params("type", type)
                .params("page", page)
                .params("pagesize", pageSize);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    if(code == Constant.RESULT_SUCCESS_CODE){
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The envelope key here is "list", while the collection response uses
                        // "collect".
                        JSONArray jsonArray = data.getJSONArray("list");

                        if(jsonArray != null && jsonArray.length() > 0){
                            Gson gson = new Gson();
                            if(type == 1){
                                List<ShopCommentBean> list = new ArrayList<>();
                                for(int i = 0; i < jsonArray.length();i++){
                                    String str = jsonArray.getString(i);
                                    ShopCommentBean shopCommentBean = gson.fromJson(str, ShopCommentBean.class);
                                    list.add(shopCommentBean);
                                }
                                updateShopCommentUi(list);
                            }else if(type == 2){
                                List<ArticleCommentBean> list = new ArrayList<>();
                                for(int i = 0; i < jsonArray.length();i++){
                                    String str = jsonArray.getString(i);
                                    ArticleCommentBean articleCommentBean = gson.fromJson(str, ArticleCommentBean.class);
                                    list.add(articleCommentBean);
                                }
                                updateArticleCommentUi(list);

                            }

                        }else {
                            if(ptrClassicFrameLayout.isRefreshing()){
                                ToasUtils.showToastMessage(getResources().getString(R.string.no_more_data));
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onError(Response<String> response) {
                page = currentPage;
                ptrClassicFrameLayout.refreshComplete();
            }

        });
    }

    /**
     * Comment lists get no item click listener, so tapping a row opens nothing.
     */
    private void updateShopCommentUi(List<ShopCommentBean> list){
        if(myCommentShopListAdapter == null){
            // The comment adapters take the list first and the context second, the reverse of the
            // collection adapters.
            myCommentShopListAdapter = new MyCommentShopListAdapter(list, mContext);
            listView.setAdapter(myCommentShopListAdapter);
        }else {
            myCommentShopListAdapter.addData(list);
        }
    }

    private void updateArticleCommentUi(List<ArticleCommentBean> list){
        if(myCommentArticleListAdapter == null){
            myCommentArticleListAdapter = new MyCommentArticleListAdapter(list, mContext);
            listView.setAdapter(myCommentArticleListAdapter);
        }else {
            myCommentArticleListAdapter.addData(list);
        }
    }

}
