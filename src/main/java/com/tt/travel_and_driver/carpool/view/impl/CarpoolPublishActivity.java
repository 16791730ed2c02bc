/*
 * Publishes a new carpool trip in a chain of steps. onCreate asks the presenter for start
 * locations, and showStartLocation fills the start spinner. Choosing a start asks for the routes
 * from that position, and showEndLocation stores them and fills the end spinner. Choosing an end
 * shows that route's unit price. Commit checks the inputs, builds a PublishCarpoolInfoBean from
 * the selected route, the seat count and a departure window, disables itself and sends the bean.
 * publishDone re-enables the button and closes the screen on success.
 */
package com.tt.travel_and_driver.carpool.view.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.bean.CarpoolSiteListBean;
import com.tt.travel_and_driver.bean.PublishCarpoolInfoBean;
import com.tt.travel_and_driver.presenter.ICarpoolPublishPresenter;
import com.tt.travel_and_driver.presenter.impl.CarpoolPublishPresenterCompl;
import com.tt.travel_and_driver.view.ICarpoolPublishView;

import java.util.List;

/**
 * 发布拼车行程: 上车站点, 线路, 座位数, 出发时间
 */
public class CarpoolPublishActivity extends BaseActivity implements ICarpoolPublishView, View.OnClickListener {
    private ICarpoolPublishPresenter carpoolPublishPresenter;
    private ImageView ivBack;
    private Spinner spStart;
    private Spinner spEnd;
    private TextView tvPrice;
    private EditText etSeat;
    private EditText etAfter;
    private TextView tvCommit;
    /**
     * Set by showEndLocation; index i is the route shown at position i of the end spinner, and the
     * field stays null until the first route list arrives.
     */
    private List<CarpoolSiteListBean.Site> routes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_publish);
        carpoolPublishPresenter = new CarpoolPublishPresenterCompl(this);
        initView();
        setListener();
        carpoolPublishPresenter.getStartLocation();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_toolbar_carpool_publish_back);
        spStart = findViewById(R.id.sp_carpool_publish_start);
        spEnd = findViewById(R.id.sp_carpool_publish_end);
        tvPrice = findViewById(R.id.tv_carpool_publish_price);
        etSeat = findViewById(R.id.et_carpool_publish_seat);
        etAfter = findViewById(R.id.et_carpool_publish_after);
        tvCommit = findViewById(R.id.tv_carpool_publish_commit);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        spStart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the spinner position is passed; the presenter maps it to its own start
                // list.
                carpoolPublishPresenter.getRouteList(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spEnd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The index is valid because the end spinner names were built from routes in the
                // same order.
                tvPrice.setText(getString(R.string.tv_carpool_publish_price, routes.get(position).getUnitPrice()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_carpool_publish_back:
                finish();
                break;
            case R.id.tv_carpool_publish_commit:
                publish();
                break;
        }
    }

    private void publish() {
        String seat = etSeat.getText().toString().trim();
        String after = etAfter.getText().toString().trim();
        // Checked before the inputs, so a missing route list is reported even when the seat and
        // time fields are filled.
        if (routes == null || routes.isEmpty()) {
            showMessage(getString(R.string.tv_carpool_publish_no_route));
            return;
        }
        // Both the seat count and the minutes-from-now value are required.
        if (TextUtils.isEmpty(seat) || TextUtils.isEmpty(after)) {
            showMessage(getString(R.string.tv_carpool_publish_incomplete));
            return;
        }
        // The route is chosen by the end spinner's position, which matches its index in routes.
        CarpoolSiteListBean.Site route = routes.get(spEnd.getSelectedItemPosition());
        // Minutes from now are turned into an epoch time in milliseconds; entering 15 gives now
        // plus 900000 ms.
        long earliestTime = System.currentTimeMillis() + Long.parseLong(after) * 60000L;
        PublishCarpoolInfoBean info = new PublishCarpoolInfoBean();
        info.setEarliestTime(earliestTime);
        // The latest departure is always 30 minutes after the earliest, so the window is 1800000
        // ms wide.
        info.setLatestTime(earliestTime + 30 * 60000L);
        info.setTotalSeat(Integer.parseInt(seat));
        info.setStartCode(route.getStartCode());
        info.setStartName(route.getStartName());
        info.setEndCode(route.getEndCode());
        info.setEndName(route.getEndName());
        info.setUnitPrice(route.getUnitPrice());
        info.setAirConditionerType(route.getAirConditionerType());
        // Disabled until publishDone, so only one publish request is in flight at a time.
        tvCommit.setEnabled(false);
        carpoolPublishPresenter.publishOrder(info);
    }

    @Override
    public void showStartLocation(String[] startLocation) {
        // Setting a new adapter lets the spinner report its first item, which requests routes for
        // that start without a tap.
        spStart.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, startLocation));
    }

    @Override
    public void showEndLocation(CarpoolSiteListBean endLocation) {
        routes = endLocation.getData();
        // names is built parallel to routes, so spinner positions and list indices stay aligned.
        String[] names = new String[routes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = routes.get(i).getEndName();
        }
        spEnd.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    @Override
    public void publishDone(boolean isSuccess) {
        // Re-enabled on failure too, so the driver can correct the input and submit again.
        tvCommit.setEnabled(true);
        if (isSuccess) {
            showMessage(getString(R.string.tv_carpool_publish_success));
            finish();
        }
    }
}
