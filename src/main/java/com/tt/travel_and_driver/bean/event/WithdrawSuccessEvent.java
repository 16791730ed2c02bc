package com.tt.travel_and_driver.bean.event;

/**
 * @ClassName: WithdrawSuccessEvent
 * @Description: 提现成功事件
 */
public class WithdrawSuccessEvent {
}
