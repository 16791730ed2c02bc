/*
 * Declares no fields or methods, so it carries no data.
 */
package com.tt.travel_and_driver.bean;

public class DriverDataBean {
}
