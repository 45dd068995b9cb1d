package com.obvotix.customer.home.data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A province, city or district of the server's area lists: its name, its code and the level below.
 */
@Getter
@Setter
public class ZoneInfo implements Serializable {
    private String label;
    private String value;
    private List<ZoneInfo> children;
}
