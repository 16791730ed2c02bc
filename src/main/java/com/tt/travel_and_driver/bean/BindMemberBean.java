/*
 * Response wrapper whose data holds only an id string, read as getData().getId().
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

public class BindMemberBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
