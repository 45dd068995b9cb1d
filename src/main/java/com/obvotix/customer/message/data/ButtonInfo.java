package com.obvotix.customer.message.data;

import lombok.Getter;
import lombok.Setter;

/**
 * A button of a server popup: its text, its action ("logout" or "redirect") and the page link.
 */
public class ButtonInfo {
    @Getter
    @Setter
    private String text;

    @Getter
    @Setter
    private String action;

    @Getter
    @Setter
    private String redirectStr;
}
