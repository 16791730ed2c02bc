/*
 * Response wrapper holding a list of trips. Each trip has a trip id, a user name and picture, a
 * car type and a count of idle seats.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

import java.util.List;

public class CarpoolAvailableTripBean extends BaseBean {
    /**
     * Stays null unless it is filled in. Nothing here defaults it to an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String carType;
        private int idleSeat;
        private String userPicture;
        private String tripId;

        public String getTripId() {
            return tripId;
        }

        public String getUserName() {
            return userName;
        }

        public String getCarType() {
            return carType;
        }

        public int getIdleSeat() {
            return idleSeat;
        }

        public String getUserPicture() {
            return userPicture;
        }
    }
}
