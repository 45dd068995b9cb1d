/*
 * Wires AboutActivity's views to its fields and its click handler. bind looks up each required
 * view in source, casts it into the matching field, and gives the two container views debouncing
 * click listeners that forward to target.onClick. The clickable views are kept on an InnerUnbinder
 * so unbind can remove their listeners before nulling the fields. bind needs the layout holding
 * these ids to be in place, and the returned Unbinder works once.
 */
package com.obvotix.customer.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.tv_version_name, "field 'versionTv'");
    view = finder.findRequiredView(source, R.id.tv_check_version_name, "field 'checkVersionTv'");
    target.checkVersionTv = finder.castView(view, R.id.tv_check_version_name, "field 'checkVersionTv'");
    view = finder.findRequiredView(source, R.id.contact_email, "field 'serviceEmailTv'");
    target.serviceEmailTv = finder.castView(view, R.id.contact_email, "field 'serviceEmailTv'");
    // The check container is both a field and a click source, so its view is also kept on the
    // unbinder for listener removal later.
    view = finder.findRequiredView(source, R.id.ll_check_container, "field 'checkContainerLL' and method 'onClick'");
    target.checkContainerLL = finder.castView(view, R.id.ll_check_container, "field 'checkContainerLL'");
    unbinder.checkContainerView = view;
    // DebouncingOnClickListener calls doClick, which hands the clicked view to onClick, where the
    // view id decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_email_container, "field 'mContainer' and method 'onClick'");
    target.mContainer = finder.castView(view, R.id.ll_email_container, "field 'mContainer'");
    unbinder.containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AboutActivity> implements Unbinder {
    private T target;

    View checkContainerView;

    View containerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the already-unbound marker: the first unbind nulls it, so a second call
      // throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.versionTv = null;
      target.checkVersionTv = null;
      target.serviceEmailTv = null;
      checkContainerView.setOnClickListener(null);
      target.checkContainerLL = null;
      containerView.setOnClickListener(null);
      target.mContainer = null;
    }
  }
}
