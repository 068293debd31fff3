/*
 * Runs a keyword search for one of three content types and shows the results in a pull-to-refresh
 * list with paging. The type and keyword arrive as intent extras; an automatic refresh starts the
 * first query, and later keyboard searches repeat it with the new text. Each request posts to an
 * endpoint chosen by type, with a page number starting at 1. paraJson checks the reply and passes
 * the list to a parser for that type, which creates, refreshes or extends that type's adapter. The
 * page counter is restored when a request fails or its outer JSON cannot be read, and a 200 result
 * from the shop detail screen is passed back to the caller.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.ArticleListAdapter;
import com.soldavel.ysa.adapter.RightsListAdapter;
import com.soldavel.ysa.adapter.ShopListAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.YsaTueijinShopBean;
import com.soldavel.ysa.bean.rights.QualityItem;
import com.soldavel.ysa.bean.toutiao.home.TtRecom;
import com.soldavel.ysa.confige.Constant;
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

public class SearchDetailActivity extends BaseActivity {
    /**
     * Fixed page size, sent as "pagesize" with every request.
     */
    private int pageSize = 10;
    /**
     * page counts the pages already requested. requestNetData copies it to currentPage, increments
     * it and sends the new value, so currentPage is what gets restored if that request fails.
     */
    private int currentPage;
    private int page;
    @BindView(R.id.id_search_detail_ptr)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.id_search_listview)
    ListView listView;
    @BindView(R.id.id_search_top_search_edit)
    EditText mSerachEdit;
    /**
     * Content type from the intent, 0 by default. It chooses the endpoint, the parser and the
     * adapter.
     */
    private int seatchType;
    /**
     * True for a pull-down or automatic refresh, false for load-more. It decides whether parsed
     * items replace or extend the adapter, and which message an empty result shows.
     */
    private boolean isRefresh;
    /**
     * Query text sent with every request. It is set from the intent and replaced only when a
     * keyboard search is submitted, so unsubmitted edits do not change later load-more requests.
     */
    private String keywords;
    /**
     * Only the adapter matching seatchType is ever created. It stays null until the first
     * non-empty result and is reset to null when a refresh finds nothing.
     */
    private ShopListAdapter shopListAdapter;
    private ArticleListAdapter articleListAdapter;
    private RightsListAdapter rightsListAdapter;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_search_detail;
    }

    @Override
    protected void initView() {
        mSerachEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent();
                }
                return false;
            }
        });
    }

    /**
     * 开始搜索
     */
    private void searchContent() {
        closeSoftware();
        // The trimmed text is stored in the shared keywords field even when it is empty. An empty
        // entry starts no request, but later load-more requests would send it.
        keywords = mSerachEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(keywords)) {
            page = 0;
            // Posting with no delay queues the refresh on the UI thread to run after the current
            // callback; the refresh handler sets page to 0 again.
            ptrClassicFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
//                    自动刷新
                    ptrClassicFrameLayout.autoRefresh();
                }
            }, 0);
        }
    }

    @Override
    protected void initData() {
        seatchType = getIntent().getIntExtra("searchType", 0);
        keywords = getIntent().getStringExtra("keywords");
        // Both callbacks fetch through requestNetData. Load-more keeps the page count and appends,
        // while refresh restarts at page 0 and replaces. refreshComplete runs as soon as the
        // request is queued, before the reply arrives.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefresh = false;
                requestNetData();
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                page = 0;
                requestNetData();
                ptrClassicFrameLayout.refreshComplete();
            }
        });
        // Shows the passed keyword in the search box, then triggers the first load through the
        // refresh path so it counts as a refresh.
        mSerachEdit.setText(keywords);
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 0);
    }

    private void requestNetData() {
        String url = null;
        // Chooses the endpoint by type. A type outside 0 to 2 leaves url null.
        switch (seatchType) {
            case 0:
//                商铺
                url = Urls.BASE_URL + "Search/index";
                break;
            case 1:
//                文章
                url = Urls.BASE_URL + "Search/art";
                break;
            case 2:
//                权益
                url = Urls.BASE_URL + "refund/exposure";
                break;
        }
        // Example: after a refresh sets page to 0, currentPage becomes 0 and page 1 is sent. The
        // next load-more saves 1 and sends 2; if it fails, page goes back to 1, so a retry asks
        // for 2 again.
        currentPage = page;
        page++;

        PostRequest<String> request = OkGo.<String>post(url)
                .tag(this)
                .params("keywords", keywords)
                .params("page", page)
                .params("pagesize", pageSize);
        // The district_code parameter is added only to shop searches.
        if (seatchType == 0) {
            request.params("district_code", 530112);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                paraJson(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                page = currentPage;
            }
        });
    }

    /**
     * 解析搜索得数据
     */
    private void paraJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            // Expects the list at data.list. A missing field throws and is handled like a JSON
            // failure, restoring the page. A reply with any other code changes nothing on screen.
            if (code == Constant.RESULT_SUCCESS_CODE) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONArray arrayList = dataObject.getJSONArray("list");
                if (arrayList != null && arrayList.length() > 0) {
                    switch (seatchType) {
                        case 0:
//                商铺
                            paraSearchShopJson(arrayList.toString());
                            break;
                        case 1:
//                文章
                            paraArticleShopJson(arrayList.toString());
                            break;
                        case 2:
//                权益
                            paraRightsShopJson(arrayList.toString());
                            break;
                    }

                } else {
                    // An empty first page clears the list and drops all adapters, so the next
                    // result builds a new one. An empty later page only shows that there is no
                    // more data.
                    if (isRefresh) {
                        ToasUtils.showToastMessage("你搜索的内容不存在");
                        //清掉上一次搜索的结果
                        listView.setAdapter(null);
                        shopListAdapter = null;
                        articleListAdapter = null;
                        rightsListAdapter = null;
                    } else {
                        ToasUtils.showToastMessage("没有更多数据啦");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            page = currentPage;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the same slide-down exit animation as the search screen.
        overridePendingTransition(R.anim.translate_none, R.anim.translate_between_to_down);
    }

    /**
     * 解析搜索的商铺的数据
     */
    private void paraSearchShopJson(String json) {
        try {
            JSONArray arrayList = new JSONArray(json);
            List<YsaTueijinShopBean> list = new ArrayList<>();
            for (int i = 0; i < arrayList.length(); i++) {
                JSONObject item = arrayList.getJSONObject(i);
                int id = item.getInt("id");
                String logo = item.getString("logo");
                String name = item.getString("name");
                int score = item.getInt("score");
                String level = item.getString("level");
                int hot = item.getInt("hot");
                String cate_name = item.getString("cate_name");
                // Each shop shows two labels: the category name first, then the level.
                List<String> lables = new ArrayList<>();
                lables.add(cate_name);
                lables.add(level);
                YsaTueijinShopBean bena = new YsaTueijinShopBean(id, logo, name, 0, score, 0, hot, lables);
                list.add(bena);
            }
            // The first non-empty result creates the adapter and its item click handler. Later
            // results replace the items on refresh or append them on load-more.
            if (shopListAdapter == null) {
                shopListAdapter = new ShopListAdapter(this, list);
                listView.setAdapter(shopListAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        YsaTueijinShopBean shop = shopListAdapter.getItem(i);
                        Intent intent = new Intent(SearchDetailActivity.this, ShopDetailActivity.class);
                        intent.putExtra("id", shop.id);
                        // Request code 100 lets onActivityResult see a 200 result from the shop
                        // detail screen.
                        startActivityForResult(intent, 100);
                    }
                });
            } else {
                if (isRefresh) {
                    shopListAdapter.refreshData(list);
                } else {
                    shopListAdapter.addData(list);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析搜索文章的数据
     */
    private void paraArticleShopJson(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            // Each array element is read back as a JSON string and mapped to TtRecom with Gson.
            Gson gson = new Gson();
            List<TtRecom> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String item = jsonArray.getString(i);
                TtRecom ttRecom = gson.fromJson(item, TtRecom.class);
                list.add(ttRecom);
            }
            if (articleListAdapter == null) {
                articleListAdapter = new ArticleListAdapter(this, list);
                listView.setAdapter(articleListAdapter);
            } else {
                if (isRefresh) {
                    articleListAdapter.refreshData(list);
                } else {
                    articleListAdapter.addData(list);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析搜索权益的数据
     */
    private void paraRightsShopJson(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            Gson gson = new Gson();
            List<QualityItem> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String item = jsonArray.getString(i);
                QualityItem qualityItem = gson.fromJson(item, QualityItem.class);
                list.add(qualityItem);
            }

            // Follows the same create, refresh or append rule as the shop list. Tapping an item
            // opens the web view with the item id and a fixed title.
            if (rightsListAdapter == null) {
                rightsListAdapter = new RightsListAdapter(this, list);
                listView.setAdapter(rightsListAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        QualityItem qualityItem = rightsListAdapter.getItem(i);
                        Intent intent = new Intent(SearchDetailActivity.this, WebViewActivity.class);
                        intent.putExtra("title", "质量评级");
                        intent.putExtra("id", qualityItem.id);
                        startActivity(intent);
                    }
                });
            } else {
                if (isRefresh) {
                    rightsListAdapter.refreshData(list);
                } else {
                    rightsListAdapter.addData(list);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the 200 result up to SearchActivity, which then closes too, and closes this
        // screen.
        if (requestCode == 100 && resultCode == 200) {
            setResult(200);
            finish();
        }

    }
}
