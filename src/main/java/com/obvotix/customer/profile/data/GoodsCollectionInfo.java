package com.obvotix.customer.profile.data;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * A favourite store goods item: id is the favourite's id, itemId the goods'; itemStatus 1 means on
 * sale.
 */
public class GoodsCollectionInfo {
    @Getter
    @Setter
    private String id;

    @Getter
    @Setter
    private String itemId;

    @Getter
    @Setter
    private String itemName;

    @Getter
    @Setter
    private BigDecimal itemPrice;

    @Getter
    @Setter
    private int itemStatus;

    @Getter
    @Setter
    private String listPic;
}
