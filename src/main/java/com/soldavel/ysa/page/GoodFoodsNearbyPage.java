/*
 * Shows a filterable, pageable list of nearby food shops. Construction first posts a request for
 * food categories; only when it succeeds are the three drop-down menus (category, distance order,
 * sort order) and the pull-to-refresh list built. Menu clicks store cate_id, order_key and
 * order_method in fields, then trigger an auto-refresh. The refresh handler calls changeData,
 * which posts location, page and filters, parses each shop into a YsaTueijinShopBean and passes
 * the rows to updateUi, which creates the adapter or replaces or appends rows. The page and
 * currentPage fields are shared by both changeData overloads: page advances before a request and
 * is restored when it yields nothing or fails.
 */
package com.soldavel.ysa.page;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ShopDetailActivity;
import com.soldavel.ysa.adapter.drop_menu_adapter.GirdDropDownAdapter;
import com.soldavel.ysa.adapter.drop_menu_adapter.ListDropDownAdapter;
import com.soldavel.ysa.bean.YsaTueijinShopBean;
import com.soldavel.ysa.bean.common.CateBean;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.dropmenu.DropDownMenu;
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
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：首页中界面
 */

public class GoodFoodsNearbyPage extends FrameLayout {

    private Context mContext;
    /**
     * Tab titles, in the same order as popupViews; choosing item 0 in any menu puts the matching
     * title back on its tab.
     */
    private String headers[] = {"全部美食", "距离", "排序"};
    /**
     * Options of the distance menu; its click listener maps index 0 to no ordering, 1 to "asc" and
     * 2 to "desc".
     */
    private String nearbyType[] = {"不限", "由近到远", "由远到近"};
    /**
     * Options of the sort menu, mapped to order_method the same way as nearbyType.
     */
    private String paixuType[] = {"不限", "由低到高", "由高到低"};
    /**
     * Filled in initView with the category, distance and sort lists in that order, so each one
     * pairs with the header at the same index.
     */
    private List<View> popupViews = new ArrayList<>();
    public DropDownMenu mDropDownMenu;
    private GirdDropDownAdapter allFoodsListAdapter;
    private ListDropDownAdapter ageAdapter;
    private ListDropDownAdapter paixuAdapter;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Null until the first non-empty response; updateUi creates it then, and reuses it afterwards.
     */
    public MyListViewAdapter adapter;
    public ListView contentListView;//内容
    /**
     * Number of the last page requested. changeData increments it before sending, which is why a
     * pull-down refresh resets it to 0 to get page 1.
     */
    public int page = 0;//页数
    /**
     * Value of page before the request in flight; it is copied back into page when the response is
     * empty, fails or cannot be parsed, so the next load-more asks for the same page again.
     */
    private int currentPage = 0;
    private int pageSize = 10;//页数数据条数
    /**
     * Id of the chosen category, set from foodCateList at the clicked index; 0 means no cate_id
     * parameter is sent.
     */
    private int cate_id;
    /**
     * Written by both the distance menu and the sort menu, together with order_method, so
     * whichever menu was clicked last decides the only ordering sent.
     */
    private String order_key;
    private String order_method;
    private int currentCateId;
    private String currentCateName;
    /**
     * Set only by changeData(boolean, int); 0 leaves district_code out of requests.
     */
    private int district_code;//选择的区县，翻页时带上

    /**
     * Only stores the category and starts init; menus and list do not exist until the category
     * request returns.
     */
    public GoodFoodsNearbyPage(@NonNull Context context, CateBean cateBean) {
        super(context);
        mContext = context;
        currentCateId = cateBean.cateId;
        currentCateName = cateBean.cateName;
        init();
    }

    private void init() {
        // Inflated with no parent and then attached through addView, so the page's root is this
        // FrameLayout.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.page_delicious_food, null);
        addView(rootView);
        //DropDownMenu
        mDropDownMenu = (DropDownMenu) rootView.findViewById(R.id.dropDownMenu);
        // initView is reached only from this request's success path, so without a successful
        // category response the drop-down menu stays empty.
        requestGetTypeData();
    }


