/*
 * Runs the app's main screen, where a bottom radio group switches among five tab fragments that
 * share one container. The back key returns to the first tab or, on a double press, exits.
 * initView shows the first tab, wires the radio group and records the group's measured height. It
 * also sets up the chat user-info lookup and connection logging, loads province/city data, and may
 * open a shop detail screen from the launch Intent. Tab fragments are created on first selection
 * and afterwards only hidden and shown, so each keeps its state. currentTabPosition records the
 * visible tab for the back-key logic.
 */
package com.soldavel.ysa.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.db.ProviceCityObtainUtils;
import com.soldavel.ysa.fragment.FragmentMine;
import com.soldavel.ysa.fragment.FragmentNearby;
import com.soldavel.ysa.fragment.FragmentRights;
import com.soldavel.ysa.fragment.FragmentTt;
import com.soldavel.ysa.fragment.FragmentYsa;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

   @BindView(R.id.id_mian_activity_radiogroup)
    RadioGroup radioGroup;
   /**
    * Index 0 to 4 of the tab last passed to changeMianUI; onKeyDown reads it to choose between
    * going back to tab 0 and exiting.
    */
   private int currentTabPosition;//当前tab

   /**
    * Each fragment field stays null until its tab is first selected, then holds the one instance
    * added to the container.
    */
   private FragmentYsa fragmentYsa;
   private FragmentNearby fragmentNearby;
   private FragmentTt fragmentTt;
   private FragmentRights fragmentRights;
   private FragmentMine fragmentMine;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * Only logs the display's pixel width and height, for example 1080*1920; nothing else uses
     * these values.
     */
    private void test(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth  = dm.widthPixels;         // 屏幕宽（像素）
        int screenHeight = dm.heightPixels;        // 屏幕高（像素）
        String s = "屏幕的分辨率为：" + screenWidth +"*" + screenHeight;
        Log.v("TAG",s);

    }

    @Override
    protected void initView() {
        test();
        // This runs before the listener is set, so showing tab 0 here does not go through
        // onCheckedChanged.
        changeMianUI(0);//默认第一个显示

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // An id not matched below leaves i at 0, which falls back to the first tab.
                int i = 0;
                switch (id){
                    case R.id.radio_0:
                        i = 0;
                        break;
                    case R.id.radio_1:
                        i =1;
                        break;
                    case R.id.radio_2:
                        i = 2;
                        break;
                    case R.id.radio_3:
                        i = 3;
                        break;
                    case R.id.radio_4:
                        i = 4;
                        break;

                }

                changeMianUI(i);
            }
        });

        // The height is unknown until the first layout pass, so it is read in this callback. The
        // listener removes itself first so the value is stored once.
        radioGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                radioGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);//取消通知
                int height = radioGroup.getHeight();//获取radiogroup的高度
                MySharePreference.setBottomRadioGroupHeight(height);


            }
        });

        initChat();//初始化聊天
        RongIM.setConnectionStatusListener(new MyConnectionStatusListener());//回话连接状态监听
        ProviceCityObtainUtils.loadProvinceCityAreaData();//加载省市区数据
        enterShopDetail();//进入门店详情
    }

    private void enterShopDetail() {
        // -1 marks a launch without a shop id; any other value opens that shop's detail screen on
        // top of this one.
        int shop_id = getIntent().getIntExtra("id", -1);
        if (shop_id != -1) {
            Intent intent = new Intent(this, ShopDetailActivity.class);
            intent.putExtra("id",shop_id);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {

    }
    private void changeMianUI(int id){
        // On API 23 and up, all tabs lay out under the status bar. Tabs 0, 3 and 4 add the
        // stable-layout flag, while tabs 1 and 2 instead add the light-status-bar flag for dark
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
             if (id == 0 || id==3 || id == 4){
                 getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
             }else {
                 getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
             }

        }
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every existing fragment is hidden in the same transaction that shows or adds the chosen
        // one, so only one tab is visible after commit.
        hindMainFourFragment(ft);
        currentTabPosition = id;//当前tab
        switch (id){
            // Each case adds its fragment to the container on first use and only shows it later;
            // the other four cases follow the same pattern.
            case 0:
                //ysa发现
                if (fragmentYsa == null){
                    fragmentYsa = new FragmentYsa();
                    ft.add(R.id.id_mian_activity_framelayout,fragmentYsa);
                }else {
                    ft.show(fragmentYsa);
                }
                break;
            case 1:
                //附近商家
                if (fragmentNearby == null){
                    fragmentNearby =new FragmentNearby();
                    ft.add(R.id.id_mian_activity_framelayout,fragmentNearby);
                }else {
                    ft.show(fragmentNearby);
                }
                break;
            case 2:
                //沬聊
                if (fragmentTt == null){
                    fragmentTt = new FragmentTt();
                    ft.add(R.id.id_mian_activity_framelayout,fragmentTt);
                }else {
                    ft.show(fragmentTt);
                }
                break;
            case 3:
                //权益
                if (fragmentRights == null){
                    fragmentRights = new FragmentRights();
                    ft.add(R.id.id_mian_activity_framelayout,fragmentRights);
                }else {
                    ft.show(fragmentRights);
                }
                break;
            case 4:
                //我的
                if (fragmentMine == null){
                    fragmentMine = new FragmentMine();
                    ft.add(R.id.id_mian_activity_framelayout,fragmentMine);
                }else {
                    ft.show(fragmentMine);
                }
                break;
        }
        // commit schedules the transaction to run on the main thread; it does not run before this
        // method returns.
        ft.commit();

    }

    //隐藏全部fragment
    private void hindMainFourFragment(FragmentTransaction ft){
        if (fragmentYsa !=null){
            ft.hide(fragmentYsa);
        }
        if (fragmentNearby != null){
            ft.hide(fragmentNearby);
        }
        if (fragmentTt != null){
            ft.hide(fragmentTt);
        }
        if (fragmentRights != null){
            ft.hide(fragmentRights);
        }
        if (fragmentMine != null){
            ft.hide(fragmentMine);
        }
    }
    /**
     * 双击退出app
     */
    private boolean exit;
    /**
     * Back on any tab but 0 checks the first radio button, whose listener switches to tab 0, and
     * the key is consumed. On tab 0, the first press shows a toast and sets exit for 2000 ms. A
     * second press within that window is passed to super.onKeyDown. Other keys always go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (currentTabPosition != 0){
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
                radioButton.setChecked(true);
            }else {
                if (!exit){
                    ToasUtils.showToastMessage("再按一次退出");
                    exit = true;
                    UIUtils.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exit = false;
                        }
                    },2000);
                }else {
                    return super.onKeyDown(keyCode, event);
                }
            }
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void statueBar() {
        // Makes the status bar translucent with alpha 0 and no view to offset, so tab content can
        // draw beneath it.
        StatusBarUtil.setTranslucentForImageView(this,0,null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending callback and message on this handler, including a pending reset of
        // exit, so none of them runs after the activity is gone.
        UIUtils.getHandler().removeCallbacksAndMessages(null);
    }
    /**
     * RongIM初始化
     */
    private void initChat() {
        // The chat UI asks this provider for the name and avatar of a user id it must display.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {//设置需要显示头像,昵称
            @Override
            public UserInfo getUserInfo(String userId) {
                Log.v("TAG","收到消息userId ："+userId);
                    return findUserById(userId);
            }
        }, true);
        // Only a logged-in business user gets current user info set here. It is built from the
        // chat client's current user id and the stored shop user's name and logo.
        if (MySharePreference.getCurrentLoginState() == Constant.STATE_BUSINESS_LOGIN_SUC) {//如果当前有商户登录
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(RongIM.getInstance().getCurrentUserId(), MySharePreference.getShopUser().name, Uri.parse(MySharePreference.getShopUser().logo)));
        }

    }
    /**
     * 通过userId查询chatInfo，结果异步写入用户信息缓存
     *
     * @param userId
     * @return
     */
    private UserInfo findUserById(final String userId) {
        // A one-element array lets the anonymous callback write the result, since inner classes
        // may capture only effectively final locals.
        final UserInfo[] userInfo = {null};
        OkGo.<String>post(Urls.URL_CHAT_INFO)
                .tag(this)
                .params("type", 2)
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only a code equal to RESULT_SUCCESS_CODE is used. Other codes leave
                            // the cache unchanged, and so do malformed JSON or a missing name or
                            // avatar, after printing the stack trace.
                            int code = jsonObject.getInt("code");
                            if (code == Constant.RESULT_SUCCESS_CODE) {
                                JSONObject objData = jsonObject.getJSONObject("data");
                                String name = objData.getString("name");
                                String avatar = objData.getString("avatar");
                                userInfo[0] = new UserInfo(userId, name, Uri.parse(avatar));
                                Log.v("TAG", "useriId: " + userId + "  " + "name: " + name + "  :" + "avatar: " + avatar);
                                RongIM.getInstance().refreshUserInfoCache(userInfo[0]);//更新缓存
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
        // execute sends the request in the background, so the array usually still holds null here.
        // The fetched info reaches the chat UI through refreshUserInfoCache when onSuccess runs.
        return userInfo[0];
    }

    /**
     * 会话连接状态监听
     */
    private class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

        @Override
        public void onChanged(ConnectionStatus connectionStatus) {
            // Each listed state is only logged; any other state passes through with no action.
            switch (connectionStatus) {
                case CONNECTED://连接成功
                    Log.v("TAG","RongIM连接成功");
                    break;
                case DISCONNECTED://断开连接
                    Log.v("TAG","RongIM断开连接");
                    break;
                case CONNECTING://连接中
                    Log.v("TAG","RongIM连接中");
                    break;
                case NETWORK_UNAVAILABLE://网络不可用
                    Log.v("TAG","RongIM网络不可用");
                    break;
                case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录
                    Log.v("TAG","RongIM用户账户在其他设备登录");
                    break;
            }

        }
    }
}
