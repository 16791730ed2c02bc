/*
 * Login response model. Its data wraps a user-info object with the account's id, names, picture,
 * phone, sex, status, uuid, driver type, city code and a test flag.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

public class LoginBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * Every field except isTest is a string. isTest is an int and reads 0 when absent.
         */
        public static class UserInfoBean {
            private String id;
            private String userName;
            private String nickName;
            private String userPicture;
            private String phoneNumber;
            private String sex;
            /**
             * The status is text, so compare it with equals rather than ==.
             */
            private String status;
            private String uuid;
            private String driverType;
            /**
             * A string here, unlike the Integer start and end codes in PublishCarpoolInfoBean, so
             * moving a value between them needs parsing.
             */
            private String cityCode;
            private int isTest;

            public String getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserPicture() {
                return userPicture;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getSex() {
                return sex;
            }

            public String getStatus() {
                return status;
            }

            public String getUuid() {
                return uuid;
            }

            public String getDriverType() {
                return driverType;
            }

            public String getCityCode() {
                return cityCode;
            }

            public int getIsTest() {
                return isTest;
            }
        }
    }
}
