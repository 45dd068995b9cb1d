/*
 * Connects a PaySuccessActivity's result view, order-number view and detail button to its fields
 * and click handler, and clears them again on unbind. bind looks up each view by id in the source
 * through the Finder and stores the cast views on the target. It also keeps the clickable view in
 * the unbinder so that unbind can later detach its listener. The returned unbinder holds the
 * target until its first unbind call.
 */
package com.obvotix.customer.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView raises an error with the given description when the id is missing, so
        // each of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_result, "field 'mResultTV'");
        target.mResultTV = finder.castView(view, R.id.tv_result, "field 'mResultTV'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'mOrderNumTV'");
        target.mOrderNumTV = finder.castView(view, R.id.tv_order_num, "field 'mOrderNumTV'");
        view = finder.findRequiredView(source, R.id.tv_scan_detail, "method 'onClick'");
        unbinder.scanDetailView = view;
        // The debouncing base class filters rapid repeat taps before forwarding the click to the
        // target's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends PaySuccessActivity> implements Unbinder {
        private T target;
        View scanDetailView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the first one sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mResultTV = null;
            target.mOrderNumTV = null;
            // Removing the listener drops the anonymous listener's reference to the target
            // activity.
            scanDetailView.setOnClickListener(null);
        }
    }
}
