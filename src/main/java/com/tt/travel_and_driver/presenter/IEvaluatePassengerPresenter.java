/*
 * Declares one call that posts an evaluation as a float rate.
 */
package com.tt.travel_and_driver.presenter;

public interface IEvaluatePassengerPresenter {

    void postEvaluate(float rate);
}
