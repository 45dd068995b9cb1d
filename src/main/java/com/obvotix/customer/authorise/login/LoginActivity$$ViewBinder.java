/*
 * Connects LoginActivity's viewPager and pagerSlidingTabStrip fields to the views with ids
 * vp_login_viewpager and tgp_login_container found in the given source. It returns an unbinder
 * that sets both fields back to null. bind must run after the layout is inflated, because both
 * lookups are required and fail if a view is absent.
 */
package com.obvotix.customer.authorise.login;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;
import com.mn.tiger.widget.viewpager.TGPagerSlidingTabStrip;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.vp_login_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_login_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tgp_login_container, "field 'pagerSlidingTabStrip'");
    target.pagerSlidingTabStrip = finder.castView(view, R.id.tgp_login_container, "field 'pagerSlidingTabStrip'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can return its own InnerUnbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once per binding: target is nulled afterwards, so a second call throws
      // instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.viewPager = null;
      target.pagerSlidingTabStrip = null;
    }
  }
}
