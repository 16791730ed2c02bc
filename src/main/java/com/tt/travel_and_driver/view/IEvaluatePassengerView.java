/*
 * Reports the outcome of rating a passenger through separate success and failure callbacks.
 */
package com.tt.travel_and_driver.view;

import com.tt.travel_and_driver.base.BaseView;

public interface IEvaluatePassengerView extends BaseView{

    /**
     * 评价成功
     */
    void evaluateSuccess();

    /**
     * 评价失败
     */
    void evaluateFailure();
}
