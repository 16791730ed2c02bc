/*
 * Presenter for the proxy-order QR pay screen; it only keeps the view passed to its constructor
 * and adds no methods or model calls.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.tt.travel_and_driver.presenter.IProxyOrderQrPayPresenter;
import com.tt.travel_and_driver.view.IProxyOrderQrPayView;

public class ProxyOrderQrPayPresenterCompl implements IProxyOrderQrPayPresenter {

    private IProxyOrderQrPayView proxyOrderQrPayView;

    public ProxyOrderQrPayPresenterCompl(IProxyOrderQrPayView proxyOrderQrPayView) {
        this.proxyOrderQrPayView = proxyOrderQrPayView;
    }
}
