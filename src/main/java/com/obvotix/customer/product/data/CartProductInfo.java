/*
 * Holds one cart line: its product, quantity, price and exchange amounts, receiver and city
 * details, plus two selection flags. Lombok @Data generates its accessors, equals and hashCode,
 * and Serializable lets the whole line be passed around.
 */
package com.obvotix.customer.product.data;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * 类<code>{CartProductInfo}</code>
 */
@Data
public class CartProductInfo implements Serializable {
    /**
     * Identifies the cart entry itself, separate from productId.
     */
    private String cartId;
    /**
     * 商品id
     */
    private String productId;
    /**
     * 收货手机号
     */
    private String receiverMobile;
    /**
     * 产品数量
     */
    private int productCount;
    /**
     * 创建时间
     */
    private long createDate;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 产品价格
     */
    private BigDecimal productPrice;
    /**
     * 兑换比例
     */
    private BigDecimal exchangePercent;
    /**
     * 价格类型
     */
    private int priceType;
    /**
     * 产品价值
     */
    private BigDecimal productValue;
    /**
     * 图片地址
     */
    private String productImgPath;

    /**
     * 兑换金额
     */
    private BigDecimal exchangeAmount;

    /**
     * 状态
     */
    private int aliveStatus;

    /**
     * 产品是否收藏
     */
    private boolean favorite;

    /**
     * 市名称
     */
    private String cityName;

    /**
     * 市编码
     */
    private String cityCode;

    /**
     * Starts true, so a line is selected unless the input sets it; Lombok names its accessors
     * isChecked and setChecked.
     */
    private boolean isChecked = true;
    /**
     * Also starts true when the input leaves it out.
     */
    private boolean enable = true;

}
