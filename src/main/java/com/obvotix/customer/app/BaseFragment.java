/*
 * Base for the app's fragments. It styles the navigation bar like the activity base, whitens the
 * panel background, and offers toast, keyboard-hiding and request helpers that go through the host
 * activity.
 */
package com.obvotix.customer.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.obvotix.customer.R;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.app.TGFragment;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.TGNavigationBar;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class BaseFragment extends TGFragment{
	@Override
	protected void initNavigationResource(TGNavigationBar navigationBar){
		navigationBar.setBackgroundResource(R.color.white);
		// The pixel dimension is converted because TextView.setTextSize(float) takes sp.
		navigationBar.getMiddleTextView().setTextSize(DisplayUtils.px2sp(getActivity(),getResources().getDimensionPixelSize(R.dimen.text_size_36pt)));
		navigationBar.getMiddleTextView().setTextColor(getResources().getColor(R.color.color_val_333333));

		navigationBar.getRightNaviButton().setTextColor(getResources().getColor(R.color.color_val_4a4a4a));

		navigationBar.getLeftNaviButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back delegates to the host activity's back handling.
				getActivity().onBackPressed();
			}
		});
	}

	@Override
	protected void initPanelLayout(FrameLayout panelLayout)
	{
		super.initPanelLayout(panelLayout);
		panelLayout.setBackgroundColor(0xffffffff);
	}

	public void showToast(int textResId) {
		ToastUtils.showToast(getActivity(), textResId);
	}

	public void showToast(String text) {
		ToastUtils.showToast(getActivity(), text);
	}

    protected void closeInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the window token of the activity's decor view.
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    protected void enqueue(Call call, Callback callback) {
        Activity activity = getActivity();
        // The call is enqueued only when the host is a TGActionBarActivity; otherwise it is
        // dropped and the callback never runs.
        if(activity instanceof TGActionBarActivity) {
            TGActionBarActivity baseActivity = (TGActionBarActivity)activity;
            baseActivity.enqueue(call, callback);
        }
    }
}
