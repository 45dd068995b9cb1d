/*
 * Assigns the open-card page's web view and progress bar fields by id and returns an unbinder that
 * nulls both of them.
 */
package com.obvotix.customer.opencard;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

/**
 * Neither view gets a listener, so the unbinder keeps only the target.
 */
public class OpenCardWebActivity$$ViewBinder<T extends com.obvotix.customer.opencard.OpenCardWebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.wv_open_card, "field 'webView'");
    // castView checks that the found view fits the field; a missing id fails the bind.
    target.webView = finder.castView(view, R.id.wv_open_card, "field 'webView'");
    view = finder.findRequiredView(source, R.id.pb_page_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pb_page_progress, "field 'progressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.obvotix.customer.opencard.OpenCardWebActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * After this, the activity's progress callback sees a null progressBar and returns early.
     */
    protected void unbind(T target) {
      target.webView = null;
      target.progressBar = null;
    }
  }
}
