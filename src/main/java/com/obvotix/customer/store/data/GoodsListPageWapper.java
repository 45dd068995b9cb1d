/*
 * Gson-mapped page of GoodsEntity with paging counters; the JSON "records" array fills goodsList.
 */
package com.obvotix.customer.store.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class GoodsListPageWapper {
    private int pages;
    private int total;
    private int current;

    @SerializedName("records")
    private List<GoodsEntity> goodsList;
}
