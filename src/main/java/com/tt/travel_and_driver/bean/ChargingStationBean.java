/*
 * Immutable holder for one charging station. Title, address, distance and two charge values are
 * kept as display strings, along with a coordinate from the map search library.
 */
package com.tt.travel_and_driver.bean;

import com.amap.api.services.core.LatLonPoint;

public class ChargingStationBean {
    private String title;
    /**
     * Distance and both charges are strings, so any numeric comparison or sort would first need
     * parsing.
     */
    private String distance;
    private String address;
    private String chargeCharge;
    private String serviceCharge;
    private LatLonPoint latLonPoint;

    /**
     * The only place the fields are set, since the class has no setters.
     */
    public ChargingStationBean(String title, String distance, String address, String chargeCharge, String serviceCharge, LatLonPoint latLonPoint) {
        this.title = title;
        this.distance = distance;
        this.address = address;
        this.chargeCharge = chargeCharge;
        this.serviceCharge = serviceCharge;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getDistance() {
        return distance;
    }

    public String getAddress() {
        return address;
    }

    public String getChargeCharge() {
        return chargeCharge;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
