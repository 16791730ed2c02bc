/*
 * Loads the driver's message list through the message model and hands it to IMyMessageView. Every
 * load asks for page 1 with a size that starts at 5 and grows by 5 per call, so the first load
 * requests 10 items and the next 15. The view receives the whole list again each time.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.tt.travel_and_driver.bean.MessageListBean;
import com.tt.travel_and_driver.model.IMessageModel;
import com.tt.travel_and_driver.model.impl.MessageModelCompl;
import com.tt.travel_and_driver.presenter.IMyMessagePresenter;
import com.tt.travel_and_driver.util.GsonUtils;
import com.tt.travel_and_driver.util.MyOkCallback;
import com.tt.travel_and_driver.view.IMyMessageView;

public class MyMessagePresenterCompl implements IMyMessagePresenter {
    private IMyMessageView myMessageView;
    private IMessageModel messageModel;
    private int pageSize;

    public MyMessagePresenterCompl(IMyMessageView myMessageView) {
        this.myMessageView = myMessageView;
        this.messageModel = new MessageModelCompl();
        this.pageSize = 5;
    }

    @Override
    public void initMessageList() {
        freshMessageList();
    }

    @Override
    public void freshMessageList() {
        // Because the size grows before the request, even initMessageList never asks for only 5.
        pageSize=pageSize+5;
        messageModel.getMessageList(1, pageSize, new MyOkCallback() {
            // Network failures are ignored and leave the current list on screen.
            @Override
            public void onFailure(int error_code) {

            }

            @Override
            public void onResponse(String result) {
                MessageListBean messageListBean = GsonUtils.GsonToBean(result, MessageListBean.class);
                // A non-200 reply leaves the view unchanged.
                if (200 == messageListBean.getCode()) {
                    myMessageView.freshMessageList(messageListBean.getData().getList());
                }
            }
        });
    }

}
