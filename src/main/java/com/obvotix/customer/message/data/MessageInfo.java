/*
 * Holds one message as parsed by Gson. The JSON keys id, content and createDate map to renamed
 * fields, while msgType, category and redirectStr use their own names.
 */
package com.obvotix.customer.message.data;

import com.google.gson.annotations.SerializedName;

public class MessageInfo {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_ACTIVE = 2;
    public static final int TYPE_ACCOUNT = 3;

    @SerializedName("id")
    public String msgId;
    @SerializedName("content")
    public String msgDescription;
    public int msgType;
    @SerializedName("createDate")
    public Long msgDate;
    public int category;

    public String redirectStr;
}
