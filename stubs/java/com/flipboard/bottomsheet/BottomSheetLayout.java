/**
 * 替身（stubs/）：底部弹出层。一个包着页面内容的 FrameLayout；showWithSheetView 在内容上面
 * 盖一层半透明的暗色背景，再把弹出视图贴在底部；点暗色背景或调用 dismissSheet 收起。
 */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    private View dimView;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    public void showWithSheetView(View sheetView) {
        if (isSheetShowing()) {
            dismissSheet();
        }
        dimView = new View(getContext());
        dimView.setBackgroundColor(0x80000000);
        dimView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
        addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 高度沿用弹出视图自己的设置，没有则包住内容
        ViewGroup.LayoutParams params = sheetView.getLayoutParams();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                params != null ? params.height : LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // 点在弹出视图上不要落到下面的暗色背景
        sheetView.setClickable(true);
        // The sheet appears at once at its full height, with no slide animation and no dragging,
        // unlike the library, which animates it in and out and lets the user drag it.
        addView(sheetView, lp);
        this.sheetView = sheetView;
    }

    public void dismissSheet() {
        removeView(sheetView);
        removeView(dimView);
        sheetView = null;
        dimView = null;
    }
}
