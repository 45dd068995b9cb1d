package com.obvotix.customer.product.data;

import lombok.Data;

/**
 * The province and city a phone number belongs to.
 */
@Data
public class PhoneAreaInfo {
    private String provinceName;
    private String cityName;
}
