/*
 * Shows a shop's reviews in a paged list, filtered by one of five review types. initView reads the
 * title and shop id from the launching intent and installs the pull handler, and initData requests
 * the first page. Each type chip click changes currentDataType and triggers a refresh.
 * requestNetData moves page and currentPage, parasJson appends the results to shopCommentList, and
 * updateUI shows that shared list through the adapter.
 */
package com.soldavel.ysa.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.ShopMoreCommenRecycleAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.shop_detail.ShopComment;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.DrawableUtils;
import com.soldavel.ysa.custom.MyTextView;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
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

public class ShopMoreCommentActivity extends BaseActivity {
    @BindView(R.id.id_shop_more_title_tv)
    TextView titleTv;

    @BindViews({R.id.id_type_tv1, R.id.id_type_tv2, R.id.id_type_tv3, R.id.id_type_tv4, R.id.id_type_tv5})
    MyTextView[] myTextViews;

    @BindView(R.id.id_shop_more_ptrframelayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.id_shop_more_recycleview)
    RecyclerView recyclerView;

    private ShopMoreCommenRecycleAdapter adapter;

    private long shopId;
    private int page = 0;//当前请求的页面
    private int currentPage = 0;
    private int pageSize = 10;//一次请求多少条
    /**
     * These values are sent as the request's type parameter, and each of the five chips in click
     * selects one of them.
     */
    private static final int TYPE_ALL = 0;
    private static final int TYPE_GOOD = 1;
    private static final int TYPE_LAST = 2;
    private static final int TYPE_BAD = -1;
    private static final int TYPE_IMGS = 3;

    private int currentDataType = TYPE_ALL;//当前数据的类型
    private boolean isRefreshMode = false;//当前是否是下拉刷新


    /**
     * The adapter shares this list. A refresh clears it, parasJson appends to it, and the adapter
     * is then notified.
     */
    private List<ShopComment> shopCommentList = new ArrayList<>();


    @Override
    protected int setContentViewId() {
        return R.layout.activity_shop_more_commen;
    }

    @Override
    protected void initData() {
        requestNetData();
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        titleTv.setText(title);
        // The shop id is read as an int extra, defaults to 1 when the extra is absent, and is
        // widened into the long field.
        shopId = getIntent().getIntExtra("shop_id", 1);


        ptrClassicFrameLayout.setDurationToCloseHeader(500);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);// 解决横向滑动冲突.
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {

            // Both handler paths close the indicator right after sending the request, before the
            // response arrives.
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefreshMode = false;
                requestNetData();
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefreshMode = true;
                requestNetData();
                ptrClassicFrameLayout.refreshComplete();
            }
        });
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.LOAD_MORE);
    }


    private void requestNetData() {
        //当前页

        if (!isRefreshMode) {
            currentPage = page;
            page++;
        } else {
            // 刷新时从第一页重新加载
            currentPage = 0;
            page = 1;
            if (shopCommentList != null) {
                shopCommentList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // The type at send time is captured so the callbacks can tell whether the chips changed
        // meanwhile. Example: a TYPE_GOOD request is in flight when the user taps the bad chip;
        // currentDataType becomes -1, so the late result is dropped and page is not rolled back.
        final int dataType = currentDataType;
        OkGo.<String>post(Urls.URL_SHOP_COMMEN_LIST)
                .tag(this)
                .params("shop_id", shopId)
                .params("page", page)
                .params("pagesize", pageSize)
                .params("type", currentDataType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //回来前已换了评论类型：列表已清空重新加载，不要这个结果
                        if (dataType != currentDataType) {
                            return;
                        }
                        String body = response.body().toString();
                        parasJson(body);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (dataType == currentDataType) {
                            page = currentPage;
                        }
                    }
                });
    }

    private void parasJson(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int code = jsonObject.getInt("code");
            if (code == Constant.RESULT_SUCCESS_CODE) {

                JSONObject dataJsonObj = jsonObject.getJSONObject("data");
                if (dataJsonObj != null) {
                    JSONArray listArray = dataJsonObj.getJSONArray("list");
                    // Each item is parsed with Gson and appended to the shared list. An empty page
                    // only shows a toast.
                    if (listArray != null && listArray.length() > 0) {
                        Gson gson = new Gson();
                        for (int i = 0; i < listArray.length(); i++) {
                            String itemJsonStr = listArray.getString(i);
                            ShopComment shopComment = gson.fromJson(itemJsonStr, ShopComment.class);
                            shopCommentList.add(shopComment);
                        }
                        updateUI();
                    } else {
                        ToasUtils.showToastMessage("没有更多评论啦");
                    }
                }
            } else {
                // A non-success code or a parse error restores page, so the same page is requested
                // again.
                page = currentPage;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            page = currentPage;
        }
    }

    private void updateUI() {
        // The adapter is created once, over shopCommentList itself, so later changes only need
        // notifyDataSetChanged.
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ShopMoreCommenRecycleAdapter(this, shopCommentList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @OnClick({R.id.id_type_tv1, R.id.id_type_tv2, R.id.id_type_tv3, R.id.id_type_tv4, R.id.id_type_tv5})
    void click(View view) {

        // All five chips are reset before the tapped one is highlighted, so only one chip looks
        // selected.
        for (MyTextView myTextView : myTextViews) {
            defTvStyle(myTextView);
        }
        pressTvStyle((MyTextView) view);
        switch (view.getId()) {
            case R.id.id_type_tv1:
                currentDataType = TYPE_ALL;
                break;
            case R.id.id_type_tv2:
                currentDataType = TYPE_GOOD;
                break;
            case R.id.id_type_tv3:
                currentDataType = TYPE_LAST;
                break;
            case R.id.id_type_tv4:
                currentDataType = TYPE_BAD;
                break;
            case R.id.id_type_tv5:
                currentDataType = TYPE_IMGS;
                break;
        }

        // The list reloads through autoRefresh after 100 ms, and a tap on the chip that is already
        // selected still reloads.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    private void defTvStyle(final MyTextView textView) {
        // Unselected chips get a tv_normal_bj background with 10 dp corners and black text.
        // pressTvStyle is the selected counterpart, with tv_press_bj and white text.
        GradientDrawable shape = DrawableUtils.getGadientDrawabe(getResources().getColor(R.color.tv_normal_bj), UIUtils.dp2px(10));
        textView.setBackgroundDrawable(shape);
        textView.setTextColor(Color.BLACK);
    }

    private void pressTvStyle(final MyTextView textView) {
        GradientDrawable shape = DrawableUtils.getGadientDrawabe(getResources().getColor(R.color.tv_press_bj), UIUtils.dp2px(10));
        textView.setBackgroundDrawable(shape);
        textView.setTextColor(Color.WHITE);
    }
}
