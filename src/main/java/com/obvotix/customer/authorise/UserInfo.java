/*
 * Serializable profile of the signed-in user, with accessors generated by Lombok. usableIntegral
 * and walletAmount use BigDecimal so decimal values stay exact, favoriteCount is kept as text and
 * changePswFlag as an int.
 */
package com.obvotix.customer.authorise;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * The signed-in user as the server describes it and the app stores it.
 */
public class UserInfo implements Serializable {
    @Getter
    @Setter
    private String id;

    @Getter
    @Setter
    private String mobile;

    @Getter
    @Setter
    private String nickName;

    @Getter
    @Setter
    private String photoImg;

    @Getter
    @Setter
    private BigDecimal usableIntegral;

    @Getter
    @Setter
    private BigDecimal walletAmount;

    @Getter
    @Setter
    private String favoriteCount;

    @Getter
    @Setter
    private int changePswFlag;
}
