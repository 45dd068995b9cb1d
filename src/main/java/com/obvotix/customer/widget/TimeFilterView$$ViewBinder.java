/*
 * Binds TimeFilterView's three segment TextViews to views found by id in the given source and
 * returns an Unbinder that clears them. bind must run after the views exist, and the Unbinder can
 * be used only once.
 */
package com.obvotix.customer.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class TimeFilterView$$ViewBinder<T extends com.obvotix.customer.widget.TimeFilterView>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before the lookups and keeps the target until unbind.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent, and the quoted field name appears in its
        // error message.
        view = finder.findRequiredView(source, R.id.tv_today, "field 'mTodayTV'");
        target.mTodayTV = finder.castView(view, R.id.tv_today, "field 'mTodayTV'");
        view = finder.findRequiredView(source, R.id.tv_week, "field 'mWeekTV'");
        target.mWeekTV = finder.castView(view, R.id.tv_week, "field 'mWeekTV'");
        view = finder.findRequiredView(source, R.id.tv_month, "field 'mMonthTV'");
        target.mMonthTV = finder.castView(view, R.id.tv_month, "field 'mMonthTV'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.obvotix.customer.widget.TimeFilterView> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first call, so a second unbind throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Separate from unbind() so subclasses can clear more fields while the null check and the
         * one-time rule stay in place.
         */
        protected void unbind(T target) {
            target.mTodayTV = null;
            target.mWeekTV = null;
            target.mMonthTV = null;
        }
    }
}
