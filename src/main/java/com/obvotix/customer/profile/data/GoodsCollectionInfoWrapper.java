/*
 * Gson response body for a page of collected goods: the JSON "data" object is read into goodsPage,
 * beside the fields inherited from Result.
 */
package com.obvotix.customer.profile.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.data.BasePage;
import com.obvotix.customer.request.Result;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper = false)
public class GoodsCollectionInfoWrapper extends Result {

    @Getter
    @Setter
    @SerializedName(value = "data")
    private BasePage<GoodsCollectionInfo>  goodsPage;
}
