/*
 * Serializable holder of the three values that activation sends: the applied phone number, the
 * iccd number and the cid number. activateNum reads them into the applyPhoneNum, iccdNum and
 * cidNum JSON fields.
 */
package com.obvotix.customer.cardactive.data;

import java.io.Serializable;

public class CardActiveInfo implements Serializable {
    private String applyPhoneNum;
    private String iccdNum;
    private String cidNum;

    public String getApplyPhoneNum() {
        return applyPhoneNum;
    }

    public void setApplyPhoneNum(String applyPhoneNum) {
        this.applyPhoneNum = applyPhoneNum;
    }

    public String getIccdNum() {
        return iccdNum;
    }

    public void setIccdNum(String iccdNum) {
        this.iccdNum = iccdNum;
    }

    public String getCidNum() {
        return cidNum;
    }

    public void setCidNum(String cidNum) {
        this.cidNum = cidNum;
    }
}
