/*
 * Retrofit interface listing the authentication, registration, SMS-code and third-party binding
 * endpoints used by the app. Most calls take a prebuilt JSON RequestBody; a few form-post fields
 * or put the mobile number in the path. Responses are parsed into Result, UserAuthorizeData,
 * ThirdLoginData or wrapper types, and MikaAuthorization enqueues the calls on an activity.
 */
package com.obvotix.customer.authorise;

import com.obvotix.customer.data.AlipayAuthResultWrapper;
import com.obvotix.customer.request.Result;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MikaService {
    /**
     * Values sent in the "method" form field; verify receives METHOD_VERIFICATE from
     * MikaAuthorization.
     */
    String METHOD_LOGIN = "login";
    String METHOD_REGISTER = "register";
    String METHOD_VERIFICATE = "verificate";
    String METHOD_LOGOUT = "updateUserUnline";
    String METHOD_WECHAT_LOGIN = "weixinLogin";
    String METHOD_POST_MODIFY_PHONE_CODE = "modifyPhone";
    String METHOD_POST_MODIFY_PWD_CODE = "modifyPwd";
    String METHOD_POST_MODIFY_ACCOUNT_CODE = "modifyAccount";
    String METHOD_SEND_VERIFY_CODE = "sendVerifyCode";
    String METHOD_GET_VERIFY_CODE = "getVerifyCode";
    String METHOD_CHECK_VERIFY_CODE = "checkVerifyCode";

    /**
     * The body is empty JSON when called from executeLogout.
     */
    @POST("auth/authentication/removeToken")
    Call<Result> logout(@Body RequestBody body);

    /**
     * SimpleMethodAuthorization login
     *
     * @param body
     * @return
     */
    @POST("customer/login")
    Call<UserAuthorizeData> loginByAccount(@Body RequestBody body);

    /**
     * 手机号登录
     *
     * @param body
     * @return
     */
    @POST("customer/mobile")
    Call<UserAuthorizeData> loginByMobile(@Body RequestBody body);

    /**
     * 第三方登录
     * @param body
     * @return
     */
    @POST("/customer/third")
    Call<ThirdLoginData> thirdLogin(@Body RequestBody body);

    /**
     * WeChatMethodAuthorization login
     *
     * @param method
     * @param accessToken
     * @param nickname
     * @param sex
     * @param headImgURL
     * @param wechatToken
     * @return
     */
    @POST("app/client/user/login")
    Call<UserAuthorizeData> loginByWX(@Field("method") String method,
                                      @Field("openid") String accessToken,
                                      @Field("nickname") String nickname,
                                      @Field("sex") int sex,
                                      @Field("headimgurl") String headImgURL,
                                      @Field("wechat_token") String wechatToken);

    /**
     * 注册
     *
     * @param body
     * @return
     */
    @POST("admin/customer/register")
    Call<UserAuthorizeData> register(@Body RequestBody body);


    /**
     * 注册
     *
     * @param body
     * @return
     */
    @POST("/admin/customer/register")
    Call<UserAuthorizeData> registerByPhone(@Body RequestBody body);

    /**
     * 验证
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/client/user/register")
    Call<Result> verify(@Field("method") String method, @Field("code") String code);

    /**
     * 刷新令牌
     *
     * @param body
     * @return
     */
    @POST("/doRefreshToken")
    Call<UserAuthorizeData> refreshToken(@Body RequestBody body);

    /**
     * 更改手机号
     *
     * @param mobile
     * @param verifyCode
     * @return
     */
    @FormUrlEncoded
    @POST("app/client/user/changeMobile")
    Call<Result> modifyPhone(@Field("newMobile") String mobile, @Field("verifyCode") String verifyCode);

    /**
     * 更新帐号
     *
     * @param account
     * @return
     */
    @FormUrlEncoded
    @POST("app/client/user/changeAccount")
    Call<Result> modifyAccount(@Field("newAccount") String account);

    /**
     * The mobile number is substituted into the URL path. No body is sent.
     */
    @POST("admin/smsCode/customer/{mobile}")
    Call<UserAuthorizeData> getVerifyCode(@Path("mobile") String mobile);

    /**
     * 支付宝登录SDK生成字符串接口
     *
     * @return
     */
    @POST("admin/aliauth/app/generateAuthString")
    Call<AlipayAuthResultWrapper> getAlipayAuthStr(@Body RequestBody body);

    /**
     * 使用支付宝code换取用户信息
     *
     * @return
     */
    @POST("/admin/aliauth/app/exchangeUserInfoByCode")
    Call<ThirdAuthorizeResultWrapper> requestMikaTokenByAli(@Body RequestBody body);

    /**
     * 使用支付宝code建立关联
     *
     * @param body
     * @return
     */
    @POST("/admin/aliauth/app/buildRelationByCode")
    Call<Result> requestBindAli(@Body RequestBody body);

    /**
     * 使用openId换取用户信息
     *
     * @return
     */
    @POST("/admin/wxauth/app/exchangeUserInfoByOpenid")
    Call<ThirdAuthorizeResultWrapper> requestMikaTokenByWx(@Body RequestBody body);

    /**
     * 使用openId建立关联
     *
     * @param body
     * @return
     */
    @POST("/admin/wxauth/app/buildRelationByOpenid")
    Call<Result> requestBindWx(@Body RequestBody body);

    /**
     * 微信关联
     *
     * @param body
     * @return
     */
    @POST("/admin/wxauth/buildRelation")
    Call<Result> buildRelation(@Body RequestBody body);

    /**
     * 解绑支付宝
     *
     * @param body
     * @return
     */
    @POST("/admin/aliauth/unbind")
    Call<AlipayAuthResultWrapper> unBindAli(@Body RequestBody body);

    /**
     * 解绑微信
     *
     * @param body
     * @return
     */
    @POST("/admin/wxauth/unbind")
    Call<AlipayAuthResultWrapper> unBindWx(@Body RequestBody body);

    /**
     * 验证码生成
     *
     * @param body
     * @return
     */
    @POST("admin/smsCode/business/generateVerifyCode")
    Call<Result> generateVerifyCode(@Body RequestBody body);
}
