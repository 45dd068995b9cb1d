package com.obvotix.customer.product.data;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ProductInfo {
    /**
     * 话费类
     */
    public static final int TYPE_MOBILE_FEE = 1;
    /**
     * 流量类
     */
    public static final int TYPE_MOBILE_DATA = 2;

    private String productId;//产品ID
    private String productName;//产品名称
    private Integer productSort;//排序
    private String productNum;//产品编码
    private String provinceCode;//省份编码
    private String provinceName;//省份名称
    private String cityCode;//城市编码
    private String cityName;//城市名称
    /**
     * Primitive, unlike the Integer fields, so a missing value reads as 0 rather than null.
     */
    private int priceType; // 面值类型
    private String productImgPath;//图标地址
    private Integer productType;//类型
    private BigDecimal priceMin;//最小面值
    private BigDecimal priceMax;//最大面值
    private BigDecimal productPrice;//产品面值
    private BigDecimal productOriginalPrice;//产品原价
    private BigDecimal productValue;//面值价值
    private Long flowAmount;//流量数量
    private Integer monthEndZero;
    private Integer scope;//范围
    private Integer packetType;//流量包类型
    private String productDes;//产品介绍
    private Integer aliveStatus;// 上下架状态
    private Integer approveStatus;//审核状态
    private Integer productStatus;//状态
    private Long exchangeAmount;//兑换量
    private Float exchangePercent;//兑换率
    private Integer productStock;//库存
    private Integer stockWarningCount;//预警库存
    private Integer platform;//平台
    private String remark;//备注
}
