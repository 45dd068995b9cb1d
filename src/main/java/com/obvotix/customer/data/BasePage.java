package com.obvotix.customer.data;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of a list: its records, the page number (from 1) and the number of pages.
 */
public class BasePage<T> {
    @Getter
    @Setter
    private List<T> records;

    @Getter
    @Setter
    private int total;

    @Getter
    @Setter
    private int size;

    @Getter
    @Setter
    private int current;

    @Getter
    @Setter
    private int pages;
}
