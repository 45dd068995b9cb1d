/*
 * A FrameLayout that stacks a ViewPager with a row of dots near its bottom, one dot per data item.
 * setData copies the list, builds the dots and a new adapter. The adapter asks the ViewPagerHolder
 * for each page's view and fills it with the item at position modulo the item count. In circular
 * mode the adapter reports 200 times the item count and starts in the middle, so both directions
 * can be swiped a long way. The holder, circular mode and dot drawables are read when setData
 * runs, so they are set before it.
 */
package com.obvotix.customer.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged strip of views with a row of dots that marks the page shown.
 */
public class DotIndicatorBannerPagerView<T> extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout dotLayout;
    /**
     * The view's own copy of the caller's list; only setData changes it.
     */
    private final List<T> data = new ArrayList<>();
    private ViewPagerHolder<T> holder;
    private boolean circleable;
    private Drawable defaultDot;
    private Drawable highlightDot;

    public DotIndicatorBannerPagerView(Context context) {
        this(context, null);
    }

    public DotIndicatorBannerPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // A view needs an id for its state to be saved and restored.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 16 dp above the bottom edge, converted to pixels.
        dotParams.bottomMargin = (int) (16 * getResources().getDisplayMetrics().density);
        addView(dotLayout, dotParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    public void setViewPagerHolder(ViewPagerHolder<T> holder) {
        this.holder = holder;
    }

    /**
     * Read by setData for the start position and by the adapter's getCount.
     */
    public void setCircleable(boolean circleable) {
        this.circleable = circleable;
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    /**
     * Applied only by updateDots. Set before setData, or the first dots get whatever was held
     * before.
     */
    public void setDotViewBackground(Drawable defaultDot, Drawable highlightDot) {
        this.defaultDot = defaultDot;
        this.highlightDot = highlightDot;
    }

    public void setData(List<T> list) {
        data.clear();
        // The list must not be null, since addAll reads it.
        data.addAll(list);
        dotLayout.removeAllViews();
        // Each dot is 8 dp square, with half that as margin on each side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            dotLayout.addView(dot, params);
        }
        viewPager.setAdapter(new BannerAdapter());
        // In circular mode the pager starts at size * 100, the middle of the 200-fold count, which
        // shows item 0. With 3 items the count is 600 and the start is 300, and 300 % 3 = 0.
        viewPager.setCurrentItem(circleable ? data.size() * 100 : 0);
        updateDots();
    }

    private void updateDots() {
        // The lit dot is the pager position modulo the item count: position 301 with 3 items
        // lights dot 1. The empty check avoids division by zero; with no data there are no dots to
        // colour.
        int current = data.isEmpty() ? 0 : viewPager.getCurrentItem() % data.size();
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            dotLayout.getChildAt(i).setBackground(i == current ? highlightDot : defaultDot);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // An empty list keeps the count at 0 even in circular mode.
            return circleable && !data.isEmpty() ? data.size() * 200 : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only called for positions below getCount, which is 0 for empty data, so this modulo
            // never divides by zero.
            int index = position % data.size();
            int viewType = holder.getViewType(index);
            // A fresh page view is made for every position. The view's context must be an Activity
            // for the cast.
            View page = holder.initViewOfPage((Activity) getContext(), this, viewType);
            holder.fillData(page, data.get(index), index, viewType);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are removed on destroy, not kept for reuse.
            container.removeView((View) object);
        }
    }

    /**
     * Makes and fills the view of each page.
     */
    public static abstract class ViewPagerHolder<T> {
        public abstract View initViewOfPage(Activity activity, PagerAdapter adapter, int viewType);

        public abstract void fillData(View viewOfPage, T itemData, int position, int viewType);

        /**
         * Every page has view type 0 unless a subclass overrides this.
         */
        public int getViewType(int position) {
            return 0;
        }
    }
}
