/*
 * Recycler view holder for the camera tile on a multi-photo page. initView sizes the root view as
 * a square whose side is the screen width divided by the adapter's column count, less a gap.
 * fillData sets nothing, so the tile shows only what its layout defines.
 */
package com.obvotix.customer.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.BindView;

import com.obvotix.customer.R;
import com.obvotix.customer.home.data.MultiPhotoPageCameraItemInfo;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class CameraViewHolder extends TGRecyclerViewHolder<MultiPhotoPageCameraItemInfo> {

	@BindView(R.id.camera_iv)
	ImageView cameraIv;

	@Override
	public View initView(ViewGroup parent, int viewType) {
		View mainView = super.initView(parent, viewType);
		// 102: adapter extra holding the column count
		int columnCount = (Integer) getAdapter().getExtra(MultiPhotoViewHolder.MULTI_PHOTO_COLUMN_COUNT);
		// A column count of zero or less falls back to four columns.
		columnCount = columnCount > 0 ? columnCount : 4;
		// The first element of the resolution array is used as the width. The context must be an
		// Activity for this cast.
		int mWindowWidth = DisplayUtils.getResolution((Activity) getContext())[0];
		int mImageThumbSpacing=2;
		// Example: 1080 wide with 4 columns gives 1080/4 - 2 = 268 pixels a side; integer division
		// drops any remainder.
		mainView.setLayoutParams(new AbsListView.LayoutParams(mWindowWidth / columnCount - mImageThumbSpacing, mWindowWidth / columnCount - mImageThumbSpacing));
		return mainView;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.multi_photo_page_camera_item_layout;
	}

	@Override
	public void fillData(MultiPhotoPageCameraItemInfo itemData, int position, int viewType) {
	}

}
