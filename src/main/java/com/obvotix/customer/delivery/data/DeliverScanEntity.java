/*
 * Holds one card application as the server sends it, with a plain getter and setter for each
 * field. Gson's SerializedName maps the server keys applyPhoneNum, postStatus, postNum, postDate
 * and createDate onto cardNum, postState, trackNum, postTime and submitDate. The other fields use
 * their own names as keys. Because the class is Serializable, an entry can be written with Java
 * serialization, for example into Intent extras.
 */
package com.obvotix.customer.delivery.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliverScanEntity implements Serializable{

    //主键id
    private String id;
    //申请手机号
    @SerializedName("applyPhoneNum")
    private String cardNum;
    //派送状态
    @SerializedName("postStatus")
    private String postState;
    //物流单号
    @SerializedName("postNum")
    private String trackNum;
    //邮寄时间
    @SerializedName("postDate")
    private String postTime;
    //收件人
    private String addressee;
    //激活状态
    private int activeStatus;
    //提交时间
    @SerializedName("createDate")
    private String submitDate;
    //申请套餐
    private String applyPackage;
    //邮件寄送者
    private String postSender;
    //推荐人
    private String introducerMobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    /**
     * Kept as text, but DeliveryScanAdapter passes it to Integer.parseInt and uses the result as
     * an index into the postStatus array, so it must hold digits in that range.
     */
    public String getPostState() {
        return postState;
    }

    public void setPostState(String postState) {
        this.postState = postState;
    }

    public String getTrackNum() {
        return trackNum;
    }

    public void setTrackNum(String trackNum) {
        this.trackNum = trackNum;
    }

    /**
     * Also text; when it is not empty, DeliveryScanAdapter reads it with Long.parseLong before
     * formatting it.
     */
    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    /**
     * The only primitive field, so when the key is absent from the JSON, Gson leaves it at 0
     * rather than null.
     */
    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getApplyPackage() {
        return applyPackage;
    }

    public void setApplyPackage(String applyPackage) {
        this.applyPackage = applyPackage;
    }

    public String getPostSender() {
        return postSender;
    }

    public void setPostSender(String postSender) {
        this.postSender = postSender;
    }

    public String getIntroducerMobile() {
        return introducerMobile;
    }

    public void setIntroducerMobile(String introducerMobile) {
        this.introducerMobile = introducerMobile;
    }
}
