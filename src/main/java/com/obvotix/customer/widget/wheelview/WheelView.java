/*
 * Draws a vertical picker of adapter-made item views around a highlighted middle band and turns it
 * by touch. Item views are built once per index and cached in itemViews until the adapter reports
 * a change. One measured item height sets both the view's desired height and the row spacing.
 * Dragging adds to a pixel offset in scrollBy, which moves currentItem once the offset passes half
 * a row; release snaps the offset to zero, and a tap without a drag selects the tapped row. Every
 * change of currentItem goes through setCurrentItem, which clamps the index and notifies changed
 * listeners.
 */
package com.obvotix.customer.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.obvotix.customer.widget.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items from a WheelViewAdapter. The current item sits in the middle band; dragging turns
 * the wheel one item per item height, and tapping an item makes it current.
 */
public class WheelView extends View {
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private int itemHeight;
    private float scrollOffset;
    private float lastY;
    private float downY;
    private boolean scrolling;
    private final int touchSlop;
    private final Paint bandPaint = new Paint();
    private final SparseArray<View> itemViews = new SparseArray<>();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    /**
     * Drops the cached views because they hold the old contents, then re-clamps currentItem to the
     * new count and asks for a new layout and a redraw.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemViews.clear();
            setCurrentItem(currentItem);
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        bandPaint.setColor(0x1F56B1FC);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Called directly so that setting or removing an adapter resets the cache and the current
        // item at once, even when no adapter is set.
        dataObserver.onChanged();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes index (clamped to the items) current and tells the changed listeners. */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // Clamps to 0..count-1: with 5 items, 7 becomes 4 and -2 becomes 0; with no items the
        // result is 0.
        int item = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        int old = currentItem;
        currentItem = item;
        scrollOffset = 0;
        if (old != item) {
            // Iterating a copy lets a listener add or remove listeners during its callback without
            // a ConcurrentModificationException.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, item);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    /**
     * Only reached when the count is above 0, which needs an adapter; the adapter gets no view to
     * reuse and no parent.
     */
    private View itemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            view = viewAdapter.getItem(index, null, null);
            itemViews.put(index, view);
        }
        return view;
    }

    /**
     * Measures item 0 at its natural size once and caches the result. With no items or a zero
     * height, 40 pixels is used instead, and the next call measures again.
     */
    private int measureItemHeight() {
        if (itemHeight == 0 && getItemsCount() > 0) {
            View view = itemView(0);
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = view.getMeasuredHeight();
        }
        return itemHeight > 0 ? itemHeight : 40;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(measureItemHeight() * visibleItems, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = measureItemHeight();
        int center = getHeight() / 2;
        canvas.drawRect(0, center - height / 2f, getWidth(), center + height / 2f, bandPaint);
        // One row beyond the visible ones on each side (3 for 5 visible items), so rows sliding in
        // during a drag are drawn.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= getItemsCount()) {
                continue;
            }
            View view = itemView(index);
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            view.layout(0, 0, getWidth(), height);
            canvas.save();
            // Row i's top is the band's top, shifted by i rows and lifted by the drag offset. With
            // a 240 px view and 48 px rows, row 1 starts at 144, or at 134 with an offset of 10.
            canvas.translate(0, center - height / 2f + i * height - scrollOffset);
            view.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled or empty wheel pass the gesture on.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        int height = measureItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                downY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only beyond the touch slop, so small movement still counts as a
                // tap.
                if (!scrolling && Math.abs(event.getY() - downY) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    // A finger moving up gives a positive delta, which turns toward later items.
                    scrollBy(lastY - event.getY(), height);
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    // There is no settling animation: the row nearest the band at release is
                    // already current.
                    scrollOffset = 0;
                    invalidate();
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Rows are counted from the band's top. With a 240 px view and 48 px rows the
                    // band starts at 96, so a tap at y 20 gives floor(-1.58) = -2, two items
                    // before the current one.
                    int shift = (int) Math.floor((event.getY() - (getHeight() / 2f - height / 2f)) / height);
                    int index = currentItem + shift;
                    if (index >= 0 && index < getItemsCount()) {
                        // Click listeners hear every in-range tap, including one on the current
                        // item, for which setCurrentItem reports no change.
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                        setCurrentItem(index);
                    }
                }
                break;
        }
        return true;
    }

    /** Turns by dy pixels, moving the current item whenever half an item has passed the band. */
    private void scrollBy(float dy, int height) {
        float offset = scrollOffset + dy;
        int item = currentItem;
        // With 48 px rows, an offset of 20 plus a delta of 10 exceeds 24, so the offset becomes
        // -18 and the next item becomes current.
        while (offset > height / 2f && item < getItemsCount() - 1) {
            offset -= height;
            item++;
        }
        while (offset < -height / 2f && item > 0) {
            offset += height;
            item--;
        }
        // At the first or last item the wheel cannot be pulled past the end, so any offset toward
        // the missing side is dropped.
        if ((item == 0 && offset < 0) || (item == getItemsCount() - 1 && offset > 0)) {
            offset = 0;
        }
        // setCurrentItem zeroes scrollOffset, so the remaining offset is stored after that call.
        setCurrentItem(item);
        scrollOffset = offset;
        invalidate();
    }
}
