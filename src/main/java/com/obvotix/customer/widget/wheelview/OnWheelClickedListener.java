package com.obvotix.customer.widget.wheelview;

/**
 * The listener interface for receiving onWheelClicked events.
 * The class that is interested in processing a onWheelClicked
 * event implements this interface, and the object created
 * with that class is registered with a component using the
 * component's addOnWheelClickedListener method. When
 * the onWheelClicked event occurs, that object's appropriate
 * method is invoked.
 *
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);

}
