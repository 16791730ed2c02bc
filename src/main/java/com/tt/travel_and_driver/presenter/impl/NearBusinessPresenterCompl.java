/*
 * Finds shopping-mall points of interest near the device and passes them to the view.
 * loadBusinessList starts a high-accuracy location client. On the first successful fix it stops
 * and destroys that client, stores the fix as the MQTT service's lastLocation, then runs an
 * asynchronous search for the 商场 category within 5000 m of the fix. Search results reach the
 * view's freshBusinessList, and a failed fix or failed search reaches showMessage. If the location
 * client or the search object cannot be constructed, the error is only logged and the view hears
 * nothing.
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
import com.tt.travel_and_driver.base.MyApplication;
import com.tt.travel_and_driver.constant.CityCode;
import com.tt.travel_and_driver.presenter.INearBusinessPresenter;
import com.tt.travel_and_driver.view.INearBusinessView;

public class NearBusinessPresenterCompl implements INearBusinessPresenter{
    private INearBusinessView nearBusinessView;

    public NearBusinessPresenterCompl(INearBusinessView nearBusinessView) {
        this.nearBusinessView = nearBusinessView;
    }

    @Override
    public void loadBusinessList() {
        // Declared final so the anonymous listener below can stop and destroy the same client that
        // started locating.
        final AMapLocationClient locationClient;
        try {
            locationClient = new AMapLocationClient(MyApplication.getInstance());
        } catch (Exception e) {
            Logger.e("loadBusinessList: " + e);
            return;
        }
        final AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setMockEnable(false);
        locationClient.setLocationOption(option);
        // 设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Any error code other than success goes to the else branch, which releases the
                // client and reports failure; nothing retries automatically.
                if(amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS){
                    // Stopping and destroying here means only the first successful fix triggers a
                    // search.
                    locationClient.stopLocation();
                    locationClient.onDestroy();
                    //记录最近一次定位
                    MyApplication.getInstance().getMqttService().lastLocation = amapLocation;
                    //周边搜索
                    PoiSearch.Query query = new PoiSearch.Query("", "商场", CityCode.CITY_CODE);//keyWord表示搜索字符串，第二个参数表示POI搜索类型，二者选填其一，
                    // No page number is set, so only one page is fetched and at most 20 places
                    // reach the view.
                    query.setPageSize(20);// 设置每页返回多少条数据

                    PoiSearch poiSearch;
                    try {
                        poiSearch = new PoiSearch(MyApplication.getInstance(), query);
                    } catch (AMapException e) {
                        Logger.e("loadBusinessList: " + e);
                        return;
                    }
                    // A circle of radius 5000 metres centred on the latitude and longitude of the
                    // fix just received.
                    PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()), 5000);
                    poiSearch.setBound(searchBound);
                    poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                        @Override
                        public void onPoiSearched(PoiResult poiResult, int rCode) {
                            // Any non-success code shows a retry message and leaves the current
                            // list as it is.
                            if (rCode != AMapException.CODE_AMAP_SUCCESS) {
                                nearBusinessView.showMessage("搜索失败，请重试");
                                return;
                            }
                            // The page of results goes to the view unfiltered and unsorted.
                            nearBusinessView.freshBusinessList(poiResult.getPois());
                        }

                        @Override
                        public void onPoiItemSearched(PoiItem poiItem, int i) {

                        }
                    });
                    poiSearch.searchPOIAsyn();
                } else {
                    // The client is released on failure too, so each call to loadBusinessList
                    // builds a fresh client.
                    locationClient.onDestroy();
                    nearBusinessView.showMessage("定位失败，请重试");
                }
            }
        });

        // 启动定位
        locationClient.startLocation();
    }
}
