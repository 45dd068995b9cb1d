/*
 * Serializable bean for one shopping-cart line: item id, name, BigDecimal price, picture, status
 * and quantity, with selection and availability flags that start true on each new instance. Lombok
 * @Data generates its accessors, equals, hashCode and toString.
 */
package com.obvotix.customer.store.data;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class CartGoodsInfo implements Serializable {

    /**
     * 商品编号
     */
    private String itemId;
    /**
     * 商品名称
     */
    private String itemName;
    /**
     * 商品金额
     */
    private BigDecimal itemPrice;
    /**
     * 商品图片地址
     */
    private String listPic;
    /**
     * 商品状态
     */
    private int itemStatus;
    /**
     * 商品数量
     */
    private int num;

    private String id;

    /**
     * 是否被选中
     */
    private boolean isChecked = true;

    /**
     * 是否可用
     */
    private boolean enable = true;

    private String favoriteId;

    private String cityName;

    private String shopTrolleyId;

    private int itemTotal;
}
