/*
 * Prompts the user to install an app update in a non-cancelable, full-width dialog whose texts and
 * cancel option are driven by an AppVersionInfo. Construction inflates R.layout.update_app_dialog,
 * binds it and sizes the window. When version info is present, it shows or hides the title and
 * description depending on whether they are empty, and removes the cancel button and divider for
 * forced updates. Close and cancel both report onCancelClick and confirm reports onConfirmClick to
 * the OnDialogClickListener, which has to be set before any of them is pressed.
 */
package com.obvotix.customer.widget.dialog;

import android.app.Dialog;
import android.content.Context;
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
import com.obvotix.customer.splash.data.AppVersionInfo;
import com.mn.tiger.utility.DisplayUtils;

public class UpdateAppDialog extends Dialog {


    private Context context;
    private OnDialogClickListener listener;
    @Nullable
    @BindView(R.id.tv_title) TextView mTitle;
    @Nullable
    @BindView(R.id.tv_confirm_desc) TextView mDescriptionTV;
    @Nullable
    @BindView(R.id.tv_cancel) TextView mCancelTV;
    @Nullable @BindView(R.id.tv_confirm) TextView mConfirmTV;

    @Nullable @BindView(R.id.v_space_line) View mSpaceLineV;

    private AppVersionInfo appVersionInfo;

    public UpdateAppDialog(Context context) {
        this(context, R.style.MyDialogStyle);
        initView();
    }

    /**
     * appVersionInfo is still null during the delegated constructor's initView, which therefore
     * stops at the early return; the second initView here is the run that applies the version
     * info.
     */
    public UpdateAppDialog(Context context, AppVersionInfo appVersionInfo) {
        this(context, R.style.MyDialogStyle);
        this.appVersionInfo = appVersionInfo;
        initView();
    }

    public UpdateAppDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public void initView(){
        View dialogView = LayoutInflater.from(context).inflate(R.layout.update_app_dialog, null);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(dialogView);
        ButterKnife.bind(this, dialogView);
        // With cancelling off, the back key cannot dismiss the prompt, so the user has to go
        // through the buttons or the close icon.
        this.setCancelable(false);
        window.getDecorView().setPadding(DisplayUtils.dip2px(context, 10), 0, DisplayUtils.dip2px(context, 10), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Without version info, the layout's default texts and visibility stay as they are; the
        // setters can still change them.
        if(appVersionInfo == null){
            return;
        }
        // An empty or null log title hides the title view entirely with GONE rather than showing
        // blank text; the description below follows the same rule.
        if(!TextUtils.isEmpty(appVersionInfo.getUpdateLogTitle())){
            mTitle.setText(appVersionInfo.getUpdateLogTitle());
            mTitle.setVisibility(View.VISIBLE);
        }else{
            mTitle.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(appVersionInfo.getUpdateLogDetail())){
            mDescriptionTV.setText(appVersionInfo.getUpdateLogDetail());
            mDescriptionTV.setVisibility(View.VISIBLE);
        }else{
            mDescriptionTV.setVisibility(View.GONE);
        }

        // Only the value 1 hides the cancel button and its divider, leaving confirm as the sole
        // button; any other value, 0 included, shows both. The close icon is not touched here and
        // still reports onCancelClick.
        if(appVersionInfo.getIsForce() == 1){
            mCancelTV.setVisibility(View.GONE);
            mSpaceLineV.setVisibility(View.GONE);
        }else{
            mCancelTV.setVisibility(View.VISIBLE);
            mSpaceLineV.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.tv_cancel, R.id.tv_confirm,R.id.iv_close})
    void onClick(View v) {
        switch (v.getId()) {
            // The close icon falls through to the cancel case, so both report onCancelClick.
            case R.id.iv_close:
            case R.id.tv_cancel:
                listener.onCancelClick();
                break;
            case R.id.tv_confirm:
                listener.onConfirmClick();
                break;
        }
    }



    /**
     * Stores the listener; onClick calls it without a null check.
     */
    public void OnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }



    /**
     * These setters write the bound views directly and override anything initView set from the
     * version info.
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
