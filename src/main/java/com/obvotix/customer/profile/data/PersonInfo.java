/*
 * Plain profile record whose Lombok accessors, equals, hashCode and toString cover all six fields,
 * including the two flags bindWx and bindAli.
 */
package com.obvotix.customer.profile.data;

import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class PersonInfo {
    @Getter
    @Setter
    private String priId;

    @Getter
    @Setter
    private String photoImg;

    @Getter
    @Setter
    private int sex;

    @Getter
    @Setter
    private Date birthday;

    @Getter
    @Setter
    private boolean bindWx;

    @Getter
    @Setter
    private boolean bindAli;
}
