package com.obvotix.customer.data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A number chosen for a top-up before, with the area it belongs to.
 */
@Getter
@Setter
public class PhoneInfo implements Serializable {
    private String phone;
    private String area;

    public PhoneInfo() {
    }

    public PhoneInfo(String phone, String area) {
        this.phone = phone;
        this.area = area;
    }
}
