package com.obvotix.customer.authorise.event;

/**
 *登陆成功通知的发送和接收
 */

public class LoginSuccessEvent {
}
