package com.obvotix.customer.authorise;

import lombok.Getter;
import lombok.Setter;

/**
 * The token itself: value is the access token, with its type and its refresh token.
 */
public class MikaTokenBody {
    @Getter
    @Setter
    private String value;

    @Getter
    @Setter
    private String tokenType;

    @Getter
    @Setter
    private MikaRefreshToken refreshToken;
}
