/*
 * Builds the consumer personal-center tab inside MainActivity: init inflates the layout, binds
 * views, creates a login-prompt dialog and sizes the scroll area to the screen height minus a
 * stored bottom-bar height. The click handler always opens the settings and web-page entries;
 * every other entry is gated on the stored login state and either shows the dialog or launches a
 * screen through the startAty overloads. Nothing in this class calls updateUi, so the owner has to
 * invoke it to fill the avatar, name and index from the stored user or reset them to defaults.
 */
package com.soldavel.ysa.page;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ComplaintActivity;
import com.soldavel.ysa.activity.LoginActivity;
import com.soldavel.ysa.activity.MainActivity;
import com.soldavel.ysa.activity.MyCollectionActivity;
import com.soldavel.ysa.activity.MyMessageActivity;
import com.soldavel.ysa.activity.NormalUserSettingActivity;
import com.soldavel.ysa.activity.OrderingYuYueActivity;
import com.soldavel.ysa.activity.SettingActivity;
import com.soldavel.ysa.activity.WebViewActivity;
import com.soldavel.ysa.bean.user.NormalUser;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.utils.AlertViewUtils;
import com.soldavel.ysa.utils.CallPhoneUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 消费者个人中心
 */

public class NormalCenterPage extends FrameLayout {

    @BindView(R.id.id_normal_page_logo)
    RoundedImageView logoIv;
    @BindView(R.id.id_normal_page_nickname_tv)
    TextView  nicknameTv;
    @BindView(R.id.id_normal_page_zhishu_tv)
    TextView  zhishuTv;
    @BindView(R.id.id_normal_page_sc)
    ScrollView scrollView;

    /**
     * Host activity used for window metrics, dialogs, Glide and every navigation; set once from
     * the constructor's context.
     */
    private MainActivity mainMainActivity;
    private AlertView mAlertView;

    public NormalCenterPage(Context context) {
        super(context);
        // The cast means the page can only be built with a MainActivity context; any other context
        // throws ClassCastException here.
        mainMainActivity = (MainActivity) context;
        init();
    }

    private void init() {
        View view = UIUtils.inflater(R.layout.page_normal_view);
        addView(view);
        // Binding has to follow addView, because the bound ids live in the inflated child view and
        // required bindings would fail before it is attached.
        ButterKnife.bind(this);
        initAlertDailog();
        // Runs after binding since it sets layout params on the bound scrollView.
        initScrollViewHeight();
    }

    /**
     * 设置滚动区域的高度
     */
    private void initScrollViewHeight() {

        DisplayMetrics dm = new DisplayMetrics();
        mainMainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full width, height taken from the display; for example a 1920 px tall screen with a
        // stored bar height of 150 gives a 1770 px scroll view. LayoutParams here resolves to
        // FrameLayout.LayoutParams through the enclosing class.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, dm.heightPixels);

        lp.height = lp.height - MySharePreference.getBottomRadioGroupHeight();
        scrollView.setLayoutParams(lp);

    }

