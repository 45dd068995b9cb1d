/*
 * Serializable, Gson-mapped product detail record, read as the data of GoodsEntityWapper and as
 * the records of GoodsListPageWapper. Lombok supplies getters and setters only, and toString is
 * written by hand.
 */
package com.obvotix.customer.store.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GoodsEntity implements Serializable {

    /**
     * The JSON key "priId" fills this differently spelled field, so code calls getPridId and
     * setPridId.
     */
    @SerializedName(value = "priId")
    private String pridId;
    @SerializedName(value = "itemName")
    private String itemName;
    @SerializedName(value = "itemTitle")
    private String itemTitle;
    /**
     * Held as a float, unlike the BigDecimal price in CartGoodsInfo.
     */
    private float itemPrice;
    /**
     * Filled from the JSON key "listPic", the same key CartGoodsInfo keeps as listPic.
     */
    @SerializedName(value = "listPic")
    private String imagePath;
    private String itemType;

    private String itemClass;
    private String itemPriceThk;
    private String itemRemarks;
    private String payValue;
    private ArrayList<ImageList> attachmentList;
    private String favoriteId;

    @Override
    public String toString() {
        return "GoodsEntity{" +
                "pridId='" + pridId + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemTitle='" + itemTitle + '\'' +
                ", itemPrice=" + itemPrice +
                ", imagePath='" + imagePath + '\'' +
                ", itemType='" + itemType + '\'' +
                ", itemClass='" + itemClass + '\'' +
                ", itemPriceThk='" + itemPriceThk + '\'' +
                ", itemRemarks='" + itemRemarks + '\'' +
                ", payValue='" + payValue + '\'' +
                ", attachmentList=" + attachmentList +
                '}';
    }
}
