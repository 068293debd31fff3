/*
 * Base Fragment for the main screen's tabs that adds a helper to hide the soft keyboard.
 */
package com.soldavel.ysa.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 主界面各个Tab的Fragment基类
 */
public class BaseFragment extends Fragment {

    /**
     * 隐藏软键盘
     */
    public void closeSoftware() {
        Activity activity = getActivity();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input manager is active and the activity has a
        // focused view with a window token; otherwise nothing happens.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
