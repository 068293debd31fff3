/**
 * 替身（stubs/）：默认的下拉刷新回调。内容已滚到顶部（不能再向上滚）时允许下拉。
 */
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    /** 内容不能再往上滚（已在顶部）时才能下拉 */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
