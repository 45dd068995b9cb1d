/*
 * Binds the six view fields of a ProductCollectionAdapter.ViewHolder to the views with matching
 * ids inside a row. It returns an unbinder that later sets those same fields back to null. bind
 * must run first, and the unbinder it returns keeps the holder until unbind is called once.
 */
package com.obvotix.customer.profile.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvotix.customer.R;

public class ProductCollectionAdapter$ViewHolder$$ViewBinder<T extends ProductCollectionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, through createUnbinder, so a subclass can supply its
    // own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, and names the field in its
    // message; castView then casts the view to the field's declared type, here RelativeLayout.
    view = finder.findRequiredView(source, R.id.rl_delete_container, "field 'mDeleteContainer'");
    target.mDeleteContainer = finder.castView(view, R.id.rl_delete_container, "field 'mDeleteContainer'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'mDeleteBtn'");
    target.mDeleteBtn = finder.castView(view, R.id.btn_delete, "field 'mDeleteBtn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv_goods_path, "field 'ivGoodsPath'");
    target.ivGoodsPath = finder.castView(view, R.id.iv_goods_path, "field 'ivGoodsPath'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvSate'");
    target.tvSate = finder.castView(view, R.id.tv_state, "field 'tvSate'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductCollectionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder clears the bindings
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the six fields that bind set, so the holder no longer keeps the row's views.
     */
    protected void unbind(T target) {
      target.mDeleteContainer = null;
      target.mDeleteBtn = null;
      target.tvTitle = null;
      target.tvContent = null;
      target.ivGoodsPath = null;
      target.tvSate = null;
    }
  }
}
