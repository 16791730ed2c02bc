/*
 * Response wrapper for a list of income entries, each with a date label string, an order count, an
 * amount and online time.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

import java.util.List;

public class IncomeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> list;

        public List<DataListBean> getList() {
            return list;
        }

        public static class DataListBean {
            /**
             * The date arrives as text, and nothing here parses it into a date.
             */
            private String dateStr;
            private int orderNumber;
            private double amount;
            /**
             * A double like CarpoolIncomeBean's online time, so fractional values are kept.
             */
            private double onlineTime;

            public String getDateStr() {
                return dateStr;
            }

            public int getOrderNumber() {
                return orderNumber;
            }

            public double getAmount() {
                return amount;
            }

            public double getOnlineTime() {
                return onlineTime;
            }
        }
    }
}
