/*
 * Model for the city list read from a JSON asset: a flat list of entries, each with an id, a name
 * and a level.
 */
package com.tt.travel_and_driver.bean;

import java.util.List;

/**
 * 城市数据(assets/city.json): {"cityData":[{"id":"120100","name":"天津市","level":"2"}, ...]}
 */
public class CityBean {
    private List<City> cityData;

    public List<City> getCityData() {
        return cityData;
    }

    public static class City {
        private String id;
        private String name;
        /** 1 省, 2 市 */
        private String level;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The level is a string, so compare it with "1" or "2" using equals, not as an integer.
         */
        public String getLevel() {
            return level;
        }
    }
}
