/*
 * Event carrying a single flag that says whether a carpool ticket check succeeded.
 */
package com.tt.travel_and_driver.carpool.bean.event;

/**
 * 拼车检票结果
 */
public class ScanSuccessEvent {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
