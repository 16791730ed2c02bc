/*
 * Ticket scan binding result: success passes a Bundle, and BaseView is not extended.
 */
package com.tt.travel_and_driver.view;

import android.os.Bundle;

public interface IScanTicketView {
    void scanBindOrderSucc(Bundle bundle);

    void scanBindOrderFail();
}
