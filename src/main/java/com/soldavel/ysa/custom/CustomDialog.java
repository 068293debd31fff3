/*
 * Builds a loading dialog entirely in code: a vertical, centered layout holds a spinner above a
 * white caption, drawn on a rounded translucent-black background. The window's own background is
 * made transparent so only that rounded panel shows.
 */
package com.soldavel.ysa.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 20 dp to pixels with round-to-nearest: at density 3.0, 20*3+0.5 = 60.5 gives 60
        // px. The same rounding makes the 8 dp corner radius 24 px.
        int padding = (int) (20 * density + 0.5f);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundDrawable(DrawableUtils.getGadientDrawabe(0xcc000000, (int) (8 * density + 0.5f)));

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        // Half the outer padding above the caption, for example 30 px at density 3.0.
        textView.setPadding(0, padding / 2, 0, 0);
        layout.addView(textView);

        setContentView(layout);
        // Without this the default dialog frame would show around the rounded panel.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
