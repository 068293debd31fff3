/*
 * Base view for panels inside the login screen: it keeps the hosting LoginActivity and offers
 * closeSoftware, which hides the keyboard from that activity's focused view.
 */
package com.soldavel.ysa.base;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.soldavel.ysa.activity.LoginActivity;

public class BaseFrameLayout extends FrameLayout {
    protected LoginActivity mLoginActivity;

    public BaseFrameLayout(Context context) {
        super(context);
        // The context must be a LoginActivity; any other context makes this cast throw a
        // ClassCastException.
        mLoginActivity = (LoginActivity) context;

    }

    protected void closeSoftware() {
        InputMethodManager imm = (InputMethodManager) mLoginActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && mLoginActivity.getCurrentFocus() != null) {
            if (mLoginActivity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(mLoginActivity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
