/**
 * 替身（stubs/）：AlertView 的按钮点击回调。
 * o 是被点击的 AlertView；position 先数 destructive 按钮（从 0 起），再数 others；取消按钮为 -1。
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
