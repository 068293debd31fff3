/*
 * Drives a shop's food-ordering screen: a category list on the left picks which goods load into a
 * paged list on the right, and a cart bar at the bottom shows the server-side cart for this shop.
 * Intent extras fill in the shop header and the route and phone actions. Adding, removing or
 * clearing items makes a new cart request, and the right list is reloaded through the
 * pull-to-refresh layout's autoRefresh so its counts follow the cart. The page, isRefresh and
 * currentPage fields are shared between loadRightListViewData and its async callbacks. The cart
 * total gates the checkout button, and a detail pop-up overlays the lists while popIsShow is set.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.FoodOrderBottomRecycleAdapter;
import com.soldavel.ysa.adapter.orderfood.LeftListAdapter;
import com.soldavel.ysa.adapter.orderfood.RightListAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.cart_list.CartFoodBean;
import com.soldavel.ysa.bean.ordering.GoodsCate;
import com.soldavel.ysa.bean.ordering.GoodsData;
import com.soldavel.ysa.bean.shop_detail.GoodsBean;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.CircleImageView;
import com.soldavel.ysa.page.FooDetailPopView2;
import com.soldavel.ysa.utils.BaiduMapUtils;
import com.soldavel.ysa.utils.CallPhoneUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.OrderGoodsUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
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

/**
 * Screen state lives in fields shared by the click handlers, the refresh handler and the OkGo
 * callbacks. All of these are expected to run on the main thread.
 */
public class FoodOrderActivity extends BaseActivity {

    @BindView(R.id.rootView)
    ViewGroup rootView;

    @BindView(R.id.imgCart)
    FrameLayout imgCart;

    @BindView(R.id.bottomsheet)
    BottomSheetLayout bottomSheetLayout;

    @BindView(R.id.id_price_tv)
    TextView costTv;

    @BindView(R.id.id_count_tv)
    TextView countTv;

    @BindView(R.id.id_order_pop_framelayout)
    FrameLayout popFrameLayout;

    @BindView(R.id.id_food_oreder_ptr)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(R.id.id_roder_shop_name)
    TextView shopNameTv;

    @BindView(R.id.id_roder_shop_address)
    TextView shopAddressTv;

    @BindView(R.id.profile_image)
    CircleImageView shopLogo;

    @BindView(R.id.id_right_listview)
    ListView rightListView;

    @BindView(R.id.id_left_listview)
    ListView leftListView;

    /**
     * Created lazily by the first successful page, so it stays null until the right list has had
     * data once.
     */
    private RightListAdapter rightListAdapter;//右侧listview的适配器

    /**
     * True for a pull-down or auto refresh, false for a load-more. It decides whether a new page
     * goes to refreshData or addData, and which toast an empty page shows.
     */
    private boolean isRefresh;

    //分页功能实现
    private int currentPage;

    /**
     * Cart item count from the last cart response. A value of 0 blocks moving on to order
     * submission.
     */
    private int total;

    /**
     * Page number of the last request sent; it is 1-based on the wire because it is incremented
     * before sending, and a refresh resets it to 0.
     */
    private int page;
    /**
     * Number of goods requested per page.
     */
    private int pageSize = 40;
    /**
     * Category id sent with every goods request; it is set from the left list before each auto
     * refresh.
     */
    private int foodCateId;

    /**
     * Defaults to 1 when the launching intent has no shop_id extra.
     */
    private int shopId;

    /**
     * Used only to defer removal of the flying icon from rootView.
     */
    private Handler mHanlder; //handler对象实现动画消失
    /**
     * Inflated once in initData and reused each time the sheet is shown.
     */
    private View bottomSheet;
    private String logoUrl; //店铺logo
    private String shopName;
    private String city;  //城市名称
    private String shopPhone; // 店铺电话
    /**
     * Also routes key presses in onKeyDown and gates the count updates in bottomAdd and
     * bottomRemove.
     */
    private boolean popIsShow;//判断内容是否显示
    /**
     * Replaced by a new instance on each popFoodDetailView. After a close it still holds the last
     * one, which clearCart may still reset.
     */
    private FooDetailPopView2 popView2;

    private RecyclerView selectRecyclerView;
    private FoodOrderBottomRecycleAdapter foodOrderBottomRecycleAdapter;

    //终点的纬度和经度
    private String endLat, endLng;

