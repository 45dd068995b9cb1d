/*
 * Shows a row with an editable text field to the right of the base label, and keeps itemData's
 * value equal to the field's text on every change. updateView does nothing, so the field reflects
 * only the value present when the view is built.
 */
package com.obvotix.customer.widget.templet.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.obvotix.customer.R;
import com.obvotix.customer.widget.templet.data.BaseItemData;
import com.mn.tiger.utility.DisplayUtils;

public class InputItemView extends BaseItemView {

    protected EditText mInputItemView;

    public InputItemView(Context context, BaseItemData itemData) {
        super(context, itemData);
    }

    @Override
    public void initRightView() {
        mInputItemView = new EditText(getContext());
        mInputItemView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mInputItemView.setHint(itemData.getRowHint());
        mInputItemView.setHintTextColor(getContext().getResources().getColor(R.color.color_val_b0b0b0));
        mInputItemView.setTextColor(getResources().getColor(R.color.color_val_333333));
        mInputItemView.setTextSize(DisplayUtils.px2sp(getContext(), 48));
        mInputItemView.setBackgroundResource(0);
        mInputItemView.setId(rightViewId);
        // Only "number", ignoring case, switches the keyboard to digits; any other or null input
        // type keeps the EditText default.
        if("number".equalsIgnoreCase(itemData.getRowInputType())){
            mInputItemView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // A length of zero leaves the width unbounded. A nonzero value caps the field's width in
        // ems, not its number of characters.
        if(itemData.getRowLength()!=0){
            mInputItemView.setMaxEms(itemData.getRowLength());
        }

        mInputItemView.setPadding(0, DisplayUtils.dip2px(getContext(), 20),
                DisplayUtils.dip2px(getContext(), 30), DisplayUtils.dip2px(getContext(), 20));

        RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightLayoutParams.addRule(RelativeLayout.RIGHT_OF, leftViewId);
        rightLayoutParams.leftMargin = DisplayUtils.dip2px(getContext(), 20);
        mInputItemView.setLayoutParams(rightLayoutParams);

        mInputItemView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole text each time instead of the changed range, so the stored value
                // is always the full current text.
                itemData.setRowValue(mInputItemView.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The text is set after the watcher is added, so the watcher fires and writes the same
        // value back into itemData.
        if(itemData.getRowValue()!=null){
            mInputItemView.setText(itemData.getRowValue());
        }

        addView(mInputItemView);
    }

    @Override
    public void updateView(BaseItemData itemData) {

    }
}
