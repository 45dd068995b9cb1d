/*
 * Binds an UpdateAppDialog to its layout for ButterKnife. The title, description and divider are
 * looked up as optional views. Cancel, confirm and close are required and receive debounced click
 * listeners that call the dialog's onClick. Cancel and confirm are also stored on the dialog so it
 * can hide or relabel them, while close exists only as a click target. The returned InnerUnbinder
 * keeps all three clickable views so unbind can detach their listeners, then nulls the five fields
 * it assigned; calling unbind again throws IllegalStateException.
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

public class UpdateAppDialog$$ViewBinder<T extends UpdateAppDialog> implements ViewBinder<T> {
    @NonNull @Override
    public Unbinder bind(@NonNull Finder finder, @NonNull T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findOptionalView(source, R.id.tv_title, null);
        target.mTitle = view instanceof TextView
                ? (TextView) view
                : finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findOptionalView(source, R.id.tv_confirm_desc, null);
        target.mDescriptionTV = view instanceof TextView
                ? (TextView) view
                : finder.castView(view, R.id.tv_confirm_desc, "field 'mDescriptionTV'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        target.mCancelTV = view instanceof TextView
                ? (TextView) view
                : finder.castView(view, R.id.tv_cancel, "field 'mCancelTV'");
        // The cancel view is captured before the local variable is reused for the divider and
        // confirm lookups.
        unbinder.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The divider is stored as a plain View with no cast, because the dialog only toggles its
        // visibility.
        view = finder.findOptionalView(source, R.id.v_space_line, null);
        target.mSpaceLineV = view;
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
        // The close icon has no field on the dialog; the unbinder reference is the only one kept.
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        unbinder.closeView = view;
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

    protected static class InnerUnbinder<T extends UpdateAppDialog> implements Unbinder {
        private T target;

        View cancelView;
        View confirmView;
        View closeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is nulled after the first unbind, which is what makes a repeat call fail
            // here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTitle = null;
            target.mDescriptionTV = null;

            cancelView.setOnClickListener(null);
            target.mCancelTV = null;

            target.mSpaceLineV = null;
            confirmView.setOnClickListener(null);
            target.mConfirmTV = null;
            // Every listener added in bind is removed, releasing the target captured by each
            // anonymous listener.
            closeView.setOnClickListener(null);
        }
    }
}
