/*
 * Presenter for the proxy-order underway screen; it holds the view passed to its constructor in a
 * package-visible field and does nothing else.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.tt.travel_and_driver.presenter.IProxyOrderUnderwayPresenter;
import com.tt.travel_and_driver.view.IProxyOrderUnderwayView;

public class ProxyOrderUnderwayPresenterCompl implements IProxyOrderUnderwayPresenter {

    IProxyOrderUnderwayView proxyOrderUnderwayView;

    public ProxyOrderUnderwayPresenterCompl(IProxyOrderUnderwayView proxyOrderUnderwayView) {
        this.proxyOrderUnderwayView = proxyOrderUnderwayView;
    }
}
