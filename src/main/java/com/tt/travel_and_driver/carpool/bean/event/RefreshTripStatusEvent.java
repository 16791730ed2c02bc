/*
 * Carries a trip id, that trip's status and whether a member cancelled, all as strings. It has
 * plain getters and setters and no checks, so any field stays null until it is set.
 */
package com.tt.travel_and_driver.carpool.bean.event;

public class RefreshTripStatusEvent {
    private String tirpId;
    private String tripStatus;

    private String hasMemberCancel;

    public String getTirpId() {
        return tirpId;
    }

    public void setTirpId(String tirpId) {
        this.tirpId = tirpId;
    }

    public String getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(String tripStatus) {
        this.tripStatus = tripStatus;
    }

    public String getHasMemberCancel() {
        return hasMemberCancel;
    }

    public void setHasMemberCancel(String hasMemberCancel) {
        this.hasMemberCancel = hasMemberCancel;
    }
}
