/*
 * Shows a list of nearby points of interest as text rows. onCreate asks the presenter to load
 * them, and the POI items come back through freshBusinessList, which rewrites the adapter and a
 * status line.
 */
package com.tt.travel_and_driver.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.presenter.INearBusinessPresenter;
import com.tt.travel_and_driver.presenter.impl.NearBusinessPresenterCompl;
import com.tt.travel_and_driver.view.INearBusinessView;

import java.util.List;

/**
 * 附近商场页面
 */
public class NearBusinessActivity extends BaseActivity implements INearBusinessView, View.OnClickListener {
    private INearBusinessPresenter nearBusinessPresenter;
    private ArrayAdapter<String> businessAdapter;
    private TextView tvBack;
    private TextView tvStatus;
    private ListView lvBusiness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_business);
        nearBusinessPresenter = new NearBusinessPresenterCompl(this);
        initView();
        setListener();
        nearBusinessPresenter.loadBusinessList();
    }

    private void initView() {
        tvBack = findViewById(R.id.tv_near_business_back);
        tvStatus = findViewById(R.id.tv_near_business_status);
        lvBusiness = findViewById(R.id.lv_near_business);
        // Rows are formatted strings, so the adapter keeps no reference to the POI items.
        businessAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lvBusiness.setAdapter(businessAdapter);
    }

    private void setListener() {
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_near_business_back) {
            finish();
        }
    }

    @Override
    public void freshBusinessList(List<PoiItem> mDatas) {
        // Clearing first makes each call a full replacement of the rows.
        businessAdapter.clear();
        for (PoiItem poiItem : mDatas) {
            // Title, snippet and distance fill the item format in that order; PoiItem distance is
            // an int, so its placeholder must be an integer or string conversion.
            businessAdapter.add(getString(R.string.tv_near_business_item, poiItem.getTitle(), poiItem.getSnippet(), poiItem.getDistance()));
        }
        // The status line shows the none message only for an empty list and is blanked otherwise,
        // so an earlier none message does not linger.
        tvStatus.setText(mDatas.isEmpty() ? getString(R.string.tv_near_business_none) : "");
    }
}
