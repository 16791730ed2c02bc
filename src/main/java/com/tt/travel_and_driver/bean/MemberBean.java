/*
 * Response wrapper with one member's picture, phone number and nickname, read through getData().
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

public class MemberBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Getters only, so fields stay null when they were not filled in.
     */
    public static class DataBean {
        private String userPicture;
        private String phoneNumber;
        private String nickName;

        public String getUserPicture() {
            return userPicture;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
