/*
 * Binds the seven views of one order line-item row (image, name, price, receiver mobile, date,
 * state and count) to the fields of a ProductOrderInnerViewHolder. It returns an unbinder that
 * sets them to null again. Each view is found by id through the Finder, and a missing view raises
 * an error naming the field. No listeners are set, so unbinding only clears fields, and a second
 * unbind throws.
 */
package com.obvotix.customer.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;

public class ProductOrderInnerViewHolder$$ViewBinder<T extends ProductOrderInnerViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTV'");
        target.mNameTV = finder.castView(view, R.id.tv_name, "field 'mNameTV'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTV'");
        target.mPriceTV = finder.castView(view, R.id.tv_price, "field 'mPriceTV'");
        view = finder.findRequiredView(source, R.id.tv_receive_mobile, "field 'mReceiveMobileTV'");
        target.mReceiveMobileTV = finder.castView(view, R.id.tv_receive_mobile, "field 'mReceiveMobileTV'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mDateTV'");
        target.mDateTV = finder.castView(view, R.id.tv_date, "field 'mDateTV'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'mStateTV'");
        target.mStateTV = finder.castView(view, R.id.tv_state, "field 'mStateTV'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'mCountTV'");
        target.mCountTV = finder.castView(view, R.id.tv_count, "field 'mCountTV'");
        // The image field is a SimpleDraweeView, so the view with this id must be one for the cast
        // to succeed.
        view=finder.findRequiredView(source, R.id.sdv_img, "field 'sdvImg'");
        target.sdvImg=finder.castView(view, R.id.sdv_img, "field 'sdvImg'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ProductOrderInnerViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks the bindings as already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mNameTV = null;
            target.mPriceTV = null;
            target.mReceiveMobileTV = null;
            target.mDateTV = null;
            target.mStateTV = null;
            target.mCountTV = null;
            // The image field is cleared too, so unbind releases all seven views bound above.
            target.sdvImg =null;
        }
    }
}
