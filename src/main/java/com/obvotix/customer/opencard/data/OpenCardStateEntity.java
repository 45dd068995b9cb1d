package com.obvotix.customer.opencard.data;

import lombok.Data;

/**
 * One card application in detail, as its detail screen shows it. activeStatus indexes the
 * cardStatus labels; createDate is in epoch milliseconds.
 */
@Data
public class OpenCardStateEntity {
    private String applyPhoneNum;
    private Long createDate;
    private int activeStatus;
    private String contractMobile;
    private String applyPackage;
    private String province;
    private String city;
    private String area;
    private String address;
    private String nickName;
    private String introducerMobile;
}
