/*
 * Binds a TipsDialog to its layout for ButterKnife. The title, description and button TextViews
 * are stored on the dialog, and debounced clicks on the button go to the dialog's onClick. All
 * three views are required, so binding fails if the layout lacks any of them. The returned
 * InnerUnbinder holds the button view so unbind can remove its click listener before nulling the
 * fields; a second unbind throws IllegalStateException.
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

public class TipsDialog$$ViewBinder<T extends TipsDialog> implements ViewBinder<T> {
    @NonNull @Override
    public Unbinder bind(@NonNull Finder finder, @NonNull T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = view instanceof TextView
                ? (TextView) view
                : finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tv_dialog_desc, "field 'mDialogDesc'");
        target.mDialogDesc = view instanceof TextView
                ? (TextView) view
                : finder.castView(view, R.id.tv_dialog_desc, "field 'mDialogDesc'");
        // One view serves as both a bound field and a click target, hence the combined description
        // reported if it is missing.
        view = finder.findRequiredView(source, R.id.tv_mi_confirm, "field 'mBtnTextTV' and method 'onClick'");
        target.mBtnTextTV = view instanceof TextView
                ? (TextView) view
                : finder.castView(view, R.id.tv_mi_confirm, "field 'mBtnTextTV'");
        // The view is saved separately from mBtnTextTV so unbind can reach it to clear the
        // listener independently of the dialog's field.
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

    protected static class InnerUnbinder<T extends TipsDialog> implements Unbinder {
        private T target;

        View confirmView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTitle = null;
            target.mDialogDesc = null;
            // The listener is removed through the saved view, and the field is nulled right after.
            confirmView.setOnClickListener(null);
            target.mBtnTextTV = null;
        }
    }
}
