/*
 * Looks up the six value text views of the scan order detail screen by id, assigns them to the
 * target's fields, and returns an unbinder that later sets them to null. No click listeners are
 * attached, so unbind only clears fields. Each lookup raises an error naming the field if the view
 * is missing, so the layout must contain all six ids. The unbinder keeps the target until unbind
 * is first called, and a repeat call throws.
 */
package com.obvotix.customer.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class ScanOrderDetailActivity$$ViewBinder<T extends ScanOrderDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The string argument names the field in the error raised when the view is absent.
        view = finder.findRequiredView(source, R.id.tv_scan_store_value, "field 'mPayStoreTV'");
        target.mPayStoreTV = finder.castView(view, R.id.tv_scan_store_value, "field 'mPayStoreTV'");
        view = finder.findRequiredView(source, R.id.tv_scan_integral_value, "field 'mPayIntegralTV'");
        target.mPayIntegralTV = finder.castView(view, R.id.tv_scan_integral_value, "field 'mPayIntegralTV'");
        view = finder.findRequiredView(source, R.id.tv_order_status_value, "field 'mOrderStatusTV'");
        target.mOrderStatusTV = finder.castView(view, R.id.tv_order_status_value, "field 'mOrderStatusTV'");
        view = finder.findRequiredView(source, R.id.tv_scan_time_value, "field 'mTradeDateTV'");
        target.mTradeDateTV = finder.castView(view, R.id.tv_scan_time_value, "field 'mTradeDateTV'");
        view = finder.findRequiredView(source, R.id.tv_scan_order_num_value, "field 'mOrderNumTV'");
        target.mOrderNumTV = finder.castView(view, R.id.tv_scan_order_num_value, "field 'mOrderNumTV'");
        view = finder.findRequiredView(source, R.id.tv_scan_pay_id_value, "field 'mPayIdTV'");
        target.mPayIdTV = finder.castView(view, R.id.tv_scan_pay_id_value, "field 'mPayIdTV'");
        return unbinder;
    }

    /**
     * This is a protected factory, so a subclass can supply its own unbinder that clears more
     * state.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ScanOrderDetailActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target also serves as the "already unbound" flag: it is null after the first unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Setting the fields to null lets the views be released with the layout while the activity
         * object lives on.
         */
        protected void unbind(T target) {
            target.mPayStoreTV = null;
            target.mPayIntegralTV = null;
            target.mOrderStatusTV = null;
            target.mTradeDateTV = null;
            target.mOrderNumTV = null;
            target.mPayIdTV = null;
        }
    }
}
