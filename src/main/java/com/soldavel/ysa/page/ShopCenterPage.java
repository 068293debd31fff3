/*
 * Builds the shop owner's home panel inside the main activity: it inflates a layout, binds views
 * with ButterKnife, pads the header below the status bar and gives the scroll area the screen
 * height minus the saved bottom bar height. updateUi is the entry point for data. It fetches
 * system messages into a scrolling marquee and, when the stored login state is the business one,
 * fills the logo, name, score, hot count and open status from the saved shop user. Clicks on the
 * bound views open other activities. The status label runs a confirm dialog and then a POST that
 * flips isOpen, the label and the stored status together.
 */
package com.soldavel.ysa.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.BackKitchenSettingActivity;
import com.soldavel.ysa.activity.MainActivity;
import com.soldavel.ysa.activity.MyMessageActivity;
import com.soldavel.ysa.activity.OrderingMessageActivity;
import com.soldavel.ysa.activity.ReportResultActivity;
import com.soldavel.ysa.activity.ShopBaseInfoActivity;
import com.soldavel.ysa.activity.ShopDetailActivity;
import com.soldavel.ysa.activity.ShopFoodActivity;
import com.soldavel.ysa.activity.ShopMoreCommentActivity;
import com.soldavel.ysa.activity.ShopSupplierActivity;
import com.soldavel.ysa.activity.ShopSysSettingActivity;
import com.soldavel.ysa.activity.ShopTaiZhanActivity;
import com.soldavel.ysa.activity.ShopWeifaActivity;
import com.soldavel.ysa.activity.ShopZhiZhiShowActivity;
import com.soldavel.ysa.activity.WebViewActivity;
import com.soldavel.ysa.bean.user.ShopLoginScuuessUser;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.CircleImageView;
import com.soldavel.ysa.custom.DrawableUtils;
import com.soldavel.ysa.custom.MyTextView;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be constructed with a MainActivity as its Context, because the constructor casts it and
 * every navigation, dialog and request tag goes through that activity.
 */
public class ShopCenterPage extends FrameLayout {
    private MainActivity mainMainActivity;
    @BindView(R.id.id_shop_page_sc)
    ScrollView scrollView;
    @BindView(R.id.id_shop_login_success_top_bar_rl)
    View topView;
    @BindView(R.id.id_shop_login_success_logo_iv)
    CircleImageView logo;
    @BindView(R.id.id_shop_login_success_name_tv)
    TextView shopNameTv;
    @BindView(R.id.id_shop_login_success_score_tv)
    TextView scoreTv;
    @BindView(R.id.id_shop_login_success_rq_tv)
    TextView hotTv;
    @BindView(R.id.id_shop_login_success_state_tv)
    MyTextView stateTv;
    @BindView(R.id.id_shop_pmd)
    SimpleMarqueeView simpleMarqueeView;
    /**
     * Mirrors the status shown on stateTv. updateUi sets it from status 2 (false) or 3 (true), a
     * successful changeStatus inverts it, and changState reads it to pick the dialog wording. It
     * stays false until updateUi sees one of those two values.
     */
    private boolean isOpen;//是否正在营业中

    public ShopCenterPage(Context context) {
        super(context);
        // Throws ClassCastException if the context is not a MainActivity.
        mainMainActivity = (MainActivity) context;
        init();
    }

    private void init() {
        View view = UIUtils.inflater(R.layout.page_shop_center);
        addView(view);
        // Binding has to come after addView so that ButterKnife finds the inflated views under
        // this layout. initView and initScrollViewHeight then rely on the bound topView and
        // scrollView.
        ButterKnife.bind(this);
        initView();
        initScrollViewHeight();
    }

