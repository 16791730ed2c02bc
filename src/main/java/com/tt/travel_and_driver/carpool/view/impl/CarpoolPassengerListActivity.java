/*
 * Lists the passengers of one carpool trip and starts the trip. The trip id comes from the
 * "tripId" extra, and onResume asks the presenter for the trip detail each time the screen comes
 * to the front. refreshList wraps each order piece in a CarpoolPassengerBean for the adapter and
 * sets the departure button's label from the trip status. The departure button disables itself and
 * sends the request; driverDeparture re-enables it and, on success, moves to the in-trip screen.
 */
package com.tt.travel_and_driver.carpool.view.impl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.adapter.CarpoolPassengerAdapter;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.carpool.bean.CarpoolPassengerBean;
import com.tt.travel_and_driver.carpool.bean.FtPieceOrderlistsBean;
import com.tt.travel_and_driver.carpool.presenter.ICarpoolPassengerListPresenter;
import com.tt.travel_and_driver.carpool.presenter.impl.CarpoolPassengerListPresenterCompl;
import com.tt.travel_and_driver.carpool.view.ICarpoolPassengerListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼车行程的乘客列表, 发车
 */
public class CarpoolPassengerListActivity extends BaseActivity implements ICarpoolPassengerListView, View.OnClickListener {
    private ICarpoolPassengerListPresenter carpoolPassengerListPresenter;
    private ImageView ivBack;
    private TextView tvMembers;
    private TextView tvDeparture;
    private RecyclerView rvPassenger;
    private CarpoolPassengerAdapter passengerAdapter;
    /**
     * Rebuilt in refreshList in the order the presenter supplies; click positions index into it,
     * so it must match what the adapter shows.
     */
    private List<CarpoolPassengerBean> passengerList = new ArrayList<>();
    private String tripId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_passenger_list);
        carpoolPassengerListPresenter = new CarpoolPassengerListPresenterCompl(this);
        tripId = getIntent().getStringExtra("tripId");
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so the list reflects changes made in the members screen opened
        // from here.
        carpoolPassengerListPresenter.getTripDetail(tripId);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_toolbar_carpool_passenger_list_back);
        tvMembers = findViewById(R.id.tv_toolbar_carpool_passenger_list_members);
        tvDeparture = findViewById(R.id.tv_carpool_passenger_list_departure);
        rvPassenger = findViewById(R.id.rv_carpool_passenger_list);
        rvPassenger.setLayoutManager(new LinearLayoutManager(this));
        passengerAdapter = new CarpoolPassengerAdapter(this);
        rvPassenger.setAdapter(passengerAdapter);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        tvMembers.setOnClickListener(this);
        tvDeparture.setOnClickListener(this);
        passengerAdapter.setOnItemClickListener(new CarpoolPassengerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The dialed number is the member phone of the order piece wrapped at that row.
                String phone = passengerList.get(pos).getData().getMemberPhoneNumber();
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_carpool_passenger_list_back:
                finish();
                break;
            // Opens the members screen for the same trip; when the driver comes back, onResume
            // reloads this list.
            case R.id.tv_toolbar_carpool_passenger_list_members:
                Intent intent = new Intent(this, CarpoolMemberListActivity.class);
                intent.putExtra("tripId", tripId);
                startActivity(intent);
                break;
            case R.id.tv_carpool_passenger_list_departure:
                // Disabled before the request, so repeated taps cannot send a second departure
                // until driverDeparture re-enables the button.
                tvDeparture.setEnabled(false);
                carpoolPassengerListPresenter.carpoolDriverDeparture(tripId);
                break;
        }
    }

    @Override
    public void refreshList(int tripStatus, List<FtPieceOrderlistsBean> list) {
        // Cleared first, so that each refresh replaces the rows instead of appending duplicates.
        passengerList.clear();
        for (FtPieceOrderlistsBean piece : list) {
            CarpoolPassengerBean bean = new CarpoolPassengerBean();
            // The row kind is taken from the piece's get-on type and stored as isSite for the
            // adapter.
            bean.setIsSite(piece.getGetOnType());
            bean.setData(piece);
            passengerList.add(bean);
        }
        // The adapter receives the rebuilt list and then redraws all rows.
        passengerAdapter.notifyData(passengerList);
        passengerAdapter.notifyDataSetChanged();
        // Status 10, the waiting-to-depart code in CarpoolOrderBean, shows the departure label;
        // every other status shows the in-trip label.
        tvDeparture.setText(tripStatus == 10 ? R.string.tv_carpool_passenger_list_departure : R.string.tv_carpool_passenger_list_in_trip);
    }

    @Override
    public void driverDeparture(boolean success) {
        // Re-enabled whatever the outcome, so a failed departure can be retried.
        tvDeparture.setEnabled(true);
        if (success) {
            // On success the in-trip screen opens for the same trip, and this screen closes so
            // Back skips it.
            Intent intent = new Intent(this, CarpoolInTripActivity.class);
            intent.putExtra("tripId", tripId);
            startActivity(intent);
            finish();
        }
    }
}
