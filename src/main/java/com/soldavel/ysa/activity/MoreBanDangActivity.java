/*
 * Lists the shops of one district page by page, using a pull-to-refresh frame for both refresh and
 * load-more. Both gestures call requestNetData, which advances the page counter before posting.
 * parasJson builds YsaTueijinShopBean items from the JSON by hand, and updateUi either creates the
 * adapter or, depending on isRefresh, replaces or appends its data. When a page fails, is empty or
 * cannot be parsed, the page number is rolled back through currentPage, so the next load-more asks
 * for the same page again.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.ShopListAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.YsaTueijinShopBean;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.ToasUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多商家列表
 */
public class MoreBanDangActivity extends BaseActivity {

    @BindView(R.id.id_activity_rqb_ptr)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(R.id.id_activity_rqb_lv)
    ListView listView;

    // 分页
    private int pageSize = 10;
    /**
     * Number of the last page requested; 0 means none yet, so the first request sends page 1.
     */
    private int page;
    private boolean isRefresh; // 是否刷新
    /**
     * Value of page before the latest increment, used to undo that increment when a request yields
     * no data.
     */
    private int currentPage;
    private int district_code;


    @Override
    protected int setContentViewId() {
        return R.layout.activity_more_bandan;
    }

    @Override
    protected void initData() {

        // The district comes from the launching intent, with a fixed default when the intent
        // carries none.
        district_code = getIntent().getIntExtra("district_code", 530112);
        // refreshComplete runs right after the request is posted, so the indicator closes before
        // the response arrives.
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
                // Resetting to 0 makes the refresh request send page 1, and isRefresh makes
                // updateUi replace the data rather than append it.
                page = 0;
                requestNetData();
                ptrClassicFrameLayout.refreshComplete();
            }
        });

        // Posted rather than called directly, so autoRefresh runs after the current UI work
        // finishes; it triggers onRefreshBegin for the first load.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 0);
    }

    /**
     * 请求网络数据
     */
    private void requestNetData() {
        // Example: after pages 1 and 2 have loaded, page is 2. A load-more sets currentPage to 2
        // and sends page 3. If page 3 comes back empty, page returns to 2, so the next load-more
        // asks for page 3 again.
        currentPage = page;
        page++;
        OkGo.<String>post(Urls.URL_MORE_BANDAN)
                .tag(this)
                .params("district_code", district_code)
                .params("page", page)
                .params("pagesize", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        parasJson(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Runs the base callback's error handling, then undoes the page increment.
                        super.onError(response);
                        page = currentPage;
                    }
                });
    }

    /**
     * 解析数据
     */
    private void parasJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getInt and getJSONObject throw JSONException for a missing key; that lands in the
            // catch block, which rolls back the page.
            int code = jsonObject.getInt("code");
            if (code == Constant.RESULT_SUCCESS_CODE) {
                // 请求成功
                JSONObject dataObj = jsonObject.getJSONObject("data");
                if (dataObj != null) {
                    JSONArray arrayList = dataObj.getJSONArray("list");
                    if (arrayList != null && arrayList.length() > 0) {
                        // Every field is read with a strict getter, so a single item missing a key
                        // aborts the whole page. The type tags hold the category name first and
                        // the level second.
                        List<YsaTueijinShopBean> list = new ArrayList<>();
                        for (int i = 0; i < arrayList.length(); i++) {
                            JSONObject itemObj = arrayList.getJSONObject(i);
                            int id = itemObj.getInt("id");
                            String name = itemObj.getString("name");
                            String logo = itemObj.getString("logo");
                            int score = itemObj.getInt("score");
                            String level = itemObj.getString("level");
                            int hot = itemObj.getInt("hot");
                            String cate_name = itemObj.getString("cate_name");
                            List<String> types = new ArrayList<>();
                            types.add(cate_name);
                            types.add(level);
                            // The two values not present in the response are passed as 0.
                            YsaTueijinShopBean bean = new YsaTueijinShopBean(id, logo, name, 0, score, 0, hot, types);
                            list.add(bean);
                        }
                        // 更新UI
                        updateUi(list);

                    } else {
                        // An empty list is taken as the end of the data: the counter is restored
                        // and a toast reports that everything has loaded.
                        page = currentPage;
                        ToasUtils.showToastMessage("数据已全部加载完成");
                    }
                }
            } else {
                page = currentPage;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            page = currentPage;
        }
    }

    private ShopListAdapter adapter;

    /**
     * 数据更新UI
     */
    private void updateUi(List<YsaTueijinShopBean> list) {
        // The first page with data creates the adapter and the item click handler. Later pages go
        // through isRefresh, so that flag must be set before each request.
        if (adapter == null) {
            listView.setAdapter(adapter = new ShopListAdapter(this, list));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // 商家详情
                    YsaTueijinShopBean bena = adapter.getItem(i);
                    Intent intent = new Intent(MoreBanDangActivity.this, ShopDetailActivity.class);
                    intent.putExtra("id", bena.id);
                    startActivity(intent);
                }
            });
        } else {
            if (isRefresh) {
                adapter.refreshData(list);
            } else {
                adapter.addData(list);
            }
        }
    }
}
