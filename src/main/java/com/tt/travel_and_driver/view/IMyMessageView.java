/*
 * One callback passes message entries, as nested list beans, for the view to refresh with.
 */
package com.tt.travel_and_driver.view;

import com.tt.travel_and_driver.base.BaseView;
import com.tt.travel_and_driver.bean.MessageListBean;

import java.util.List;

public interface IMyMessageView extends BaseView{

    void freshMessageList(List<MessageListBean.DataBean.ListBean> messageList);

}