    /**
     * Sets an explicit scroll view height of the display height less the stored bottom radio group
     * height. For example, a 1920 px display with a 150 px bar gives 1770 px.
     */
    private void initScrollViewHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        mainMainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, dm.heightPixels);
        lp.height = lp.height - MySharePreference.getBottomRadioGroupHeight();
        scrollView.setLayoutParams(lp);
    }

    private void initView() {
        //顶部栏留出状态栏高度
        int statebarHeight = UIUtils.getStateBarHeight();
        topView.measure(0, 0);
        topView.getMeasuredHeight();
        // From KitKat on, the top bar gets a top margin equal to the status bar height. The cast
        // requires topView's layout params to be LinearLayout ones, or it throws
        // ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topView.getLayoutParams();
            lp.topMargin = statebarHeight;
            topView.setLayoutParams(lp);
        }
    }

    /**
     * Posts to the system message URL, tagged with the activity. On a success code it parses each
     * element of data with Gson into SystemMsg and fills titles and beans in the same order, so
     * one marquee position indexes both lists. A missing data key throws JSONException, which is
     * only printed. An empty array leaves the marquee as it was.
     */
    private void initPmd() {
        PostRequest getInfoRequest = OkGo.<String>post(Urls.URL_SYS_MSG)
                .tag(mainMainActivity);
        getInfoRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == Constant.RESULT_SUCCESS_CODE) {
                        JSONArray arrayData = jsonObject.getJSONArray("data");
                        if (arrayData != null && arrayData.length() > 0) {
                            List<SystemMsg> systemMsgList = new ArrayList<>();
                            List<String> titles = new ArrayList<>();
                            Gson gson = new Gson();
                            for (int i = 0; i < arrayData.length(); i++) {
                                // Each element is read back as a string and re-parsed by Gson, so
                                // the elements need to be JSON objects carrying id and title.
                                String msg = arrayData.getString(i);
                                SystemMsg msgBean = gson.fromJson(msg, SystemMsg.class);
                                systemMsgList.add(msgBean);
                                titles.add(msgBean.title);
                            }
                            pmd(titles, systemMsgList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Installs a new factory on every call, so each updateUi rebuilds the marquee from the latest
     * titles. Text styling is applied after flipping starts.
     */
    private void pmd(List<String> titles, final List<SystemMsg> systemMsgList) {
        SimpleMF<String> marqueeFactory = new SimpleMF<String>(mainMainActivity);
        marqueeFactory.setData(titles);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        simpleMarqueeView.startFlipping();
        simpleMarqueeView.setTextColor(Color.WHITE);
        simpleMarqueeView.setTextGravity(Gravity.CENTER_VERTICAL);
        simpleMarqueeView.setTextSize(UIUtils.dp2px(4.5f));
        marqueeFactory.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<TextView, String>() {
            @Override
            public void onItemClickListener(MarqueeFactory.ViewHolder<TextView, String> holder) {
                // holder.position indexes systemMsgList, which works only because titles and
                // systemMsgList were filled in step. The message id is appended directly to the
                // detail URL: id 15 yields URL_SYS_MEG_DETAIL followed by 15.
                SystemMsg message = systemMsgList.get(holder.position);
                Intent intent = new Intent(mainMainActivity, WebViewActivity.class);
                intent.putExtra("title", "系统消息");
                intent.putExtra("url", Urls.URL_SYS_MEG_DETAIL + message.id);
                mainMainActivity.startActivity(intent);
            }
        });
    }

    /**
     * A single handler serves every bound click target. Most cases open an activity with the
     * extras it reads. The state label instead starts the open/close flow, and the VR row only
     * shows a toast.
     */
    @OnClick({R.id.id_shop_success_shop_base_info_ll, R.id.id_shop_login_success_state_tv, R.id.id_shop_login_success_commen_tv,
            R.id.id_shop_login_success_dc_tv, R.id.id_shop_success_shop_taizhan_ll, R.id.id_shop_success_shop_zhizhi_ll,
            R.id.id_shop_success_shop_supplier_rl, R.id.id_shop_success_shop_weifa_rl, R.id.id_shop_success_shop_vr_rl,
            R.id.id_shop_login_success_zhibo_set_tv, R.id.id_shop_login_success_shop_food_tv, R.id.id_shop_login_success_jy_tv,
            R.id.id_shop_success_shop_setting_ll, R.id.id_shop_login_success_mesg_iv, R.id.id_shop_login_success_mian_md_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_shop_login_success_mesg_iv:
                startAty(MyMessageActivity.class, "shopUser");
                break;
            case R.id.id_shop_login_success_jy_tv:
                Intent intent0 = new Intent(mainMainActivity, ReportResultActivity.class);
                // This case passes an int type extra of 2, while the two-argument startAty puts a
                // String type extra.
                intent0.putExtra("type", 2);
                mainMainActivity.startActivity(intent0);
                break;
            case R.id.id_shop_login_success_mian_md_tv:
                Intent intent3 = new Intent(mainMainActivity, ShopDetailActivity.class);
                // The shop id is read from the saved shop user at click time, so it reflects the
                // most recently saved login.
                intent3.putExtra("id", MySharePreference.getShopUser().id);
                mainMainActivity.startActivity(intent3);
                break;
            case R.id.id_shop_login_success_shop_food_tv:
                startAty(ShopFoodActivity.class);
                break;
            case R.id.id_shop_login_success_commen_tv:
                Intent intent1 = new Intent(mainMainActivity, ShopMoreCommentActivity.class);
                intent1.putExtra("title", "用户评论");
                intent1.putExtra("shop_id", MySharePreference.getShopUser().id);
                mainMainActivity.startActivity(intent1);
                break;
            case R.id.id_shop_login_success_dc_tv:
                startAty(OrderingMessageActivity.class);
                break;
            case R.id.id_shop_success_shop_zhizhi_ll:
                startAty(ShopZhiZhiShowActivity.class);
                break;
            case R.id.id_shop_success_shop_base_info_ll:
                startAty(ShopBaseInfoActivity.class);
                // overridePendingTransition has to follow the startActivity inside startAty,
                // because it sets the animations for that launch.
                mainMainActivity.overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                break;
            case R.id.id_shop_success_shop_taizhan_ll:
                startAty(ShopTaiZhanActivity.class);
                break;
            case R.id.id_shop_success_shop_supplier_rl:
                startAty(ShopSupplierActivity.class);
                break;
            case R.id.id_shop_success_shop_setting_ll:
                startAty(ShopSysSettingActivity.class);
                mainMainActivity.overridePendingTransition(R.anim.translate_up_to_between, R.anim.translate_none);
                break;
            case R.id.id_shop_success_shop_weifa_rl:
                startAty(ShopWeifaActivity.class);
                break;
            case R.id.id_shop_login_success_zhibo_set_tv:
                startAty(BackKitchenSettingActivity.class);
                break;
            case R.id.id_shop_login_success_state_tv:
                changState();
                break;
            case R.id.id_shop_success_shop_vr_rl:
                ToasUtils.showToastMessage("未开通");
                break;
        }
    }

    /**
     * Opens the activity with no extras.
     */
    private void startAty(Class atyClass) {
        Intent intent = new Intent(mainMainActivity, atyClass);
        mainMainActivity.startActivity(intent);
    }

    /**
     * Same as the one-argument overload, plus a String type extra. MyMessageActivity is opened
     * through it with "shopUser".
     */
    private void startAty(Class atyClass, String type) {
        Intent intent = new Intent(mainMainActivity, atyClass);
        intent.putExtra("type", type);
        mainMainActivity.startActivity(intent);
    }

    /**
     * Refreshes the marquee on every call, whatever the login state. Shop fields are filled only
     * in the business login state. Status values other than 2 and 3 leave both the label and
     * isOpen unchanged.
     */
    public void updateUi() {
        //更新系统消息
        initPmd();
        if (MySharePreference.getCurrentLoginState() == Constant.STATE_BUSINESS_LOGIN_SUC) {
            ShopLoginScuuessUser shopUser = MySharePreference.getShopUser();
            // If the logo fails to load, Glide shows two_iv instead, center-cropped into the
            // circular view.
            Glide.with(mainMainActivity).load(shopUser.logo).asBitmap().error(R.mipmap.two_iv).centerCrop().into(logo);
            shopNameTv.setText(shopUser.name);
            scoreTv.setText(String.valueOf(shopUser.score));
            hotTv.setText(String.valueOf(shopUser.hot));
            // Status is re-read from the saved shop user rather than taken from shopUser above.
            int status = MySharePreference.getShopUser().status;
            if (status == 2) {
                isOpen = false;
                stateTv.setText("休息中");
                GradientDrawable def = DrawableUtils.getGadientDrawabe(Color.GRAY, UIUtils.dp2px(3.0f));
                stateTv.setBackgroundDrawable(def);
            } else if (status == 3) {
                isOpen = true;
                stateTv.setText("营业中");
                GradientDrawable def = DrawableUtils.getGadientDrawabe(getResources().getColor(R.color.color_open), UIUtils.dp2px(3.0f));
                stateTv.setBackgroundDrawable(def);
            }
        }
    }

    /**
     * Picks the dialog message from isOpen. Only position 0, the single confirm button, calls
     * changeStatus. Because the dialog is cancelable, it can also be dismissed without any
     * request.
     */
    private void changState() {
        String msg = "";
        if (isOpen) {
            msg = "是否打烊本店?";
        } else {
            msg = "开启本店为营业中?";
        }
        com.bigkoo.alertview.AlertView mAlertView = new com.bigkoo.alertview.AlertView("提示", msg, "取消", new String[]{"确定"}, null,
                mainMainActivity, com.bigkoo.alertview.AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    changeStatus();
                }
            }
        }).setCancelable(true);
        mAlertView.show();
    }

    /**
     * Sends shop id, uid and token with no target state, so the direction of the change comes from
     * isOpen on this side. On success the label, background and stored s_status switch to the
     * opposite of isOpen, and only then is isOpen flipped. The branch must read isOpen before that
     * flip.
     */
    private void changeStatus() {
        PostRequest statusRequest = OkGo.<String>post(Urls.URL_SHOP_STATUS)
                .tag(mainMainActivity)
                .params("shop_id", MySharePreference.getShopUser().id)
                .params("uid", MySharePreference.getShopUser().uid)
                .params("token", MySharePreference.getShopUser().token);
        statusRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonUtils.parasJson(response.body(), mainMainActivity, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String jsonStr) {
                        if (isOpen) {
                            stateTv.setText("休息中");
                            GradientDrawable def = DrawableUtils.getGadientDrawabe(Color.GRAY, UIUtils.dp2px(3.0f));
                            stateTv.setBackgroundDrawable(def);
                            //本地更新
                            MySharePreference.editor.putInt("s_status", 2).commit();
                        } else {
                            stateTv.setText("营业中");
                            GradientDrawable def = DrawableUtils.getGadientDrawabe(getResources().getColor(R.color.color_open), UIUtils.dp2px(3.0f));
                            stateTv.setBackgroundDrawable(def);
                            //本地更新
                            MySharePreference.editor.putInt("s_status", 3).commit();
                        }
                        // Flipped last, so the branch above used the state from before the change.
                        isOpen = !isOpen;
                    }

                    @Override
                    public void resultCodeFalse() {

                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a network error, the label, stored status and isOpen all stay as they were.
                ToasUtils.showToastMessage("网络异常,请重试");
            }
        });
    }

    /**
     * Gson fills only id and title from each message object.
     */
    private class SystemMsg {
        public int id;
        public String title;
    }
}