    /**
     * 初始化警告对话框
     */
    private void initAlertDailog() {
        // Built once and reused by every gated click: title, message, cancel text, a single extra
        // button, no destructive buttons, Alert style; setCancelable lets it be dismissed from
        // outside.
        mAlertView = new AlertView("提示", "请先登录", "取消", new String[] { "登录" }, null,
                mainMainActivity, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the first and only entry of the extra-buttons array, the
                        // login button; other positions only close the dialog.
                        if (position == 0) {
                            mAlertView.dismiss();
                            Intent intent = new Intent(mainMainActivity, LoginActivity.class);
                            mainMainActivity.startActivity(intent);
                            // Login opens with its own animation pair, different from the one
                            // startAty uses.
                            mainMainActivity.overridePendingTransition(R.anim.translate_down_to_between,
                                    R.anim.translate_none);
                        }

                    }
                }).setCancelable(true);
    }

    /**
     *点击事件
     * @param view
     */
    @OnClick({ R.id.id_normal_page_logo, R.id.id_normal_page_my_msg_tv, R.id.id_normal_page_my_collect_tv,
            R.id.id_normal_page_yuyue_tv, R.id.id_normal_page_msg, R.id.id_normal_page_tsjb_tv,
            R.id.id_normal_user_sazs_rl, R.id.id_normal_user_commen_rl, R.id.id_normal_user_lxpt_rl,
            R.id.id_normal_user_setting_rl, R.id.id_normal_user_xx_rl, R.id.id_normal_user_jszc_rl })
    void click(View view) {
        // Settings and the web-page entry are handled before any login check; every other bound id
        // falls into default, where the login state decides.
        switch (view.getId()) {
                //设置
            case R.id.id_normal_user_setting_rl:
                startAty(SettingActivity.class);

                break;
            case R.id.id_normal_user_jszc_rl:
                //跳转到网页界面
                Intent intent=new Intent(mainMainActivity,WebViewActivity.class);
                // Title and url travel to WebViewActivity as string extras under these keys.
                intent.putExtra("title","联系平台");
                intent.putExtra("url","http://www.platform.example/");
                mainMainActivity.startActivity(intent);
                break;
            default:
                // 以下操作需要先登录
                if (MySharePreference.getCurrentLoginState() == Constant.STATE_UN_LOING) {
                    mAlertView.show();
                } else {
                    // Every id in the @OnClick list is handled either by the two outer cases or by
                    // a case here, so the inner default is reached by none of them.
                    switch (view.getId()) {
                        //联系平台
                        case R.id.id_normal_user_lxpt_rl:
                            CallPhoneUtils.callPhone(mainMainActivity, "0000-00000000");

                            break;
                    //提示该功能暂未开放
                        case R.id.id_normal_user_sazs_rl:

                            AlertViewUtils.show(null, "该功能暂未开放", null, null, mainMainActivity,null);
                            break;
                            //跳转到个人信息页面
                        case R.id.id_normal_page_logo:
                        // Avatar and the info row share one destination.
                        case R.id.id_normal_user_xx_rl:

                            startAty(NormalUserSettingActivity.class);
                            break;
                            //跳转到评论页面
                        case R.id.id_normal_user_commen_rl:

                            // Comments and collections both open MyCollectionActivity; the "type"
                            // extra is the only thing in the intent that tells them apart.
                            startAty(MyCollectionActivity.class, "我的评论");

                            break;
                            //跳转到我的预约的页面
                        case R.id.id_normal_page_yuyue_tv:
                            startAty(OrderingYuYueActivity.class);
                            break;
                            //跳转到我的消息页面
                        case R.id.id_normal_page_my_msg_tv:
                        case R.id.id_normal_page_msg:
                            // Both message entries pass "normalUser" as the type extra.
                            startAty(MyMessageActivity.class, "normalUser");
                            break;
                            //跳转到我的收藏页面
                        case R.id.id_normal_page_my_collect_tv:
                            startAty(MyCollectionActivity.class, "我的收藏");
                            break;
                            //跳转到投诉页面
                        case R.id.id_normal_page_tsjb_tv:
                            startAty(ComplaintActivity.class);
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }

    /**
     * 带动画，不带数据跳转到相应的界面
     *
     * @param atyClass
     */
    private void startAty(Class atyClass) {

        // Opens the class with no extras; overridePendingTransition is called straight after
        // startActivity so the slide pair applies to this transition.
        Intent intent = new Intent(mainMainActivity, atyClass);
        mainMainActivity.startActivity(intent);
        mainMainActivity.overridePendingTransition(R.anim.translate_right_to_between,
                R.anim.translate_between_to_left);
    }

    /**
     * 带动画，带数据跳转到相应的界面
     *
     * @param atyClass
     */
    private void startAty(Class atyClass, String type) {

        Intent intent = new Intent(mainMainActivity, atyClass);
        // Same as the one-argument overload, plus the string under key "type".
        intent.putExtra("type", type);
        mainMainActivity.startActivity(intent);
        mainMainActivity.overridePendingTransition(R.anim.translate_right_to_between,
                R.anim.translate_between_to_left);

    }

    /**
     * 更新页面
     */
    public void updateUi() {
        // Only the normal-login success state shows user data; every other state shows the
        // placeholder image, "未设置" and an index of 0.
        if (MySharePreference.getCurrentLoginState() == Constant.STATE_NORMAL_LOGIN_SUC) {
            NormalUser normalUser = MySharePreference.getNormalUser();

            // An empty avatar leaves whatever image logoIv already shows; a failed load shows the
            // two_iv resource.
            if (!TextUtils.isEmpty(normalUser.avatar)) {
                Glide.with(mainMainActivity).load(normalUser.avatar).error(R.mipmap.two_iv).centerCrop().into(logoIv);
            }

            // Nickname is preferred, the mobile number is the fallback; if both are empty the text
            // stays as it was.
            if (!TextUtils.isEmpty(normalUser.nickname)) {
                nicknameTv.setText(normalUser.nickname);

            } else if (!TextUtils.isEmpty(normalUser.mobile)) {
                nicknameTv.setText(normalUser.mobile);
            }

            // The index is appended through string concatenation, so it shows exactly as the
            // stored field converts to text.
            zhishuTv.setText("您的食安指数:" + normalUser.indexes);

        } else {
            Glide.with(mainMainActivity).load(R.mipmap.grzx_img).asBitmap().centerCrop().into(logoIv);
            nicknameTv.setText("未设置");
            zhishuTv.setText("您的食安指数:" + "0");
        }
    }
}
