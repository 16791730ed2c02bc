package com.tt.travel_and_driver.carpool.bean.event;

/**
 * 刷新marker
 */
public class RefreshInTripMarker {
}