    /**
     * When true, initData opens the detail pop-up for the GoodsBean extra right away.
     */
    private boolean isFoodDetail;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_food_order_layout;
    }

    @Override
    protected void statueBar() {
        //沉浸式状态栏
        StatusBarUtil.setColor(FoodOrderActivity.this, getResources().getColor(R.color.
                dingcan_top_bar_color), 0);
    }

    /**
     * Reads every launch extra the screen needs before initData starts any requests. shopId,
     * shopName, city, shopPhone and the coordinates are kept for later clicks.
     */
    @Override
    protected void initView() {
        shopId = getIntent().getIntExtra("shop_id", 1);
        logoUrl = getIntent().getStringExtra("shopLogo");
        shopName = getIntent().getStringExtra("shopName");
        endLat = getIntent().getStringExtra("lat");
        endLng = getIntent().getStringExtra("lng");
        city = getIntent().getStringExtra("city");
        shopPhone = getIntent().getStringExtra("shopPhone");
        String address = getIntent().getStringExtra("shopAddress");
        // Without a logo URL the view keeps whatever the layout sets; with one, the placeholder is
        // shown while loading and on error.
        if (logoUrl != null)
            Glide.with(this).load(logoUrl).asBitmap().placeholder(R.mipmap.two_iv).
                    error(R.mipmap.two_iv).into(shopLogo);

        isFoodDetail = getIntent().getBooleanExtra("isFoodDetail", false);

        // Concatenating with an empty string shows the text null for a missing extra instead of
        // throwing.
        shopNameTv.setText("" + shopName);
        shopAddressTv.setText("" + address);

        // Created on the UI thread, so delayed runnables posted to it run there too.
        mHanlder = new Handler();
    }

    /**
     * Sets up paging, then starts the category request; the goods list loads only after the
     * categories arrive.
     */
    @Override
    protected void initData() {
        // The header stays visible at least 1200 ms even though refreshComplete is called right
        // after the request is queued.
        ptrClassicFrameLayout.setLoadingMinTime(1200); //最短时间
        ptrClassicFrameLayout.setDurationToCloseHeader(500);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                //上啦加载
                isRefresh = false;
                //加载右侧的数据
                loadRightListViewData();
                // Called as soon as the request is queued, not when the response arrives, so the
                // footer closes independently of the result.
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新
                isRefresh = true;
                // Reset before loading so loadRightListViewData increments it to 1 and the request
                // fetches the first page.
                page = 0;
                //加载右侧的数据
                loadRightListViewData();

                // Like load-more, the header is released without waiting for the async response.
                ptrClassicFrameLayout.refreshComplete();
            }
        });
        //创建订餐列表
        bottomSheet = createBottomSheetView();

        //填充左侧的分类数据
        initLeftListViewData();

        //判断是否显示详情
        if (isFoodDetail) {
            //菜品详情活动
            GoodsBean gb = (GoodsBean) getIntent().getSerializableExtra("GoodsBean");
            // Copies only the fields the pop-up needs from the shop-detail bean; the GoodsBean
            // extra must be present when isFoodDetail is true, as it is dereferenced unchecked.
            GoodsData goodsData = new GoodsData();
            goodsData.id = gb.id;
            goodsData.goods_name = gb.goods_name;
            goodsData.price = gb.price;
            // Status is forced to 1 because GoodsBean carries no status here.
            goodsData.status = 1;
            goodsData.account_label = gb.account_label;
            popFoodDetailView(goodsData);
        }
    }

    //初始化左侧数据
    private void initLeftListViewData() {
        // Requests the shop's categories; the request is tagged with this activity like the others
        // in this class.
        PostRequest<String> request = OkGo.<String>post(Urls.BASE_URL + "Goodscate/index")
                .tag(this)
                .params("shop_id", shopId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    // On a non-success code, an empty array or a parse error, the left list is
                    // never filled, so no goods load automatically.
                    if (code == Constant.RESULT_SUCCESS_CODE) {
                        //成功获取数据
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        JSONArray arrayList = dataObj.getJSONArray("goods_cate");
                        if (arrayList != null && arrayList.length() > 0) {
                            //解析数据
                            Gson gson = new Gson();
                            List<GoodsCate> goodsCateList = new ArrayList<>();
                            for (int i = 0; i < arrayList.length(); i++) {
                                // Each element is read back as a JSON string and parsed by Gson
                                // into a GoodsCate, one at a time.
                                String item = arrayList.getString(i);
                                GoodsCate goodsCate = gson.fromJson(item, GoodsCate.class);
                                goodsCateList.add(goodsCate);
                            }
                            //设置左侧数据
                            updateLeftLv(goodsCateList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request only gets the default handling; the screen stays without
                // categories.
                super.onError(response);
            }
        });
    }

    //加载右侧的数据
    private void loadRightListViewData() {
        // Remembers the page before incrementing so any failure path can roll back. For example,
        // page 2 becomes currentPage 2, then page 3 is sent, and an error sets page back to 2 so
        // the next load-more asks for 3 again.
        currentPage = page;

        page++;

        // Pages are scoped to both the shop id and the selected category id.
        PostRequest<String> request = OkGo.<String>post(Urls.BASE_URL + "Shop/goods")
                .tag(this)
                .params("id", shopId)
                .params("cate_id", foodCateId)
                .params("page", page)
                .params("pagesize", pageSize);
        // The uid is attached only for a normal logged-in user, so anonymous requests omit it.
        if (MySharePreference.getCurrentLoginState() == Constant.STATE_NORMAL_LOGIN_SUC) {
            //已登录
            request.params("uid", MySharePreference.getNormalUser().id);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == Constant.RESULT_SUCCESS_CODE) {
                        //成功获取数据
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        JSONArray arrayList = dataObj.getJSONArray("list");
                        // A non-empty page is always handed on; the empty case is split by
                        // isRefresh into clearing the list or just saying there is no more.
                        if (arrayList != null && arrayList.length() > 0) {
                            //解析数据
                            Gson gson = new Gson();
                            List<GoodsData> goodsDataList = new ArrayList<>();
                            for (int i = 0; i < arrayList.length(); i++) {
                                String item = arrayList.getString(i);
                                GoodsData goodsData = gson.fromJson(item, GoodsData.class);
                                goodsDataList.add(goodsData);
                            }
                            //刷新或加载右侧的数据
                            updateRightLv(goodsDataList);
                        } else {
                            // On refresh an empty result means the category itself has no goods,
                            // so stale items from the previous category are cleared.
                            if (isRefresh) {
                                //该分类下暂无菜品
                                if (rightListAdapter != null)
                                    rightListAdapter.clearAllListData();
                                ToasUtils.showToastMessage("该分类暂无菜品");
                            } else
                                ToasUtils.showToastMessage("没有更多菜品啦");
                        }
                    } else {
                        // A non-success code rolls page back so the same page can be requested
                        // again.
                        page = currentPage;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body is treated like a failed request and also rolls page back.
                    page = currentPage;
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network error rolls page back as well.
                super.onError(response);
                //请求失败，要加载失败的第几页数据
                page = currentPage;
            }
        });
    }

    //刷新右侧listview显示数据
    private void updateRightLv(List<GoodsData> goodsDataList) {
        // The first page ever received creates the adapter and the item click listener; the
        // isRefresh flag is not consulted on that path.
        if (rightListAdapter == null) {
            rightListAdapter = new RightListAdapter(goodsDataList, shopId,this);
            rightListView.setAdapter(rightListAdapter);
            rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    GoodsData goodsData = rightListAdapter.getItem(i);
                    popFoodDetailView(goodsData);
                }
            });
        } else {
            // On later pages, a refresh goes to refreshData and a load-more to addData.
            if (isRefresh)
                rightListAdapter.refreshData(goodsDataList);
            else
                rightListAdapter.addData(goodsDataList);
        }
    }

    //刷新左侧listview的数据
    private void updateLeftLv(final List<GoodsCate> goodsCateList) {
        // A new adapter replaces any previous one each time categories arrive. The caller
        // guarantees the list is non-empty.
        final LeftListAdapter adapter = new LeftListAdapter(goodsCateList, this);
        leftListView.setAdapter(adapter);

        //设置左侧条目点击事件
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long
                    l) {
                // The highlighted row is tracked by position in the adapter's public selectTypeId
                // field, so it must be set before notifyDataSetChanged redraws.
                adapter.selectTypeId = i;
                adapter.notifyDataSetChanged();
                GoodsCate goodsCate = adapter.getItem(i);
                foodCateId = goodsCate.id;
                // autoRefresh runs onRefreshBegin, which resets page to 0 and loads the first page
                // of the newly chosen category.
                ptrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrClassicFrameLayout.autoRefresh();
                    }
                }, 0);
            }
        });
        //延时加载右侧的数据
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Selects the first category by default; this is safe because initLeftListViewData
                // calls this only with at least one item.
                GoodsCate goodsCate = goodsCateList.get(0);
                foodCateId = goodsCate.id;
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 0);
    }

    /**
     * One handler for the four bottom and header actions, dispatched by view id.
     */
    @OnClick({R.id.id_show_food_yddc_tv, R.id.imgCart, R.id.id_order_phone_tv, R.id.id_order_daohan_tv})
    void click(View view) {

        switch (view.getId()) {
            case R.id.id_order_daohan_tv:
                //导航
                BaiduMapUtils.startRoutePlanWalking(this, shopName, city, endLat, endLng);
                break;
            case R.id.id_order_phone_tv:
                CallPhoneUtils.callPhone(this, shopPhone);
                break;
            // Checkout needs a network connection and a non-zero cart total from the last cart
            // response, otherwise it only shows a toast.
            case R.id.id_show_food_yddc_tv:
                //预定打包，提交订单
                if (!NetworkUtil.checkedNetWork(this)) {
                    ToasUtils.showToastMessage("网络异常请重试");
                    return;
                }
                //判断是否有增加数量
                if (total == 0) {
                    ToasUtils.showToastMessage("你还没点餐哦");
                    return;
                }
                //跳转到提交订单activity界面
                Intent intent = new Intent(FoodOrderActivity.this, OrderCommitActivity.class);
                //携带几个参数
                intent.putExtra("logoUrl", logoUrl);
                intent.putExtra("shopName", shopName);
                // OrderCommitActivity receives just the shop identity; it is expected to look up
                // the cart itself from shopId.
                intent.putExtra("shopId", shopId);
                // Request code 100 is matched in onActivityResult to forward the result codes 200
                // and 300.
                startActivityForResult(intent, 100);
                //实现切换动画
                overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                break;
            case R.id.imgCart:
                //显示已点美食列表
                showBottomSheet();
                break;
        }

    }

    /**
     * Every way out of this screen plays the slide-down exit transition, because it is applied
     * after super.finish.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.translate_none, R.anim.translate_between_to_down);
    }

    /**
     * 从点击位置飞向购物车的动画
     */
    public void taidong(View view) {
        // getLocationInWindow fills loc with window coordinates, which playAnimation uses as the
        // icon's starting point.
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        playAnimation(loc);
    }

    /**
     * 飞向购物车的动画
     *
     * @param start_location 坐标
     */
    public void playAnimation(int[] start_location) {
        // A new icon is created for each tap, so rapid taps animate independently.
        ImageView img = new ImageView(this);
        img.setImageResource(R.mipmap.add_icon);
        setAnim(img, start_location);
    }

    /**
     * @param v              要执行动画的view
     * @param start_location 坐标
     */
    private void setAnim(final View v, int[] start_location) {
        // The icon must be attached to rootView before the animation starts, otherwise there is
        // nothing on screen to animate.
        addViewToAnimLayout(rootView, v, start_location);
        Animation set = createAnim(start_location[0], start_location[1]);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted 100 ms later so the view is not detached from inside its own
                // animation callback; hiding it first stops it showing in that gap.
                mHanlder.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rootView.removeView(v);
                    }
                }, 100);
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(set);
    }

    /**
     * @param vg       动画运行的view
     * @param view     要执行动画的view
     * @param location 坐标
     */
    private void addViewToAnimLayout(final ViewGroup vg, final View view,
                                     int[] location) {
        // The start point is in window coordinates; y is shifted by rootView's own window y so it
        // becomes relative to rootView, while x is used as given.
        int x = location[0];
        int y = location[1];
        int[] loc = new int[2];
        vg.getLocationInWindow(loc);
        view.setX(x);
        view.setY(y - loc[1]);
        vg.addView(view);
    }

    /**
     * 坐标动画
     *
     * @param startX 坐标x
     * @param startY 坐标y
     */
    private Animation createAnim(int startX, int startY) {
        // The target is the cart button's window position, read fresh on each animation.
        int[] des = new int[2];
        imgCart.getLocationInWindow(des);

        // shareInterpolator is false so the linear X move and the accelerating Y move keep their
        // own interpolators, which together give a curved drop.
        AnimationSet set = new AnimationSet(false);

        // The horizontal distance ends 40 px to the right of the cart's left edge. For example,
        // start x 100 and cart x 40 give 40 - 100 + 40 = -20 px.
        Animation translationX = new TranslateAnimation(0, des[0] - startX + 40, 0, 0);
        translationX.setInterpolator(new LinearInterpolator());
        // With start y 800 and cart y 1700 the icon falls 900 px, speeding up as it goes.
        Animation translationY = new TranslateAnimation(0, 0, 0, des[1] - startY);
        translationY.setInterpolator(new AccelerateInterpolator());
        // Fades to half opacity over the same run.
        Animation alpha = new AlphaAnimation(1, 0.5f);

        set.addAnimation(translationX);
        set.addAnimation(translationY);
        set.addAnimation(alpha);
        // Setting the duration on the set applies 500 ms to all three children.
        set.setDuration(500);
        return set;

    }

    /**
     * Refreshes only the cart and, if the sheet is open, the goods list.
     */
    public void add() {
        //刷新大厅菜品的购物车显示
        update();
    }

    /**
     * Besides refreshing the cart, it keeps the open detail pop-up's count in step when the
     * changed item is the one it shows.
     */
    public void bottomAdd(int foodId) {
        update();
        //刷新详情悬浮窗口的购物车
        if (popIsShow && popView2 != null) {
            // Matching is by goods id; changes to other items leave the pop-up's count untouched.
            if (foodId == popView2.goodsData.id)
                popView2.goodsData.total++;
        }
    }

    public void remove() {
        update();
    }

    /**
     * Mirrors bottomAdd, lowering the pop-up's count when the removed item is the one it shows.
     */
    public void bottomRemove(int foodId) {
        update();
        if (popIsShow && popView2 != null) {
            if (foodId == popView2.goodsData.id)
                popView2.goodsData.total--;
        }
    }

    //刷新购物车列表
    private void update() {
        //更新数据
        requestCartListData();

        // The goods list is reloaded only while the sheet is open, since that is when counts can
        // change from outside the goods list.
        if (bottomSheetLayout != null && bottomSheetLayout.isSheetShowing()) {
            //更新美食大厅的数据
            rightListView.setSelection(0);
            // Posting defers autoRefresh until after the setSelection call has been handled.
            ptrClassicFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrClassicFrameLayout.autoRefresh();
                }
            }, 0);
        }
    }

    /**
     * Acts as a toggle. It opens the sheet only when the cart adapter exists and holds items, so
     * an empty cart does nothing.
     */
    private void showBottomSheet() {
        if (bottomSheetLayout.isSheetShowing()) {
            //关闭底部view
            bottomSheetLayout.dismissSheet();
        } else if (foodOrderBottomRecycleAdapter != null && foodOrderBottomRecycleAdapter.list.size() != 0) {
            //显示底部view
            bottomSheetLayout.showWithSheetView(bottomSheet);
        }
    }


    private View createBottomSheetView() {
        // The decor view is passed only to resolve layout params; attachToRoot is false so the
        // sheet is not added to the window here.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet,
                (ViewGroup) getWindow().getDecorView(), false);
        //填充数据
        selectRecyclerView = (RecyclerView) view.findViewById(R.id.selectRecyclerView);
        TextView clear = (TextView) view.findViewById(R.id.clear);
        //点击清空购物车
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearCart();
            }
        });
        //请求购物车列表数据
        requestCartListData();
        // The first cart request is started here, so the count, price and total fill in when the
        // screen opens.
        return view;
    }

    //发送请求，获取购物车数据
    private void requestCartListData() {
        //发送请求
        OkGo.<String>post(Urls.URL_CART_LIST)
                .tag(this)
                .params("uid", MySharePreference.getNormalUser().id)
                .params("shop_id", shopId)
                .execute(new StringCallback() {

                    // Updates total, the count badge, the price text and the sheet list all from
                    // one response.
                    @Override
                    public void onSuccess(Response<String> response) {
                        //解析数据
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == Constant.RESULT_SUCCESS_CODE) {
                                //成功获取订单数据
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                //获取购物车数量
                                total = dataObj.getInt("total");
                                // The price is shown as the server's string, with no local
                                // formatting.
                                String total_price = dataObj.getString("total_price");

                                // A total of 0 or below hides the badge and shows a fixed zero
                                // price.
                                if (total > 0) {
                                    //有点餐数量
                                    countTv.setVisibility(View.VISIBLE);
                                    countTv.setText(String.valueOf(total));
                                    costTv.setText("¥" + total_price + "元");
                                } else {
                                    //没有点餐数量
                                    countTv.setVisibility(View.GONE);
                                    costTv.setText("¥" + "0.0" + "元");
                                }

                                //获取购物车列表数据
                                JSONArray arrayList = dataObj.getJSONArray("list");
                                // A non-empty list is parsed item by item into CartFoodBean and
                                // handed to the sheet adapter.
                                if (arrayList != null && arrayList.length() > 0) {
                                    //解析数据
                                    Gson gson = new Gson();
                                    List<CartFoodBean> list = new ArrayList<>();
                                    for (int i = 0; i < arrayList.length(); i++) {
                                        String item = arrayList.getString(i);
                                        CartFoodBean cartFoodBean = gson.fromJson(item, CartFoodBean.class);
                                        list.add(cartFoodBean);
                                    }
                                    //更新底部列表数据
                                    updateBottomSheetView(list);
                                } else {
                                    //没有数据
                                    if (foodOrderBottomRecycleAdapter != null) {
                                        // With an empty cart the adapter's list is cleared and the
                                        // sheet closed; if the adapter was never created there is
                                        // nothing to clear.
                                        foodOrderBottomRecycleAdapter.list.clear();
                                        //关闭底部view
                                        bottomSheetLayout.dismissSheet();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //显示已点菜单列表，底部Sheet列表
    private void updateBottomSheetView(List<CartFoodBean> list) {
        // The first non-empty cart sets up the RecyclerView; later ones reuse the same adapter.
        if (foodOrderBottomRecycleAdapter == null) {
            //创建适配器
            selectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            foodOrderBottomRecycleAdapter = new FoodOrderBottomRecycleAdapter(this, list, shopId);
            selectRecyclerView.setAdapter(foodOrderBottomRecycleAdapter);
        } else {
            //刷新数据
            foodOrderBottomRecycleAdapter.refreshRecycleData(list);
        }
    }

    //清空购物车
    public void clearCart() {
        // Without a network connection nothing is sent and the local pop-up count is left alone.
        if (!NetworkUtil.checkedNetWork(FoodOrderActivity.this)) {
            ToasUtils.showToastMessage("网络异常请重试!");
            return;
        }
        //发送网络请求，删除购物车中所有美食
        OrderGoodsUtils.clearAllCart(shopId, this);
        // The pop-up's count is zeroed locally right away, without waiting for the server.
        if (popView2 != null)
            popView2.goodsData.total = 0;
    }

    //刷新界面
    public void updateUi() {
        //刷新购物车列表
        requestCartListData();

        // The sheet is closed and its list emptied only if the sheet adapter exists.
        if (foodOrderBottomRecycleAdapter != null) {
            bottomSheetLayout.dismissSheet();
            foodOrderBottomRecycleAdapter.list.clear();
        }

        //更新美食大厅的数据
        rightListView.setSelection(0);
        // Scrolls to the top and reloads from page 1 so every item's count reflects the changed
        // cart.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 0);
    }

    /**
     * Marks the pop-up as shown before building it, so key presses and cart updates go to the
     * pop-up from this point on.
     */
    public void popFoodDetailView(GoodsData goodsData) {
        popIsShow = true;
        popFrameLayout.setClickable(true);
        popFrameLayout.setVisibility(View.VISIBLE);
        //显示背景悬浮窗口
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation
                .RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Grows from the centre of the overlay over 300 ms; fillAfter keeps the end scale after
        // the animation finishes.
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        popFrameLayout.startAnimation(scaleAnimation);

        // A new pop-up view is built for each call, bound to the given goods and this shop.
        popView2 = new FooDetailPopView2(this, goodsData, shopId);

        popFrameLayout.addView(popView2);
    }

    /**
     * Clears popIsShow so later key presses reach the activity again.
     */
    public void closePopView() {
        popIsShow = false;

        popFrameLayout.setClickable(false);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation
                .RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        popFrameLayout.startAnimation(scaleAnimation);

        // The overlay is hidden and emptied right after the shrink starts.
        popFrameLayout.setVisibility(View.GONE);
        popFrameLayout.removeAllViews();

        // Reloads the goods list so counts changed inside the pop-up show in the list.
        refreshRightListData();
    }

    /**
     * Same reload sequence as in update and updateUi: scroll to the top, then auto refresh on the
     * next message.
     */
    private void refreshRightListData() {
        //更新美食大厅的数据
        rightListView.setSelection(0);
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 0);
    }

    /**
     * While the pop-up is shown, any key closes it and returns false; otherwise handling is left
     * to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (popIsShow) {
            closePopView();
        } else
            b = super.onKeyDown(keyCode, event);
        return b;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 100 with result 200 or 300 is passed on to this screen's caller before
        // finishing; any other result leaves the screen open.
        if (requestCode == 100 && resultCode == 200) {
            setResult(200);
            finish();
        } else if (requestCode == 100 && resultCode == 300) {
            setResult(300);
            finish();
        }
    }
}
