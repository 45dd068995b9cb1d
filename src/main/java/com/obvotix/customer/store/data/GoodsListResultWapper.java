/*
 * Gson response envelope adding a page of goods to the fields inherited from Result.
 */
package com.obvotix.customer.store.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok equality and hashing also compare the inherited Result fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GoodsListResultWapper extends Result {


    @SerializedName("data")
    private GoodsListPageWapper goodsListPageWapper;
}
