/*
 * Shows a sample picture of the front or back of an identity document, chosen by the isFront
 * extra. When that picture is tapped, the screen returns to the caller with
 * FillInfoActivity.RESULT_CODE_PIC_REQUIRED and finishes.
 */
package com.obvotix.customer.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;

public class PicRequireActivity extends BaseActivity {

	public static final int REQUEST_CODE_CAMERA = 0x65;   //101
	@BindView(R.id.iv_identity_tips)
	ImageView mIdentityTipsIV;
	boolean isFront;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_required);
		ButterKnife.bind(this);
		getNavigationBar().setMiddleText(getString(R.string.pic_required));
		// A missing extra counts as false, so the back image is shown.
		isFront = getIntent().getBooleanExtra("isFront", false);

		if (isFront) {
			mIdentityTipsIV.setBackgroundResource(R.drawable.identity_front_img);
		} else {
			mIdentityTipsIV.setBackgroundResource(R.drawable.identity_back_img);
		}
	}

	@OnClick(R.id.iv_identity_tips)
	public void onClick(View view) {
		if (view.getId() == R.id.iv_identity_tips){
			onStartCamera();
		}
	}

	private void onStartCamera() {
		// The launching intent is handed back as the result, so the caller gets its own extras,
		// such as isFront, back again.
		Intent intent = getIntent();
		setResult(FillInfoActivity.RESULT_CODE_PIC_REQUIRED, intent);
		finish();
	}

}
