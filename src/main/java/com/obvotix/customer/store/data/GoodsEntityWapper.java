/*
 * Result subtype whose JSON "data" holds one GoodsEntity; equals and hashCode also compare the
 * Result fields.
 */
package com.obvotix.customer.store.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GoodsEntityWapper extends Result {
    @SerializedName(value = "data")
    private GoodsEntity goodsEntity;
}
