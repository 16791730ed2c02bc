/*
 * Keeps the completed-order view given to its constructor in a package-visible field, and the
 * class adds no behaviour of its own.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.tt.travel_and_driver.presenter.INettingOrderCompletePresenter;
import com.tt.travel_and_driver.view.INettingOrderCompleteView;

public class NettingOrderCompletePresenterCompl implements INettingOrderCompletePresenter {
    INettingOrderCompleteView nettingOrderCompleteView;

    public NettingOrderCompletePresenterCompl(INettingOrderCompleteView nettingOrderCompleteView) {
        this.nettingOrderCompleteView = nettingOrderCompleteView;
    }


}
