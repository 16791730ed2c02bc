/*
 * Holds a version-check response whose DataBean carries a status, a creation time and creator, an
 * id, a download address and a version string. Values are stored as set, and comparing versions or
 * reading the status is left to callers.
 */
package com.tt.travel_and_driver.bean;

import com.tt.travel_and_driver.base.BaseBean;

/**
 * 版本检测更新
 */
public class UpdateBean extends BaseBean {

    /**
     * data : {"status_":"0","update_by":"admin","id_":3,"url_":"www.baidu.com","version_":"1.1.1"}
     * msg : 操作成功！
     * code : 200
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * status_ : 0
         * update_by : admin
         * id_ : 3
         * create_by : null
         * url_ : www.baidu.com
         * version_ : 1.1.1
         */

        private String status_;
        /**
         * A primitive long, so it reads as 0 when absent; it does not appear in the sample data.
         */
        private long create_time;
        /**
         * An Object, so whatever value was set is kept unconverted.
         */
        private Object create_by;
        /**
         * An int, so it reads as 0 when never set.
         */
        private int id_;
        private String url_;
        /**
         * Kept as text, so compare versions part by part. As plain strings, "1.10.0" sorts before
         * "1.9.0" because the character '1' is less than '9'.
         */
        private String version_;

        public Object getCreate_by() {
            return create_by;
        }

        public void setCreate_by(Object create_by) {
            this.create_by = create_by;
        }

        public String getStatus_() {
            return status_;
        }

        public void setStatus_(String status_) {
            this.status_ = status_;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public int getId_() {
            return id_;
        }

        public void setId_(int id_) {
            this.id_ = id_;
        }

        public String getUrl_() {
            return url_;
        }

        public void setUrl_(String url_) {
            this.url_ = url_;
        }

        public String getVersion_() {
            return version_;
        }

        public void setVersion_(String version_) {
            this.version_ = version_;
        }
    }
}
