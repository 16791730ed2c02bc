/*
 * One callback passes a list of charging station beans for the view to refresh with.
 */
package com.tt.travel_and_driver.view;

import com.tt.travel_and_driver.base.BaseView;
import com.tt.travel_and_driver.bean.ChargingStationBean;

import java.util.List;

public interface IChargingStationView extends BaseView{

    /**
     * 刷新充电站数据
     *
     * @param list
     */
    void freshChargingStationList(List<ChargingStationBean> list);
}
