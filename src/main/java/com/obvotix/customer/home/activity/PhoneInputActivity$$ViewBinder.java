/*
 * Wires PhoneInputActivity's four annotated view fields to views in its layout and routes taps on
 * the clear icon to the activity's onClick. bind fills the fields and returns an InnerUnbinder,
 * which later nulls them again and detaches the click listener. Each binding may be unbound only
 * once.
 */
package com.obvotix.customer.home.activity;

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

public class PhoneInputActivity$$ViewBinder<T extends PhoneInputActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.rv_phone_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_phone_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phoneET'");
    target.phoneET = finder.castView(view, R.id.et_phone, "field 'phoneET'");
    view = finder.findRequiredView(source, R.id.tv_phone_tips, "field 'phoneTipsTV'");
    target.phoneTipsTV = finder.castView(view, R.id.tv_phone_tips, "field 'phoneTipsTV'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'clearIV' and method 'onClick'");
    target.clearIV = finder.castView(view, R.id.iv_clear, "field 'clearIV'");
    // Kept on the unbinder because unbind detaches the listener through this reference, not
    // through the target's field.
    unbinder.clearView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession before forwarding
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PhoneInputActivity> implements Unbinder {
    private T target;

    View clearView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.phoneET = null;
      target.phoneTipsTV = null;
      clearView.setOnClickListener(null);
      target.clearIV = null;
    }
  }
}
