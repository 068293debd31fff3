/*
 * Shows a shop's menu as a category list on the left and a sticky-header food list on the right,
 * keeps a cart in memory, and sends the order total to a commit screen. BaseActivity's hooks run
 * in their numbered order: layout, status bar, views from the intent extras, then initData, which
 * creates the collections and posts the menu request. parasJson fills rightData and letfData, and
 * refreshUiData then wires both lists. Cart state lives in two sparse arrays: foodSparseArray,
 * keyed by zdyFoodId, holds the chosen Food objects, and groupSparseArray, keyed by category
 * index, holds each category's total. add, remove, initAdd and clearCartSuccesDo change these
 * arrays and then recompute the totals bar, and adapters and the detail popup call back into the
 * public methods.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.BottomRecycleAdapter;
import com.soldavel.ysa.adapter.LetfRecycleAdapter;
import com.soldavel.ysa.adapter.RightLvAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.ordering.Food;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.CircleImageView;
import com.soldavel.ysa.page.FooDetailPopView1;
import com.soldavel.ysa.utils.BaiduMapUtils;
import com.soldavel.ysa.utils.CallPhoneUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.OrderFoodUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.id_left_recycleview)
    RecyclerView leftRecycleView;
    @BindView(R.id.id_right_stickylist)
    StickyListHeadersListView rightListView;
    @BindView(R.id.bottomsheet)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.rootView)
    ViewGroup rootView;

    @BindView(R.id.id_price_tv)
    TextView costTv;
    @BindView(R.id.id_count_tv)
    TextView countTv;
    @BindView(R.id.imgCart)
    FrameLayout imgCart;
    @BindView(R.id.id_order_pop_framelayout)
    FrameLayout popFrameLayout;
    @BindView(R.id.id_roder_shop_name)
    TextView shopNameTv;
    @BindView(R.id.id_roder_shop_address)
    TextView shopAddressTv;
    @BindView(R.id.profile_image)
    CircleImageView shopLogo;

    private LetfRecycleAdapter mLeftAdapter;
    private RightLvAdapter mRightAdapter;
    private BottomRecycleAdapter bottomRecycleAdapter;

    private int shopId;
    private String shopName;
    private String shopPhone;
    private String city;
    private String endLat;
    private String endLng;
    private String logoUrl;

    /**
     * True while the food detail popup is open; onKeyDown checks it to close the popup instead of
     * passing the key on.
     */
    private boolean popIsShow;
    /**
     * When the screen is launched with isFoodDetail, refreshUiData opens the popup for the food
     * whose server id equals foodDetailId once the menu has loaded.
     */
    private boolean isFoodDetail;
    private int foodDetailId;

    private Handler mHanlder;
    //存放被点击的商品
    private SparseArray<Food> foodSparseArray;
    //存放分类中点击的个数
    private SparseIntArray groupSparseArray;

    /**
     * letfData holds one Food per non-empty category, used as that category's left-list entry.
     * rightData holds every food in server order, so a food's index in rightData is its zdyFoodId
     * minus one.
     */
    private List<Food> letfData;
    private List<Food> rightData;
    private View bottomSheet;
    private RecyclerView selectRecyclerView;


    /**
     * 第一步--> 设置布局
     *
     * @return
     */
    @Override
    protected int setContentViewId() {
        return R.layout.activity_order_layout;
    }

    /**
     * 第二步 --> 设置系统状态栏颜色
     */
    @Override
    protected void statueBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.dingcan_top_bar_color), 0);
    }

    /**
     * 第三步 --> 初始化View控件
     */
    @Override
    protected void initView() {
        //由其他页面传递过来的参数
        shopId = this.getIntent().getIntExtra("shop_id", 1);
        // The logo extra may be absent, so Glide is only asked to load it when it is not null.
        logoUrl = getIntent().getStringExtra("shopLogo");
        shopName = this.getIntent().getStringExtra("shopName");
        endLat = getIntent().getStringExtra("lat");
        endLng = getIntent().getStringExtra("lng");
        city = getIntent().getStringExtra("city");
        shopPhone = getIntent().getStringExtra("shopPhone");
        String address = getIntent().getStringExtra("shopAddress");

        isFoodDetail = getIntent().getBooleanExtra("isFoodDetail", false);
        if (isFoodDetail) {
            // Defaults to 0 when the foodId extra is missing, so no food is matched unless a real
            // id is passed.
            foodDetailId = getIntent().getIntExtra("foodId", 0);
        }

        if (logoUrl != null){

            Glide.with(this).load(logoUrl).asBitmap()
                    .placeholder(R.mipmap.two_iv)
                    .error(R.mipmap.two_iv)
                    .into(shopLogo);
        }

        // Concatenating with "" makes a missing extra display as the text "null" instead of
        // passing null to setText.
        shopNameTv.setText(shopName + "");
        shopAddressTv.setText(address + "");

    }

    /**
     * 第四步 --> 初始化数据
     */
    @Override
    protected void initData() {
        // These must exist before requestNetData, because parasJson and initAdd write into them
        // from the network callback.
        foodSparseArray = new SparseArray<>();
        groupSparseArray = new SparseIntArray();
        letfData = new ArrayList<>();
        rightData = new ArrayList<>();
        mHanlder = new Handler();

        requestNetData();
    }


    /**
     * 请求网络数据
     */
    private void requestNetData() {
        PostRequest<String> request = OkGo.<String>post(Urls.URL_ORDERING).tag(this)
                .params("id", shopId);
        // The user id is sent only for a normal logged-in user. The response's total field, which
        // parasJson treats as the quantity already in the cart, is read either way.
        if (MySharePreference.getCurrentLoginState() == Constant.STATE_NORMAL_LOGIN_SUC) {
            request.params("uid", MySharePreference.getNormalUser().id);
        }
        request.execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // Lists are built only from this success path; onError does
                                // nothing, so a failed request leaves both lists empty.
                                parasJson(response.body().toString());
                            }

                            @Override
                            public void onError(Response<String> response) {
                                //数据加载失败
                            }
                        }
                );
    }

    /**
     * 请求数据成功后，解析json数据
     *
     * @param jsonStr
     */
    private void parasJson(String jsonStr) {
        // A malformed body is printed and swallowed here, leaving the screen without lists.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int code = jsonObject.getInt("code");
            // Lists are built only for a success code with a non-empty data array.
            if (code == Constant.RESULT_SUCCESS_CODE) {
                if (jsonObject.has("data")) {
                    //点餐数据
                    JSONArray typeArray = jsonObject.getJSONArray("data");
                    if (typeArray != null && typeArray.length() > 0) {
                        for (int i = 0; i < typeArray.length(); i++) {
                            //左侧栏
                            JSONObject foodJsonObj = typeArray.getJSONObject(i);
                            int typeId = foodJsonObj.getInt("id");
                            String typeName = foodJsonObj.getString("type_name");
                            //右侧的fooList
                            JSONArray foodList = foodJsonObj.getJSONArray("list");
                            // A category with an empty list gets no left entry, while
                            // rightListItemTypeId still uses the raw index i. For data [A(empty),
                            // B(2 foods)], B's foods get type 1, but B sits at left position 0;
                            // getSelectedGroupPosition bridges this by searching.
                            if (foodList != null && foodList.length() > 0) {
                                Gson gson = new Gson();
                                Food food  = null;
                                for (int j = 0; j < foodList.length(); j++) {
                                    //使用gson解析
                                    String foodJsonStr = foodList.getString(j);
                                    food = gson.fromJson(foodJsonStr,Food.class);
                                    // zdyFoodId is a 1-based running index across all categories.
                                    // After 3 foods in earlier categories, the next food gets 4.
                                    // It is the key into foodSparseArray.
                                    int zdyFoodId = rightData.size() + 1;
                                    food.setZdyFoodId(zdyFoodId);
                                    // rightListItemTypeId is the category's position in the data
                                    // array; the server's category id goes to foodTypeId instead.
                                    food.setRightListItemTypeId(i);
                                    food.setFoodTypeId(typeId);
                                    food.setTypeName(typeName);
                                    // The server total seeds the quantity. Positive totals are put
                                    // into the cart through initAdd before the food is appended.
                                    food.count = food.total;
                                    if (food.count > 0) {
                                        initAdd(food);
                                    }
                                    rightData.add(food);
                                }
                                // After the inner loop, food is the last item of the category, and
                                // that item stands for the category in the left list.
                                letfData.add(food);
                            }
                        }
                        refreshUiData(letfData, rightData);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * json 解析成功后，刷新ui数据
     *
     * @param letfData
     * @param rightData
     */
    private void refreshUiData(final List<Food> letfData, final List<Food> rightData) {
        //====左侧分类
        mLeftAdapter = new LetfRecycleAdapter(this,letfData);
        leftRecycleView.setLayoutManager(new LinearLayoutManager(this));
        leftRecycleView.setAdapter(mLeftAdapter);

        //====右侧分类
        mRightAdapter = new RightLvAdapter(this,rightData,shopId);
        rightListView.setAdapter(mRightAdapter);
        // Keeps the left selection in step with the right list. The first visible row gives a
        // category index, and only a change of category redraws the left list and scrolls it to
        // that category.
        rightListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItemp, int i1, int i2) {
                if (rightData != null && rightData.size() > 0) {
                    // Uses the list's first visible position directly as a rightData index, so the
                    // right list's positions must match rightData order.
                    Food food = rightData.get(firstVisibleItemp);
                    if (mLeftAdapter.selectTypeId != food.rightListItemTypeId) {
                        mLeftAdapter.selectTypeId = food.rightListItemTypeId;
                        mLeftAdapter.notifyDataSetChanged();
                        leftRecycleView.smoothScrollToPosition(getSelectedGroupPosition(food.rightListItemTypeId));
                    }
                }
            }
        });

        //右侧菜品点击事件
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Food food = mRightAdapter.getItem(position);
                // Only status 1 opens the detail popup; any other status just shows a toast.
                if (food.status == 1){
                    popFoodDetailView(food);
                }else {
                    ToasUtils.showToastMessage("该商品未上架");
                }
            }
        });

        // For a deep link, this scans for the first food with the requested server id, opens it
        // and stops. If no food matches, no popup is shown.
        if (isFoodDetail) {
            for (int i = 0; i < rightData.size(); i++) {
                Food food = rightData.get(i);
                if (food.id == foodDetailId) {
                    popFoodDetailView(food);
                    return;
                }
            }
        }
    }

    public int getSelectedGroupCountByTypeId(int rightListItemTypeId) {
        // SparseIntArray.get returns 0 for a missing key, so a category with nothing selected
        // reads as 0.
        return groupSparseArray.get(rightListItemTypeId);
    }

    public int getSelectedItemCountById(int zdyFoodId) {
        Food temp = foodSparseArray.get(zdyFoodId);
        // Returns 0 for a food that is not in the cart.
        return temp == null ? 0 : temp.count;
    }

    /**
     * Maps a category index to its left-list position by search, falling back to position 0.
     */
    private int getSelectedGroupPosition(int rightListItemTypeId) {
        for (int i = 0; i < letfData.size(); i++) {
            if (letfData.get(i).rightListItemTypeId == rightListItemTypeId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 添加点餐项
     * @param food
     * @param isRefreshRightList
     */
    public void add(Food food, boolean isRefreshRightList) {
        // A group count of 0 means the category had nothing, so it starts at the food's count or
        // at 1. For a food with count 0, the first tap sets group 1 and count 1, and the second
        // tap sets group 2 and count 2. append replaces the value when the key already exists.
        int groupCount = groupSparseArray.get(food.rightListItemTypeId);
        //右侧分类的点击个数
        if (groupCount == 0) {
            groupSparseArray.append(food.rightListItemTypeId, food.count == 0 ? 1 : food.count);
        } else {
            groupSparseArray.append(food.rightListItemTypeId, ++groupCount);
        }

        //点击的具体商品
        Food foodData = foodSparseArray.get(food.zdyFoodId);
        // On the first add, the Food object itself is stored, so later count changes on that
        // object show through the map; after that, each add increments its count.
        if (foodData == null) {
            if (food.count == 0) {
                food.count = 1;
            }
            foodSparseArray.append(food.zdyFoodId, food);
        } else {
            food.count++;
        }
        // The right list is redrawn only when isRefreshRightList is true; the left list and bottom
        // sheet are always redrawn.
        update(isRefreshRightList);
    }

    public void initAdd(Food food) {
        // Used while parsing, when count already holds the server total. It adds the whole count
        // rather than one: totals 2 then 3 in one category give a group count of 2, then 5.
        int groupCount = groupSparseArray.get(food.rightListItemTypeId);
        if (groupCount == 0) {
            groupSparseArray.append(food.rightListItemTypeId, food.count == 0 ? 1 : food.count);
        } else {
            if (food.count == 0) {
                groupCount++;
            } else {
                groupCount += food.count;
            }
            groupSparseArray.append(food.rightListItemTypeId, groupCount);
        }
        Food foodData = foodSparseArray.get(food.zdyFoodId);
        if (foodData == null) {
            if (food.count == 0) {
                food.count = 1;
            }
            foodSparseArray.append(food.zdyFoodId, food);
        } else {
            food.count++;
        }
        // Only the totals bar is updated here, because the adapters do not exist yet while
        // parsing.
        initAddUpdate();
    }

    /**
     * Sums count and count × price over the cart. For 2 × 12.5 plus 1 × 3, count is 3 and the text
     * is "￥28.0元".
     */
    private void initAddUpdate() {
        int count = 0;
        double cost = 0;
        for (int i = 0; i < foodSparseArray.size(); i++) {
            Food food = foodSparseArray.valueAt(i);
            count += food.count;
            cost += food.count * food.price;
        }
        // The badge's visibility follows the cost, not the count: a cart costing under 1 hides it
        // even with items in it.
        if (cost < 1) {
            countTv.setVisibility(View.GONE);
        } else {
            countTv.setVisibility(View.VISIBLE);
        }
        countTv.setText(String.valueOf(count));
        costTv.setText("￥" + cost + "元");
    }

    public void leftListItemClick(int rightListItemTypeId) {
        // Jumps the right list to the first food of the tapped category, or to position 0 if none
        // is found.
        int position = getSelectedPosition(rightListItemTypeId);
        rightListView.setSelection(position);
    }

    private int getSelectedPosition(int rightListItemTypeId) {
        for (int i = 0; i < rightData.size(); i++) {
            if (rightData.get(i).rightListItemTypeId == rightListItemTypeId) {
                return i;
            }
        }
        return 0;
    }

    public void remove(Food food, boolean isRefreshRightList) {
        int groupCount = groupSparseArray.get(food.rightListItemTypeId);
        // A category total of 1 drops the key entirely; otherwise the total is decremented.
        if (groupCount == 1) {
            groupSparseArray.delete(food.rightListItemTypeId);
        } else {
            groupSparseArray.append(food.rightListItemTypeId, --groupCount);
        }
        Food temp = foodSparseArray.get(food.zdyFoodId);
        if (temp != null) {
            // A food with count 1 leaves the cart map; a food with count 3 drops to 2.
            if (temp.count < 2) {
                foodSparseArray.remove(food.zdyFoodId);
            } else {
                food.count--;
            }
        }
        update(isRefreshRightList);
    }

    /**
     * Computes the same totals as initAddUpdate, then refreshes whichever adapters exist. The
     * bottom adapter exists only after the sheet has been opened once.
     */
    private void update(boolean isRefreshRightList) {
        int count = 0;
        double cost = 0;
        for (int i = 0; i < foodSparseArray.size(); i++) {
            Food food = foodSparseArray.valueAt(i);
            count += food.count;
            cost += food.count * food.price;
        }
        if (cost < 1) {
            countTv.setVisibility(View.GONE);
        } else {
            countTv.setVisibility(View.VISIBLE);
        }
        countTv.setText(String.valueOf(count));
        costTv.setText("￥" + cost + "元");
        if (mRightAdapter != null && isRefreshRightList) {
            mRightAdapter.notifyDataSetChanged();
        }
        if (mLeftAdapter != null) {
            mLeftAdapter.notifyDataSetChanged();
        }
        if (bottomRecycleAdapter != null) {
            bottomRecycleAdapter.notifyDataSetChanged();
        }
        // An open sheet closes itself once the cart becomes empty.
        if (bottomSheetLayout.isSheetShowing() && foodSparseArray.size() < 1) {
            bottomSheetLayout.dismissSheet();
        }

    }

    /**
     * 播放点击动画
     *
     * @param start_location
     */
    public void playAnimation(int[] start_location) {
        // A fresh icon is created for every tap, so overlapping taps each fly their own view.
        ImageView img = new ImageView(this);
        img.setImageResource(R.mipmap.add_icon);
        setAnim(img, start_location);
    }

    private void setAnim(final View v, int[] start_location) {
        // The icon is placed in rootView at the tap position before the animation starts.
        addViewToAnimLayout(rootView, v, start_location);
        Animation set = createAnim(start_location[0], start_location[1]);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // At the end, the icon is hidden at once and removed from rootView 100 ms later
                // through the handler.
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
     * 将动画用的View按窗口坐标放到根布局中
     */
    private void addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        int x = location[0];
        int y = location[1];
        int[] loc = new int[2];
        vg.getLocationInWindow(loc);
        // x is used as is, while y is shifted by the root's top in the window. A tap at y 800 with
        // the root top at 75 gives 725 inside the root.
        view.setX(x);
        view.setY(y - loc[1]);
        vg.addView(view);
    }

    /**
     * 创建从点击位置飞向购物车的动画
     */
    private Animation createAnim(int startX, int startY) {
        int[] des = new int[2];
        imgCart.getLocationInWindow(des);
        AnimationSet set = new AnimationSet(false);
        // The end deltas are the cart's window position minus the start, plus 40 px on x. With the
        // cart at (60,1700) and a start of (900,800), dx is -800 and dy is 900.
        Animation translationX = new TranslateAnimation(0, des[0] - startX + 40, 0, 0);
        translationX.setInterpolator(new LinearInterpolator());
        Animation translationY = new TranslateAnimation(0, 0, 0, des[1] - startY);
        // A linear horizontal move combined with an accelerating vertical move gives a curved
        // path. AnimationSet(false) lets each child keep its own interpolator. The icon fades to
        // half alpha over 500 ms.
        translationY.setInterpolator(new AccelerateInterpolator());
        Animation alpha = new AlphaAnimation(1, 0.5f);
        set.addAnimation(translationX);
        set.addAnimation(translationY);
        set.addAnimation(alpha);
        set.setDuration(500);
        return set;
    }

    /**
     * 点击购物车后 弹出底部购物车列表
     */
    private void showBottomSheet() {
        // The sheet view is built once and reused. A tap while it is shown closes it; otherwise it
        // opens only when the cart is non-empty.
        if (null == bottomSheet) {
            bottomSheet = createBottomSheetView();
        }
        if (bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        } else {
            if (foodSparseArray.size() == 0) {
                return;
            }
            bottomSheetLayout.showWithSheetView(bottomSheet);
        }

    }

    /**
     * 创建底部购物车列表的View
     * @return
     */
    private View createBottomSheetView() {
        // The decor view is passed only for layout parameters; false keeps the view unattached
        // until the sheet shows it.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet,
                (ViewGroup) getWindow().getDecorView(), false);
        selectRecyclerView = (RecyclerView) view.findViewById(R.id.selectRecyclerView);
        selectRecyclerView = (RecyclerView) view.findViewById(R.id.selectRecyclerView);
        selectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        bottomRecycleAdapter = new BottomRecycleAdapter(this,foodSparseArray,shopId);
        selectRecyclerView.setAdapter(bottomRecycleAdapter);
        TextView clear = (TextView) view.findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清除购物车数据
                clearCart();
            }
        });
        return view;
    }

    /**
     * 清空购物车
     */
    public void clearCart() {
        // The local cart is not changed here; clearCartSuccesDo does that.
        if (!NetworkUtil.checkedNetWork(this))
        {
            ToasUtils.showToastMessage("网络异常请重试!");
            return;
        }
        OrderFoodUtils.clearAllCart(shopId,this);
    }
    /**
     * 清空购物车成功后，所做的操作
     */
    public void clearCartSuccesDo(){
        // After both maps are cleared, update(true) redraws every list and closes the open sheet,
        // since the cart is now empty.
        groupSparseArray.clear();
        foodSparseArray.clear();
        update(true);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after super.finish.
        overridePendingTransition(R.anim.translate_none,R.anim.translate_between_to_down);
    }

    /**
     * 点击事件
     * @param view
     */
    @OnClick({R.id.id_order_phone_tv, R.id.imgCart,R.id.id_show_food_yddc_tv,R.id.id_order_daohan_tv})
    void click(View view) {
        switch (view.getId()) {
            //联系商家电话
            case R.id.id_order_phone_tv:
                CallPhoneUtils.callPhone(this,shopPhone);
                break;
            case R.id.imgCart:
                showBottomSheet();
                break;
            case R.id.id_show_food_yddc_tv:
                // 立刻点餐
                if (!NetworkUtil.checkedNetWork(this))
                {
                    ToasUtils.showToastMessage("网络异常请重试!");
                    return;
                }
                // Ordering is refused when the cart map is empty.
                if (foodSparseArray == null || foodSparseArray.size() == 0) {
                    ToasUtils.showToastMessage("你还没点餐哦!");
                    return;
                }
                //打印foodSparseArray
                for (int i = 0; i < foodSparseArray.size(); i++) {
                    Log.v("TAG",foodSparseArray.valueAt(i).toString());
                }
                //计算总共点餐数目和总价钱
                int count = 0;
                double cost = 0;
                // The total is summed again from the cart so the commit screen receives the
                // current cost.
                for (int i = 0; i < foodSparseArray.size(); i++) {
                    Food food = foodSparseArray.valueAt(i);
                    count += food.count;
                    cost += food.count * food.price;
                }
                // Intent
                Intent intent = new Intent(this, OrderCommitActivity.class);
                intent.putExtra("logoUrl",logoUrl);
                intent.putExtra("shopName",shopName);
                intent.putExtra("shopId",shopId);
                intent.putExtra("cost",cost);
                // Request code 100 is what onActivityResult matches on.
                startActivityForResult(intent ,100);
                overridePendingTransition(R.anim.translate_down_to_between,R.anim.translate_none);
                break;
            case R.id.id_order_daohan_tv:
                // Uses the shop coordinates from the launch extras as the walking-route
                // destination.
                BaiduMapUtils.startRoutePlanWalking(this,shopName,city,endLat,endLng);
                break;
        }
    }



    /**
     * 弹出美食详情
     *
     * @param food
     */
    public void popFoodDetailView(Food food) {
        popIsShow = true;
        // A clickable overlay consumes touches, so the menu underneath cannot be tapped while the
        // popup is open.
        popFrameLayout.setClickable(true);
        popFrameLayout.setVisibility(View.VISIBLE);
        // Scales up from the overlay's center, from 0 to full size in 300 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        popFrameLayout.startAnimation(scaleAnimation);
        //美食详情页面
        FooDetailPopView1 popView = new FooDetailPopView1(this, food, shopId);
        popFrameLayout.addView(popView);
    }

    /**
     * 从被点击的View位置播放加入购物车动画
     */
    public void taidong(View view) {
        int[] loc = new int[2];
        // The tapped view's window position becomes the start of the flying-icon animation.
        view.getLocationInWindow(loc);
        playAnimation(loc);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the popup is open, any key closes it and is not passed on; otherwise the default
        // handling applies.
        if (popIsShow) {
            closePopView();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * 关闭美食详情页面
     */
    public void closePopView(){
        popIsShow = false;
        popFrameLayout.setClickable(false);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        popFrameLayout.startAnimation(scaleAnimation);
        // The overlay is set to GONE right after the scale-down starts, and its children are
        // removed.
        popFrameLayout.setVisibility(View.GONE);
        popFrameLayout.removeAllViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 or 300 from the commit screen is passed up to this screen's caller and closes
        // this screen; any other result keeps it open.
        if (requestCode == 100 && resultCode == 200)
        {
            setResult(200);
            finish();
        }else if (requestCode == 100 && resultCode == 300)
        {
            setResult(300);
            finish();
        }
    }

}
