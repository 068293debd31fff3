/**
 * 替身（stubs/）：下拉刷新头部的 UI 回调（带上拉加载的 ultra pull-to-refresh 分支中本应用用到的部分）。
 * PtrFrameLayout 在一次下拉刷新的各阶段依次回调。
 */
package in.srain.cube.views.ptr;

public interface PtrUIHandler {

    /** 头部回到原位，一次刷新结束 */
    void onUIReset(PtrFrameLayout frame);

    /** 开始下拉（或自动刷新即将开始） */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /** 开始刷新 */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /** 刷新完成，头部开始收回 */
    void onUIRefreshComplete(PtrFrameLayout frame);
}
