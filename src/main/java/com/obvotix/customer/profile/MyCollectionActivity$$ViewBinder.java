/*
 * Connects MyCollectionActivity's layout views to its fields by resource id and routes taps on the
 * two tab labels to the activity's onClick. bind must run after the content view is set, because
 * each view is looked up in source and a missing id fails the bind. The returned unbinder records
 * the two clickable views so it can later detach their listeners and null every bound field. Each
 * unbinder can be used once: its target is cleared after the first unbind.
 */
package com.obvotix.customer.profile;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obvotix.customer.R;

public class MyCollectionActivity$$ViewBinder<T extends com.obvotix.customer.profile.MyCollectionActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, final T target, Object source)
  {
    // The unbinder is created first so the clickable views can be stored on it as they are found;
    // unbind needs them to detach listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if the id is absent, and the description string names the field in
    // that error; castView then checks the view's type.
    View view = (View)finder.findRequiredView(source, R.id.rl_product_refresh, "field 'mProductRL'");
    target.mProductRL = ((BGARefreshLayout)finder.castView(view, R.id.rl_product_refresh, "field 'mProductRL'"));
    view = (View)finder.findRequiredView(source, R.id.rl_goods_refresh, "field 'mGoodsRL'");
    target.mGoodsRL = ((BGARefreshLayout)finder.castView(view, R.id.rl_goods_refresh, "field 'mGoodsRL'"));
    view = (View)finder.findRequiredView(source, R.id.gv_goods_collection, "field 'mGoodsGV'");
    target.mGoodsGV = ((GridView)finder.castView(view, R.id.gv_goods_collection, "field 'mGoodsGV'"));
    view = (View)finder.findRequiredView(source, R.id.gv_product_collection, "field 'mProductGV'");
    target.mProductGV = ((GridView)finder.castView(view, R.id.gv_product_collection, "field 'mProductGV'"));
    // This view backs both a field and the onClick handler, so the description names both.
    view = (View)finder.findRequiredView(source, R.id.tv_product, "field 'mProductTV' and method 'onClick'");
    target.mProductTV = ((TextView)finder.castView(view, R.id.tv_product, "field 'mProductTV'"));
    // The view is kept on the unbinder so its listener can still be removed after the target's
    // field has been nulled.
    unbinder.tvProductView = view;
    // The debouncing listener filters rapid repeated taps before it forwards a click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tv_store, "field 'mStoreTV' and method 'onClick'");
    target.mStoreTV = ((TextView)finder.castView(view, R.id.tv_store, "field 'mStoreTV'"));
    unbinder.tvStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataRL'");
    target.mNoDataRL = ((RelativeLayout)finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataRL'"));
    return unbinder;
  }
  
  /**
   * Protected so a subclass can supply an unbinder that does extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<>(target);
  }
  
  protected static class InnerUnbinder<T extends com.obvotix.customer.profile.MyCollectionActivity>
    implements Unbinder
  {
    /**
     * Only listener removal needs these views, so they are held as plain View.
     */
    View tvProductView;
    View tvStoreView;
    private T target;
    
    protected InnerUnbinder(T target)
    {
      this.target = target;
    }
    
    @Override
    public final void unbind()
    {
      // A null target means this unbinder has already run, so a second call throws instead of
      // touching the views again.
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(this.target);
      // Dropping the target stops the unbinder from keeping the activity reachable.
      this.target = null;
    }
    
    protected void unbind(T target)
    {
      target.mProductRL = null;
      target.mGoodsRL = null;
      target.mGoodsGV = null;
      target.mProductGV = null;
      // Listeners are detached through the stored view references, not through the target's
      // fields, which are nulled around them.
      this.tvProductView.setOnClickListener(null);
      target.mProductTV = null;
      this.tvStoreView.setOnClickListener(null);
      target.mStoreTV = null;
      target.mNoDataRL = null;
    }
  }
}
