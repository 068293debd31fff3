/**
 * 替身（stubs/）：AlertView 中本应用调用的部分。交给系统的 android.app.AlertDialog 去显示：
 * Alert 样式是“消息 + 按钮”（按钮多于两个时改用列表），ActionSheet 样式是“选项列表 + 取消按钮”。
 * 点击后回调 OnItemClickListener：destructive 在前、others 在后，从 0 计数；取消为 CANCELPOSITION(-1)。
 */
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    /** 取消按钮的位置 */
    public static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet,
        Alert
    }

    private final AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        // 选项：先 destructive，后 others
        List<String> items = new ArrayList<>();
        if (destructive != null) items.addAll(Arrays.asList(destructive));
        if (others != null) items.addAll(Arrays.asList(others));
        int buttonCount = items.size() + (cancel != null ? 1 : 0);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Unlike the library, which draws its own layout and keeps the message shown under stacked
        // buttons, an Alert with more than two buttons here falls back to the system item list, so
        // its message is folded into the title.
        if (style == Style.Alert && buttonCount <= 2) {
            // 消息 + 按钮：第一个选项在右（0），取消在左（-1），没有取消时第二个选项在左（1）
            if (!TextUtils.isEmpty(title)) builder.setTitle(title);
            if (msg != null) builder.setMessage(msg);
            if (items.size() > 0) builder.setPositiveButton(items.get(0), click(onItemClickListener, 0));
            if (cancel != null) {
                builder.setNegativeButton(cancel, click(onItemClickListener, CANCELPOSITION));
            } else if (items.size() > 1) {
                builder.setNegativeButton(items.get(1), click(onItemClickListener, 1));
            }
        } else {
            // 列表：系统对话框有消息时不显示列表，所以把消息并到标题里
            String head = title;
            if (!TextUtils.isEmpty(msg)) head = TextUtils.isEmpty(title) ? msg : title + "\n" + msg;
            if (!TextUtils.isEmpty(head)) builder.setTitle(head);
            builder.setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(AlertView.this, which);
                }
            });
            if (cancel != null) builder.setNegativeButton(cancel, click(onItemClickListener, CANCELPOSITION));
        }
        dialog = builder.create();
    }

    private DialogInterface.OnClickListener click(final OnItemClickListener onItemClickListener, final int position) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(AlertView.this, position);
            }
        };
    }

    /** 点击外部或返回键是否关闭 */
    public AlertView setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    /** 在消息下面加入自定义的视图（如输入框） */
    public AlertView addExtView(View extView) {
        dialog.setView(extView);
        return this;
    }

    /** 对话框底部留出 marginBottom 像素（居中的对话框向上移） */
    public void setMarginBottom(int marginBottom) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = -marginBottom;
        window.setAttributes(params);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
