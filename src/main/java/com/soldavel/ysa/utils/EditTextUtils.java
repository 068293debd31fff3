/*
 * Turns touch focusability of an EditText on or off, then asks it to take focus.
 */
package com.soldavel.ysa.utils;

import android.widget.EditText;

public class EditTextUtils {

    public static void setIsClickEnable(EditText editText, boolean isClickEnable) {
        editText.setFocusableInTouchMode(isClickEnable);
        editText.setFocusable(isClickEnable);
        editText.requestFocus();
    }
}
