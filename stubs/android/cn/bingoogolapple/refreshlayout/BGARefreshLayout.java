// Stand-in for the BGA refresh layout library's BGARefreshLayout: a vertical drag down past a threshold
// with the content at its top begins refreshing (as beginRefreshing() does, always telling the delegate);
// scrolling the content to its bottom, or a drag up there, begins loading more while the loading-more view
// is shown and the delegate accepts. endRefreshing() and endLoadingMore() end them.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {
    private BGARefreshLayoutDelegate mDelegate;
    private BGANormalRefreshViewHolder mHolder;
    private View mHeader;
    private View mFooter;
    private boolean mShowLoadingMore = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mContentAtBottom;
    private float mDownY;
    private final int mTouchSlop;
    private final int mThreshold;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder holder) {
        if (mHeader != null) {
            removeView(mHeader);
            removeView(mFooter);
        }
        mHolder = holder;
        mHeader = holder.newIndicatorView();
        mFooter = holder.newIndicatorView();
        addView(mHeader, 0, centred());
        addView(mFooter, centred());
    }

    public void setIsShowLoadingMoreView(boolean isShow) {
        mShowLoadingMore = isShow;
    }

    public void beginRefreshing() {
        mRefreshing = true;
        show(mHeader, true);
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        mRefreshing = false;
        show(mHeader, false);
    }

    public void endLoadingMore() {
        mLoadingMore = false;
        show(mFooter, false);
    }

    private void beginLoadingMore() {
        if (mRefreshing || mLoadingMore || !mShowLoadingMore || mDelegate == null
                || (mHolder != null && !mHolder.mLoadingMoreEnabled)) {
            return;
        }
        if (mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            mLoadingMore = true;
            show(mFooter, true);
        }
    }

    private static LayoutParams centred() {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        return lp;
    }

    private static void show(View v, boolean show) {
        if (v != null) {
            v.setVisibility(show ? VISIBLE : GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        watchContent();
    }

    /** Scrolling the content to its bottom begins loading more. */
    private void watchContent() {
        View content = content();
        if (content != null) {
            content.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    boolean atBottom = v.canScrollVertically(-1) && !v.canScrollVertically(1);
                    if (atBottom && !mContentAtBottom) {
                        beginLoadingMore();
                    }
                    mContentAtBottom = atBottom;
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(ev.getY() - mDownY, mTouchSlop) != 0;
    }

    /**
     * While the finger moves this stub only decides whether to intercept. Nothing follows the
     * drag, and the header just becomes visible on release past the threshold, unlike the library,
     * whose header is pulled down with the finger as it drags.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int direction = pullDirection(ev.getY() - mDownY, mThreshold);
                if (direction > 0 && !mRefreshing) {
                    beginRefreshing();
                } else if (direction < 0) {
                    beginLoadingMore();
                }
                return true;
            default:
                return true;
        }
    }

    /** 1 for a drag down past the distance with the content at its top, -1 for a drag up at its bottom, else 0. */
    private int pullDirection(float dy, int distance) {
        View content = content();
        if (dy > distance && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -distance && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
