/*
 * Connects ChoosePictureActivity's single grid field to the picture_gridview view. bind finds the
 * required view in source and casts it into mPhotoGridView, and the returned InnerUnbinder clears
 * that field again.
 */
package com.obvotix.customer.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;

public class ChoosePictureActivity$$ViewBinder<T extends ChoosePictureActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source, so the layout must contain
    // picture_gridview before bind runs.
    view = finder.findRequiredView(source, R.id.picture_gridview, "field 'mPhotoGridView'");
    target.mPhotoGridView = finder.castView(view, R.id.picture_gridview, "field 'mPhotoGridView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChoosePictureActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws rather than touching a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPhotoGridView = null;
    }
  }
}
