/*
 * Finds the six views of a goods collection row, casts each to the type of its field, and stores
 * it in GoodsCollectionAdapter.ViewHolder. The returned unbinder sets the same fields back to null
 * and can be used only once. No click listener is attached here; the adapter sets the delete
 * button's listener itself on every bind.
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

public class GoodsCollectionAdapter$ViewHolder$$ViewBinder<T extends GoodsCollectionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups so that it can be returned once every field is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // All six views are required, so a row layout without one of these ids fails binding with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.rl_delete_container, "field 'mDeleteContainer'");
    target.mDeleteContainer = finder.castView(view, R.id.rl_delete_container, "field 'mDeleteContainer'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'mDeleteBtn'");
    target.mDeleteBtn = finder.castView(view, R.id.btn_delete, "field 'mDeleteBtn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvSate'");
    target.tvSate = finder.castView(view, R.id.tv_state, "field 'tvSate'");
    view = finder.findRequiredView(source, R.id.iv_goods_path, "field 'ivGoodsPath'");
    target.ivGoodsPath = finder.castView(view, R.id.iv_goods_path, "field 'ivGoodsPath'");
    // Nothing else is kept on the unbinder, because no listener has to be detached later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GoodsCollectionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first call, so a second unbind throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the six fields assigned in bind.
     */
    protected void unbind(T target) {
      target.mDeleteContainer = null;
      target.mDeleteBtn = null;
      target.tvTitle = null;
      target.tvContent = null;
      target.tvSate = null;
      target.ivGoodsPath = null;
    }
  }
}
