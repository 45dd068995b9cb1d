/*
 * Shows the order summary row: the product count, the total price and, when the user has points
 * and the bill allows some, a points-deduction input. fillData works out the highest allowed
 * entry, installs a range filter and a fresh text watcher on the input, and then fills the views.
 * Each text change writes the entered points back into the bound ProductBillEntity, passes them to
 * the listener taken from the adapter extras, and redraws the summary. Tapping the
 * remaining-points area focuses the input and opens the keyboard.
 */
package com.obvotix.customer.product.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotix.customer.R;
import com.obvotix.customer.product.data.ProductBillEntity;
import com.obvotix.customer.utils.CommonUtils;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

import java.math.BigDecimal;

public class ProductOrderBillViewHolder extends TGRecyclerViewHolder<ProductBillEntity> implements View.OnClickListener,
        TextWatcher {
    /**
     * The adapter must hold an IntegralChangeListener under this key before rows are created,
     * because initView reads it only once.
     */
    public static final int KEY_CODE_INTEGRAL_CHANGE_LISTENER = 1000;

    @BindView(R.id.tv_product_count)
    TextView mCountTV;
    @BindView(R.id.tv_total_item_price)
    TextView mTotalPriceTV;
    @BindView(R.id.tv_most_integral)
    TextView mMostIntegralTV;
    @BindView(R.id.et_user_integral_value)
    EditText mUserInputIntegralTV;
    @BindView(R.id.iv_arrow)
    ImageView mArrowIV;
    @BindView(R.id.tv_integral_left)
    TextView mIntegralLeft;
    @BindView(R.id.tv_deduction_integral)
    TextView mDeductionIntegral;
    @BindView(R.id.rl_most_integral_container)
    RelativeLayout mMostContainer;
    @BindView(R.id.rl_left_integral_container)
    RelativeLayout mLeftContainer;
    @BindView(R.id.rl_tips_container)
    RelativeLayout mTipsContainer;
    @BindView(R.id.v_space_line)
    View mSpaceV;

    /**
     * Stays null if nothing is stored under the key. In that case text changes neither update the
     * entity nor notify anyone, but the row is still redrawn.
     */
    private IntegralChangeListener integralChangeListener;

    /**
     * The watcher added by the last fillData, kept so the next bind can remove it.
     */
    private TextWatcher integralWatcher;

    @Override
    protected int getLayoutId() {
        return R.layout.product_order_bill_item;
    }

    @Override
    public View initView(ViewGroup parent, int viewType) {
        View mainView = super.initView(parent, viewType);
        integralChangeListener = (IntegralChangeListener) getAdapter().getExtra(KEY_CODE_INTEGRAL_CHANGE_LISTENER);
        return mainView;
    }

    @Override
    public void fillData(final ProductBillEntity productBillEntity, int position, int viewType) {

        // The cap is the smaller of the bill's usable limit and the user's remaining points. For
        // example, usable 300 and remaining 120 give 120.
        BigDecimal maxAmount;
        // 确定最大可用积分
        if (productBillEntity.getMostUsableIntegral().compareTo(productBillEntity.getIntegralLeft()) < 0) {
            maxAmount = productBillEntity.getMostUsableIntegral();
        } else {
            maxAmount = productBillEntity.getIntegralLeft();
        }

        mUserInputIntegralTV.setFilters(new InputFilter[]{new NumRangeInputFilter(productBillEntity, maxAmount
                .doubleValue())});
        // Holders are reused across rows, so the previous bind's watcher is removed first;
        // otherwise it would keep writing into the earlier entity too.
        if (integralWatcher != null) {
            mUserInputIntegralTV.removeTextChangedListener(integralWatcher);
        }
        integralWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (integralChangeListener != null && productBillEntity != null) {
                    // A cleared field counts as zero points and zero deduction.
                    if (TextUtils.isEmpty(charSequence)) {
                        integralChangeListener.onIntegralChange(BigDecimal.ZERO);
                        productBillEntity.setInputIntegral(BigDecimal.ZERO);
                        productBillEntity.setDeductionPrice(BigDecimal.ZERO);
                    } else {
                        // The text is read as a whole number and used one to one for the listener,
                        // the stored points and the deduction price, so typing 35 yields a
                        // deduction shown as 35.00.
                        integralChangeListener.onIntegralChange(new BigDecimal(Integer.parseInt(charSequence
                                .toString())));

                        productBillEntity.setInputIntegral(new BigDecimal(Integer.parseInt(charSequence
                                .toString())));
                        productBillEntity.setDeductionPrice(new BigDecimal(Integer.parseInt(charSequence
                                .toString())));
                    }
                }
                updateBillView(productBillEntity);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        mUserInputIntegralTV.addTextChangedListener(integralWatcher);
        // The stored points are cut to a whole number, so 12.7 becomes "12". Because the watcher
        // is already attached, this setText runs it, which stores 12 back and notifies the
        // listener.
        mUserInputIntegralTV.setText(productBillEntity.getInputIntegral().setScale(0, BigDecimal.ROUND_DOWN)
                .toString());
        mUserInputIntegralTV.setHint(getContext().getString(R.string.input_deduction));

        updateBillView(productBillEntity);

        mLeftContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        showSoftInputFromWindow(mUserInputIntegralTV);
    }

    /**
     * Makes the field focusable, focuses it, moves the cursor after the last character and asks
     * the input method to show the keyboard for it.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(mUserInputIntegralTV.getText().toString().length());
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * These holder-level watcher methods do nothing; input is handled by the watcher built in
     * fillData.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Refreshes every label from the entity. It runs on each bind and on each change to the input.
     */
    private void updateBillView(ProductBillEntity productBillEntity) {
        mCountTV.setText(getContext().getString(R.string.total_product, "" + productBillEntity.getProductCount()));
        if (productBillEntity.getTotalPrice() != null) {
            mTotalPriceTV.setText(getContext().getString(R.string.yuan_amount, productBillEntity.getTotalPrice()
                    .setScale(2, BigDecimal.ROUND_DOWN).toString()));
        }

        // The points area, tips and divider show only when both the remaining points and the
        // usable limit are above zero; remaining 0 hides all four.
        if (productBillEntity.getIntegralLeft() != null && BigDecimal.ZERO.compareTo(productBillEntity
                .getIntegralLeft())
                < 0 && BigDecimal.ZERO.compareTo(productBillEntity.getMostUsableIntegral()) < 0) {
            mIntegralLeft.setText(getContext().getResources().getString(R.string.user_integral, productBillEntity
                    .getIntegralLeft()
                    .setScale(2, BigDecimal.ROUND_DOWN).toString()));
            mMostContainer.setVisibility(View.VISIBLE);
            mLeftContainer.setVisibility(View.VISIBLE);
            mTipsContainer.setVisibility(View.VISIBLE);
            mSpaceV.setVisibility(View.VISIBLE);
        } else {
            mMostContainer.setVisibility(View.GONE);
            mLeftContainer.setVisibility(View.GONE);
            mTipsContainer.setVisibility(View.GONE);
            mSpaceV.setVisibility(View.GONE);
        }

        if (productBillEntity.getMostUsableIntegral() != null) {
            mMostIntegralTV.setText(productBillEntity.getMostUsableIntegral().setScale(2, BigDecimal.ROUND_DOWN)
                    .toString());
        }

        if (productBillEntity.getDeductionPrice() != null) {
            // Deductions set by the watcher are whole numbers, so scale 2 only adds zeros.
            mDeductionIntegral.setText(productBillEntity.getDeductionPrice().setScale(2)
                    .toString());
        }
    }

    /**
     * Receives the entered points on every text change, or zero when the field is cleared.
     */
    public interface IntegralChangeListener {
        void onIntegralChange(BigDecimal integralNum);
    }

    public class NumRangeInputFilter implements InputFilter {
        private ProductBillEntity productBillEntity;
        private double maxAmount;

        public NumRangeInputFilter(ProductBillEntity productBillEntity, double maxAmount) {
            this.productBillEntity = productBillEntity;
            this.maxAmount = maxAmount;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            String sourceText = source.toString();
            String destText = dest.toString();

            // Inserted text that is not numeric is dropped by returning empty text in its place.
            if (!CommonUtils.isNumeric(sourceText)) {
                return "";
            }

            // An empty source, such as a deletion, also returns empty text, which leaves the
            // deletion as it is.
            if (TextUtils.isEmpty(sourceText)) {
                return "";
            }

            // This is the text the field would hold after the edit: the kept prefix, then the new
            // characters, then the kept suffix.
            String newText = destText.substring(0, dstart) + sourceText.substring(start,
                    end) + destText.substring(dend, dest.length());
            Log.v("temp", "-" + newText);
            double newValue = Double.parseDouble(newText);

            // With a cap of 50, if the field holds "6" and "1" is typed, newText is "61". The
            // toast shows, and dest.subSequence(1, 1) is empty, so nothing is inserted. Typing "4"
            // into a field holding "4" gives "44", and that edit is kept.
            if (newValue > maxAmount) {
                ToastUtils.showToast(getContext(), R.string.integral_overstep);
                return dest.subSequence(dstart, dend);
            }
            return source;
        }
    }
}
