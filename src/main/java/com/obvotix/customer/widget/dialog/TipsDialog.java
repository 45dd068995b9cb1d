/*
 * Displays a non-cancelable, single-button notice with a title and a description that accepts
 * plain or styled text. The constructor inflates R.layout.mika_tips_dialog, binds it, disables
 * cancelling and widens the window. Callers then fill the texts with setTitle, setTips and
 * setButtonText. The button only calls OnDialogClickListener.onConfirmClick, so closing the dialog
 * is left to that listener, which must be registered through onDialogClickListener before the
 * button is pressed.
 */
package com.obvotix.customer.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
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

public class TipsDialog extends Dialog {

    private Context context;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_dialog_desc)
    TextView mDialogDesc;
    @BindView(R.id.tv_mi_confirm)
    TextView mBtnTextTV;
    private OnDialogClickListener listener;


    /**
     * initView runs in the delegated constructor and again here.
     */
    public TipsDialog(Context context) {
        this(context, R.style.MyDialogStyle);
        initView();
    }

    public TipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView(){

        View dialogView = LayoutInflater.from(context).inflate(R.layout.mika_tips_dialog, null);
        setContentView(dialogView);
        ButterKnife.bind(this, dialogView);
        // With cancelling off, the back key cannot close the dialog, so it stays up until some
        // code calls dismiss.
        this.setCancelable(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(DisplayUtils.dip2px(context, 10), 0, DisplayUtils.dip2px(context, 10), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    @OnClick({R.id.tv_mi_confirm})
    void onClick(View view){
        switch (view.getId()){
            case R.id.tv_mi_confirm:
                listener.onConfirmClick();
                break;
        }
    }

    /**
     * The Spanned overload keeps styling spans in the text; the String overload below sets plain
     * text.
     */
    public void setTips(Spanned tips){
        mDialogDesc.setText(tips);
    }

    public void onDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setTips(String tips){
        mDialogDesc.setText(tips);
    }

    /**
     * This overloads Dialog.setTitle: a String argument picks this method, which writes the
     * layout's title view rather than the window title.
     */
    public void setTitle(String title){mTitle.setText(title);}

    /**
     * A null text leaves the current button label unchanged.
     */
    public void setButtonText(String text){
        if(text != null){
            mBtnTextTV.setText(text);
        }
    }

    public interface OnDialogClickListener{
        void onConfirmClick();
    }
}
