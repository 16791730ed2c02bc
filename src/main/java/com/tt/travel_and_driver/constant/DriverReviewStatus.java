package com.tt.travel_and_driver.constant;

/**
 * 司机审核状态重新校验事件
 */
public class DriverReviewStatus {
}
