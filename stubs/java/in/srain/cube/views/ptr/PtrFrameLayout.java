/**
 * 替身（stubs/）：带上拉加载的 ultra pull-to-refresh 分支中本应用用到的 PtrFrameLayout。
 * 一个 FrameLayout：XML 里唯一的子 View 是内容，头部（header）摆在内容上方、尾部（footer）摆在内容下方，
 * 拖动时三者一起用 offsetTopAndBottom 平移。内容在顶部时下拉超过头部高度松手开始刷新，
 * 在底部时上拉超过尾部高度松手开始加载更多（受 Mode 和 PtrHandler 的 checkCanDo* 约束）。
 * refreshComplete() 结束刷新或加载，但不早于开始后 loadingMinTime 毫秒（不够则延后）。默认 0.6 秒：
 * 应用有的页面一开始加载就 refreshComplete，结果回来时还要 isRefreshing 为真；刷新中 autoRefresh 不起作用，
 * 所以也不能长到用户回到页面时还在刷新。
 * 拖动时偏移等于手指移动的距离；收回头部/尾部默认用和回弹一样的时长。
 * 回弹用主线程 Handler 的 postDelayed 逐帧移动，不用动画框架。
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends FrameLayout {

    /** 允许的手势：都不允许 / 只下拉刷新 / 只上拉加载 / 都允许 */
    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    private static final byte STATUS_IDLE = 1;     // 静止，没有偏移
    private static final byte STATUS_PREPARE = 2;  // 正在拖动（或松手后回弹中）
    private static final byte STATUS_LOADING = 3;  // 刷新 / 加载中
    private static final byte STATUS_COMPLETE = 4; // 完成，正在收回

    private static final int FRAME_DELAY = 16;
    private static final int DURATION_TO_BACK = 200;

    private View mHeaderView;
    private View mFooterView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mHeaderUIHandlers = new ArrayList<>();
    private final List<PtrUIHandler> mFooterUIHandlers = new ArrayList<>();
    private Mode mMode = Mode.BOTH;

    /**
     * The library's default minimum loading time is 500 ms.
     */
    private int mLoadingMinTime = 600;
    /**
     * The library closes the header over 1000 ms by default.
     */
    private int mDurationToCloseHeader = DURATION_TO_BACK;
    private int mDurationToCloseFooter = DURATION_TO_BACK;
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mPullToRefresh = false;
    private boolean mDisableWhenHorizontalMove = false;

    private byte mStatus = STATUS_IDLE;
    private boolean mLoadingMore;       // 当前这一轮是上拉加载（否则是下拉刷新）
    private long mLoadingStartTime;
    private int mOffset;                // >0 露出头部，<0 露出尾部

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mDragStartY;
    private int mDragStartOffset;
    private boolean mDragging;
    private boolean mHorizontalBlocked;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Object mAutoRefreshToken = new Object();
    private final ScrollRunnable mScroll = new ScrollRunnable();
    private final Runnable mCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            performRefreshComplete();
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---------------- 设置 ----------------

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (!mHeaderUIHandlers.contains(handler)) mHeaderUIHandlers.add(handler);
    }

    /** 尾部的 UI 回调（上拉加载的各阶段） */
    void addFooterUIHandler(PtrUIHandler handler) {
        if (!mFooterUIHandlers.contains(handler)) mFooterUIHandlers.add(handler);
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null && mHeaderView != header) removeView(mHeaderView);
        mHeaderView = header;
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (header.getParent() != this) addView(header);
    }

    void setFooterView(View footer) {
        if (mFooterView != null && mFooterView != footer) removeView(mFooterView);
        mFooterView = footer;
        if (footer.getLayoutParams() == null) {
            footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (footer.getParent() != this) addView(footer);
    }

    public void setLoadingMinTime(int time) {
        mLoadingMinTime = time;
    }

    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    public void setDurationToCloseFooter(int duration) {
        mDurationToCloseFooter = duration;
    }

    /** 刷新时是否停留露出头部 */
    public void setKeepHeaderWhenRefresh(boolean keep) {
        mKeepHeaderWhenRefresh = keep;
    }

    /** true：拉过头部高度立即刷新；false：松手才刷新 */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    /** true：一次手势先横向移动时，整个手势都不触发下拉/上拉 */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    // ---------------- 刷新控制 ----------------

    /** 刷新中或加载更多中（从开始直到完成） */
    public boolean isRefreshing() {
        return mStatus == STATUS_LOADING;
    }

    /** 在主线程开始一次下拉刷新 */
    public void autoRefresh() {
        autoRefresh(true, true);
    }

    /**
     * 在主线程开始一次刷新。
     * @param atOnce 立即开始（本替身没有下拉动画，取值不影响行为）
     * @param isHeader true 下拉刷新，false 上拉加载更多
     */
    public void autoRefresh(boolean atOnce, final boolean isHeader) {
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // This runs later from the main-thread queue and also while a previous round is
                // still closing or bouncing back, while the library's autoRefresh acts at once and
                // only when idle.
                if (mPtrHandler == null || mStatus == STATUS_LOADING || mDragging) return;
                if (!isHeader && !(mPtrHandler instanceof PtrHandler2)) return;
                startLoading(!isHeader);
            }
        }, mAutoRefreshToken, SystemClock.uptimeMillis());
    }

    /** 结束当前的刷新或加载更多；距开始不足 loadingMinTime 时延后结束 */
    public void refreshComplete() {
        if (mStatus != STATUS_LOADING) return;
        mHandler.removeCallbacks(mCompleteRunnable);
        long delay = mLoadingMinTime - (SystemClock.uptimeMillis() - mLoadingStartTime);
        if (delay > 0) {
            mHandler.postDelayed(mCompleteRunnable, delay);
        } else {
            performRefreshComplete();
        }
    }

    private void startLoading(boolean loadMore) {
        // 上一轮还在收回（或是另一方向的回弹），先结束它
        if (!mDragging && mStatus != STATUS_IDLE && (mStatus == STATUS_COMPLETE || mLoadingMore != loadMore)) {
            stopScroll();
            mStatus = STATUS_IDLE;
            notifyReset();
        }
        stopScroll();
        mLoadingMore = loadMore;
        if (mStatus == STATUS_IDLE) {
            mStatus = STATUS_PREPARE;
            notifyPrepare();
        }
        mStatus = STATUS_LOADING;
        mLoadingStartTime = SystemClock.uptimeMillis();
        if (!mDragging) scrollToOffset(loadingOffset(), DURATION_TO_BACK);
        for (PtrUIHandler h : uiHandlers()) h.onUIRefreshBegin(this);
        if (loadMore) {
            ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
        } else {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void performRefreshComplete() {
        if (mStatus != STATUS_LOADING) return;
        mStatus = STATUS_COMPLETE;
        for (PtrUIHandler h : uiHandlers()) h.onUIRefreshComplete(this);
        if (!mDragging) scrollToOffset(0, mLoadingMore ? mDurationToCloseFooter : mDurationToCloseHeader);
    }

    private void notifyPrepare() {
        for (PtrUIHandler h : uiHandlers()) h.onUIRefreshPrepare(this);
    }

    private void notifyReset() {
        for (PtrUIHandler h : uiHandlers()) h.onUIReset(this);
    }

    /** 当前这一轮对应的 UI 回调（拷贝，回调里可以增删） */
    private List<PtrUIHandler> uiHandlers() {
        return new ArrayList<>(mLoadingMore ? mFooterUIHandlers : mHeaderUIHandlers);
    }

    /** 刷新/加载时停留的偏移 */
    private int loadingOffset() {
        if (mLoadingMore) return -viewHeight(mFooterView);
        return mKeepHeaderWhenRefresh ? viewHeight(mHeaderView) : 0;
    }

    private boolean overThreshold() {
        return mLoadingMore ? -mOffset >= viewHeight(mFooterView) : mOffset >= viewHeight(mHeaderView);
    }

    private static int viewHeight(View view) {
        return view == null ? 0 : view.getMeasuredHeight();
    }

    /** 拖动中偏移变化时回调（loadMore 表示上拉），供经典头部/尾部更新文字 */
    void onPullPositionChange(boolean loadMore, boolean overThreshold) {
    }

    // ---------------- 触摸 ----------------

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null || mPtrHandler == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mHorizontalBlocked = false;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    dragTo(ev.getY());
                    return true;
                }
                if (mHorizontalBlocked || !tryStartDrag(ev)) {
                    return super.dispatchTouchEvent(ev);
                }
                // 开始拖动：子 View 的这次触摸作废
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                return mDragging || super.dispatchTouchEvent(ev);
        }
    }

    private boolean tryStartDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dx) <= mTouchSlop && Math.abs(dy) <= mTouchSlop) return false;
        if (Math.abs(dx) > Math.abs(dy)) {
            if (mDisableWhenHorizontalMove) mHorizontalBlocked = true;
            return false;
        }
        // A drag starts only when idle, so the header or footer cannot be pushed back or pulled
        // further during loading or closing, unlike the library, which lets the finger move it
        // then.
        if (mStatus != STATUS_IDLE) return false;
        boolean down = dy > 0;
        if (down) {
            if (!(mMode == Mode.REFRESH || mMode == Mode.BOTH)) return false;
            if (!mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) return false;
        } else {
            if (!(mMode == Mode.LOAD_MORE || mMode == Mode.BOTH)) return false;
            if (!(mPtrHandler instanceof PtrHandler2)) return false;
            if (!((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, mContent, mFooterView)) return false;
        }
        mDragging = true;
        mLoadingMore = !down;
        mDragStartY = ev.getY();
        mDragStartOffset = mOffset;
        mStatus = STATUS_PREPARE;
        notifyPrepare();
        return true;
    }

    private void dragTo(float y) {
        // The offset follows the finger one to one, while the library divides the movement by a
        // resistance factor, 1.7 by default.
        int offset = mDragStartOffset + (int) (y - mDragStartY);
        if (mLoadingMore) {
            offset = Math.max(-getHeight(), Math.min(0, offset));
        } else {
            offset = Math.min(getHeight(), Math.max(0, offset));
        }
        moveTo(offset);
        if (mPullToRefresh && mStatus == STATUS_PREPARE && overThreshold()) {
            startLoading(mLoadingMore);
        }
    }

    private void onRelease() {
        if (mStatus == STATUS_PREPARE && overThreshold()) {
            startLoading(mLoadingMore);
        } else if (mStatus == STATUS_LOADING) {
            scrollToOffset(loadingOffset(), DURATION_TO_BACK);
        } else {
            scrollToOffset(0, DURATION_TO_BACK);
        }
    }

    // ---------------- 位移 ----------------

    private void moveTo(int offset) {
        int delta = offset - mOffset;
        if (delta == 0) return;
        mOffset = offset;
        if (mHeaderView != null) mHeaderView.offsetTopAndBottom(delta);
        if (mContent != null) mContent.offsetTopAndBottom(delta);
        if (mFooterView != null) mFooterView.offsetTopAndBottom(delta);
        invalidate();
        // The UI handlers get no per-move position callback here, unlike the library, which calls
        // onUIPositionChange on each move.
        if (mStatus == STATUS_PREPARE) onPullPositionChange(mLoadingMore, overThreshold());
    }

    private void scrollToOffset(int target, int duration) {
        stopScroll();
        if (duration <= 0 || target == mOffset) {
            moveTo(target);
            onScrollFinish();
            return;
        }
        mScroll.from = mOffset;
        mScroll.to = target;
        mScroll.duration = duration;
        mScroll.start = SystemClock.uptimeMillis();
        mScroll.running = true;
        mHandler.postDelayed(mScroll, FRAME_DELAY);
    }

    private void stopScroll() {
        mHandler.removeCallbacks(mScroll);
        mScroll.running = false;
    }

    private void onScrollFinish() {
        if (mOffset == 0 && (mStatus == STATUS_PREPARE || mStatus == STATUS_COMPLETE)) {
            mStatus = STATUS_IDLE;
            notifyReset();
        }
    }

    /** 用 postDelayed 逐帧线性移动到目标偏移 */
    private class ScrollRunnable implements Runnable {
        int from;
        int to;
        int duration;
        long start;
        boolean running;

        @Override
        public void run() {
            float f = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) duration);
            moveTo(from + Math.round((to - from) * f));
            if (f < 1f) {
                mHandler.postDelayed(this, FRAME_DELAY);
            } else {
                running = false;
                onScrollFinish();
            }
        }
    }

    // ---------------- 布局 ----------------

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header is never taken from XML here and extra children are accepted, unlike the
        // library, which can take the header from its XML children and throws
        // IllegalStateException when given more than two.
        mContent = findContent();
    }

    /** 内容：第一个不是头部/尾部的子 View */
    private View findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) return child;
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mContent == null || mContent.getParent() != this) mContent = findContent();
        if (mStatus == STATUS_LOADING && !mDragging && !mScroll.running) {
            mOffset = loadingOffset();
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentBottom = top + mOffset;
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin + mOffset;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
            contentBottom = ct + mContent.getMeasuredHeight() + lp.bottomMargin;
        }
        if (mHeaderView != null) {
            int hb = top + mOffset;
            mHeaderView.layout(left, hb - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), hb);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, contentBottom, left + mFooterView.getMeasuredWidth(),
                    contentBottom + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 离开窗口后不再自动刷新
        mHandler.removeCallbacksAndMessages(mAutoRefreshToken);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
