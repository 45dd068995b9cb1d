/*
 * Connects a HomeFragment's view fields and click handling to the views found by id, and undoes
 * this on unbind. bind looks up each id with findRequiredView and checks its type with castView.
 * Every view that gets a listener is kept in the InnerUnbinder, which bind returns. unbind is
 * meant for exactly one call after bind: it nulls the fragment's fields and clears the listeners,
 * and a second call throws.
 */
package com.obvotix.customer.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

/**
 * Attaches HomeFragment's views and its click handler by id. Every lookup is required, so a layout
 * missing any of these ids fails inside bind.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be recorded in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The text names the field and method that need this view, and it becomes part of the error if
    // the id is missing.
    view = finder.findRequiredView(source, R.id.rl_phone_container, "field 'phoneContainerRL' and method 'onClick'");
    // castView checks that the found view has the expected class, so a layout that uses another
    // widget type under this id fails here.
    target.phoneContainerRL = (RelativeLayout) finder.castView(view, R.id.rl_phone_container, "field 'phoneContainerRL'");
    // Only views that get a listener are kept, because unbind needs them to clear those listeners.
    unbinder.rlPhoneContainerView = view;
    // Each listener forwards to the fragment's single onClick, which tells the views apart by the
    // view passed in. The debouncing base drops a second click that arrives before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a handler are only assigned to fields and are not kept in the unbinder.
    view = finder.findRequiredView(source, R.id.rl_special_product_container, "field 'specialProductRL'");
    target.specialProductRL = (RelativeLayout) finder.castView(view, R.id.rl_special_product_container, "field 'specialProductRL'");
    view = finder.findRequiredView(source, R.id.gv_product_list, "field 'productListView'");
    target.productListView = (GridView) finder.castView(view, R.id.gv_product_list, "field 'productListView'");
    view = finder.findRequiredView(source, R.id.v_phone_fare_line, "field 'phoneFareLine'");
    target.phoneFareLine = (View) finder.castView(view, R.id.v_phone_fare_line, "field 'phoneFareLine'");
    view = finder.findRequiredView(source, R.id.btn_custom_product, "field 'customBtn' and method 'onClick'");
    target.customBtn = (Button) finder.castView(view, R.id.btn_custom_product, "field 'customBtn'");
    unbinder.btnCustomProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_custom_money_container, "field 'customContainer'");
    target.customContainer = (LinearLayout) finder.castView(view, R.id.ll_custom_money_container, "field 'customContainer'");
    view = finder.findRequiredView(source, R.id.tv_phone_fare_text, "field 'phoneFareTV'");
    target.phoneFareTV = (TextView) finder.castView(view, R.id.tv_phone_fare_text, "field 'phoneFareTV'");
    view = finder.findRequiredView(source, R.id.ll_card_state_container, "field 'mCardStateContainer' and method 'onClick'");
    target.mCardStateContainer = (LinearLayout) finder.castView(view, R.id.ll_card_state_container, "field 'mCardStateContainer'");
    unbinder.llCardStateContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_current_region_name, "field 'mCurrentRegionTV'");
    target.mCurrentRegionTV = (TextView) finder.castView(view, R.id.tv_current_region_name, "field 'mCurrentRegionTV'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'priceET'");
    target.priceET = (EditText) finder.castView(view, R.id.et_price, "field 'priceET'");
    view = finder.findRequiredView(source, R.id.tv_phone_area, "field 'phoneAreaTV'");
    target.phoneAreaTV = (TextView) finder.castView(view, R.id.tv_phone_area, "field 'phoneAreaTV'");
    view = finder.findRequiredView(source, R.id.tv_phone_input, "field 'phoneInputTV'");
    target.phoneInputTV = (TextView) finder.castView(view, R.id.tv_phone_input, "field 'phoneInputTV'");
    // This view and the ones after it are needed only for the click; the fragment keeps no field
    // for them, so the unbinder is the only place that holds them.
    view = finder.findRequiredView(source, R.id.ll_delivery_container, "method 'onClick'");
    unbinder.llDeliveryContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_flow_container, "method 'onClick'");
    unbinder.rlFlowContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qrcode_container, "method 'onClick'");
    unbinder.llQrcodeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    unbinder.btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_card_active_container, "method 'onClick'");
    unbinder.llCardActiveContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_manager_histroy_container, "method 'onClick'");
    unbinder.llManagerHistroyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_region_container, "method 'onClick'");
    unbinder.rlRegionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_open_card_container, "method 'onClick'");
    unbinder.llOpenCardContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep the returned unbinder to release the bindings when the fragment's view
    // goes away.
    return unbinder;
  }

  /**
   * Kept separate from bind so that a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    /**
     * Becomes null after the first unbind, and the check in unbind relies on that.
     */
    private T target;

    /**
     * Each of these fields is filled by bind, so they are all set before unbind can run.
     */
    View rlPhoneContainerView;

    View btnCustomProductView;

    View llCardStateContainerView;

    View llDeliveryContainerView;

    View rlFlowContainerView;

    View llQrcodeContainerView;

    View btnRechargeView;

    View llCardActiveContainerView;

    View llManagerHistroyContainerView;

    View rlRegionContainerView;

    View llOpenCardContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the work is done, so a failure in unbind(T) leaves the target set.
      target = null;
    }

    protected void unbind(T target) {
      // Nulling the fields lets the fragment release views whose layout is gone.
      target.phoneContainerRL = null;
      target.specialProductRL = null;
      target.productListView = null;
      target.phoneFareLine = null;
      target.customBtn = null;
      target.customContainer = null;
      target.phoneFareTV = null;
      target.mCardStateContainer = null;
      target.mCurrentRegionTV = null;
      target.priceET = null;
      target.phoneAreaTV = null;
      target.phoneInputTV = null;
      // Removing the listeners drops each view's reference to the fragment held by the forwarding
      // listener.
      rlPhoneContainerView.setOnClickListener(null);
      btnCustomProductView.setOnClickListener(null);
      llCardStateContainerView.setOnClickListener(null);
      llDeliveryContainerView.setOnClickListener(null);
      rlFlowContainerView.setOnClickListener(null);
      llQrcodeContainerView.setOnClickListener(null);
      btnRechargeView.setOnClickListener(null);
      llCardActiveContainerView.setOnClickListener(null);
      llManagerHistroyContainerView.setOnClickListener(null);
      rlRegionContainerView.setOnClickListener(null);
      llOpenCardContainerView.setOnClickListener(null);
    }
  }
}
