package com.tt.travel_and_driver.bean.event;

/**
 * 登录成功事件
 */
public class LoginSuccessEvent {
}
