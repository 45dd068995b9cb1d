/*
 * Maps the JSON "data" object to personInfo; Lombok equality compares only that field, not the
 * inherited Result fields.
 */
package com.obvotix.customer.profile.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper = false)
public class PersonInfoWrapper extends Result {

    @Getter
    @Setter
    @SerializedName(value = "data")
    private PersonInfo personInfo;
}
