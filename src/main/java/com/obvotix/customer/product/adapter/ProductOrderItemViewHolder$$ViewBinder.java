/*
 * Connects an order item holder to its views and to its reduce, add and delete buttons. bind finds
 * each required view by id, casts it to the field's type and stores it, and gives each of the
 * three buttons a click listener that calls the holder's onClick. The returned unbinder keeps
 * those three views so that unbind can remove their listeners as well as clear the fields.
 */
package com.obvotix.customer.product.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;

public class ProductOrderItemViewHolder$$ViewBinder<T extends ProductOrderItemViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Made first because the button views are stored on it while binding.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Throws rather than yielding null when the layout lacks this id; the quoted text names
        // the field in the error.
        view = (View) finder.findRequiredView(source, R.id.cb_check, "field 'checkCB'");
        target.checkCB = (CheckBox) finder.castView(view, R.id.cb_check, "field 'checkCB'");
        view = (View) finder.findRequiredView(source, R.id.sdv_img, "field 'sdvImg'");
        target.sdvImg = (SimpleDraweeView) finder.castView(view, R.id.sdv_img, "field 'sdvImg'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'nameTV'");
        target.nameTV = (TextView) finder.castView(view, R.id.tv_name, "field 'nameTV'");
        view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'descTV'");
        target.descTV = (TextView) finder.castView(view, R.id.tv_desc, "field 'descTV'");
        view = (View) finder.findRequiredView(source, R.id.tv_integral, "field 'priceTV'");
        target.priceTV = (TextView) finder.castView(view, R.id.tv_integral, "field 'priceTV'");
        view = (View) finder.findRequiredView(source, R.id.tv_collect, "field 'collectTV'");
        target.collectTV = (TextView) finder.castView(view, R.id.tv_collect, "field 'collectTV'");
        view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'countTV'");
        target.countTV = (TextView) finder.castView(view, R.id.tv_count, "field 'countTV'");
        // The description names both the field and the click method, since this one view serves
        // both.
        view = (View) finder.findRequiredView(source, R.id.tv_reduce, "field 'reduceTV' and method 'onClick'");
        target.reduceTV = (TextView) finder.castView(view, R.id.tv_reduce, "field 'reduceTV'");
        // Stored so that unbind can detach the listener from this exact view after the field is
        // nulled.
        unbinder.reduceView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All three buttons reach the same holder method, which tells them apart by view
                // id.
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'addTV' and method 'onClick'");
        target.addTV = (TextView) finder.castView(view, R.id.tv_add, "field 'addTV'");
        unbinder.addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_delete, "field 'deleteBtn' and method 'onClick'");
        target.deleteBtn = (Button) finder.castView(view, R.id.btn_delete, "field 'deleteBtn'");
        unbinder.deleteView = view;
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

    /**
     * Besides the holder, it keeps the three button views. These are set during bind, and unbind
     * calls into each of them.
     */
    protected static class InnerUnbinder<T extends ProductOrderItemViewHolder> implements Unbinder {
        private T target;

        View reduceView;

        View addView;

        View deleteView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws because target is already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.checkCB = null;
            target.sdvImg = null;
            target.nameTV = null;
            target.descTV = null;
            target.priceTV = null;
            target.collectTV = null;
            target.countTV = null;
            // Listeners are removed from the views themselves so they stop calling into a holder
            // whose fields are now null.
            reduceView.setOnClickListener(null);
            target.reduceTV = null;
            addView.setOnClickListener(null);
            target.addTV = null;
            deleteView.setOnClickListener(null);
            target.deleteBtn = null;
        }
    }
}
