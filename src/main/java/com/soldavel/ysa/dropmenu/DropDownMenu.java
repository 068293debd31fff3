/*
 * Builds a filter bar above a content view: a row of equal-width tabs, a divider line, then a
 * FrameLayout that stacks the content, a translucent mask and a popup container. setDropDownMenu
 * must run before any tab is tapped; it creates the tabs and puts the popup view at index i into
 * the container at index i, which switchMenu relies on. current_tab_position is the shared state:
 * -1 while closed, otherwise the open tab. switchMenu, closeMenu, setTabText and isShowing all
 * read it.
 */
package com.soldavel.ysa.dropmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选菜单：顶部一排 tab，点击 tab 在内容上方弹出对应的菜单 view 和半透明遮罩，点遮罩收起
 */

public class DropDownMenu extends LinearLayout {

    //顶部 tab 栏
    private LinearLayout tabMenuView;
    //内容 + 遮罩 + 弹出菜单
    private FrameLayout containerView;
    //弹出菜单的容器
    private FrameLayout popupMenuViews;
    //遮罩
    private View maskView;
    /**
     * Holds only the tab TextViews, in index order; tabMenuView also holds dividers, so its child
     * indices do not match tab positions.
     */
    private List<TextView> tabs = new ArrayList<>();
    //当前打开的 tab，-1 表示没有打开
    private int current_tab_position = -1;

    private int textSelectedColor;
    private int textUnselectedColor;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textSelectedColor = getResources().getColor(R.color.red_select_color);
        textUnselectedColor = Color.parseColor("#333333");

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        // Tab bar height is fixed at UIUtils.dp2px(44); the divider line below it is 1 pixel high.
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(44)));

        //tab 栏下的分割线
        View underLine = new View(context);
        underLine.setBackgroundColor(Color.parseColor("#e5e5e5"));
        addView(underLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 初始化菜单
     *
     * @param tabTexts    tab 标题
     * @param popupViews  每个 tab 对应的弹出 view
     * @param contentView 菜单下面的内容
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        // Adding a view that still has a parent throws IllegalStateException, so a second call
        // with the same popup views needs them detached first.
        if (popupMenuViews != null) {
            //弹出 view 还挂在上一次的容器里，先取下
            popupMenuViews.removeAllViews();
        }
        tabs.clear();
        // Resets the open index because the old tabs and popup container are discarded.
        current_tab_position = -1;

        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
            // Dividers go only between tabs, so n tabs get n - 1 dividers.
            if (i < tabTexts.size() - 1) {
                //tab 之间的竖线
                View divider = new View(getContext());
                divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.topMargin = UIUtils.dp2px(12);
                lp.bottomMargin = UIUtils.dp2px(12);
                tabMenuView.addView(divider, lp);
            }
        }

        // Children are stacked in this order so the popup draws above the mask and the mask above
        // the content.
        containerView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        // The 0x88 alpha byte makes the mask translucent; tapping it closes the menu.
        maskView.setBackgroundColor(Color.parseColor("#88888888"));
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setBackgroundColor(Color.WHITE);
        popupMenuViews.setVisibility(GONE);
        // switchMenu calls getChildAt(i) for every tab, so this list needs an entry for each tab
        // index.
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addTab(String text, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setTextSize(14);
        tab.setTextColor(textUnselectedColor);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(position);
            }
        });
        tabs.add(tab);
        // Width 0 with weight 1 gives every tab an equal share of the bar.
        tabMenuView.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * 点击 tab：打开对应菜单，再点一次收起
     */
    private void switchMenu(int position) {
        // Tapping the open tab again closes it instead of reopening it.
        if (current_tab_position == position) {
            closeMenu();
            return;
        }
        // Highlights the chosen tab and shows only its popup child; all other tabs are uncolored
        // and their popups hidden.
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                tabs.get(i).setTextColor(textSelectedColor);
                popupMenuViews.getChildAt(i).setVisibility(VISIBLE);
            } else {
                tabs.get(i).setTextColor(textUnselectedColor);
                popupMenuViews.getChildAt(i).setVisibility(GONE);
            }
        }
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        current_tab_position = position;
    }

    /**
     * 改变当前打开的 tab 的文字
     */
    public void setTabText(String text) {
        // Does nothing while the menu is closed, so it must be called before closeMenu to retitle
        // the tab that was open.
        if (current_tab_position != -1) {
            tabs.get(current_tab_position).setText(text);
        }
    }

    /**
     * 收起菜单
     */
    public void closeMenu() {
        if (current_tab_position != -1) {
            tabs.get(current_tab_position).setTextColor(textUnselectedColor);
            // The child popups keep their visibility; the next switchMenu sets each of them again.
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            current_tab_position = -1;
        }
    }

    /**
     * 菜单是否打开
     */
    public boolean isShowing() {
        return current_tab_position != -1;
    }
}
