/*
 * Wires MyOrderActivity's views: bind looks up each required view by id in source through the
 * Finder, casts it into the matching activity field, and gives the three tab labels debounced
 * click listeners that forward to target.onClick. The returned InnerUnbinder keeps those three
 * label views so that unbind can later detach their listeners and null every field it set. The
 * Unbinder works once only; a second unbind throws.
 */
package com.obvotix.customer.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ViewBinder<T> {
    /**
     * Each lookup passes a description of the field or method, which the Finder uses in its error
     * when a required view is absent, so a layout without any of these ids fails here rather than
     * later.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> viewBinding = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.prrv_product_list, "field 'productList'");
        target.productList = finder.castView(view, R.id.prrv_product_list, "field 'productList'");
        view = finder.findRequiredView(source, R.id.prrv_store_list, "field 'storeList'");
        target.storeList = finder.castView(view, R.id.prrv_store_list, "field 'storeList'");
        view = finder.findRequiredView(source, R.id.prrv_code_list, "field 'codeList'");
        target.codeList = finder.castView(view, R.id.prrv_code_list, "field 'codeList'");
        view = finder.findRequiredView(source, R.id.tv_product, "field 'mProductTV' and method 'onClick'");
        target.mProductTV = finder.castView(view, R.id.tv_product, "field 'mProductTV'");
        // Kept in the unbinder because unbind nulls mTProductTV on the target and still needs a
        // reference to remove this listener.
        viewBinding.productView = view;
        // DebouncingOnClickListener drops a rapid second click, so a double tap on a tab does not
        // run onClick twice back to back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_store, "field 'mStoreTV' and method 'onClick'");
        target.mStoreTV = finder.castView(view, R.id.tv_store, "field 'mStoreTV'");
        viewBinding.storeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_code, "field 'mCodeTV' and method 'onClick'");
        target.mCodeTV = finder.castView(view, R.id.tv_code, "field 'mCodeTV'");
        viewBinding.codeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataRL'");
        target.mNoDataRL = finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataRL'");
        return viewBinding;
    }

    /**
     * Protected hook so a subclass of this binder can return its own InnerUnbinder subclass with
     * extra cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MyOrderActivity> implements Unbinder {
        private T target;

        View productView;

        View storeView;

        View codeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulling target after the first call makes the null check throw on any repeated unbind
         * instead of clearing twice.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed through the views held by this unbinder, not through the target
         * fields, which are being set to null in the same pass.
         */
        protected void unbind(T target) {
            target.productList = null;
            target.storeList = null;
            target.codeList = null;
            productView.setOnClickListener(null);
            target.mProductTV = null;
            storeView.setOnClickListener(null);
            target.mStoreTV = null;
            codeView.setOnClickListener(null);
            target.mCodeTV = null;
            target.mNoDataRL = null;
        }
    }
}
