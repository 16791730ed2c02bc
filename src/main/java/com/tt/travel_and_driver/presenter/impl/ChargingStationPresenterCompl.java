/*
 * Takes one location fix with a new AMap client, stores it as MqttService.lastLocation, then
 * searches up to 20 charging-station POIs within 5000 of that point in CityCode's city. Each
 * result becomes a ChargingStationBean with distance text, snippet, unknown price texts and
 * coordinates, and the list goes to the view. A new client is made on each call and destroyed in
 * the first callback, on success or failure.
 */
package com.tt.travel_and_driver.presenter.impl;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.orhanobut.logger.Logger;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.bean.ChargingStationBean;
import com.tt.travel_and_driver.constant.CityCode;
import com.tt.travel_and_driver.presenter.IChargingStationPresenter;
import com.tt.travel_and_driver.view.IChargingStationView;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近充电站页面逻辑处理
 */
public class ChargingStationPresenterCompl implements IChargingStationPresenter {
    private IChargingStationView chargingStationView;

    public ChargingStationPresenterCompl(IChargingStationView chargingStationView) {
        this.chargingStationView = chargingStationView;
    }

    @Override
    public void loadChargingStationList() {
        // Final so the listener can stop and destroy the same client it is attached to.
        final AMapLocationClient locationClient;
        try {
            locationClient = new AMapLocationClient(MyApplication.getInstance());
        } catch (Exception e) {
            // If the client cannot be built, the call only logs and returns. The view gets no
            // message.
            Logger.e("loadChargingStationList: " + e);
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Mock locations are refused for this fix.
        option.setMockEnable(false);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A failed fix destroys the client and asks the user to retry. No search is made.
                if (amapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    locationClient.onDestroy();
                    chargingStationView.showMessage("定位失败，请重试");
                    return;
                }
                // Stopping and destroying at once means only the first good fix leads to a search.
                locationClient.stopLocation();
                locationClient.onDestroy();
                //记录最近一次定位
                MyApplication.getInstance().getMqttService().lastLocation = amapLocation;
                //周边搜索充电站
                PoiSearch.Query query = new PoiSearch.Query("", "充电站", CityCode.CITY_CODE);
                // One page of at most 20 is requested. No further pages are fetched.
                query.setPageSize(20);
                PoiSearch poiSearch;
                try {
                    // If the search object cannot be built, the call only logs and returns. The
                    // view is not told.
                    poiSearch = new PoiSearch(MyApplication.getInstance(), query);
                } catch (AMapException e) {
                    Logger.e("loadChargingStationList: " + e);
                    return;
                }
                // The bound is a 5000-radius circle around this fix. Results are therefore near
                // the driver, not just anywhere in the city code.
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()), 5000));
                poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult poiResult, int rCode) {
                        // Any code other than CODE_AMAP_SUCCESS shows a retry message. The list is
                        // left unchanged.
                        if (rCode != AMapException.CODE_AMAP_SUCCESS) {
                            chargingStationView.showMessage("搜索失败，请重试");
                            return;
                        }
                        MyApplication app = MyApplication.getInstance();
                        List<ChargingStationBean> list = new ArrayList<>();
                        for (PoiItem poiItem : poiResult.getPois()) {
                            // The distance is divided by 1000.0 for the format string, for example
                            // 1250 becomes 1.25. Both price fields get the same unknown text.
                            list.add(new ChargingStationBean(poiItem.getTitle(),
                                    app.getString(R.string.tv_charging_station_distance, poiItem.getDistance() / 1000.0),
                                    poiItem.getSnippet(), app.getString(R.string.tv_charging_station_price_unknown),
                                    app.getString(R.string.tv_charging_station_price_unknown), poiItem.getLatLonPoint()));
                        }
                        // The list is built in the order AMap returned the POIs.
                        chargingStationView.freshChargingStationList(list);
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int i) {

                    }
                });
                // Asynchronous. onPoiSearched runs later with the result.
                poiSearch.searchPOIAsyn();
            }
        });
        // 启动定位
        locationClient.startLocation();
    }
}
