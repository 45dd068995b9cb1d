/*
 * Connects a ConfirmDialog to the views of its inflated layout for ButterKnife. bind looks up the
 * title, description, cancel and confirm views inside source and stores them in the dialog's
 * fields. It also attaches debounced click listeners that forward to the dialog's onClick. The
 * title and description lookups are optional, while cancel and confirm are required, so a layout
 * lacking either button fails at bind time. bind returns an InnerUnbinder that keeps the two
 * clickable views so unbind can later detach their listeners and null every field it set; unbind
 * may run only once per bind.
 */
package com.obvotix.customer.widget.dialog;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class ConfirmDialog$$ViewBinder<T extends ConfirmDialog> implements ViewBinder<T> {
    @NonNull @Override
    public Unbinder bind(@NonNull Finder finder, @NonNull T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findOptionalView(source, R.id.tv_title, null);
        // A view that already is a TextView is cast directly; any other view goes through
        // castView, which is given the field name to report if the type does not match.
        target.mTitle = view instanceof TextView
                ? (TextView) view
                : finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findOptionalView(source, R.id.tv_confirm_desc, null);
        target.mDescriptionTV = view instanceof TextView
                ? (TextView) view
                : finder.castView(view, R.id.tv_confirm_desc, "field 'mDescriptionTV'");
        // This is a required lookup because the button carries the click binding, so its absence
        // fails binding with the given description.
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        target.mCancelTV = view instanceof TextView
                ? (TextView) view
                : finder.castView(view, R.id.tv_cancel, "field 'mCancelTV'");
        // The view is kept on the unbinder because the local variable is reused for the confirm
        // button below, and unbind needs it to remove the listener.
        unbinder.cancelView = view;
        // Both buttons route to the same target.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        target.mConfirmTV = view instanceof TextView
                ? (TextView) view
                : finder.castView(view, R.id.tv_confirm, "field 'mConfirmTV'");
        unbinder.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ConfirmDialog> implements Unbinder {
        private T target;

        View cancelView;
        View confirmView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is nulled after the first run, so a second unbind on the same unbinder throws
            // instead of touching the dialog again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTitle = null;
            target.mDescriptionTV = null;

            // Removing each listener drops the anonymous class that captured target, before the
            // matching field is cleared.
            cancelView.setOnClickListener(null);
            target.mCancelTV = null;

            confirmView.setOnClickListener(null);
            target.mConfirmTV = null;
        }
    }
}
