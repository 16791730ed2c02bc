/*
 * Plain holder for a temperature kept as a string, with a getter and setter and no parsing or
 * checks.
 */
package com.tt.travel_and_driver.bean;

public class WeatherBean {
    private String temperature;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
