/*
 * Single callback telling the scanning screen whether a ticket scan succeeded.
 */
package com.tt.travel_and_driver.carpool.view;

import com.tt.travel_and_driver.base.BaseView;

public interface ICarpoolScanTicketView extends BaseView {

    void scanDone(boolean success);
}
