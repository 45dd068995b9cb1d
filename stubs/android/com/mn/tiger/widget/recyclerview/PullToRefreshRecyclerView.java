// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;

/**
 * A TGRecyclerView with a refresh header and a LoadingMoreFooter around the adapter's items. Dragging down from
 * the top (when the mode allows) shows the header and calls onPullDownToRefresh; scrolling to the end (mode BOTH)
 * shows the footer loading and calls onPullUpToRefresh. The caller ends both with onRefreshComplete(). Paging is
 * the caller's: it switches the mode as pages run out. Item click positions are indexes into the adapter's data.
 */
public class PullToRefreshRecyclerView extends TGRecyclerView implements IPullToRefreshView {
    private final LinearLayout headerView;
    private final LoadingMoreFooter footerView;
    private final int pullDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean downAtTop;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = DisplayUtils.dip2px(context, 60);
        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView headerText = new TextView(context);
        int padding = DisplayUtils.dip2px(context, 10);
        headerText.setPadding(padding, padding, padding, padding);
        headerText.setText("正在刷新...");
        headerView.addView(headerText);
        showHeader(false);
        footerView = new LoadingMoreFooter(context);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && footerShown()) {
                    startLoadingMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new WrapAdapter(adapter));
    }

    @Override
    public void setMode(Mode mode) {
        this.mode = mode;
        if (mode == Mode.BOTH && footerView.getState() == LoadingMoreFooter.STATE_NO_MORE) {
            footerView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    @Override
    public void onRefreshComplete() {
        refreshing = false;
        loadingMore = false;
        showHeader(false);
        if (footerView.getState() == LoadingMoreFooter.STATE_LOADING) {
            footerView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
    }

    public View getFootView() {
        return footerView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downAtTop = headerShown();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && downAtTop && event.getY() - downY > pullDistance) {
            startRefreshing();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    int getDataPosition(int adapterPosition) {
        int dataCount = getAdapter() == null ? 0 : getAdapter().getItemCount() - 2;
        return adapterPosition >= 1 && adapterPosition <= dataCount ? adapterPosition - 1 : -1;
    }

    /** The header row is laid out and not scrolled away. */
    private boolean headerShown() {
        View first = getChildAt(0);
        return first == null || getChildAdapterPosition(first) == 0 && first.getTop() >= getPaddingTop();
    }

    /** The footer row (the last one) is laid out on screen. */
    private boolean footerShown() {
        View last = getChildAt(getChildCount() - 1);
        return last != null && getChildAdapterPosition(last) == getAdapter().getItemCount() - 1
                && last.getBottom() <= getHeight() - getPaddingBottom();
    }

    private void startRefreshing() {
        if (refreshing || loadingMore || mode == Mode.DISABLED) {
            return;
        }
        refreshing = true;
        showHeader(true);
        if (onRefreshListener != null) {
            onRefreshListener.onPullDownToRefresh();
        }
    }

    private void startLoadingMore() {
        if (refreshing || loadingMore || mode != Mode.BOTH) {
            return;
        }
        loadingMore = true;
        footerView.setState(LoadingMoreFooter.STATE_LOADING);
        if (onRefreshListener != null) {
            onRefreshListener.onPullUpToRefresh();
        }
    }

    /** A row of the list takes its measured height even when gone, so the header's children are hidden instead. */
    private void showHeader(boolean show) {
        for (int i = 0; i < headerView.getChildCount(); i++) {
            headerView.getChildAt(i).setVisibility(show ? VISIBLE : GONE);
        }
    }

    /** The adapter's items between the header (position 0) and the footer (last position). */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private static final int TYPE_HEADER = Integer.MIN_VALUE;
        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            return position == getItemCount() - 1 ? TYPE_FOOTER : adapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                View view = viewType == TYPE_HEADER ? headerView : footerView;
                view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(view) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder.getItemViewType() != TYPE_HEADER && holder.getItemViewType() != TYPE_FOOTER) {
                adapter.onBindViewHolder(holder, position - 1);
            }
        }
    }
}
