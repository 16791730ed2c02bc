/*
 * Reads tripId, pieceId and memberNum from the launching intent and asks the presenter for trips
 * that can take the passenger, then lists them. Tapping a row opens CarpoolReassignReasonActivity
 * with that trip's id as targetTripId. When that screen returns RESULT_OK, this one also returns
 * RESULT_OK and closes, so success passes back up the chain of screens. tripBean is written only
 * by showAvailableTrip and is read on item clicks.
 */
package com.tt.travel_and_driver.carpool.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.tt.travel_and_driver.R;
import com.tt.travel_and_driver.adapter.CarpoolReassignDriverAdapter;
import com.tt.travel_and_driver.base.BaseActivity;
import com.tt.travel_and_driver.bean.CarpoolAvailableTripBean;
import com.tt.travel_and_driver.presenter.ICarpoolReassignWherePresenter;
import com.tt.travel_and_driver.presenter.impl.CarpoolReassignWherePresenterCompl;
import com.tt.travel_and_driver.view.ICarpoolReassignWhereView;

/**
 * 改派第二步: 选择能接这位乘客的其他司机的行程
 */
public class CarpoolReassignWhereActivity extends BaseActivity implements ICarpoolReassignWhereView, View.OnClickListener {
    /**
     * Lets onActivityResult tell the reason screen's result apart from any other.
     */
    private static final int REQUEST_REASSIGN = 1;
    private ICarpoolReassignWherePresenter reassignWherePresenter;
    private ImageView ivBack;
    private RecyclerView rvTrip;
    private CarpoolReassignDriverAdapter driverAdapter;
    /**
     * Last reply handed to the adapter. Row positions index into its data list, so it must stay
     * the same object the adapter shows.
     */
    private CarpoolAvailableTripBean tripBean;
    private String tripId;
    private String pieceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_reassign_where);
        reassignWherePresenter = new CarpoolReassignWherePresenterCompl(this);
        tripId = getIntent().getStringExtra("tripId");
        pieceId = getIntent().getStringExtra("pieceId");
        initView();
        setListener();
        // Seat count defaults to 1 when the intent has no memberNum. Results arrive later through
        // showAvailableTrip.
        reassignWherePresenter.getAvailableTrip(pieceId, tripId, getIntent().getIntExtra("memberNum", 1), null);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_toolbar_carpool_reassign_where_back);
        rvTrip = findViewById(R.id.rv_carpool_reassign_where);
        rvTrip.setLayoutManager(new LinearLayoutManager(this));
        driverAdapter = new CarpoolReassignDriverAdapter(this);
        rvTrip.setAdapter(driverAdapter);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        driverAdapter.setOnItemClickListener(new CarpoolReassignDriverAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(CarpoolReassignWhereActivity.this, CarpoolReassignReasonActivity.class);
                intent.putExtra("tripId", tripId);
                intent.putExtra("pieceId", pieceId);
                // Rows exist only after showAvailableTrip has set tripBean, so pos always points
                // into the list the adapter was given.
                intent.putExtra("targetTripId", tripBean.getData().get(pos).getTripId());
                startActivityForResult(intent, REQUEST_REASSIGN);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_toolbar_carpool_reassign_where_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished reassignment closes this list. Backing out of the reason screen leaves
        // the user here to pick another trip.
        if (requestCode == REQUEST_REASSIGN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showAvailableTrip(CarpoolAvailableTripBean availableTripBean) {
        // Stored before the adapter is refreshed, so a click on a new row reads the matching data.
        tripBean = availableTripBean;
        driverAdapter.notifyData(availableTripBean);
        driverAdapter.notifyDataSetChanged();
    }
}
