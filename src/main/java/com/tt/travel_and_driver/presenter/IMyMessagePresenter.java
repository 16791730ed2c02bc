/*
 * Declares two no-argument calls: the initial message list load and a refresh.
 */
package com.tt.travel_and_driver.presenter;

public interface IMyMessagePresenter {
    void initMessageList();

    void freshMessageList();

}
