/*
 * Binds the area list RecyclerView into a ChooseAreaActivity and returns an unbinder that later
 * clears it. Call bind first; each bind supports one unbind.
 */
package com.obvotix.customer.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class ChooseAreaActivity$$ViewBinder<T extends ChooseAreaActivity> implements ViewBinder<T>{
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // findRequiredView fails with the quoted field description if the layout lacks
        // rv_area_list, so a missing view shows up at bind time.
        view = finder.findRequiredView(source, R.id.rv_area_list, "field \'recyclerView\'");
        target.recyclerView = finder.castView(view, R.id.rv_area_list, "field 'recyclerView'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ChooseAreaActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already cleared, so a second unbind throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.recyclerView = null;
        }
    }
}
