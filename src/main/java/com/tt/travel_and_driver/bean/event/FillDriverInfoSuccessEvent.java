/*
 * Fieldless marker type; an instance carries no data beyond its class.
 */
package com.tt.travel_and_driver.bean.event;

public class FillDriverInfoSuccessEvent {
}
