/*
 * Response wrapper for a carpool trip's members and its earliest time. Each member entry has a
 * phone number, a member count, a ticket-check flag, a picture, a piece id and start and end
 * names.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

import java.util.List;

public class CarpoolMemberBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null unless filled in, so check it before iterating.
         */
        private List<MemberListBean> memberList;
        /**
         * Has the same name and long type as the earliest time set in PublishCarpoolInfoBean.
         */
        private long earliestTime;

        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        public long getEarliestTime() {
            return earliestTime;
        }

        public static class MemberListBean {
            private String phoneNumber;
            private int memberNum;
            /** 1 已验票, 2 未验票 */
            private int isCheckTicket;
            private String userPicture;
            private String pieceId;
            private String startName;
            private String endName;

            public String getPieceId() {
                return pieceId;
            }

            public String getStartName() {
                return startName;
            }

            public String getEndName() {
                return endName;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public int getMemberNum() {
                return memberNum;
            }

            /**
             * Returns the raw int. Any value other than the two listed codes passes through
             * unchanged, and an absent field reads as 0.
             */
            public int getIsCheckTicket() {
                return isCheckTicket;
            }

            public String getUserPicture() {
                return userPicture;
            }
        }
    }
}
