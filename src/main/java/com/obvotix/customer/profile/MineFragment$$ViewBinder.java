/*
 * Wires the views of a MineFragment's layout onto the fragment and returns an Unbinder that undoes
 * that wiring. bind looks up fourteen view ids in the given source. Ten of them are stored in
 * fields on the fragment. Eight of them get a click listener that forwards to the fragment's
 * single onClick method. The returned InnerUnbinder keeps the eight clickable views, because four
 * of them have no fragment field, so that a later unbind can detach every listener and null every
 * field exactly once.
 */
package com.obvotix.customer.profile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;

/**
 * Typed on T so that any subclass of MineFragment can be bound. Every field it writes must be
 * visible from this package.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded the
    // moment it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, rather than returning null, when the layout lacks the id. The quoted
    // description names the field and method, so the failure message says which binding was
    // missing.
    view = finder.findRequiredView(source, R.id.rl_profile_container, "field 'mProfileContainer' and method 'onClick'");
    target.mProfileContainer = finder.castView(view, R.id.rl_profile_container, "field 'mProfileContainer'");
    // Kept here so that unbind can remove this listener later, independent of the fragment field.
    unbinder.profileContainerView = view;
    // Each of the eight listeners forwards the clicked view to target.onClick. That method tells
    // the containers apart only by view id, so the ids here must match its switch cases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These six views are only assigned to fields. They get no listener and are not recorded in
    // the unbinder.
    view = finder.findRequiredView(source, R.id.dv_pic_item, "field 'mHeadDV'");
    target.mHeadDV = finder.castView(view, R.id.dv_pic_item, "field 'mHeadDV'");
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'mAccountTV'");
    target.mAccountTV = finder.castView(view, R.id.tv_account_name, "field 'mAccountTV'");
    view = finder.findRequiredView(source, R.id.tv_integral_amount, "field 'mIntegralTV'");
    target.mIntegralTV = finder.castView(view, R.id.tv_integral_amount, "field 'mIntegralTV'");
    view = finder.findRequiredView(source, R.id.tv_wallet_amount, "field 'mBalanceTV'");
    target.mBalanceTV = finder.castView(view, R.id.tv_wallet_amount, "field 'mBalanceTV'");
    view = finder.findRequiredView(source, R.id.tv_collection_count, "field 'mCollectionCountTV'");
    target.mCollectionCountTV = finder.castView(view, R.id.tv_collection_count, "field 'mCollectionCountTV'");
    view = finder.findRequiredView(source, R.id.tv_custom_service_phone, "field 'mServicePhoneTV'");
    target.mServicePhoneTV = finder.castView(view, R.id.tv_custom_service_phone, "field 'mServicePhoneTV'");
    view = finder.findRequiredView(source, R.id.rl_coupon_container, "field 'mCouponContainer' and method 'onClick'");
    target.mCouponContainer = finder.castView(view, R.id.rl_coupon_container, "field 'mCouponContainer'");
    unbinder.couponContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_order_container, "field 'mOrderContainer' and method 'onClick'");
    target.mOrderContainer = finder.castView(view, R.id.rl_order_container, "field 'mOrderContainer'");
    unbinder.orderContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_collection_container, "field 'mCollectionContainer' and method 'onClick'");
    target.mCollectionContainer = finder.castView(view, R.id.rl_collection_container, "field 'mCollectionContainer'");
    unbinder.collectionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the four views are click targets only. No fragment field is set, so the
    // unbinder's reference is the only handle kept for detaching their listeners.
    view = finder.findRequiredView(source, R.id.rl_about_container, "method 'onClick'");
    unbinder.aboutContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_hot_line_container, "method 'onClick'");
    unbinder.hotLineContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_integral_container, "method 'onClick'");
    unbinder.integralContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wallet_container, "method 'onClick'");
    unbinder.walletContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder that also clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment plus the eight clickable views captured during bind. A null target
   * marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    private T target;

    View profileContainerView;

    View couponContainerView;

    View orderContainerView;

    View collectionContainerView;

    View aboutContainerView;

    View hotLineContainerView;

    View integralContainerView;

    View walletContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of silently passing, because target is set to null after the
      // first successful clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes all eight click listeners and nulls all ten fragment fields that bind assigned. A
     * subclass overriding this must call it too, or some listeners stay attached.
     */
    protected void unbind(T target) {
      profileContainerView.setOnClickListener(null);
      target.mProfileContainer = null;

      target.mHeadDV = null;
      target.mAccountTV = null;
      target.mIntegralTV = null;
      target.mBalanceTV = null;
      target.mCollectionCountTV = null;
      target.mServicePhoneTV = null;
      couponContainerView.setOnClickListener(null);
      target.mCouponContainer = null;

      orderContainerView.setOnClickListener(null);
      target.mOrderContainer = null;

      collectionContainerView.setOnClickListener(null);
      target.mCollectionContainer = null;

      aboutContainerView.setOnClickListener(null);
      hotLineContainerView.setOnClickListener(null);
      integralContainerView.setOnClickListener(null);
      walletContainerView.setOnClickListener(null);
    }
  }
}
