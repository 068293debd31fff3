/**
 * 替身（stubs/）：带上拉加载更多的业务回调（ultra pull-to-refresh 加载更多分支中本应用用到的部分）。
 */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {

    /** 内容能否被上拉（决定是否开始加载更多） */
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    /** 开始加载更多，完成后调用 frame.refreshComplete() */
    void onLoadMoreBegin(PtrFrameLayout frame);
}
