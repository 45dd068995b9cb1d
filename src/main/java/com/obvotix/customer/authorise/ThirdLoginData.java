/*
 * UserAuthorizeData subclass with Lombok-generated members, defining the login type strings "wx"
 * and "ali".
 */
package com.obvotix.customer.authorise;

import java.io.Serializable;

import lombok.Data;

@Data
public class ThirdLoginData extends UserAuthorizeData implements Serializable {

    public static final String LOGIN_TYPE_WX = "wx";
    public static final String LOGIN_TYPE_ALI = "ali";

}
