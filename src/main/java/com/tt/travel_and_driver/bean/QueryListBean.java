/*
 * Response model for a list of orders. Its entries have the same fields as OrderDetailBean's data
 * but expose only status and type getters.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

import java.util.List;

public class QueryListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 字段与OrderDetailBean.DataBean相同, HomePresenterCompl.getPendingOrder把它转成后者
         */
        public static class ListBean {
            /**
             * Only status and type have getters, so the other fields can be read only by code with
             * field-level access, such as reflection-based copying.
             */
            private String id;
            private String orderStatus;
            private String orderType;
            private long orderStarttime;
            private long orderCalltime;
            private String orderStart;
            private String orderEnd;
            private double startLat;
            private double startLon;
            private double endLat;
            private double endLon;
            private String memberId;
            private String behalfName;
            private String behalfPhone;
            private double orderAmount;

            /**
             * The same string status codes as OrderDetailBean.
             */
            public String getOrderStatus() {
                return orderStatus;
            }

            public String getOrderType() {
                return orderType;
            }
        }
    }
}
