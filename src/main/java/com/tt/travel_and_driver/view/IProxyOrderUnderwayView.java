/*
 * Adds no methods to BaseView for the underway proxy order view.
 */
package com.tt.travel_and_driver.view;

import com.tt.travel_and_driver.base.BaseView;

public interface IProxyOrderUnderwayView extends BaseView{
}
