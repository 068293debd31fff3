/*
 * Personal-center tab that stacks a normal-user page and a shop page in one FrameLayout and shows
 * one of them according to the stored login state. The layout and both pages are kept in static
 * fields, so the static initState can be called from elsewhere to switch and refresh the center
 * after the login state changes. It only acts once onCreateView has run and filled those fields.
 * connect starts a RongIM session with the stored shop user's token, and only from the app's main
 * process.
 */
package com.soldavel.ysa.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseFragment;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.page.NormalCenterPage;
import com.soldavel.ysa.page.ShopCenterPage;
import com.soldavel.ysa.utils.UIUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class FragmentMine extends BaseFragment {

    private View rootView;
    /**
     * Static so the static helpers can reach it; it stays null until init runs, which is why each
     * helper checks it first.
     */
    private static FrameLayout mFrameLayout;
    private static NormalCenterPage normalCenterPage;
    private static ShopCenterPage shopCenterPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_mine, container, false);
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        mFrameLayout = (FrameLayout) rootView.findViewById(R.id.mine_fragment_framelayout);
        normalCenterPage = new NormalCenterPage(getActivity());
        // The add order matters: child 0 must be the normal page and child 1 the shop page,
        // because showNormalView and showShopView address them by index.
        mFrameLayout.addView(normalCenterPage);
        shopCenterPage = new ShopCenterPage(getActivity());
        mFrameLayout.addView(shopCenterPage);
        initState();
    }

    /**
     * 根据登录状态初始化个人中心UI
     */
    public static void initState() {
        int state = MySharePreference.getCurrentLoginState();
        // Logged-out and normal-user states share the normal page; a state value that matches no
        // case leaves visibility unchanged.
        switch (state) {
            case Constant.STATE_UN_LOING:
            case Constant.STATE_NORMAL_LOGIN_SUC:
                showNormalView();
                if (normalCenterPage != null) {
                    normalCenterPage.updateUi();
                }
                break;
            case Constant.STATE_BUSINESS_LOGIN_SUC:
                showShopView();
                if (shopCenterPage != null) {
                    shopCenterPage.updateUi();
                }
                break;
        }
    }

    /**
     * 普通个人中心View
     */
    private static void showNormalView() {
        if (mFrameLayout != null) {
            mFrameLayout.getChildAt(0).setVisibility(View.VISIBLE);
            mFrameLayout.getChildAt(1).setVisibility(View.GONE);
        }
    }

    /**
     * 商户个人中心View
     */
    private static void showShopView() {
        if (mFrameLayout != null) {
            mFrameLayout.getChildAt(0).setVisibility(View.GONE);
            mFrameLayout.getChildAt(1).setVisibility(View.VISIBLE);
        }

    }

    /**
     * 融云登录
     */
    public static void connect() {
        // Compares the package name with the current process name so the connect call is made only
        // in the main process; if no running process matches, the name is null, the test is false
        // and nothing happens.
        if (UIUtils.getContext().getApplicationInfo().packageName.equals(getCurProcessName(UIUtils.getContext()))) {
            RongIM.connect(MySharePreference.getShopUser().rongcloudtoken, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.v("TAG", "ShopCenterPage 连接融云server错误");
                }

                @Override
                public void onSuccess(String userid) {
                    Log.v("TAG", "ShopCenterPage 连接融云server成功");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.v("TAG", "ShopCenterPage 连接融云server失败" + errorCode);
                }
            });
        }
    }

    /**
     * 根据Pid得到进程名
     *
     * @param context
     * @return
     */
    private static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for the one whose pid equals this process's pid and returns
        // its name.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
