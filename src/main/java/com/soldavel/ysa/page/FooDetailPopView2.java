/*
 * Shows the detail popup for one goods item inside a FoodOrderActivity. Construction inflates the
 * layout, binds the views and fills in the name, price, up to three labels and the add-button
 * state from GoodsData, then posts a detail request. A successful response overwrites
 * goodsData.total. If the response has images, it fills a ViewPager, adds one indicator dot per
 * image and starts a task that moves to the next page every 2000 ms on the shared UI handler; that
 * task is removed on detach. The close and add views both go through clicl.
 */
package com.soldavel.ysa.page;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.FoodOrderActivity;
import com.soldavel.ysa.activity.ImageDetailActivity;
import com.soldavel.ysa.activity.LoginActivity;
import com.soldavel.ysa.adapter.CommonVpPageAdapter;
import com.soldavel.ysa.bean.PopGoodsBean;
import com.soldavel.ysa.bean.ordering.GoodsData;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.MyTextView;
import com.soldavel.ysa.utils.AlertViewUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.OrderGoodsUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FooDetailPopView2 extends FrameLayout {
  @BindView(R.id.id_tab_ysa_top_vp)
  ViewPager viewPager;
  @BindView(R.id.id_tab_ysa_top_point_ll)
  LinearLayout linearLayoutPointView;
  @BindView(R.id.id_food_show_name_tv)
  TextView foodNameTv;
  @BindView(R.id.id_food_show_price_tv)
  TextView foodPriceTv;
  @BindView(R.id.id_food_show_type1_tv)
  TextView typeTvl;
  @BindView(R.id.id_food_show_type2_tv)
  TextView typeTv2;
  @BindView(R.id.id_food_show_type3_tv)
  TextView typeTv3;
  @BindView(R.id.id_foood_show_jion_tv)
  MyTextView addCartTv;


  /**
   * Index of the dot that is currently selected; the next scroll callback deselects it.
   */
  private int lastPosition;
  private int currentPosition;
  /**
   * One dot per image, in page order, so a ViewPager position indexes straight into this list.
   */
  private ArrayList<View> points;
  private MyHandlerTask myHandlerTask;
  private FoodOrderActivity foodOrderActivity;
  public GoodsData goodsData;
  private int shopId;

  /**
   * The fields must be assigned before initView runs, because it reads goodsData, shopId and
   * foodOrderActivity.
   */
  public FooDetailPopView2(@NonNull FoodOrderActivity foodOrderActivity, GoodsData goodsData, int shopId) {
    super(foodOrderActivity);
    this.foodOrderActivity = foodOrderActivity;
    this.goodsData = goodsData;
    this.shopId = shopId;
    initView();
  }

  private void initView() {
    // The layout is inflated without a parent and then added to this view, so
    // ButterKnife.bind(this) must come after addView to find the children.
    View   view = LayoutInflater.from(foodOrderActivity).inflate(R.layout.page_food_detail_pop, null);
    addView(view);
    ButterKnife.bind(this);
    foodNameTv.setText(goodsData.goods_name);
    foodPriceTv.setText(goodsData.price);

    // A list of 1, 2, or 3 or more labels fills that many slots, and labels past the third are
    // ignored; for example ["hot","new"] sets slots one and two and hides slot three. INVISIBLE
    // keeps each slot's space in the layout.
    List<String> lables = goodsData.account_label;
    if (lables != null && lables.size() > 0) {
      switch (lables.size()) {
        case 1:
          String lab = lables.get(0);
          if (lab == null) {
            typeTvl.setVisibility(View.INVISIBLE);
            typeTv2.setVisibility(View.INVISIBLE);
            typeTv3.setVisibility(View.INVISIBLE);
          } else {
            typeTvl.setText(lables.get(0));
            typeTv2.setVisibility(View.INVISIBLE);
            typeTv3.setVisibility(View.INVISIBLE);
          }

          break;
        case 2:
          typeTvl.setText(lables.get(0));
          typeTv2.setText(lables.get(1));
          typeTv3.setVisibility(View.INVISIBLE);

          break;
        default:
          typeTvl.setText(lables.get(0));
          typeTv2.setText(lables.get(1));
          typeTv3.setText(lables.get(2));
          break;
      }
    } else {
      typeTvl.setVisibility(View.INVISIBLE);
      typeTv2.setVisibility(View.INVISIBLE);
      typeTv3.setVisibility(View.INVISIBLE);
    }

    // Any status other than 1 greys out the add button, and clicl also ignores add clicks in that
    // state.
    if (goodsData.status != 1) {
      addCartTv.setText("暂未上架");
      addCartTv.setBackgroundColor(Color.GRAY);
    }
    requestNetData(goodsData.id);
  }



  @OnClick({R.id.back_colse_view, R.id.id_foood_show_jion_tv})
  void clicl(final View view) {
    switch (view.getId()) {
      case R.id.back_colse_view:
        foodOrderActivity.closePopView();
        break;
      case R.id.id_foood_show_jion_tv://count add

        // Adding goes through three checks in order: status 1, a normal successful login, then
        // network access. A user who is not logged in gets a dialog whose OK button opens
        // LoginActivity.
        if (goodsData.status == 1) {
          int loginState = MySharePreference.getCurrentLoginState();
          if(loginState == Constant.STATE_NORMAL_LOGIN_SUC){
            if (!NetworkUtil.checkedNetWork(foodOrderActivity)) {
              ToasUtils.showToastMessage("网络异常请重试!");
              return;
            }
            if (goodsData.status == 1) {
              OrderGoodsUtils.addVsMinus(true, foodOrderActivity, goodsData, shopId, new OrderGoodsUtils.IoperationListener() {
                @Override
                public void success() {
                  // The local count goes up only after OrderGoodsUtils reports success, and then
                  // the activity is told about it, with the clicked view passed to taidong.
                  goodsData.total++;
                  foodOrderActivity.taidong(view);
                  foodOrderActivity.add();
                }
              });
            }
          }else{
            AlertViewUtils.show(null,"登陆会员端后方可点餐",null,null,foodOrderActivity,new AlertViewUtils.ItemClickListener(){

              @Override
              public void okClick() {
                Intent intent = new Intent(foodOrderActivity, LoginActivity.class);
                foodOrderActivity.startActivity(intent);
                foodOrderActivity.overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
              }
            });
          }
        }

        break;
      default:

        break;
    }
  }

  private void requestNetData(int id) {
    // The request carries the goods id, shop id and the stored user's uid and token, and it is
    // tagged with the activity.
    OkGo.<String>post(Urls.URL_FOOD_DETAIL).tag(foodOrderActivity)
            .params("id", id)
            .params("uid", MySharePreference.getNormalUser().id)
            .params("token", MySharePreference.getNormalUser().token)
            .params("shop_id", shopId)
            .execute(new StringCallback() {
              @Override
              public void onSuccess(Response<String> response) {
                parasJson(response.body());
              }
            });
  }

  private void parasJson(String s) {

    try {
      // The body is accepted only when "code" equals the success code; its "data" string is then
      // parsed by Gson. A body that is missing "code" or "data" throws a JSONException, which is
      // caught and printed.
      JSONObject jsonObject = new JSONObject(s);
      int code = jsonObject.getInt("code");
      if (code == Constant.RESULT_SUCCESS_CODE) {
        String jbb = jsonObject.getString("data");
        Gson gson = new Gson();
        PopGoodsBean popGoodsBean = gson.fromJson(jbb, PopGoodsBean.class);
        goodsData.total = popGoodsBean.total;
        Log.v("TAG", "数量：" + popGoodsBean.total);
        List<String> imgs = popGoodsBean.imgs;
        // The carousel is set up only when at least one image is returned, so updateVp never
        // receives an empty list.
        if (imgs != null && imgs.size() > 0) {
          updateVp(imgs);
        }


      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void updateVp(final List<String> imgs) {

    viewPager.setAdapter(new VpAdapter(imgs, imgs.size()));
    myHandlerTask = new MyHandlerTask();
    // points is created before the listener is added and before any dots exist, because every
    // scroll callback indexes into it.
    points = new ArrayList<>();
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the page at the left edge as position. Going from page 0 to 1, the dot
        // changes only when page 1 settles; going from 1 back to 0, it changes as soon as the drag
        // starts.
        View point = points.get(position);
        points.get(lastPosition).setSelected(false);

        point.setSelected(true);

        lastPosition = position;

      }

      @Override
      public void onPageSelected(int position) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    // Each dot is 5 dp square with a 5 dp left margin except the first, so three images make a row
    // 25 dp wide.
    linearLayoutPointView.removeAllViews();
    for (int i = 0; i < imgs.size(); i++) {
      View point = new View(UIUtils.getContext());
      point.setBackgroundResource(R.drawable.point_selector);
      points.add(point);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.dp2px(5), UIUtils.dp2px(5));
      if (i != 0) {
        lp.leftMargin = UIUtils.dp2px(5);
      }
      linearLayoutPointView.addView(point, lp);
      // Every dot starts unselected; the first selection comes from the first onPageScrolled call.
      point.setSelected(false);
    }
    myHandlerTask.setData(imgs.size());
    myHandlerTask.start();
  }

  /**
   * Builds one full-size image page per URL; pages are created through CommonVpPageAdapter, with
   * itemCount equal to the number of images.
   */
  class VpAdapter extends CommonVpPageAdapter<String> {
    public VpAdapter(List<String> pageDataList, int itemCount) {
      super(pageDataList, itemCount);
    }

    @Override
    public View getPageItemView(final int position, final List<String> pageDataList) {

      ImageView imageView = new ImageView(UIUtils.getContext());
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      String url = pageDataList.get(position);
      // The same mipmap is shown while loading and when a load fails.
      Glide.with(foodOrderActivity).load(url).placeholder(R.mipmap.one_iv).error(R.mipmap.one_iv).into(imageView);

      imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent = new Intent(foodOrderActivity, ImageDetailActivity.class);
          // The viewer receives the tapped index and the whole list, so it can open on the same
          // image.
          intent.putExtra("position", position);
          intent.putStringArrayListExtra("imgs", (ArrayList) pageDataList);
          foodOrderActivity.startActivity(intent);
          foodOrderActivity.overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
        }
      });
      return imageView;
    }
  }


  /**
   * Without this removal the task would keep reposting itself on the shared handler after the
   * popup is gone.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // 详情关掉后不再轮播
    UIUtils.getHandler().removeCallbacks(myHandlerTask);
  }

  /**
   * Each run moves to the next page, wrapping at pointCount, and then reposts itself. For example,
   * with 3 images the pages go 0, 1, 2, 0.
   */
  class MyHandlerTask implements Runnable {
    private int pointCount;

    public void setData(int size) {
      pointCount = size;
    }

    /**
     * The first run comes 2000 ms after start, so the first image stays up that long.
     */
    public void start() {
      UIUtils.getHandler().postDelayed(this, 2000);
    }

    @Override
    public void run() {
      currentPosition = viewPager.getCurrentItem();
      currentPosition++;
      if (currentPosition == pointCount) {
        currentPosition = 0;
      }
      viewPager.setCurrentItem(currentPosition);
      UIUtils.getHandler().postDelayed(this, 2000);
    }
  }

}
