/*
 * Connects a bill row holder to its views. bind looks up each required view by id in the source,
 * casts it to the field's type and stores it on the holder, then returns an unbinder for that
 * holder. Calling unbind on that unbinder clears every field so the views can be released, and
 * calling it a second time throws.
 */
package com.obvotix.customer.product.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obvotix.customer.R;

public class ProductOrderBillViewHolder$$ViewBinder<T extends ProductOrderBillViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is made first so it can be returned once every field is set; a subclass can
        // override createUnbinder to supply its own.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws rather than yielding null when the layout lacks this id, and the
        // quoted text names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.tv_product_count, "field 'mCountTV'");
        // castView checks the found view against the field's type, so a layout whose view at this
        // id has a different class fails here instead of later.
        target.mCountTV = (TextView) finder.castView(view, R.id.tv_product_count, "field 'mCountTV'");
        view = (View) finder.findRequiredView(source, R.id.tv_total_item_price, "field 'mTotalPriceTV'");
        target.mTotalPriceTV = (TextView) finder.castView(view, R.id.tv_total_item_price, "field 'mTotalPriceTV'");
        view = (View) finder.findRequiredView(source, R.id.tv_most_integral, "field 'mMostIntegralTV'");
        target.mMostIntegralTV = (TextView) finder.castView(view, R.id.tv_most_integral, "field 'mMostIntegralTV'");
        view = (View) finder.findRequiredView(source, R.id.et_user_integral_value, "field 'mUserInputIntegralTV'");
        target.mUserInputIntegralTV = (EditText) finder.castView(view, R.id.et_user_integral_value, "field 'mUserInputIntegralTV'");
        view = (View) finder.findRequiredView(source, R.id.iv_arrow, "field 'mArrowIV'");
        target.mArrowIV = (ImageView) finder.castView(view, R.id.iv_arrow, "field 'mArrowIV'");
        view = (View) finder.findRequiredView(source, R.id.tv_integral_left, "field 'mIntegralLeft'");
        target.mIntegralLeft = (TextView) finder.castView(view, R.id.tv_integral_left, "field 'mIntegralLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_deduction_integral, "field 'mDeductionIntegral'");
        target.mDeductionIntegral = (TextView) finder.castView(view, R.id.tv_deduction_integral, "field 'mDeductionIntegral'");
        view = (View) finder.findRequiredView(source, R.id.rl_most_integral_container, "field 'mMostContainer'");
        target.mMostContainer = (RelativeLayout) finder.castView(view, R.id.rl_most_integral_container, "field 'mMostContainer'");
        view = (View) finder.findRequiredView(source, R.id.rl_left_integral_container, "field 'mLeftContainer'");
        target.mLeftContainer = (RelativeLayout) finder.castView(view, R.id.rl_left_integral_container, "field 'mLeftContainer'");
        view = (View) finder.findRequiredView(source, R.id.rl_tips_container, "field 'mTipsContainer'");
        target.mTipsContainer = (RelativeLayout) finder.castView(view, R.id.rl_tips_container, "field 'mTipsContainer'");
        // mSpaceV is declared as a plain View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.v_space_line, "field 'mSpaceV'");
        target.mSpaceV = view;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the holder only until the first unbind, after which target is null.
     */
    protected static class InnerUnbinder<T extends ProductOrderBillViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The null check makes a second unbind throw instead of touching the holder again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Kept apart from unbind() so a subclass can add work; it nulls all eleven fields that
         * bind set.
         */
        protected void unbind(T target) {
            target.mCountTV = null;
            target.mTotalPriceTV = null;
            target.mMostIntegralTV = null;
            target.mUserInputIntegralTV = null;
            target.mArrowIV = null;
            target.mIntegralLeft = null;
            target.mDeductionIntegral = null;
            target.mMostContainer = null;
            target.mLeftContainer = null;
            target.mTipsContainer = null;
            target.mSpaceV = null;
        }
    }
}
