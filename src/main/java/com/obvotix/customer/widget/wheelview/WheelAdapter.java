package com.obvotix.customer.widget.wheelview;

/**
 * The Interface WheelAdapter.
 * Provides data for Wheel View
 */
public interface WheelAdapter {

    int getItemsCount();

    /**
     * Returns the text of the item at the given index.
     */
    String getItem(int index);

    /**
     * Returns the maximum item length.
     */
    int getMaximumLength();

}
