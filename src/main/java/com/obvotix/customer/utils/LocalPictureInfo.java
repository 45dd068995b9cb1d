package com.obvotix.customer.utils;

import com.obvotix.customer.data.ImageInfo;

import java.io.Serializable;

/**
 * A picture on the device, as the picture grid shows it, and whether the user has selected it.
 */
public class LocalPictureInfo implements Serializable {
    private ImageInfo imageInfo;

    private boolean selected;

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }
}
