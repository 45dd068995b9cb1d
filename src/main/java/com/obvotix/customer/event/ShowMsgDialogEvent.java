/*
 * Event object that carries one PopData payload; the constructor and the setter store it, and the
 * getter returns it as stored.
 */
package com.obvotix.customer.event;

import com.obvotix.customer.message.data.PopData;

public class ShowMsgDialogEvent {
    private PopData popData;

    public ShowMsgDialogEvent(PopData popData) {
        this.popData = popData;
    }

    public PopData getPopData() {
        return popData;
    }

    public void setPopData(PopData popData) {
        this.popData = popData;
    }
}
