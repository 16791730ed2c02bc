/*
 * Response bean for an image upload, whose data list holds entries that each expose one
 * userPicture string. Only getters are defined, so the fields are filled from outside this code.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

import java.util.List;

public class UpLoadImgBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userPicture;

        public String getUserPicture() {
            return userPicture;
        }
    }
}
