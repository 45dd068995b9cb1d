/*
 * Wires the two TextView fields of an OpenCardStateAdapter view holder to views found by id in a
 * source object, and returns an unbinder that nulls those fields again. bind finds each view as
 * required, casts it to TextView and stores it on the target. The unbinder keeps the target until
 * unbind is called.
 */
package com.obvotix.customer.opencard.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class OpenCardStateAdapter$OpenCardStateViewHolder$$ViewBinder<T extends OpenCardStateAdapter.OpenCardStateViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_card_state_value, "field 'mStateValue'");
        target.mStateValue = (TextView) finder.castView(view, R.id.tv_card_state_value, "field 'mStateValue'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone_num_value, "field 'mPhoneNum'");
        target.mPhoneNum = (TextView) finder.castView(view, R.id.tv_phone_num_value, "field 'mPhoneNum'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OpenCardStateAdapter.OpenCardStateViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // Unbind works once: the target is cleared afterwards, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mStateValue = null;
            target.mPhoneNum = null;
        }
    }
}
