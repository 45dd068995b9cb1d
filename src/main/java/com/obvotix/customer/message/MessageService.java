package com.obvotix.customer.message;

import com.obvotix.customer.message.data.MessageInfoListWrapper;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 消息接口
 */
public interface MessageService {

    /**
     * 获取消息列表
     */
    @POST("/other/customerMessage/page")
    Call<MessageInfoListWrapper> getMessageNewList(@Body RequestBody body);

}
