/*
 * Binds and unbinds ChooseZoneActivity's pullListView. bind finds the view with id
 * iprv_zone_select_list in the source, casts it into the field and returns an InnerUnbinder that
 * holds the target. unbind clears the field and drops the target.
 */
package com.obvotix.customer.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class ChooseZoneActivity$$ViewBinder<T extends ChooseZoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iprv_zone_select_list, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.iprv_zone_select_list, "field 'pullListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseZoneActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call has already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pullListView = null;
    }
  }
}
