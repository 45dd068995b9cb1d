/*
 * Shows a centred confirmation dialog with a title, a description and cancel/confirm buttons,
 * inflated from R.layout.mika_confirm_dialog and bound with ButterKnife. Construction inflates and
 * binds the layout and stretches the window to full width. onCreate fills in a description given
 * at construction, and the setters change texts afterwards. Button clicks reach onClick, which
 * calls the registered OnDialogClickListener, so a listener has to be set through
 * OnDialogClickListener before either button is pressed.
 */
package com.obvotix.customer.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.customer.R;
import com.mn.tiger.utility.DisplayUtils;

public class ConfirmDialog extends Dialog {

    private Context context;
    private String description;
    private OnDialogClickListener listener;
    @Nullable
    @BindView(R.id.tv_title) TextView mTitle;
    @Nullable
    @BindView(R.id.tv_confirm_desc) TextView mDescriptionTV;
    @Nullable
    @BindView(R.id.tv_cancel) TextView mCancelTV;
    @Nullable @BindView(R.id.tv_confirm) TextView mConfirmTV;


    /**
     * Delegates to the theme constructor, which already runs initView, then runs initView again,
     * so the layout is inflated and bound a second time.
     */
    public ConfirmDialog(Context context) {
        this(context, R.style.MyDialogStyle);
        initView();
    }

    /**
     * description is stored after the delegated constructor's initView and only reaches the view
     * in onCreate, when the dialog is first created.
     */
    public ConfirmDialog(Context context, String description) {
        this(context, R.style.MyDialogStyle);
        this.description = description;
        initView();
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    /**
     * The window attributes are read, changed and written back with setAttributes so the
     * MATCH_PARENT width and WRAP_CONTENT height take effect. The decor view gets equal left and
     * right padding of DisplayUtils.dip2px(context, 10).
     */
    public void initView(){
        View dialogView = LayoutInflater.from(context).inflate(R.layout.mika_confirm_dialog, null);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(dialogView);
        ButterKnife.bind(this, dialogView);

        window.getDecorView().setPadding(DisplayUtils.dip2px(context, 10), 0, DisplayUtils.dip2px(context, 10), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null or empty description keeps whatever text the layout supplies.
        if(!TextUtils.isEmpty(description)){
            mDescriptionTV.setText(description);
        }
    }

    /**
     * Any id other than the two buttons falls through the switch with no effect; listener is
     * dereferenced without a null check.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                listener.onCancelClick();
                break;
            case R.id.tv_confirm:
                listener.onConfirmClick();
                break;
        }
    }



    /**
     * Stores the listener that onClick calls; replacing it only affects clicks that come later.
     */
    public void OnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }



    /**
     * These setters write straight into the bound views, so they can be used any time after
     * construction, since initView binds the views inside the constructor.
     */
    public void setCancelText(String text) {
        mCancelTV.setText(text);
    }

    public void setConfirmText(String text){
        mConfirmTV.setText(text);
    }

    public void setDescription(String text){
        mDescriptionTV.setText(text);
    }

    public void setTitleText(String text){
        mTitle.setText(text);
    }


    public interface OnDialogClickListener {
        void onCancelClick();
        void onConfirmClick();
    }
}
