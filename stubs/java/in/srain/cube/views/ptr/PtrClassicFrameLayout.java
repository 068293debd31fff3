/**
 * 替身（stubs/）：ultra pull-to-refresh 加载更多分支中的 PtrClassicFrameLayout。
 * 在 PtrFrameLayout 上自带一个文字头部（下拉刷新 / 释放立即刷新 / 正在刷新... / 刷新完成，可附“上次更新”时间）
 * 和一个文字尾部（上拉加载更多 / 释放立即加载 / 正在加载... / 加载完成）。
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    private static final String SP_NAME = "ptr_classic_last_update";

    private ClassicView mHeader;
    private ClassicView mFooter;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHeader = new ClassicView(context, true);
        setHeaderView(mHeader);
        addPtrUIHandler(mHeader);
        mFooter = new ClassicView(context, false);
        setFooterView(mFooter);
        addFooterUIHandler(mFooter);
    }

    /** 按该对象的类名记录并显示头部的“上次更新”时间 */
    public void setLastUpdateTimeRelateObject(Object object) {
        mHeader.setLastUpdateKey(object.getClass().getName());
    }

    /** 同 setLastUpdateTimeRelateObject：只有头部显示更新时间 */
    public void setLastUpdateTimeHeaderRelateObject(Object object) {
        setLastUpdateTimeRelateObject(object);
    }

    @Override
    void onPullPositionChange(boolean loadMore, boolean overThreshold) {
        if (loadMore) {
            mFooter.setTitle(overThreshold ? "释放立即加载" : "上拉加载更多");
        } else {
            mHeader.setTitle(overThreshold ? "释放立即刷新" : "下拉刷新");
        }
    }

    /** 经典头部 / 尾部：一行提示文字，头部可再加一行更新时间 */
    private static class ClassicView extends LinearLayout implements PtrUIHandler {

        private final boolean isHeader;
        private final TextView titleTv;
        private final TextView timeTv;
        private String lastUpdateKey;

        /**
         * Unlike the library's classic header, this stub shows no rotating arrow or progress
         * spinner, only one or two lines of text.
         */
        ClassicView(Context context, boolean isHeader) {
            super(context);
            this.isHeader = isHeader;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            titleTv = new TextView(context);
            titleTv.setTextSize(14);
            titleTv.setTextColor(Color.parseColor("#666666"));
            addView(titleTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            timeTv = new TextView(context);
            timeTv.setTextSize(12);
            timeTv.setTextColor(Color.parseColor("#999999"));
            timeTv.setVisibility(View.GONE);
            addView(timeTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            titleTv.setText(idleText());
        }

        void setTitle(String text) {
            titleTv.setText(text);
        }

        void setLastUpdateKey(String key) {
            lastUpdateKey = key;
            showLastUpdateTime();
        }

        private String idleText() {
            return isHeader ? "下拉刷新" : "上拉加载更多";
        }

        private SharedPreferences prefs() {
            return getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }

        private void showLastUpdateTime() {
            long time = lastUpdateKey == null ? 0 : prefs().getLong(lastUpdateKey, 0);
            if (time <= 0) {
                timeTv.setVisibility(View.GONE);
            } else {
                timeTv.setVisibility(View.VISIBLE);
                // The library's header shows a recent update as seconds, minutes or hours ago,
                // while this stub always prints the month-day and time.
                timeTv.setText("上次更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
            }
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            titleTv.setText(idleText());
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
            titleTv.setText(idleText());
            if (isHeader) showLastUpdateTime();
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            titleTv.setText(isHeader ? "正在刷新..." : "正在加载...");
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            titleTv.setText(isHeader ? "刷新完成" : "加载完成");
            if (isHeader && lastUpdateKey != null) {
                prefs().edit().putLong(lastUpdateKey, System.currentTimeMillis()).apply();
            }
        }
    }
}
