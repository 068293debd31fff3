/**
 * 替身（stubs/）：选择器自定义布局的回调。布局填充后调用 customLayout(布局的根视图)，
 * 调用方在其中给自己的“完成/取消”按钮设置点击事件。
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
