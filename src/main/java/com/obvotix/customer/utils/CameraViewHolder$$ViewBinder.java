/*
 * Binds CameraViewHolder's cameraIv field to the camera_iv view found in the source, and returns
 * an unbinder that sets the field back to null. The unbinder keeps the target only until its first
 * unbind, so a second unbind call throws IllegalStateException.
 */
package com.obvotix.customer.utils;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class CameraViewHolder$$ViewBinder<T extends CameraViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Butter Knife uses the description string in its error when the view is missing or has
        // another type.
        view = finder.findRequiredView(source, R.id.camera_iv, "field 'cameraIv'");
        target.cameraIv = finder.castView(view, R.id.camera_iv, "field 'cameraIv'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return an unbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.obvotix.customer.utils.CameraViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            // Dropping the reference marks the bindings as cleared, which the null check above
            // tests for.
            target = null;
        }

        protected void unbind(T target) {
            target.cameraIv = null;
        }
    }
}
