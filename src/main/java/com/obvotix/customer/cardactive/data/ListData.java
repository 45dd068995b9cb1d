package com.obvotix.customer.cardactive.data;

import java.util.List;

import lombok.Data;

/**
 * One page of a list: its rows, the page number (from 1) and the number of pages.
 */
@Data
public class ListData<T> {
    private List<T> list;
    private int pageNum;
    private int pages;
}
