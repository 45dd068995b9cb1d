/*
 * Lets the user pick a recording option in a radio group and shows one tip for rb_record_num and
 * another for any other choice. When the record button is tapped, the screen returns to the caller
 * with FillInfoActivity.RESULT_CODE_VIDEO_REQUIRED and finishes.
 */
package com.obvotix.customer.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.customer.R;
import com.obvotix.customer.app.BaseActivity;

public class VideoRequireActivity extends BaseActivity {

	public static final int REQUEST_CODE_CAMERA = 0x65;   //101

	@BindView(R.id.rb_record_num)
	RadioButton radioButton;
	@BindView(R.id.rg_record_choose)
	RadioGroup radioGroup;
	@BindView(R.id.tv_tips_details_1)
	TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_required);
		ButterKnife.bind(this);
		// This button is checked before the listener is attached, so the first check does not
		// change textView; its starting text comes from the layout.
		radioButton.setChecked(true);

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_record_num) {
					textView.setText(R.string.fill_info_record_tips1);
				} else {
					textView.setText(R.string.fill_info_record_tips4);
				}
			}
		});
	}

	@OnClick(R.id.btn_record)
	public void onClick(View view) {
		if (view.getId() == R.id.btn_record){
			onStartCamera();
		}
	}

	private void onStartCamera() {
		// The launching intent, with whatever extras the caller put in it, becomes the result
		// data.
		Intent intent = getIntent();
		setResult(FillInfoActivity.RESULT_CODE_VIDEO_REQUIRED, intent);
		finish();
	}

}
