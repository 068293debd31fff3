/**
 * 替身（stubs/）：SegmentTabLayout 的选项卡点击回调。点未选中的卡回调 onTabSelect，
 * 点已选中的卡回调 onTabReselect。
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
