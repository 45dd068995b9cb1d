/*
 * Connects PicRequireActivity's tips image field to its view and routes that view's clicks to the
 * activity's onClick through a debouncing listener, which ignores taps that come in quick
 * succession. The returned unbinder keeps its own reference to the clicked view, so it can detach
 * the listener when it clears the field.
 */
package com.obvotix.customer.opencard;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class PicRequireActivity$$ViewBinder<T extends PicRequireActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_identity_tips, "field 'mIdentityTipsIV' and method 'onClick'");
    target.mIdentityTipsIV = finder.castView(view, R.id.iv_identity_tips, "field 'mIdentityTipsIV'");
    // Kept on the unbinder because unbind later removes the listener from this exact view.
    viewBinding.identityTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PicRequireActivity> implements Unbinder {
    private T target;

    View identityTipsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind call works; later calls throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      identityTipsView.setOnClickListener(null);
      target.mIdentityTipsIV = null;
    }
  }
}
