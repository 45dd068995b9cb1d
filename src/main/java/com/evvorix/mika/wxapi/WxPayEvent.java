package com.evvorix.mika.wxapi;

/**
 * The answer of a WeChat payment, posted on EventBus.getDefault(): event type
 * TeldevioConstant.WXPAY_TYPE_SUCCESS (7) when paid, WXPAY_TYPE_FAILE (8) when not.
 */
public class WxPayEvent {
    private final int eventType;

    public WxPayEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
