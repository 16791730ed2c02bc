/*
 * Callback pair for a request: the response text on success, or an integer response code on
 * failure.
 */
package com.tt.travel_and_driver.util;

public interface MyOkCallback {
    void onResponse(String response);
    void onFailure(int responseCode);
}
