package com.obvotix.customer.message.data;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A popup the server asks the app to show.
 */
public class PopData {
    @Getter
    @Setter
    private String title;

    @Getter
    @Setter
    private String message;

    @Getter
    @Setter
    private List<ButtonInfo> buttons = new ArrayList<>();
}
