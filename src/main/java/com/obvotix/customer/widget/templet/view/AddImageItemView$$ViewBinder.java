/*
 * Binds the three annotated views of AddImageItemView to children found in an inflated layout, and
 * clears them again on unbind.
 */
package com.obvotix.customer.widget.templet.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;

public class AddImageItemView$$ViewBinder<T extends AddImageItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Each findRequiredView throws if the id is absent, and the description string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.tv_desc_txt, "field 'mDescTxt'");
    target.mDescTxt = finder.castView(view, R.id.tv_desc_txt, "field 'mDescTxt'");
    view = finder.findRequiredView(source, R.id.sdv_add_img, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.sdv_add_img, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mHnitView'");
    target.mHnitView = finder.castView(view, R.id.tv_state, "field 'mHnitView'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddImageItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the target is set to null after the first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Nulls each field that bind set, so the target no longer holds references to the views.
      target.mDescTxt = null;
      target.simpleDraweeView = null;
      target.mHnitView = null;
    }
  }
}
