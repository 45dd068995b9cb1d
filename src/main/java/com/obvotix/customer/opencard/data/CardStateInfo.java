/*
 * Serializable card activation status and phone number; Lombok generates accessors.
 */
package com.obvotix.customer.opencard.data;

import java.io.Serializable;

import lombok.Data;

@Data
public class CardStateInfo implements Serializable {
    private int activeStatus;
    private String applyPhoneNum;
}
