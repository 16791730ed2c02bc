/*
 * Receives nearby points of interest as AMap search PoiItem objects to refresh the list.
 */
package com.tt.travel_and_driver.view;

import com.amap.api.services.core.PoiItem;
import com.tt.travel_and_driver.base.BaseView;

import java.util.List;

public interface INearBusinessView extends BaseView {
    void freshBusinessList(List<PoiItem> mDatas);

}
