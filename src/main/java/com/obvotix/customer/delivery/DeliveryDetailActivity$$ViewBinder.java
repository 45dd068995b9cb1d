/*
 * Wires the delivery detail screen's views into the activity's fields. bind looks up each required
 * view by id, casts it into the matching target field, and attaches debounced click listeners to
 * the back and card-activate views. The returned InnerUnbinder keeps those two clickable views, so
 * unbind can clear their listeners and null every bound field.
 */
package com.obvotix.customer.delivery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class DeliveryDetailActivity$$ViewBinder<T extends com.obvotix.customer.delivery.DeliveryDetailActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description string when the id is absent, so every view
    // bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBackIV' and method 'onClick'");
    target.mBackIV = finder.castView(view, R.id.iv_back, "field 'mBackIV'");
    // Kept so unbind can detach this listener later, since unbind only nulls the target's fields.
    unbinder.backView = view;
    // Both clickable views route to the single target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_card_activate, "field 'mCardActivateTV' and method 'onClick'");
    target.mCardActivateTV = finder.castView(view, R.id.tv_card_activate, "field 'mCardActivateTV'");
    unbinder.cardActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // These three views get no listeners, so unbind only nulls their fields.
    view = finder.findRequiredView(source, R.id.tv_track_num_value, "field 'mTrackNumET'");
    target.mTrackNumET = finder.castView(view, R.id.tv_track_num_value, "field 'mTrackNumET'");
    view = finder.findRequiredView(source, R.id.tv_delivery_company_value, "field 'mDeliveryCompanyET'");
    target.mDeliveryCompanyET = finder.castView(view, R.id.tv_delivery_company_value, "field 'mDeliveryCompanyET'");
    view = finder.findRequiredView(source, R.id.rv_delivery_list, "field 'mDeliveryListRV'");
    target.mDeliveryListRV = finder.castView(view, R.id.rv_delivery_list, "field 'mDeliveryListRV'");
    return unbinder;
  }

  /**
   * Returns the unbinder that bind fills with the clickable views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.obvotix.customer.delivery.DeliveryDetailActivity> implements Unbinder {
    private T target;

    View backView;

    View cardActivateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first call, so a second unbind throws here instead of touching
      // the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having set backView and cardActivateView; it clears their listeners and nulls
     * all five bound fields.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.mBackIV = null;
      cardActivateView.setOnClickListener(null);
      target.mCardActivateTV = null;
      target.mTrackNumET = null;
      target.mDeliveryCompanyET = null;
      target.mDeliveryListRV = null;
    }
  }
}
