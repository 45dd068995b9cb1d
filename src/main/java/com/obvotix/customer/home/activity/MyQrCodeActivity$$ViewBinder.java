/*
 * Binds the single QR code image of MyQrCodeActivity. bind looks up the required view by id, casts
 * it into the activity's field and returns an unbinder. That unbinder nulls the field on unbind.
 * It also clears its own target reference, so a second unbind call throws.
 */
package com.obvotix.customer.home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class MyQrCodeActivity$$ViewBinder<T extends MyQrCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_my_code, "field 'mQrCodeIV'");
    target.mQrCodeIV = finder.castView(view, R.id.iv_my_code, "field 'mQrCodeIV'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyQrCodeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mQrCodeIV = null;
    }
  }
}
