package com.obvotix.customer.authorise;

import lombok.Getter;
import lombok.Setter;

/**
 * What the server makes of a WeChat or Alipay identity: authCode 1 asks to bind a phone under
 * randomKey, authCode 2 signs the user in with tokenData.
 */
public class ThirdAuthorizeResult {
    @Getter
    @Setter
    private int authCode;

    @Getter
    @Setter
    private String randomKey;

    @Getter
    @Setter
    private String userId;

    @Getter
    @Setter
    private MikaTokenData tokenData;
}
