package com.tt.travel_and_driver.bean;

public class ChargingStationBean {
    private String title;
    private String distance;
    private String address;
    private String chargeCharge;
    private String serviceCharge;

    public ChargingStationBean(String title, String distance, String address, String chargeCharge, String serviceCharge) {
        this.title = title;
        this.distance = distance;
        this.address = address;
        this.chargeCharge = chargeCharge;
        this.serviceCharge = serviceCharge;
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
}
