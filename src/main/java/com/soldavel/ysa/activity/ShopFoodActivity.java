/*
 * Lists a shop's goods one category at a time, with keyword search and paged loading. getCateList
 * fetches the categories, turns them into tag chips, selects the first one and then triggers an
 * automatic pull-to-refresh. onRefreshBegin resets paging and calls refreshListData, whose
 * response passes through parasJson into refreshList. The fields page, currentPage,
 * currentFoodCateId, searchContent and isSerachState are shared by these steps and by the
 * load-more path, which appends the next page to the same adapter. Results returned from the add
 * and edit screens either refresh the list or reload the categories.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.ShopFoodListAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.add_food.FoodCate;
import com.soldavel.ysa.bean.shop_food.ShopFoodBeanData;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.DrawableUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品管理
 */
public class ShopFoodActivity extends BaseActivity {

    @BindView(R.id.id_s_f_edit)
    EditText mSearchEdit;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    /**
     * Holds one chip view per category, indexed by tag position. getCateList sizes it before the
     * tag adapter is set, and getView fills each slot as it builds a chip, so onTagClick can
     * restyle every chip.
     */
    private TextView[] mCateTabs;

    @BindView(R.id.id_shop_food_ptrrefresh)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.id_s_f_listview)
    ListView listView;

    private ShopFoodListAdapter adapter;
    private List<FoodCate> foodCateList;
    /**
     * These are the chip background colours: normalColor for unselected chips and pressColor for
     * the selected one. initView reads them from resources before any chip is built.
     */
    private int normalColor;
    private int pressColor;
    /**
     * Position of the selected chip. onTagClick compares the tapped position against it, so
     * tapping the chip that is already selected only restyles and does not reload.
     */
    private int currentTabPosition;
    private int currentFoodCateId;
    /**
     * searchContent sets this flag and refreshListData clears it once the keyword has been sent,
     * so only the refresh that directly follows a search keeps searchContent.
     */
    private boolean isSerachState;
    private String searchContent;

    private int page = 0;//当前请求的页面
    /**
     * Holds the value page had before the latest request. The error, empty-result and failure-code
     * paths copy it back into page, so the same page is asked for again.
     */
    private int currentPage = 0;
    private int pageSize = 10;//一次请求多少条


    @Override
    protected int setContentViewId() {
        return R.layout.activity_shop_food;
    }

    @Override
    protected void initView() {
        normalColor = getResources().getColor(R.color.color1);
        pressColor = getResources().getColor(R.color.color2);

        // Returning false leaves the editor's default handling of the action in place.
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent();
                }
                return false;
            }
        });


        initRefreshPtr();
    }

    private void initRefreshPtr() {
        ptrClassicFrameLayout.setDurationToCloseFooter(500);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            // Load-more path: each upward pull requests the next page for the current category and
            // still passes the last search keyword. The footer is closed as soon as the request is
            // issued, not when its response arrives.
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                refreshListData(currentFoodCateId, searchContent);
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page to 0 and clearing the adapter's list makes refreshListData ask
                // for page 1 and rebuild the list. Example: after a search, isSerachState is true,
                // so this refresh sends the keyword. refreshListData then clears the flag, so the
                // next pull-down takes the else branch and drops the keyword.
                page = 0;
                if (adapter != null && adapter.list != null) {
                    adapter.list.clear();
                    adapter.notifyDataSetChanged();
                }
                if (isSerachState) {
                    refreshListData(currentFoodCateId, searchContent);
                } else {
                    searchContent = null;
                    refreshListData(currentFoodCateId, null);
                }
                ptrClassicFrameLayout.refreshComplete();
            }
        });
    }


    private void searchContent() {
        closeSoftware();
        // An empty search box does nothing, leaving the previous keyword and list in place. The
        // refresh is posted with zero delay, so it runs from the message queue after this editor
        // callback returns.
        searchContent = mSearchEdit.getText().toString();
        if (!TextUtils.isEmpty(searchContent)) {
            isSerachState = true;
            ptrClassicFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrClassicFrameLayout.autoRefresh();
                }
            }, 0);
        }
    }


    @Override
    protected void initData() {
        getCateList();
    }

    private void getCateList() {
        // Reads the uid, token and shop id from the shop user stored in MySharePreference. This
        // also runs again when a child screen returns result 300.
        OkGo.<String>post(Urls.URL_FOOD_CATE_LIST)
                .tag(this)
                .params("uid", MySharePreference.getShopUser().uid)
                .params("token", MySharePreference.getShopUser().token)
                .params("shop_id", MySharePreference.getShopUser().id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == Constant.RESULT_SUCCESS_CODE) {
                                JSONArray cataArray = jsonObject.getJSONObject("data").getJSONArray("goods_cate");
                                // An empty category array changes nothing: the chips, the selected
                                // category and the list all stay as they were.
                                if (cataArray != null && cataArray.length() > 0) {
                                    foodCateList = new ArrayList<>();
                                    List<String> foodCateStrList = new ArrayList<String>();
                                    Gson gson = new Gson();
                                    for (int i = 0; i < cataArray.length(); i++) {
                                        String itemStr = cataArray.getString(i);
                                        FoodCate foodCate = gson.fromJson(itemStr, FoodCate.class);
                                        foodCateList.add(foodCate);
                                        foodCateStrList.add(foodCate.name);
                                    }
                                    // The array must exist before initCategoryList, because the
                                    // tag adapter's getView writes into it.
                                    mCateTabs = new TextView[foodCateStrList.size()];
                                    initCategoryList(foodCateStrList);
                                    // Selecting the first category and then auto refreshing loads
                                    // that category's first page, which is how the goods list
                                    // first appears.
                                    currentFoodCateId = foodCateList.get(0).id;
                                    currentTabPosition = 0;
                                    ptrClassicFrameLayout.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ptrClassicFrameLayout.autoRefresh();
                                        }
                                    }, 0);
                                }
                            } else {
                                // A non-success code shows the server's msg field; a JSON parse
                                // error is only logged.
                                Toasty.error(ShopFoodActivity.this, jsonObject.getString("msg")).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToasUtils.showToastMessage("网络请求失败,请重试");
                    }
                });

    }

    private void initCategoryList(List<String> categoryList) {
        mFlowLayout.setAdapter(new TagAdapter<String>(categoryList) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                TextView tv = new TextView(ShopFoodActivity.this);
                tv.setClickable(true);
                tv.setGravity(Gravity.CENTER);
                tv.setText(s);
                tv.setTextSize(11);
                tv.setPadding(UIUtils.dp2px(8.0f), UIUtils.dp2px(3.0f), UIUtils.dp2px(8.0f), UIUtils.dp2px(3.0f));

                tv.setTextColor(Color.BLACK);
                GradientDrawable normalShape = DrawableUtils.getGadientDrawabe(normalColor, UIUtils.dp2px(5.0f));
                tv.setBackgroundDrawable(normalShape);

                // The chip at position 0 starts highlighted, which matches currentTabPosition
                // being set to 0 in getCateList.
                if (position == 0) {
                    tv.setTextColor(Color.WHITE);
                    GradientDrawable pressShape = DrawableUtils.getGadientDrawabe(pressColor, UIUtils.dp2px(5.0f));
                    tv.setBackgroundDrawable(pressShape);
                }

                mCateTabs[position] = tv;
                return tv;
            }
        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Every chip is restyled, so only the tapped one ends up with pressColor and white
                // text.
                for (int i = 0; i < mCateTabs.length; i++) {
                    TextView tv = mCateTabs[i];
                    if (position == i) {
                        tv.setTextColor(Color.WHITE);
                        GradientDrawable pressShape = DrawableUtils.getGadientDrawabe(pressColor, UIUtils.dp2px(5.0f));
                        tv.setBackgroundDrawable(pressShape);
                    } else {
                        tv.setTextColor(Color.BLACK);
                        GradientDrawable normalShape = DrawableUtils.getGadientDrawabe(normalColor, UIUtils.dp2px(5.0f));
                        tv.setBackgroundDrawable(normalShape);
                    }
                }

                // Switching category updates the id that refreshListData sends, then auto
                // refreshes. The refresh path then uses isSerachState to decide whether the
                // keyword is kept.
                if (currentTabPosition != position) {
                    currentTabPosition = position;
                    currentFoodCateId = foodCateList.get(position).id;
                    String cateName = mCateTabs[position].getText().toString();
                    ptrClassicFrameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrClassicFrameLayout.autoRefresh();
                        }
                    }, 0);
                }
                return true;
            }
        });
    }


    @OnClick({R.id.id_add_fod_cate_tv, R.id.id_s_f_bottom_tv})
    void click(View view) {
        // Both screens are started for a result. onActivityResult looks only at the result code,
        // so request codes 0 and 1 are handled alike.
        switch (view.getId()) {
            case R.id.id_add_fod_cate_tv:
                Intent intent1 = new Intent(this, NewAddFoodCateActivity.class);
                startActivityForResult(intent1, 0);
                break;
            case R.id.id_s_f_bottom_tv:
                Intent intent = new Intent(this, FoodSettingActivity.class);
                // isEdit false opens the goods form for a new item; the list's item click passes
                // true together with the selected item.
                intent.putExtra("isEdit", false);
                startActivityForResult(intent, 0);
                break;
        }
    }


    private void refreshListData(int cateId, String kwywords) {
        //当前页

        currentPage = page;
        // page is incremented before the request, so pages sent to the server start at 1. After a
        // refresh, page is 0 and this sends page 1, and the first load-more then sends page 2.
        page++;

        PostRequest<String> request = OkGo.<String>post(Urls.URL_SHOP_FOOD_LIST)
                .tag(this)
                .params("shop_id", MySharePreference.getShopUser().id)
                .params("cate_id", cateId)
                .params("page", page)
                .params("pagesize", pageSize);

        // The keyword is added only when it is non-null. Sending it also ends search state, so
        // load-more requests still carry the keyword but a later refresh drops it.
        if (kwywords != null) {
            request.params("keywords", kwywords);
            isSerachState = false;
        }

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().toString();
                parasJson(body);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure restores page, so the next load-more asks for the same page
                // again.
                page = currentPage;
            }
        });
    }


    private void parasJson(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int code = jsonObject.getInt("code");
            if (code == Constant.RESULT_SUCCESS_CODE) {

                JSONArray listArray = jsonObject.getJSONObject("data").getJSONArray("list");
                // A non-empty page is parsed item by item with Gson and passed on. An empty page
                // or a non-success code rolls page back to currentPage, so pulling up again
                // re-requests that page instead of skipping past it.
                if (listArray != null && listArray.length() > 0) {
                    Gson gson = new Gson();
                    List<ShopFoodBeanData> list = new ArrayList<>();
                    for (int i = 0; i < listArray.length(); i++) {
                        String str = listArray.getString(i);
                        ShopFoodBeanData shopFoodBeanData = gson.fromJson(str, ShopFoodBeanData.class);
                        list.add(shopFoodBeanData);
                    }
                    refreshList(list);
                } else {
                    page = currentPage;
                    ToasUtils.showToastMessage("暂无数据");
                }
            } else {
                page = currentPage;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void refreshList(List<ShopFoodBeanData> list) {
        // The first non-empty page creates the adapter and the item click handler; later pages are
        // appended with addData. The refresh path clears adapter.list in place instead of
        // replacing the adapter, so the first page after a refresh also goes through addData.
        if (adapter == null) {
            listView.setAdapter(adapter = new ShopFoodListAdapter(this, list));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Tapping an item opens the goods form in edit mode with that item attached,
                    // using request code 1.
                    ShopFoodBeanData bean = adapter.getItem(i);
                    Intent intent = new Intent(ShopFoodActivity.this, FoodSettingActivity.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("ShopFoodBeanData", bean);
                    startActivityForResult(intent, 1);
                }
            });
        } else {
            adapter.addData(list);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Result 200 reloads the current category from page 1. Result 300 reloads the category
        // list, which reselects the first category and refreshes again.
        if (resultCode == 200) {
            ptrClassicFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrClassicFrameLayout.autoRefresh();
                }
            }, 0);
        }

        if (resultCode == 300) {
            getCateList();
        }
    }
}
