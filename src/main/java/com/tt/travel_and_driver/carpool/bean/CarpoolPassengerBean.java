/*
 * Wraps one FtPieceOrderlistsBean together with an int isSite flag; the flag reads 0 and the data
 * null until set.
 */
package com.tt.travel_and_driver.carpool.bean;

/**
 * item数据
 */
public class CarpoolPassengerBean {

    /**
     * 是否为规划站点 1=是 0=否
     */
    private int isSite;

    public int getIsSite() {
        return isSite;
    }

    public void setIsSite(int isSite) {
        this.isSite = isSite;
    }

    public FtPieceOrderlistsBean getData() {
        return data;
    }

    public void setData(FtPieceOrderlistsBean data) {
        this.data = data;
    }

    private FtPieceOrderlistsBean data;

}
