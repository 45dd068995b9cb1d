package com.obvotix.customer.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;
import com.obvotix.customer.widget.InnerRecyclerView;

/**
 * Binds the nested list, the total text and the close button. All three are required in
 * order_list_item.
 */
public class ProductOrderViewHolder$$ViewBinder<T extends ProductOrderViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.irv_order_item, "field 'innerListView'");
        target.innerListView = finder.castView(view, R.id.irv_order_item, "field 'innerListView'");
        view = finder.findRequiredView(source, R.id.tv_total_txt, "field 'mTotalTV'");
        target.mTotalTV = finder.castView(view, R.id.tv_total_txt, "field 'mTotalTV'");
        view = finder.findRequiredView(source, R.id.btn_close_order, "field 'mCloseOrderTV'");
        target.mCloseOrderTV = finder.castView(view, R.id.btn_close_order, "field 'mCloseOrderTV'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Listeners set in fillData are not detached here; unbinding only nulls the three fields.
     */
    protected static class InnerUnbinder<T extends ProductOrderViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding is allowed once; a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.innerListView = null;
            target.mTotalTV = null;
            target.mCloseOrderTV = null;
        }
    }
}
