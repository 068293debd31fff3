/*
 * A bare View used as a pull-to-refresh header for PtrFrameLayout: it reserves a fixed height and
 * receives the frame's refresh-stage callbacks without drawing or doing anything in them. setUp
 * stores the frame it belongs to.
 */
package com.soldavel.ysa.ptr_header;

import android.content.Context;
import android.view.View;

import com.soldavel.ysa.utils.UIUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * 下拉刷新头部：占出头部的高度，跟着下拉刷新的各个阶段走（不画内容）
 */

public class RentalsSunHeaderView extends View implements PtrUIHandler {

    private PtrFrameLayout mPtrFrameLayout;

    public RentalsSunHeaderView(Context context) {
        super(context);
    }

    public void setUp(PtrFrameLayout ptrFrameLayout) {
        mPtrFrameLayout = ptrFrameLayout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed at 50 dp, converted by UIUtils.dp2px, plus vertical padding, whatever
        // the parent offers; the width spec is passed through unchanged.
        int height = UIUtils.dp2px(50) + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * All refresh-stage callbacks are empty, so the header looks the same at every stage.
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
    }
}
