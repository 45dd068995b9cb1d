package com.obvotix.customer.cardactive.data;

import lombok.Data;

/**
 * One step of a delivery's tracking history: what happened and when (as the server formats it).
 */
@Data
public class TrackingInfoEntity {
    private String description;
    private String createTime;
}
