/*
 * Lighter form of DriverReviewInfoBean's response, with the same data-then-list nesting. Each
 * entry holds only a review status and a vehicle id.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

import java.util.List;

public class DriverReviewStatusBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String reviewStatus;
            /**
             * Kept as a string id, like the other ids in these beans.
             */
            private String vehicleId;

            public String getReviewStatus() {
                return reviewStatus;
            }

            public String getVehicleId() {
                return vehicleId;
            }
        }
    }
}
