package com.obvotix.customer.store.event;

import com.obvotix.customer.store.data.AreaInfo;

/**
 * Posted on the default EventBus when an area (a city, or the current location) is chosen.
 */
public class ItemChooseEvent {

    private AreaInfo areaInfo;

    public ItemChooseEvent(AreaInfo areaInfo) {
        this.areaInfo = areaInfo;
    }

    public AreaInfo getAreaInfo() {
        return areaInfo;
    }
}
