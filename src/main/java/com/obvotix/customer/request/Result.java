package com.obvotix.customer.request;

import java.io.Serializable;

/**
 * The envelope of every server answer: code 0 (or 202) is success, msg the server's message,
 * result "success" or "fail".
 */
public class Result implements Serializable {
    public int code;

    public String msg;

    public String result;
}
