/*
 * Binds a ConvertMiCurrencyDialog to its layout for ButterKnife. The amount EditText and the
 * description TextView are looked up as required views and stored on the dialog. The cancel and
 * confirm views get debounced click listeners that call the dialog's onClick. Every lookup here is
 * required, so a layout missing any of the four ids fails at bind time. The two clickable views
 * are kept only on the returned InnerUnbinder, not on the dialog, which lets unbind remove their
 * listeners; unbind clears the two fields and may be called once.
 */
package com.obvotix.customer.widget.dialog;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class ConvertMiCurrencyDialog$$ViewBinder<T extends ConvertMiCurrencyDialog>  implements ViewBinder<T> {
    @NonNull
    @Override
    public Unbinder bind(@NonNull Finder finder, @NonNull T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.et_amount_mi_curency, "field 'mAmountCurrency'");
        // A view that already is an EditText is cast directly; otherwise castView is asked to
        // convert it, naming the field for its error message.
        target.mAmountCurrency = view instanceof EditText
                ? (EditText) view
                : finder.castView(view, R.id.et_amount_mi_curency, "field 'mAmountCurrency'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDesc'");
        target.mDesc = view instanceof TextView
                ? (TextView) view
                : finder.castView(view, R.id.tv_desc, "field 'mDesc'");
        // The cancel and confirm views have no field on the dialog, only a click binding, so the
        // unbinder reference is the only handle kept to them.
        view = finder.findRequiredView(source, R.id.tv_mi_currency_cancel, "method 'onClick'");
        unbinder.cancelView = view;
        // Both click targets share the dialog's onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_mi_currency_confirm, "method 'onClick'");
        unbinder.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ConvertMiCurrencyDialog> implements Unbinder {
        private T target;

        View cancelView;
        View confirmView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled by the first unbind, so calling unbind again throws
            // IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mAmountCurrency = null;
            target.mDesc = null;

            // Listener removal goes through the saved views, since the dialog holds no field for
            // either button.
            cancelView.setOnClickListener(null);

            confirmView.setOnClickListener(null);
        }
    }
}
