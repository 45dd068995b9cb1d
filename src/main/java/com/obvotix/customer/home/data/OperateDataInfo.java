package com.obvotix.customer.home.data;

/**
 * 运营数据
 */
public class OperateDataInfo {
}
