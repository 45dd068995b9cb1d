package com.obvotix.customer.profile.data;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * A favourite top-up product: id is the favourite's id; aliveStatus 1 means available.
 */
public class ProductCollectionInfo {
    @Getter
    @Setter
    private String id;

    @Getter
    @Setter
    private String productName;

    @Getter
    @Setter
    private BigDecimal productPrice;

    @Getter
    @Setter
    private int aliveStatus;

    @Getter
    @Setter
    private String productImgPath;
}
