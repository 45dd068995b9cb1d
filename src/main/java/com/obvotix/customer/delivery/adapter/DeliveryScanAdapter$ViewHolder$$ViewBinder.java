/*
 * Links a DeliveryScanAdapter.ViewHolder to the five value TextViews of a scan row: card number,
 * post state, tracking number, post time and addressee. bind finds each view by id in source and
 * requires it to exist. It casts each view into the matching field and returns an InnerUnbinder
 * that keeps the holder. That object's unbind later clears the same five fields.
 */
package com.obvotix.customer.delivery.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class DeliveryScanAdapter$ViewHolder$$ViewBinder<T extends DeliveryScanAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can return its own InnerUnbinder whose
    // unbind(T) override also clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_card_num_value, "field 'cardNumTV'");
    target.cardNumTV = finder.castView(view, R.id.tv_card_num_value, "field 'cardNumTV'");
    view = finder.findRequiredView(source, R.id.tv_post_state_value, "field 'postStateTV'");
    target.postStateTV = finder.castView(view, R.id.tv_post_state_value, "field 'postStateTV'");
    view = finder.findRequiredView(source, R.id.tv_track_num_value, "field 'trackNumTV'");
    target.trackNumTV = finder.castView(view, R.id.tv_track_num_value, "field 'trackNumTV'");
    view = finder.findRequiredView(source, R.id.tv_post_time_value, "field 'postTimeTV'");
    target.postTimeTV = finder.castView(view, R.id.tv_post_time_value, "field 'postTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_addressee_value, "field 'addresseeTV'");
    target.addresseeTV = finder.castView(view, R.id.tv_addressee_value, "field 'addresseeTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DeliveryScanAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes a repeated unbind throw instead of touching a
      // holder that is already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.cardNumTV = null;
      target.postStateTV = null;
      target.trackNumTV = null;
      target.postTimeTV = null;
      target.addresseeTV = null;
    }
  }
}
