/*
 * Declares fetching a paged message list and a single message's detail by numeric id.
 */
package com.tt.travel_and_driver.model;

import com.tt.travel_and_driver.util.MyOkCallback;

public interface IMessageModel {

    void getMessageList(int page,int pageSize,MyOkCallback callback);

    void getMessageDetail(long id,MyOkCallback callback);
}
