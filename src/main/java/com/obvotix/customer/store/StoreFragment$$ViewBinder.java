/*
 * Copies the views of StoreFragment's layout into its fields by id and attaches debounced click
 * listeners that call its jifen, onClick and xiaoL methods. bind does this in one pass and returns
 * an InnerUnbinder that remembers the three clickable views. Its unbind later detaches those
 * listeners and sets the fragment's fields back to null. bind must run before any bound field is
 * read, and the returned unbinder can be used only once.
 */
package com.obvotix.customer.store;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obvotix.customer.R;
import com.youth.banner.Banner;

public class StoreFragment$$ViewBinder<T extends StoreFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found. createUnbinder is the hook a subclass can override to supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error. castView then turns the view into the type the field expects.
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = (Banner) finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword'");
    target.etKeyword = (EditText) finder.castView(view, R.id.et_keyword, "field 'etKeyword'");
    // This view serves both as the llJf field and as the jifen click target, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.ll_jf, "field 'llJf' and method 'jifen'");
    target.llJf = (LinearLayout) finder.castView(view, R.id.ll_jf, "field 'llJf'");
    // Kept so that unbind can remove this listener later.
    unbinder.llJfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since jifen takes no argument.
        target.jifen();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_up, "field 'ivUp'");
    target.ivUp = (ImageView) finder.castView(view, R.id.iv_up, "field 'ivUp'");
    view = finder.findRequiredView(source, R.id.down_up, "field 'downUp'");
    target.downUp = (ImageView) finder.castView(view, R.id.down_up, "field 'downUp'");
    view = finder.findRequiredView(source, R.id.iv_sell_up, "field 'ivSellUp'");
    target.ivSellUp = (ImageView) finder.castView(view, R.id.iv_sell_up, "field 'ivSellUp'");
    view = finder.findRequiredView(source, R.id.iv_sell_down, "field 'ivSellDown'");
    target.ivSellDown = (ImageView) finder.castView(view, R.id.iv_sell_down, "field 'ivSellDown'");
    view = finder.findRequiredView(source, R.id.tv_jf, "field 'tvJf'");
    target.tvJf = (TextView) finder.castView(view, R.id.tv_jf, "field 'tvJf'");
    view = finder.findRequiredView(source, R.id.tv_xl, "field 'tvXl'");
    target.tvXl = (TextView) finder.castView(view, R.id.tv_xl, "field 'tvXl'");
    view = finder.findRequiredView(source, R.id.rl_modulename_refresh, "field 'rlModulenameRefresh'");
    target.rlModulenameRefresh = (BGARefreshLayout) finder.castView(view, R.id.rl_modulename_refresh, "field 'rlModulenameRefresh'");
    view = finder.findRequiredView(source, R.id.gv_goods, "field 'goodsListGV'");
    target.goodsListGV = (GridView) finder.castView(view, R.id.gv_goods, "field 'goodsListGV'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mNoDataTV'");
    target.mNoDataTV = (TextView) finder.castView(view, R.id.tv_no_data, "field 'mNoDataTV'");
    view = finder.findRequiredView(source, R.id.tv_current_region_name, "field 'mRegionNameTV'");
    target.mRegionNameTV = (TextView) finder.castView(view, R.id.tv_current_region_name, "field 'mRegionNameTV'");
    // This view is only a click target and no field receives it, so afterwards it can be reached
    // only through the unbinder.
    view = finder.findRequiredView(source, R.id.rl_region_container, "method 'onClick'");
    unbinder.regionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view so it can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xl, "method 'xiaoL'");
    unbinder.llXlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xiaoL();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment and the views that got listeners. target is the only state that tells
   * whether unbinding has already happened.
   */
  protected static class InnerUnbinder<T extends StoreFragment> implements Unbinder {
    private T target;

    View llJfView;

    View regionContainerView;

    View llXlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws rather than touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared only after the field reset succeeds, so an exception inside
      // unbind(target) leaves this unbinder still able to run.
      target = null;
    }

    /**
     * Listeners are detached through the stored views rather than through the fragment's fields,
     * because regionContainerView and llXlView have no field on the fragment.
     */
    protected void unbind(T target) {
      target.mBanner = null;
      target.etKeyword = null;
      llJfView.setOnClickListener(null);
      target.llJf = null;
      target.ivUp = null;
      target.downUp = null;
      target.ivSellUp = null;
      target.ivSellDown = null;
      target.tvJf = null;
      target.tvXl = null;
      target.rlModulenameRefresh = null;
      target.goodsListGV = null;
      target.mNoDataTV = null;
      target.mRegionNameTV = null;
      regionContainerView.setOnClickListener(null);
      llXlView.setOnClickListener(null);
    }
  }
}
