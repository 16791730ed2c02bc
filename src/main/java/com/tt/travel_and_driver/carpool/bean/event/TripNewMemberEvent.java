/*
 * Carries one trip id string through a single getter and setter.
 */
package com.tt.travel_and_driver.carpool.bean.event;

public class TripNewMemberEvent {

    private String tirpId;

    public String getTirpId() {
        return tirpId;
    }

    public void setTirpId(String tirpId) {
        this.tirpId = tirpId;
    }
}
