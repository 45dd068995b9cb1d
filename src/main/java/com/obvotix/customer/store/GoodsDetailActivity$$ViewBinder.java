/*
 * Wires a GoodsDetailActivity to its layout. Six views are looked up and cast into the activity's
 * fields, and the buy button gets a debounced click listener that forwards to onClick. The
 * returned unbinder keeps the buy button so it can detach that listener later. It clears the
 * fields once; a second unbind throws.
 */
package com.obvotix.customer.store;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;
import com.youth.banner.Banner;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
        target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTV'");
        target.mTitleTV = finder.castView(view, R.id.tv_title, "field 'mTitleTV'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTV'");
        target.mDescTV = finder.castView(view, R.id.tv_desc, "field 'mDescTV'");
        view = finder.findRequiredView(source, R.id.tv_jf, "field 'mIntegralTV'");
        target.mIntegralTV = finder.castView(view, R.id.tv_jf, "field 'mIntegralTV'");
        view = finder.findRequiredView(source, R.id.tv_goods_ms, "field 'mGoodsTV'");
        target.mGoodsTV = finder.castView(view, R.id.tv_goods_ms, "field 'mGoodsTV'");
        view = finder.findRequiredView(source, R.id.cb_collection, "field 'mCollectionCheckCB'");
        target.mCollectionCheckCB = finder.castView(view, R.id.cb_collection, "field 'mCollectionCheckCB'");
        // The description names a method rather than a field because only the unbinder keeps this
        // view, not the activity.
        view = finder.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
        unbinder.btnBuyView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // released, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends GoodsDetailActivity> implements Unbinder {
        private T target;

        /**
         * Held only so that unbind can remove the buy button's listener.
         */
        View btnBuyView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mBanner = null;
            target.mTitleTV = null;
            target.mDescTV = null;
            target.mIntegralTV = null;
            target.mGoodsTV = null;
            target.mCollectionCheckCB = null;

            // Removing the listener stops the button from calling back into the activity after its
            // fields are cleared.
            btnBuyView.setOnClickListener(null);

        }
    }

}
