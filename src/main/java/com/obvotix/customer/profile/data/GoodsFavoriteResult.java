/*
 * Response whose "data" value is a plain string, kept as favoriteId; equals and hashCode skip the
 * fields inherited from Result.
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
public class GoodsFavoriteResult extends Result {

    @Getter
    @Setter
    @SerializedName(value = "data")
    private String favoriteId;
}
