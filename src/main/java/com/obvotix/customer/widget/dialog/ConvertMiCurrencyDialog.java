/*
 * Presents a centred, full-width dialog with an amount entry field and a description, plus cancel
 * and confirm actions forwarded to an OnDialogClickListener. Construction inflates
 * R.layout.mika_convert_mi_currency_dialog, binds it with ButterKnife and sizes the window.
 * Callers read the entered amount through getmAmountCurrency and set the text with setDescription.
 * The listener must be registered before a button is pressed, because onClick calls it without a
 * check.
 */
package com.obvotix.customer.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.customer.R;
import com.mn.tiger.utility.DisplayUtils;

public class ConvertMiCurrencyDialog extends Dialog {

    private Context context;

    @BindView(R.id.et_amount_mi_curency)
    EditText mAmountCurrency;
    @BindView(R.id.tv_desc)
    TextView mDesc;
    private OnDialogClickListener listener;


    /**
     * initView runs once through the theme constructor and once more here.
     */
    public ConvertMiCurrencyDialog(Context context) {
        this(context, R.style.MyDialogStyle);
        initView();
    }


    public ConvertMiCurrencyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    /**
     * Binding happens right after setContentView, so the fields are usable as soon as the
     * constructor returns. The window is then centred, padded by DisplayUtils.dip2px(context, 10)
     * on both sides, and given full width with content height.
     */
    public void initView(){
        View dialogView = LayoutInflater.from(context).inflate(R.layout.mika_convert_mi_currency_dialog, null);
        setContentView(dialogView);
        ButterKnife.bind(this,dialogView);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(DisplayUtils.dip2px(context, 10), 0, DisplayUtils.dip2px(context, 10), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Cancel and confirm both land here and are told apart by id; any other id does nothing.
     */
    @OnClick({R.id.tv_mi_currency_cancel,R.id.tv_mi_currency_confirm})
    void onClick(View view){
        switch (view.getId()){
            case R.id.tv_mi_currency_cancel:
                listener.onCancelClick();
                break;
            case R.id.tv_mi_currency_confirm:
                listener.onConfirmClick();
                break;
        }
    }


    /**
     * Returns the live EditText rather than its text, so callers read or change the current entry
     * themselves.
     */
    public EditText getmAmountCurrency(){
        return mAmountCurrency;
    }

    public void OnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setDescription(String description){
        mDesc.setText(description);
    }

    public interface OnDialogClickListener{
        void onCancelClick();
        void onConfirmClick();
    }
}
