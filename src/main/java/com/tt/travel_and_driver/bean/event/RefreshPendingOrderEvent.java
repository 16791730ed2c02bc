package com.tt.travel_and_driver.bean.event;

/**
 * @ClassName: RefreshPendingOrderEvent
 * @Description: 刷新待出车数据
 */
public class RefreshPendingOrderEvent {
}
