/*
 * Connects MultiPhotoViewHolder's three view fields to views in an inflated item layout and later
 * releases them. bind looks each view up by id, casts it where the field is typed, assigns it, and
 * returns an InnerUnbinder made by createUnbinder; calling unbind on that object clears the same
 * fields.
 */
package com.obvotix.customer.utils;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;
import com.mn.tiger.fresco.TGDraweeView;

public class MultiPhotoViewHolder$$ViewBinder<T extends MultiPhotoViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source; the quoted field text is what its
    // error names.
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.select_iv, "field 'selectedView'");
    target.selectedView = finder.castView(view, R.id.select_iv, "field 'selectedView'");
    view = finder.findRequiredView(source, R.id.black_color_view, "field 'blackColorView'");
    target.blackColorView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MultiPhotoViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding runs once; target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imageView = null;
      target.selectedView = null;
      target.blackColorView = null;
    }
  }
}
