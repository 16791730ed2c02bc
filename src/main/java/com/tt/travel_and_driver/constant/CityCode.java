/*
 * Holds the operating city's region code as one shared string constant.
 */
package com.tt.travel_and_driver.constant;

/**
 * 运营城市编码 (天津市)
 */
public class CityCode {
    public static final String CITY_CODE = "120100";
}
