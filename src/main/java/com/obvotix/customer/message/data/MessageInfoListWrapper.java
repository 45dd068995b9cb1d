/*
 * Wraps a response whose JSON data field is read as a page of MessageInfo items, together with
 * whatever fields Result itself carries.
 */
package com.obvotix.customer.message.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.data.BasePage;
import com.obvotix.customer.request.Result;

public class MessageInfoListWrapper extends Result {
    @SerializedName("data")
    public BasePage<MessageInfo> msgPageList;
    public MessageInfoListWrapper(BasePage<MessageInfo> data) {
        this.msgPageList = data;
    }
}
