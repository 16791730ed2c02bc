/*
 * Declares posting a proxy order from a phone number and two AMap Tip points.
 */
package com.tt.travel_and_driver.presenter;

import com.amap.api.services.help.Tip;

public interface IProxyOrderPreparePresenter {
    void postProxyOrder(String phoneNumber, Tip start, Tip end);

}
