/*
 * List screen with pull-to-refresh and load-more, built on BaseActivity's layout flow. initView
 * finds the list views, and initData installs the pull handler and starts one automatic refresh.
 * Both pull directions go through requestNet, which posts to requestNetURL with page and pagesize
 * plus the subclass's params and hands a successful body to parasJson.
 */
package com.soldavel.ysa.base;

import android.graphics.Color;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.utils.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class BaseRefreshListActivity extends BaseActivity {
    protected ListView listView;
    protected PtrClassicFrameLayout ptrClassicFrameLayout;
    protected TextView titleTv;
    protected RelativeLayout topBarRelaView;



    /**
     * True for a pull-down refresh and false for load-more, so parasJson in a subclass can tell
     * the two apart.
     */
    protected boolean isRefreshStatus;
    /**
     * page counts the pages already requested; currentPage saves it so that a failed request can
     * roll it back.
     */
    protected int page, pageSize = 20, currentPage;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_base_refresh_list;
    }

    @Override
    protected void initView() {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.id_base_ref_ptr);
        topBarRelaView = (RelativeLayout) findViewById(R.id.id_base_top_view);
        topBarRelaView.setBackgroundColor(getTopBarBackgroundColor());
        listView = (ListView) findViewById(R.id.id_base_ref_listview);
        titleTv = (TextView) findViewById(R.id.id_base_title);
        titleTv.setText(getListTitle());

    }

    @Override
    protected void initData() {
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefreshStatus = false;
                requestNet();
                // refreshComplete runs as soon as the request is sent, so the pull indicator
                // closes before the response arrives.
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 0 makes the next request ask for page 1.
                page = 0;
                isRefreshStatus = true;
                requestNet();
                ptrClassicFrameLayout.refreshComplete();
            }
        });
        // Posting the autoRefresh defers it until the current message has finished.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 0);
    }

    /**
     * 请求数据
     */

    private void requestNet() {
        // Example: after two loads page is 2; load-more saves 2, sends page 3, and onError puts
        // page back to 2, so the next pull asks for page 3 again.
        currentPage = page;
        page++;
        // The tag ties the request to this activity so OkGo can cancel it by tag.
        PostRequest<String> stringPostRequest = OkGo.<String>post(requestNetURL())
                .tag(this)
                .params("page", page)
                .params("pagesize", pageSize);
        addParams(stringPostRequest);
        stringPostRequest
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), BaseRefreshListActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String jsonStr) {
                                parasJson(jsonStr);
                            }

                            @Override
                            public void resultCodeFalse() {
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        page = currentPage;

                    }
                });
    }


    protected abstract void addParams(PostRequest<String> stringPostRequest);

    protected abstract String requestNetURL();

    protected abstract void parasJson(String jsonStr);

    protected String getListTitle() {
        return "基类列表aty";
    }

    protected int getTopBarBackgroundColor() {
        return Color.WHITE;
    }
}
