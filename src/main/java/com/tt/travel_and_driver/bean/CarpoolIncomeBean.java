/*
 * Response wrapper with a list of income entries, each giving an order count, an amount and online
 * time.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

import java.util.List;

public class CarpoolIncomeBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int orderNumber;
        private double amount;
        /** 在线时长, 小时 */
        private double onlineTime;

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
