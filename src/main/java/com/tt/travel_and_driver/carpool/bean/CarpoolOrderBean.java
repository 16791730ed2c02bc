/*
 * Response bean for a list of carpool trips: data wraps a records list, and each record describes
 * one trip. A record holds the trip id, an earliest and a latest time as longs, a charter flag, an
 * immediate-departure flag, the idle seat count, a status code and the ordered stops of the route.
 * Only getters are defined, so the values come from whatever fills the fields.
 */
package com.tt.travel_and_driver.carpool.bean;

import com.tt.travel_and_driver.base.BaseBean;

import java.util.List;

public class CarpoolOrderBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String id;
            /**
             * The earliest and latest times are raw longs, and this bean does not fix their unit.
             */
            private long earliestTime;
            private long latestTime;
            /** 1 包车 */
            private int isChartered;
            /** 0 即刻出发 */
            private int pieceOrderFlag;
            /**
             * Free seats left on the trip, as a plain int with no bounds applied here.
             */
            private int idleSeat;
            /** 10 待发车, 20 已发车, 30 途中遇到故障, 40 到达终点, 50 过时 */
            private int tripStatus;
            /**
             * Stops along the trip, in the order the list holds them; each stop exposes only its
             * name.
             */
            private List<SiteIdListBean> siteIdList;

            public String getId() {
                return id;
            }

            public long getEarliestTime() {
                return earliestTime;
            }

            public long getLatestTime() {
                return latestTime;
            }

            public int getIsChartered() {
                return isChartered;
            }

            public int getPieceOrderFlag() {
                return pieceOrderFlag;
            }

            public int getIdleSeat() {
                return idleSeat;
            }

            public int getTripStatus() {
                return tripStatus;
            }

            public List<SiteIdListBean> getSiteIdList() {
                return siteIdList;
            }

            public static class SiteIdListBean {
                private String siteName;

                public String getSiteName() {
                    return siteName;
                }
            }
        }
    }
}
