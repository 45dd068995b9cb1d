/*
 * Holds one apply phone number, with accessors generated by Lombok.
 */
package com.obvotix.customer.opencard.data;

import lombok.Data;

@Data
public class OpenCardEntity {
    private String applyPhoneNum;
}
