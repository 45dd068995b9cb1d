/*
 * Builds a centered, screen-wide dialog from the mika_common_dialog layout. It shows either a
 * PopData payload (title, message and one button per ButtonInfo) or a plain description. Each
 * generated button dismisses the dialog and then runs its action: "logout" signs out through
 * MikaAuthorization and restarts at MainActivity, while "redirect" opens a page through
 * ActionUtils. Logout needs an Activity context, and it shows the host's loading dialog when that
 * host is a TGActionBarActivity.
 */
package com.obvotix.customer.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.obvotix.customer.authorise.MikaAuthorization;
import com.obvotix.customer.home.MainActivity;
import com.obvotix.customer.message.data.ButtonInfo;
import com.obvotix.customer.message.data.PopData;
import com.obvotix.customer.utils.ActionUtils;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.authorize.ILogoutCallback;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.utility.ToastUtils;

public class CommonDialog extends Dialog {

	@Nullable
	@BindView(R.id.tv_title)
	TextView mTitle;
	@Nullable
	@BindView(R.id.tv_confirm_desc)
	TextView mDescriptionTV;
	@BindView(R.id.ll_button_container)
	LinearLayout mButtonContainer;

	private OnDialogClickListener listener;

	private Context context;
	private PopData popData;
	private String description;

	public CommonDialog(Context context, PopData popData) {
		// The themed constructor already runs initView once while popData is still null, which
		// sets up only the window and layout. This second call inflates again with popData set,
		// replacing the content view and rebinding the views before adding the buttons.
		this(context, R.style.MyDialogStyle);
		this.popData = popData;
		initView();
	}

	public CommonDialog(Context context, String description) {
		// initView does not show the description; onCreate applies it when the dialog is created.
		this(context, R.style.MyDialogStyle);
		this.description = description;
		initView();
	}

	public CommonDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		initView();
	}

	public void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.mika_common_dialog, null);
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		setContentView(view);
		ButterKnife.bind(this, view);
		// 10dp of horizontal padding on the decor view, together with the MATCH_PARENT width
		// below, leaves a 10dp gap on each side of the screen.
		window.getDecorView().setPadding(DisplayUtils.dip2px(context, 10), 0, DisplayUtils.dip2px(context, 10), 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		// Without PopData, only the window and layout are set up; title, message and buttons stay
		// as the layout defines them.
		if (popData == null) {
			return;
		}

		if (popData.getTitle() != null) {
			mTitle.setText(popData.getTitle());
		}

		if (popData.getMessage() != null) {
			mDescriptionTV.setText(popData.getMessage());
		}

		// Every button shares these params: 40dp tall, as wide as its text, with 10dp margins on
		// both sides.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dip2px(context, 40));
		params.leftMargin = DisplayUtils.dip2px(context, 10);
		params.rightMargin = DisplayUtils.dip2px(context, 10);

		for (final ButtonInfo buttonInfo : popData.getButtons()) {
			Button button = createButton(buttonInfo);
			button.setPadding(DisplayUtils.dip2px(context, 20), 0, DisplayUtils.dip2px(context, 20), 0);
			mButtonContainer.addView(button, params);
		}
	}

	private Button createButton(final ButtonInfo buttonInfo) {
		Button button = new Button(context);
		// An empty button text falls back to the confirm string.
		if (TextUtils.isEmpty(buttonInfo.getText())) {
			button.setText(getContext().getResources().getString(R.string.confirm));
		} else {
			button.setText(buttonInfo.getText());
		}
		button.setTextColor(context.getResources().getColor(R.color.color_val_333333));
		button.setBackgroundResource(R.drawable.mika_selector_register_btn_bg);
		button.setTextSize(15);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the action runs, so it is closed before any
				// logout or page change starts.
				dismiss();
				doAction(buttonInfo);
			}
		});
		return button;
	}

	private void doAction(ButtonInfo buttonInfo) {
		// Actions are compared ignoring case, and any other action only dismisses. Logout is
		// refused with a toast unless the context is an Activity, because logout() casts it to
		// one.
		if ("logout".equalsIgnoreCase(buttonInfo.getAction())) {
			if (!(context instanceof Activity)) {
				ToastUtils.showToast(context, context.getResources().getString(R.string.page_can_not_logout));
				return;
			}
			logout();
		} else if ("redirect".equalsIgnoreCase(buttonInfo.getAction())) {
			if (!TextUtils.isEmpty(buttonInfo.getRedirectStr())) {
				ActionUtils.openPage(context, buttonInfo.getRedirectStr());
			}
		}
	}

	private void logout() {
		showLoadingDialog();
		// Success, error and cancel all take the same path: the account is cleaned, all activities
		// are finished, MainActivity is started, and then the loading dialog is hidden.
		MikaAuthorization.getSingleInstance().logout((Activity) context, new ILogoutCallback() {
			@Override
			public void onLogoutSuccess() {
				doLogout(true);
				dismissLoadingDialog();
			}

			@Override
			public void onLogoutError(int code, String message, String detail) {
				doLogout(true);
				dismissLoadingDialog();
			}

			@Override
			public void onLogoutCancel() {
				doLogout(true);
				dismissLoadingDialog();
			}
		});
	}

	private void showLoadingDialog() {
		if (context instanceof TGActionBarActivity) {
			((TGActionBarActivity) context).showLoadingDialog();
		}
	}

	private void dismissLoadingDialog() {
		if (context instanceof TGActionBarActivity) {
			((TGActionBarActivity) context).dismissLoadingDialog();
		}
	}

	private void doLogout(boolean cleanAccount) {
		if (cleanAccount) {
			MikaAuthorization.cleanAccount(context);
		}
		// All activities are finished before MainActivity is started, so MainActivity opens on an
		// emptied activity stack.
		TGApplicationProxy.finishAllActivity();
		Intent intent = new Intent();
		intent.setClass(context, MainActivity.class);
		context.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a non-empty description replaces the layout's message text.
		if (!TextUtils.isEmpty(description)) {
			mDescriptionTV.setText(description);
		}
	}

	public void OnDialogClickListener(OnDialogClickListener listener) {
		this.listener = listener;
	}

	public void setDescription(String text) {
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
