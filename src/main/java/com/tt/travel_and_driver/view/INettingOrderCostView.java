/*
 * Cost callbacks: the fare and passenger tip as doubles, and a jump to the evaluation page.
 */
package com.tt.travel_and_driver.view;

import com.tt.travel_and_driver.base.BaseView;

public interface INettingOrderCostView extends BaseView{

    /**
     * 显示预估费用
     */
    void costReady(double actualCost, double passengerTip);

    void goEvaluatePage();
}
