/*
 * Contract for screens that can show a short text message to the user.
 */
package com.tt.travel_and_driver.base;

public interface BaseView {
    void showMessage(String msg);
}
