/*
 * Binds the nine views of a cart item holder and routes clicks on the reduce, add and delete views
 * to the holder's onClick. The unbinder keeps those three clickable views so it can remove their
 * listeners when it nulls the holder's fields.
 */
package com.obvotix.customer.store.adapter;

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

public class GoodsOrderItemViewHolder$$ViewBinder<T extends GoodsOrderItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws with its description when the id is missing, so all nine views must exist
    // in the layout.
    view = finder.findRequiredView(source, R.id.cb_check, "field 'checkCB'");
    target.checkCB = finder.castView(view, R.id.cb_check, "field 'checkCB'");
    view = finder.findRequiredView(source, R.id.sdv_img, "field 'sdvImg'");
    target.sdvImg = finder.castView(view, R.id.sdv_img, "field 'sdvImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTV'");
    target.nameTV = finder.castView(view, R.id.tv_name, "field 'nameTV'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.tv_integral, "field 'priceTV'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'collectTV'");
    target.collectTV = finder.castView(view, R.id.tv_collect, "field 'collectTV'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'countTV'");
    target.countTV = finder.castView(view, R.id.tv_count, "field 'countTV'");
    // The description names both the field and the handler, so an error reports which binding
    // failed.
    view = finder.findRequiredView(source, R.id.tv_reduce, "field 'reduceTV' and method 'onClick'");
    target.reduceTV = finder.castView(view, R.id.tv_reduce, "field 'reduceTV'");
    // The view is kept on the unbinder so unbind can detach its listener without going through the
    // holder's field.
    unbinder.reduceView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap is processed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All three clickable views reach the same onClick, which tells them apart by id.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "field 'addTV' and method 'onClick'");
    target.addTV = finder.castView(view, R.id.tv_add, "field 'addTV'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'deleteBtn' and method 'onClick'");
    target.deleteBtn = finder.castView(view, R.id.btn_delete, "field 'deleteBtn'");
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GoodsOrderItemViewHolder> implements Unbinder {
    private T target;

    View reduceView;

    View addView;

    View deleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing runs once; a repeated unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.checkCB = null;
      target.sdvImg = null;
      target.nameTV = null;
      target.priceTV = null;
      target.collectTV = null;
      target.countTV = null;
      // Listeners are removed before the fields are nulled, so the detached views no longer call
      // into the holder.
      reduceView.setOnClickListener(null);
      target.reduceTV = null;
      addView.setOnClickListener(null);
      target.addTV = null;
      deleteView.setOnClickListener(null);
      target.deleteBtn = null;
    }
  }
}
