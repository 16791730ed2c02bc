/*
 * Response model for an order list. Each entry is a summary that MyMainOrderAdapter binds to one
 * card.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

import java.util.List;

public class OrderListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The adapter takes this list by reference through notifyData, and a null list shows zero
         * cards.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String memberId;
            /**
             * The adapter passes this to OrderStatus.getOrderStatus to get the display text.
             */
            private String orderStatus;
            /**
             * The adapter passes this to new Date, so it is read as milliseconds since the epoch.
             */
            private long orderCalltime;
            private String orderStart;
            private String orderEnd;
            /**
             * The adapter formats this with a yuan sign and two decimals.
             */
            private double orderAmount;

            public String getId() {
                return id;
            }

            public String getMemberId() {
                return memberId;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public long getOrderCalltime() {
                return orderCalltime;
            }

            public String getOrderStart() {
                return orderStart;
            }

            public String getOrderEnd() {
                return orderEnd;
            }

            public double getOrderAmount() {
                return orderAmount;
            }
        }
    }
}
