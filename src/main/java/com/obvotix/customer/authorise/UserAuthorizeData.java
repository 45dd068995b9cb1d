package com.obvotix.customer.authorise;

import com.obvotix.customer.request.Result;

import lombok.Getter;
import lombok.Setter;

/**
 * The answer of the sign-in paths: the tokens and the user id at the top level. After a
 * registration, data holds the new account's first password.
 */
public class UserAuthorizeData extends Result {
    @Getter
    @Setter
    private String accessToken;

    @Getter
    @Setter
    private String tokenType;

    @Getter
    @Setter
    private String refreshToken;

    @Getter
    @Setter
    private String userId;

    @Getter
    @Setter
    private int isFillInfo;

    public String data;
}
