/*
 * Shows a paged list of suppliers for one shop, with pull-down to reload and pull-up to append the
 * next page. initData reads the mode from the intent, and initRefresh installs the pull handler
 * and schedules a first refresh. Each pull goes through requestNetData, whose response is parsed
 * by parasJson and handed to updateUi. The fields page and currentPage work as a pair: page is
 * advanced before each request and set back to currentPage when a request fails or brings nothing
 * more.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.MySupplierListAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.suplier.SupplierBean;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.MyTextView;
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
import org.json.JSONObject;

/**
 * 后台 -- 管理供应商
 */

public class ShopSupplierActivity extends BaseActivity {
    @BindView(R.id.id_shop_supplier_add_but)
    MyTextView addSupplierTv;
    @BindView(R.id.id_activity_supplier_listview)
    ListView listView;
    @BindView(R.id.id_activity_supplier_ptr)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Last page number requested; zero means nothing is loaded yet, so the next request asks for
     * page 1.
     */
    private int page = 0;
    private boolean isRefreshMode;
    private MySupplierListAdapter adapter;
    private boolean isEdit;
    private int shopId;
    private int currentPage = 0;
    private int pageSize = 10;


    @Override
    protected int setContentViewId() {
        return R.layout.activity_shop_supplier;
    }

    @Override
    protected void initData() {
        //true--获取供应商模式。false--选择供应商模式
        isEdit = getIntent().getBooleanExtra("isEdit",true);
        if (!isEdit){
            addSupplierTv.setVisibility(View.GONE);
            shopId = getIntent().getIntExtra("shop_id",0);
        }
        initRefresh();
    }


    private void initRefresh() {
        // Keeps the loading header shown for at least 1500 ms even when the response comes back
        // sooner.
        ptrClassicFrameLayout.setLoadingMinTime(1500);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefreshMode = false;
                requestNetData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefreshMode = true;
                // Resetting to 0 makes requestNetData ask for page 1 again, and isRefreshMode
                // makes updateUi replace the rows rather than append them.
                page = 0;
                requestNetData();
            }

        });
        // Posted with a 200 ms delay instead of run directly in initData, so the first load starts
        // through the handler above once the view is attached.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true,true);
            }
        }, 200);

    }

    @OnClick(R.id.id_shop_supplier_add_but)
    void click(View v){
        switch (v.getId()){
            case R.id.id_shop_supplier_add_but:
                //添加供应商
                Intent intent = new Intent(this,AddSupplierActivity.class);
                intent.putExtra("isEdit",false);
                startActivityForResult(intent,0);
                break;
        }
    }


    private void requestNetData() {
        // Example: after a refresh page is 0, so currentPage becomes 0 and page 1 is sent. A
        // following load-more sends 2, and if it fails page goes back to 1, so the next pull asks
        // for 2 again.
        currentPage = page;
        ++page;

        PostRequest<String> request = OkGo.<String>post(Urls.URL_GET_SPUULIER)
                .tag(this)
                .params("page", page)
                .params("pagesize", pageSize);
        if (isEdit){
            request.params("shop_id", MySharePreference.getShopUser().id);
        }else {
            request.params("shop_id", shopId);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // parasJson catches its own exceptions, so refreshComplete below still runs and
                // the indicator closes even when the body is not valid JSON.
                parasJson(response.body());
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onError(Response<String> response) {
                page = currentPage;  //回滚页码
                ptrClassicFrameLayout.refreshComplete();
            }
        });

    }

    private void parasJson(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int code = jsonObject.getInt("code");
            if (code == Constant.RESULT_SUCCESS_CODE){
                JSONObject dataObj = jsonObject.getJSONObject("data");
                // The rows are read from data.list. A missing key throws, and the catch below
                // swallows it, which leaves the shown list unchanged.
                JSONArray arrayList = dataObj.getJSONArray("list");
                if (arrayList != null && arrayList.length() > 0) {
                    Gson gson = new Gson();
                    List<SupplierBean> list = new ArrayList<>();
                    for (int i = 0; i < arrayList.length(); i++) {
                        String str = arrayList.getString(i);
                        SupplierBean suppilerBean = gson.fromJson(str, SupplierBean.class);
                        list.add(suppilerBean);
                    }
                    updateUi(list);
                }else{
                    //主要是为了解决当没有更多供应商时，上拉加载，还是没有更多供应商
                    //回滚，其实是回滚到上一页
                    if (ptrClassicFrameLayout.isRefreshing()){
                        page = currentPage;
                        ToasUtils.showToastMessage("没有更多供应商啦");
                    }
                    // When no adapter exists yet there is nothing to clear, so an empty first
                    // refresh leaves the list view without an adapter.
                    if (isRefreshMode && adapter != null) {
                        adapter.refreshAllData(new ArrayList<SupplierBean>());//刷新得到空列表时清掉原来的
                    }
                }
            }else{
                // A non-success code also rolls the page back and shows the server's msg field.
                page = currentPage;
                ToasUtils.showToastMessage(jsonObject.getString("msg"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateUi(List<SupplierBean> list) {
        // The first non-empty page creates the adapter whatever the mode. After that, a refresh
        // replaces all rows and a load-more appends them.
        if (adapter == null){
            adapter = new MySupplierListAdapter(this,list,isEdit);
            listView.setAdapter(adapter);
        }else{
            if (isRefreshMode){
                adapter.refreshAllData(list);
            }else{
                adapter.addData(list);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 causes a reload. Request code 0 matches the add screen started in
        // click. Both cases schedule the same delayed automatic refresh, which starts again from
        // page 1.
        if (resultCode == 2){
            switch (requestCode){
                case 0:
                    //添加成功
                    ptrClassicFrameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrClassicFrameLayout.autoRefresh(true,true);
                        }
                    }, 200);
                    break;
                case 1:
                    //更新
                    ptrClassicFrameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrClassicFrameLayout.autoRefresh(true,true);
                        }
                    }, 200);
                    break;
            }

        }
    }
}
