package com.obvotix.customer.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row whose first child is the content and whose other children (the menu, for example a
 * delete button) sit to the right of it, out of sight. Swiping the row left reveals the menu;
 * OnSwipeItemTouchListener, added to the RecyclerView, does the swiping.
 */
public class SwipeItemLayout extends FrameLayout {

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = i == 0 ? width : child.getMeasuredWidth();
            child.layout(x, 0, x + childWidth, bottom - top);
            x += childWidth;
        }
        setMenuOffset(getScrollX());
    }

    /** The width of the menu, that is of every child after the first. */
    public int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    /** Shows as much of the menu as offset pixels, kept within 0 and the menu width. */
    void setMenuOffset(int offset) {
        scrollTo(Math.max(0, Math.min(offset, getMenuWidth())), 0);
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void open() {
        setMenuOffset(getMenuWidth());
    }

    public void close() {
        setMenuOffset(0);
    }

    /**
     * Swipes the SwipeItemLayout rows of a RecyclerView: a horizontal drag moves the row under the
     * finger, and on release it opens when more than half the menu shows. One row is open at a
     * time; a touch anywhere but on the open row's menu closes it.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private SwipeItemLayout touchedItem;
        private SwipeItemLayout openItem;
        private float downX;
        private float downY;
        private int downOffset;
        private boolean dragging;
        private boolean swallowing;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    swallowing = false;
                    View child = rv.findChildViewUnder(downX, downY);
                    touchedItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    downOffset = touchedItem == null ? 0 : touchedItem.getScrollX();
                    if (openItem != null && openItem.isOpen()
                            && (openItem != touchedItem || downX < openItem.getRight() - openItem.getScrollX())) {
                        openItem.close();
                        openItem = null;
                        swallowing = true;
                    }
                    return swallowing;
                case MotionEvent.ACTION_MOVE:
                    if (touchedItem == null || swallowing) {
                        return swallowing;
                    }
                    float dx = e.getX() - downX;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                    // A tap on the open row's menu closes the row once the tap has been handled.
                    if (openItem != null && openItem == touchedItem && !dragging) {
                        final SwipeItemLayout tapped = openItem;
                        openItem = null;
                        rv.post(tapped::close);
                    }
                    return swallowing || dragging;
                default:
                    return swallowing || dragging;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (swallowing || touchedItem == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    touchedItem.setMenuOffset(downOffset - (int) (e.getX() - downX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (touchedItem.getScrollX() * 2 > touchedItem.getMenuWidth()) {
                        touchedItem.open();
                        openItem = touchedItem;
                    } else {
                        touchedItem.close();
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
