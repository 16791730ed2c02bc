package com.tt.travel_and_driver.bean.event;

/**
 * 首页刷新
 */
public class RefreshHomeDataEvent {
}