    /**
     * 获取美食类型网络请求，获取完之后再去初始化view
     */
    private void requestGetTypeData() {
        // The tag ties the request to this page, so OkGo can cancel it by tag.
        OkGo.<String>post(Urls.URL_NEARBY_CATE_FILTERE)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject rootJson = new JSONObject(response.body());
                            int code = rootJson.getInt("code");
                            // A non-success code or an empty cate array builds nothing and shows
                            // no message.
                            if (code == Constant.RESULT_SUCCESS_CODE) {
                                JSONObject data = rootJson.getJSONObject("data");
                                JSONArray cateJson = data.getJSONArray("cate");
                                if (cateJson != null && cateJson.length() > 0) {
                                    Gson gson = new Gson();
                                    // Rebuilt on each response; index i here matches index i in
                                    // foodNameCates, which the category click listener relies on
                                    // to look up the id.
                                    foodCateList = new ArrayList<>();
                                    List<String> foodNameCates = new ArrayList<>();
                                    for (int i = 0; i < cateJson.length(); i++) {
                                        String object = cateJson.getString(i);
                                        // Each element is read as a JSON string and mapped by Gson
                                        // onto FoodCate, whose field names must match the keys id
                                        // and cate_name.
                                        FoodCate foodCate = gson.fromJson(object, FoodCate.class);
                                        foodCateList.add(foodCate);
                                        foodNameCates.add(foodCate.cate_name);
                                    }
                                    initView(foodNameCates);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error shows the same network-failure toast as onError.
                            ToasUtils.showToastMessage("加载失败,请检查你的网络连接");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToasUtils.showToastMessage("加载失败,请检查你的网络连接");
                    }
                });
    }
    /**
     * Parallel to the category menu entries; read by index in the category click handler.
     */
    private List<FoodCate> foodCateList;
    /**
     * Gson target for one category entry; renaming a field breaks the mapping to the server key.
     */
    class FoodCate {
        public int id;
        public String cate_name;
    }

    /**
     * Builds the three popup lists and their click handlers, then hands tabs, popups and the
     * content view to the drop-down menu.
     */
    protected void initView(List<String> mallCates) {
        //init food category menu
        final ListView allFoodsListView = new ListView(mContext);
        allFoodsListAdapter = new GirdDropDownAdapter(mContext, mallCates);
        allFoodsListView.setDividerHeight(0);
        allFoodsListView.setDivider(null);
        allFoodsListView.setAdapter(allFoodsListAdapter);
        allFoodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allFoodsListAdapter.setCheckItem(position);
                // Index 0 puts the default header back on the tab; any other index shows the
                // chosen category name.
                mDropDownMenu.setTabText(position == 0 ? headers[0] : mallCates.get(position));
                mDropDownMenu.closeMenu();
                // Taken from the same index as the clicked name. For example, if entry 0 has id 0,
                // choosing it drops the cate_id parameter from later requests.
                cate_id = foodCateList.get(position).id;
                // Posting with no delay runs autoRefresh after this click callback returns, and
                // that refresh reloads page 1 with the new filter.
                ptrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrClassicFrameLayout.autoRefresh();
                    }
                }, 0);
            }
        });

        //init nearby menu
        ListView nearbyListView = new ListView(mContext);
        nearbyListView.setDividerHeight(0);
        ageAdapter = new ListDropDownAdapter(mContext, Arrays.asList(nearbyType));
        nearbyListView.setAdapter(ageAdapter);
        nearbyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ageAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : nearbyType[position]);
                mDropDownMenu.closeMenu();
                // Set before the switch so cases 1 and 2 keep it; case 0 clears it again. For
                // example, position 2 sends order_key=range with order_method=desc.
                order_key = "range";
                switch (position) {
                    case 0:
                        //不限
                        order_key = null;
                        order_method = null;
                        break;
                    case 1:
                        //升序
                        order_method = "asc";
                        break;
                    case 2:
                        //降序
                        order_method = "desc";
                        break;
                }
                ptrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrClassicFrameLayout.autoRefresh();
                    }
                }, 0);
            }
        });

        //init paixu menu
        ListView paixuListView = new ListView(mContext);
        paixuListView.setDividerHeight(0);
        paixuAdapter = new ListDropDownAdapter(mContext, Arrays.asList(paixuType));
        paixuListView.setAdapter(paixuAdapter);
        paixuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                paixuAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : paixuType[position]);
                mDropDownMenu.closeMenu();
                // Overwrites any distance ordering held in the shared fields, although the
                // distance tab keeps showing its last text.
                order_key = "sort";
                switch (position) {
                    case 0:
                        //不限
                        order_key = null;
                        order_method = null;
                        break;
                    case 1:
                        //升序
                        order_method = "asc";
                        break;
                    case 2:
                        //降序
                        order_method = "desc";
                        break;
                }
                ptrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrClassicFrameLayout.autoRefresh();
                    }
                }, 0);
            }
        });

        //init popupViews
        popupViews.add(allFoodsListView);
        popupViews.add(nearbyListView);
        popupViews.add(paixuListView);

        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, getContentView());
    }


    /**
     * Inflates a new content layout and reassigns the refresh-layout and list fields on every
     * call.
     */
    private View getContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_delicious_view, null);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.id_view_delicious_ptr);
        contentListView = (ListView) view.findViewById(R.id.id_view_delicious_listview);
        // Must run after ptrClassicFrameLayout is assigned above, since it installs the handler on
        // that view.
        initRefreshPtr();
        return view;
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshPtr() {
        ptrClassicFrameLayout.setLastUpdateTimeHeaderRelateObject(this);
        // PtrDefaultHandler2 handles both the pull-down refresh and the pull-up load-more
        // gestures.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                //加载更多时,请求网络数据
                changeData(false, cate_id, order_key, order_method, null);
                // Completed as soon as the request is sent; the rows arrive later, in the request
                // callback.
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新时请求网络数据
                page = 0;
                changeData(true, cate_id, order_key, order_method, null);
                ptrClassicFrameLayout.refreshComplete();
            }
        });
        //自动刷新
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 0);
    }



    /**
     * 用解析后的数据更新列表
     */
    private void updateUi(boolean isRefreshStatus, List<YsaTueijinShopBean> list) {
        // Rebuilds the content views if they are missing, since the adapter is set on
        // contentListView.
        if (contentListView == null) {
            getContentView();
        }
        if (adapter == null) {
            // The adapter keeps the given list object as its backing list, and later refreshData
            // and addData change it in place.
            contentListView.setAdapter(adapter = new MyListViewAdapter(mContext, list));
            contentListView.setDivider(null);
            contentListView.setDividerHeight(0);
            //点击相应商铺
            contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, ShopDetailActivity.class);
                    // Sends the tapped shop's id to the detail screen under the key "id".
                    intent.putExtra("id", adapter.getItem(position).id);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // A refresh replaces all rows; a load-more appends the page after the existing ones.
            if (isRefreshStatus) {
                adapter.refreshData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    /**
     * 请求网络数据变化
     */
    public void changeData(boolean isRefreshStatus, int cate_id, String order_key, String order_method, String keywords) {
        // Worked example: after a refresh page is 1; load-more sets currentPage to 1 and page to 2
        // and sends page=2. If that page comes back empty, page returns to 1.
        currentPage = page;
        page++;
        PostRequest<String> request = OkGo.<String>post(Urls.URL_FILTER)
                .tag(this)
                .params("lat", MySharePreference.getCurrentLat())
                .params("lng", MySharePreference.getCurrentLng())
                .params("page", page)
                .params("pagesize", pageSize);
        Log.v("TAG", MySharePreference.getCurrentLat() + "------" + MySharePreference.getCurrentLng());
        // Filters are added only when set: a non-zero id or district, or a non-null string;
        // otherwise the server gets no such key.
        if (cate_id != 0) {
            request.params("cate_id", cate_id);
        }
        if (order_key != null) {
            request.params("order_key", order_key);
        }
        if (order_method != null) {
            request.params("order_method", order_method);
        }
        if (keywords != null) {
            request.params("keywords", keywords);
        }
        if (district_code != 0) {
            request.params("district_code", district_code);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject rootJson = new JSONObject(response.body());
                    int code = rootJson.getInt("code");
                    if (code == Constant.RESULT_SUCCESS_CODE) {
                        JSONObject data = rootJson.getJSONObject("data");
                        JSONArray list = data.getJSONArray("list");
                        // A null or empty list takes the else branch, which restores page and
                        // reports or clears depending on the kind of load.
                        if (list != null && list.length() > 0) {
                            List<YsaTueijinShopBean> list1 = new ArrayList<>();
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject obData = list.getJSONObject(i);
                                // Each entry must carry id, logo, name, score, level, hot and
                                // cate_name; a missing key throws JSONException, which drops the
                                // whole page and restores page.
                                int id = obData.getInt("id");
                                String imgUrl = obData.getString("logo");
                                String shopName = obData.getString("name");
                                int zhpf = obData.getInt("score");
                                String level = obData.getString("level");
                                int renquCount = obData.getInt("hot");
                                String cateName = obData.getString("cate_name");
                                // types holds [cate_name, level]; getView reads them by index 0
                                // and 1.
                                List<String> types = new ArrayList<>();
                                types.add(cateName);
                                types.add(level);
                                YsaTueijinShopBean bean = new YsaTueijinShopBean(id, imgUrl, shopName, 0, zhpf, 0, renquCount, types);
                                list1.add(bean);
                            }
                            updateUi(isRefreshStatus, list1);
                        } else {
                            page = currentPage;
                            // A refresh with keywords shows a not-found toast and keeps the old
                            // rows; a plain refresh empties the list; a load-more shows a
                            // no-more-data toast.
                            if (isRefreshStatus && keywords != null) {
                                ToasUtils.showToastMessage("此数据不存在");
                            } else if (isRefreshStatus) {
                                if (adapter != null) {
                                    // Clears the adapter's backing list directly, then notifies so
                                    // the ListView redraws with no rows.
                                    adapter.list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                ToasUtils.showToastMessage("没有更多数据啦");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Restoring page here lets the same page be requested again on the next
                    // load-more.
                    page = currentPage;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                page = currentPage;
            }
        });
    }

    /**
     * Filters by district only: it always requests page 1, omits category and ordering, and stores
     * adcode so that later paging through the other overload carries it. Passing 0 clears the
     * district filter.
     */
    public void changeData(boolean isRefreshStatus, int adcode) {
        currentPage = page;
        // Setting page to 1 to match the request means the next load-more asks for page 2.
        page = 1;
        district_code = adcode;
        PostRequest<String> request = OkGo.<String>post(Urls.URL_FILTER)
                .tag(this)
                .params("lat", MySharePreference.getCurrentLat())
                .params("lng", MySharePreference.getCurrentLng())
                .params("page", 1)
                .params("pagesize", pageSize);
        if (adcode != 0) {
            request.params("district_code", adcode);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.v("TAG", "数据哈： " + response.body());
                try {
                    JSONObject rootJson = new JSONObject(response.body());
                    int code = rootJson.getInt("code");
                    if (code == Constant.RESULT_SUCCESS_CODE) {
                        JSONObject data = rootJson.getJSONObject("data");
                        JSONArray list = data.getJSONArray("list");
                        if (list != null && list.length() > 0) {
                            List<YsaTueijinShopBean> list1 = new ArrayList<>();
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject obData = list.getJSONObject(i);
                                int id = obData.getInt("id");
                                String imgUrl = obData.getString("logo");
                                String shopName = obData.getString("name");
                                int zhpf = obData.getInt("score");
                                String level = obData.getString("level");
                                int renquCount = obData.getInt("hot");
                                String cateName = obData.getString("cate_name");
                                List<String> types = new ArrayList<>();
                                types.add(cateName);
                                types.add(level);
                                YsaTueijinShopBean bean = new YsaTueijinShopBean(id, imgUrl, shopName, 0, zhpf, 0, renquCount, types);
                                list1.add(bean);
                            }
                            updateUi(isRefreshStatus, list1);
                        } else {
                            page = currentPage;
                            // An empty result here shows the not-found toast and also clears any
                            // rows already shown.
                            if (isRefreshStatus) {
                                ToasUtils.showToastMessage("此数据不存在");
                                if (adapter != null) {
                                    adapter.list.clear();
                                    adapter.notifyDataSetChanged();
                                }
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
            public void onError(Response<String> response) {
                super.onError(response);
                page = currentPage;
            }
        });
    }

    /**
     * Adapter over the shop beans; getItemId returns the position, so rows have no stable ids.
     */
    public class MyListViewAdapter extends BaseAdapter {

        private Context mContext;
        private List<YsaTueijinShopBean> list;

        public MyListViewAdapter(Context context, List<YsaTueijinShopBean> list) {
            mContext = context;
            // Keeps the caller's list reference rather than a copy; addData and refreshData change
            // that same list.
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public void addData(List<YsaTueijinShopBean> listBean) {
            this.list.addAll(listBean);
            this.notifyDataSetChanged();
        }

        /**
         * Clears the list, then addData refills it and notifies once.
         */
        public void refreshData(List<YsaTueijinShopBean> listBean) {
            this.list.clear();
            addData(listBean);
        }

        @Override
        public YsaTueijinShopBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when there is no recycled view, and caches the child lookups in
            // a ViewHolder stored as the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_ysa_tueijin_item, null);
                holder.logoIv = (ImageView) convertView.findViewById(R.id.id_tab_ysa_tueijin_iv);
                holder.shopNameTv = (TextView) convertView.findViewById(R.id.id_tab_ysa_shopname_tv);
                holder.distanceIv = (TextView) convertView.findViewById(R.id.id_tab_ysa_shop_distance_tv);
                holder.zhpfTv = (TextView) convertView.findViewById(R.id.id_tab_ysa_shop_pf_tv);
                holder.moneyTv = (TextView) convertView.findViewById(R.id.id_tab_ysa_money_tv);
                holder.renquTv = (TextView) convertView.findViewById(R.id.id_tab_ysa_shop_renqu_tv);
                holder.typetv1 = (TextView) convertView.findViewById(R.id.id_tab_ysa_shop_type_tv);
                holder.typeTv2 = (TextView) convertView.findViewById(R.id.id_tab_ysa_shop_denji_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            YsaTueijinShopBean bean = list.get(position);
            // Loads the logo center-cropped, showing the same drawable while loading and when
            // loading fails.
            Glide.with(mContext)
                    .load(bean.imgUrl)
                    .centerCrop()
                    .placeholder(R.mipmap.two_iv)
                    .error(R.mipmap.two_iv)
                    .into(holder.logoIv);
            holder.shopNameTv.setText(bean.shopName);
            // Distance is shown as "<" plus the value plus "m".
            holder.distanceIv.setText("<" + bean.distance + "m");
            holder.zhpfTv.setText("" + bean.zhpf);
            holder.moneyTv.setText("人均" + bean.money + "元");
            holder.renquTv.setText(bean.renquCount + "人气值");
            holder.typetv1.setText(bean.types.get(0).toString());
            // Needs at least two entries in types. An empty level hides the second tag; otherwise
            // it is made visible again, because a recycled row may still carry GONE from an
            // earlier item.
            if (TextUtils.isEmpty(bean.types.get(1))) {
                holder.typeTv2.setVisibility(View.GONE);
            } else {
                holder.typeTv2.setVisibility(View.VISIBLE);
                holder.typeTv2.setText("企业信用" + bean.types.get(1) + "级");
            }
            return convertView;
        }

        /**
         * Holds a row's child views so getView avoids repeated findViewById calls on recycled
         * rows.
         */
        class ViewHolder {
            ImageView logoIv;
            TextView shopNameTv, distanceIv, zhpfTv, moneyTv, renquTv, typetv1, typeTv2;
        }
    }
}
