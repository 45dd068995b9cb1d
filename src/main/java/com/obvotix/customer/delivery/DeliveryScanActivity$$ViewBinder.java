/*
 * Binds the delivery scan screen's toolbar, list view and refresh layout into the activity's
 * fields by id, without any click listeners. bind returns an InnerUnbinder that holds the target.
 * unbind nulls the three fields once and throws IllegalStateException if it is called again.
 */
package com.obvotix.customer.delivery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.obvotix.customer.R;
import com.obvotix.customer.widget.MyToolBar;

public class DeliveryScanActivity$$ViewBinder<T extends com.obvotix.customer.delivery.DeliveryScanActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so the layout must contain all three ids, and each view must cast
    // to its field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.context_lv, "field 'contextLv'");
    target.contextLv = finder.castView(view, R.id.context_lv, "field 'contextLv'");
    view = finder.findRequiredView(source, R.id.bga_refresh, "field 'mBgaRefresh'");
    target.mBgaRefresh = finder.castView(view, R.id.bga_refresh, "field 'mBgaRefresh'");
    return unbinder;
  }

  /**
   * Returns the unbinder that later clears the fields bound in bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.obvotix.customer.delivery.DeliveryScanActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check turns a second call into an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only nulls the fields, because no listeners were attached in bind.
     */
    protected void unbind(T target) {
      target.mToolbar = null;
      target.contextLv = null;
      target.mBgaRefresh = null;
    }
  }
}
