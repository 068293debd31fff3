/*
 * The same paging list as BaseRefreshListActivity, packaged as a FrameLayout so it can be placed
 * inside other screens. The constructor inflates the layout, finds the pull frame and the list,
 * installs the pull handler and schedules an automatic refresh. search and searchByTime store a
 * keyword or a timestamp, switch on its flag and trigger a refresh, and requestNet adds those
 * values to every request while the flags are on. refresh turns both flags off and reloads from
 * the top, and failed requests show a no-network toast and roll the page back.
 */
package com.soldavel.ysa.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.soldavel.ysa.R;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class BaseRefreshListPage extends FrameLayout {
    private Context mContext;
    public PtrClassicFrameLayout ptrClassicFrameLayout;
    public ListView listView;

    /**
     * Public so that parasJson in a subclass can tell a refresh (true) from a load-more (false).
     */
    public boolean isRefreshStatus;
    /**
     * page is the last page requested, and the next request sends page + 1; currentPage holds the
     * old value for rollback on error.
     */
    private int page, pageSize = 20, currentPage;
    public boolean isSearchStatus;
    public String keyword;
    private String timestamp;
    /**
     * Can be on at the same time as isSearchStatus, in which case both keyword and time are sent.
     */
    public boolean isTimeSearchStatus;//按时间搜索


    public BaseRefreshListPage(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }



    private void init() {
       // Inflated without a parent and then added, so the inflated root becomes this layout's
       // child and the findViewById calls below search inside it.
       View view = LayoutInflater.from(mContext).inflate(R.layout.page_base_refresh_list_page, null);
        addView(view);
        ButterKnife.bind(this, view);
                ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.id_base_lv_ptr);
        listView = (ListView) findViewById(R.id.id_base_lv_listview);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefreshStatus = false;
                requestNet();
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts paging so the request asks for page 1, while any search terms
                // stay in effect.
                page = 0;
                isRefreshStatus = true;
                requestNet();
                ptrClassicFrameLayout.refreshComplete();
            }
        });

        if (isSearchStatus) {
            search(keyword);
        } else {
        ptrClassicFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        });

        }
    }

    /**
     * 请求数据
     */

    private void requestNet() {
        currentPage = page;
        page++;
        PostRequest<String> stringPostRequest = OkGo.<String>post(requestNetURL())
                .tag(this)
                .params("page", page)
                .params("pagesize", pageSize);
        addParams(stringPostRequest);
        //搜索条件一直带着（加载更多、失败重试也是），直到 refresh() 回到全部列表
        if (isSearchStatus) {
            stringPostRequest.params("keyword", keyword);
        }
        if (isTimeSearchStatus) {
            stringPostRequest.params("time", timestamp);
        }
        stringPostRequest
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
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
                        // Unlike BaseRefreshListActivity, a failed request here shows the
                        // no-network toast before rolling page back.
                        ToasUtils.showToastMessage(getResources().getString(R.string.string_no_network));
                        page = currentPage;
                    }
                });
    }


    protected abstract void addParams(PostRequest<String> stringPostRequest);

    protected abstract String requestNetURL();

    protected abstract void parasJson(String jsonStr);


    /**
     * The search starts through autoRefresh, whose refresh handler resets page to 0, so results
     * start at page 1 with the keyword attached.
     */
    public void search(String key) {
        this.keyword = key;
        isSearchStatus = true;
        ptrClassicFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        });
    }

    /**
     * Works the same way as search and keeps any keyword search that is already active.
     */
    public void searchByTime(String timestamp) {
        this.timestamp = timestamp;
        this.isTimeSearchStatus = true;
        ptrClassicFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        });
    }

    /**
     * Clears both search flags; keyword and timestamp stay stored but are no longer sent. It
     * scrolls to the top before reloading page 1.
     */
    public void refresh() {
        isSearchStatus = false;
        isTimeSearchStatus = false;
        listView.setSelection(0);
        ptrClassicFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        });
    }
}
