/*
 * Grid cell for a multi-photo picker that sizes itself from the screen width and a column count,
 * shows a local picture, and toggles that picture's selected flag when tapped. Settings come from
 * the adapter's extras, read once in initView under the three int keys below. fillData then binds
 * each item, and refreshSelectedView keeps the check icon and dark overlay in step with the item's
 * flag. A SelectPhotoCallBack, when supplied, caps selection and hears about every toggle.
 */
package com.obvotix.customer.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.customer.R;
import com.mn.tiger.fresco.TGDraweeView;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

/**
 * @desc 多图选择的图片view
 */
public class MultiPhotoViewHolder extends TGRecyclerViewHolder<LocalPictureInfo> {

    @BindView(R.id.image_view)
    TGDraweeView imageView;

    @BindView(R.id.select_iv)
    ImageView selectedView;

    @BindView(R.id.black_color_view)
    View blackColorView;

    /**
     * Item most recently passed to fillData; refreshSelectedView reads its selected flag, so it
     * must be set first.
     */
    private LocalPictureInfo pictureInfo;

    /**
     * 列数参数key
     */
    public static final int MULTI_PHOTO_COLUMN_COUNT = 102;

    /**
     * 选择和取消选择照片回调更新数据
     */
    public static final int SELECT_PHOTO_CALLBACK = 101;

    /**
     * 是否显示状态
     */
    public static final int IS_VISIBLE_SELECT_VIEW = 103;

    /**
     * Stays null when no callback extra is given; then there is no selection limit and toggles are
     * reported to nobody.
     */
    private SelectPhotoCallBack callBack = null;

    /**
     * 是否显示选择框 默认显示
     */
    private boolean isVisibleSelectView = true;


    @Override
    public View initView(ViewGroup parent, int viewType) {
        int columnCount = (int) getAdapter().getExtra(MULTI_PHOTO_COLUMN_COUNT);
        // Zero or negative column counts fall back to four.
        columnCount = columnCount > 0 ? columnCount : 4;
        int mWindowWidth = DisplayUtils.getResolution((Activity) getContext())[0];
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.multi_photo_item_layout, null);
        int mImageThumbSpacing = 2;
        // Each cell is a square of width/columns minus 2 px; on a 1080 px wide screen with four
        // columns that is 1080/4 - 2 = 268 px. The cast requires the context to be an Activity.
        convertView.setLayoutParams(new AbsListView.LayoutParams(mWindowWidth / columnCount - mImageThumbSpacing, mWindowWidth / columnCount - mImageThumbSpacing));
        // Binding must come before the next line, because imageView is only assigned by
        // ButterKnife.
        ButterKnife.bind(this, convertView);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(mWindowWidth / columnCount - mImageThumbSpacing, mWindowWidth / columnCount - mImageThumbSpacing));

        Object isVisibleViewExtra = getAdapter().getExtra(IS_VISIBLE_SELECT_VIEW);
        // Without this extra the select controls stay visible.
        if (isVisibleViewExtra != null) {
            isVisibleSelectView = (boolean) isVisibleViewExtra;
        }

        Object extra = getAdapter().getExtra(SELECT_PHOTO_CALLBACK);
        // An extra of any other type is ignored, leaving callBack unchanged.
        if (extra != null && extra instanceof SelectPhotoCallBack) {
            callBack = (SelectPhotoCallBack) extra;
        }

        return convertView;
    }

    @Override
    protected int getLayoutId() {
        // initView inflates its own layout, so no layout id is supplied here.
        return -1;
    }


    /**
     * 刷新当前的状态
     */
    private void refreshSelectedView() {
        if (!isVisibleSelectView) {
            selectedView.setVisibility(View.GONE);
            blackColorView.setVisibility(View.GONE);
            return;
        }

        if (pictureInfo.isSelected()) {
            selectedView.setImageResource(R.drawable.icon_multi_photo_selected);
            blackColorView.setVisibility(View.VISIBLE);
        } else {
            selectedView.setImageResource(R.drawable.icon_multi_photo_select);
            blackColorView.setVisibility(View.GONE);
        }
    }


    @Override
    public void fillData(final LocalPictureInfo itemData, int position, int viewType) {
        pictureInfo = itemData;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        refreshSelectedView();
        String path = itemData.getImageInfo().getPicUrl();
        imageView.getFrescoConfigs().placeHolder(getDrawable(R.drawable.small_picture_loading))
                .placeHolderBackgroundColor(getColor(R.color.color_val_f2f2f2))
                .localImage(path)
                .display();
        // Listeners are attached anew on each fillData call and capture itemData, so a recycled
        // holder acts on its current item.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap only blocks selecting; deselecting is always allowed. The flag flips
                // before the refresh and the callback, so the callback sees the new state.
                if (!itemData.isSelected() && callBack != null && callBack.isSelectMax()) {
                    ToastUtils.showToast(getContext(), R.string.multi_photo_selected_max_count);
                    return;
                }
                if (itemData.isSelected()) {
                    itemData.setIsSelected(false);
                } else {
                    itemData.setIsSelected(true);
                }
                refreshSelectedView();
                if (callBack != null) {
                    callBack.onSelectPhotoCallBack(itemData);
                }
            }
        });

        // Same handling as the image click, so tapping either the picture or the check icon
        // toggles the item.
        selectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!itemData.isSelected() && callBack != null && callBack.isSelectMax()) {
                    ToastUtils.showToast(getContext(), R.string.multi_photo_selected_max_count);
                    return;
                }
                if (itemData.isSelected()) {
                    itemData.setIsSelected(false);
                } else {
                    itemData.setIsSelected(true);
                }
                refreshSelectedView();
                if (callBack != null) {
                    callBack.onSelectPhotoCallBack(itemData);
                }
            }
        });
    }


    /**
     * @desc 选择照片的回调接口类
     */
    public interface SelectPhotoCallBack {
        /**
         * Called after each toggle with the item whose flag just changed.
         */
        void onSelectPhotoCallBack(LocalPictureInfo infoData);

        /**
         * Queried before an unselected item is selected; true blocks the selection and shows a
         * toast.
         */
        boolean isSelectMax();
    }
}
