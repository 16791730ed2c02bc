/*
 * Empty interface; unlike its siblings it does not extend BaseView.
 */
package com.tt.travel_and_driver.view;

public interface IProxyOrderQrPayView {
}
