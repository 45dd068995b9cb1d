/*
 * Names the user actions reported as events: each constant pairs an event id string with a tag,
 * where the share constants carry "share" and all others an empty tag. Login, registration,
 * qualification submission, coin conversion and withdrawal each have a start, success and failure
 * constant, and logout and forgot-password have one each.
 */
package com.obvotix.customer.utils;

/**
 * @desc 用户事件
 */
public enum UserEvent {

    EVENT_LOGIN("login", ""),  //登录
    EVENT_LOGIN_SUCCESS("login_success", ""),  //登录成功
    EVENT_LOGIN_FAILED("login_failed", ""),    //登录失败
    EVENT_LOGOUT("logout", ""),  //登出


    EVENT_REGISTER("register", ""),  //用户注册
    EVENT_REGISTER_SUCCESS("register_success", ""),  //用户注册成功
    EVENT_REGISTER_FAILED("register_failed", ""),  //用户注册失败

    EVENT_FORGET_PWD("forget_pwd", ""), //用户忘记密码


    EVENT_COMMIT_AQTITUDE("commit_aptitude", ""),  //提交资质信息
    EVENT_COMMIT_AQTITUDE_SUCCESS("commit_aptitude_success", ""),  //提交资质信息成功
    EVENT_COMMIT_AQTITUDE_FAILED("commit_aptitude_failed", ""),  //提交资质信息失败




    EVENT_CONVERT_COIN("convert_coin",""),   //兑换芒果币
    EVENT_CONVERT_COIN_SUCCESS("convert_coin_success",""),   //兑换芒果币成功
    EVENT_CONVERT_COIN_FAILED("convert_coin_failed",""),   //兑换芒果币失败

    EVENT_WITHDRAW("withdraw",""),   //授权提现
    EVENT_WITHDRAW_SUCCESS("withdraw_success",""),   //授权提现成功
    EVENT_WITHDRAW_FAILED("withdraw_failed",""),   //授权提现失败



    EVENT_SHARE_WX("share_wx","share"),   //微信好友分享
    EVENT_SHARE_WX_TIME_LINE("share_wx_time_line","share"),   //微信朋友圈分享
    EVENT_SHARE_OPEN_CARD("share_open_card","share"),   //开通会员卡分享
    EVENT_SHARE_INVATE_REGISTER("share_invate_register","share"),   //邀请注册分享
    EVENT_SHARE_COMPANY_OPEN_CARD("share_company_open_card","share");   //物业开通会员分享


    /**
     * Both fields are mutable although they sit on enum constants.
     */
    private String eventId;

    private String eventTag;

    UserEvent(String eventId, String eventTag) {
        this.eventId = eventId;
        this.eventTag = eventTag;
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * Each constant is a single shared instance, so changing its id here changes the value every
     * later use of that constant sees for the rest of the process; setEventTag behaves the same.
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventTag() {
        return eventTag;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }
}
