package cn.teldevio.payforlibrary.wxapi.utils;

import java.io.Serializable;

import lombok.Data;

/**
 * A WeChat Pay order as the server prepaid and signed it; mpackage is the "package" value.
 */
@Data
public class PayParams implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String mpackage;
    private String noncestr;
    private String timestamp;
    private String sign;
}
