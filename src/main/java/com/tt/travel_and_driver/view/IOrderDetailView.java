/*
 * Order detail callbacks: route points as AMap coordinates, customer photo URL, phone, and a price
 * breakdown pairing distance and minutes with their fees.
 */
package com.tt.travel_and_driver.view;

import com.amap.api.maps.model.LatLng;
import com.tt.travel_and_driver.base.BaseView;

import java.util.List;

public interface IOrderDetailView extends BaseView{

    void showMap(List<LatLng> locations);



    void showCustomPhoto(String photoUrl);

    void setPrice(double orderAmount, double distance, double distanceFee, double orderMinutes, double timeFee, double passengerTip);


    void setPhone(String phone);
}
