/**
 * 替身（stubs/）：下拉刷新的业务回调（ultra pull-to-refresh 分支中本应用用到的部分）。
 */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

    /** 内容能否被下拉（决定是否开始下拉刷新） */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** 开始刷新，完成后调用 frame.refreshComplete() */
    void onRefreshBegin(PtrFrameLayout frame);
}
