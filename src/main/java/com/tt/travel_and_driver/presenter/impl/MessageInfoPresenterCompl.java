/*
 * Keeps the message-info view passed to its constructor and defines no other behaviour.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.tt.travel_and_driver.presenter.IMessageInfoPresenter;
import com.tt.travel_and_driver.view.IMessageInfoView;

public class MessageInfoPresenterCompl implements IMessageInfoPresenter{
    private IMessageInfoView messageInfoView;

    public MessageInfoPresenterCompl(IMessageInfoView messageInfoView) {
        this.messageInfoView= messageInfoView;
    }
}
