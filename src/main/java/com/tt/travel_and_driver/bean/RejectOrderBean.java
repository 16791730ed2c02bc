/*
 * Response bean that adds no fields or methods of its own to BaseBean.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

public class RejectOrderBean extends BaseBean {
}
