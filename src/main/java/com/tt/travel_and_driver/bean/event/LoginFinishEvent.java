package com.tt.travel_and_driver.bean.event;

/**
 * 登录结束事件
 */
public class LoginFinishEvent {
}
